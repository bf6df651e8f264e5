/*
 * Spins an entity one full 360-degree turn over 0.3 s while it shrinks to 0.8 and grows back to 1.
 * The two 0.15 s scale halves match the spin's length.
 */
package com.braretra.shootbubble.modifiers;

import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationByModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;

public class SwapButtonModifier extends ParallelEntityModifier {

	public SwapButtonModifier() throws IllegalArgumentException {
		super(new SequenceEntityModifier(new ScaleModifier(0.15f, 1f, 0.8f),
				new ScaleModifier(0.15f, 0.8f, 1f)), new RotationByModifier(
				0.3f, 360));
	}
}
