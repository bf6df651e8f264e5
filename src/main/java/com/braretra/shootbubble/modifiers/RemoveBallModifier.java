/*
 * Removal effect for a ball: over 0.6 s it shrinks to 0.3 scale, moves by (dx, dy) and fades from
 * opaque to invisible, all three at once.
 */
package com.braretra.shootbubble.modifiers;

import com.braretra.shootbubble.MainActivity;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.MoveByModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;

public class RemoveBallModifier extends SequenceEntityModifier {

	public RemoveBallModifier(MainActivity activity, int dx, int dy)
			throws IllegalArgumentException {
		super(new ParallelEntityModifier(new ScaleModifier(0.6f, 1f, 0.3f),
				new MoveByModifier(0.6f, dx, dy),
				new AlphaModifier(0.6f, 1f, 0f)));
	}

}
