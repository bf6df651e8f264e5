/*
 * Slides a ball by (158, 20) in two 0.1 s steps, growing it to 1.5 and back, and keeps the
 * activity informed. Starting the sequence clears the activity's new-ball-finished flag, so it
 * reads false for the whole animation; finishing sets it back and swaps the activity's balls.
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

public class MoveNextBackBubbleModifier extends SequenceEntityModifier {

	public MoveNextBackBubbleModifier(final MainActivity activity)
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
				// The finish work is posted to the update thread instead of running inside the
				// modifier callback, so clearing the entity's modifiers does not happen while they
				// are being updated.
				activity.getEngine().runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						activity.setNewBallAnimationFinished(true);
						// Called only after the flag is set back to true.
						activity.swapBalls();
						entity.clearEntityModifiers();
						// Rewinding the sequence lets the same instance be registered again for
						// the next slide.
						pModifier.reset();
					}
				});
			}
		}, new ParallelEntityModifier(new ScaleModifier(0.1f, 1f, 1.5f),
				new MoveByModifier(0.1f, 79f, 10f)), new ParallelEntityModifier(
				new ScaleModifier(0.1f, 1.5f, 1f), new MoveByModifier(0.1f,
						79f, 10f)));
	}

}
