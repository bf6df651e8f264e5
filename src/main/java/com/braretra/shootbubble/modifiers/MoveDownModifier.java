/*
 * Moves an entity 54 units along y in two 27-unit steps of 0.15 s each, scaling it up to 1.5
 * during the first step and back to 1 during the second, so it ends at its original size.
 */
package com.braretra.shootbubble.modifiers;

import com.braretra.shootbubble.MainActivity;

import org.andengine.entity.modifier.MoveByModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;

public class MoveDownModifier extends SequenceEntityModifier {

	public MoveDownModifier(final MainActivity activity) throws IllegalArgumentException {
		// Each step pairs a scale and a move of the same length, so both finish together before
		// the next step starts.
		super(new ParallelEntityModifier(new ScaleModifier(0.15f, 1f, 1.5f), new MoveByModifier(0.15f, 0, 27)),
				new ParallelEntityModifier(new ScaleModifier(0.15f, 1.5f, 1f), new MoveByModifier(0.15f, 0, 27)));

	}

}
