/*
 * Mirrors the back move: slides a ball by (-158, -20) in two 0.1 s steps while scaling it to 1.5
 * and back. The activity's new-ball-finished flag is false while it runs and true again at the
 * end. Unlike the back move, nothing is swapped on finish.
 */
package com.braretra.shootbubble.modifiers;

import com.braretra.shootbubble.MainActivity;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveByModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.util.modifier.IModifier;

public class MoveNextBubbleModifier extends SequenceEntityModifier {

	public MoveNextBubbleModifier(final MainActivity activity)
			throws IllegalArgumentException {
		super(new IEntityModifier.IEntityModifierListener() {

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier,
					IEntity pItem) {
				activity.setNewBallAnimationFinished(false);
			}

			@Override
			public void onModifierFinished(final IModifier<IEntity> pModifier,
					final IEntity entity) {
				// Done on the update thread so the entity's modifiers are not cleared in the
				// middle of their own update.
				activity.getEngine().runOnUpdateThread(new Runnable() {
					@Override
					public void run() {

						activity.setNewBallAnimationFinished(true);
						entity.clearEntityModifiers();
						// Rewound so this instance can run again on a later move.
						pModifier.reset();

					}
				});

			}
		}, new ParallelEntityModifier(new ScaleModifier(0.1f, 1f, 1.5f),
				new MoveByModifier(0.1f, -79f, -10f)), new ParallelEntityModifier(
				new ScaleModifier(0.1f, 1.5f, 1f), new MoveByModifier(0.1f,
						-79f, -10f)));
	}

}
