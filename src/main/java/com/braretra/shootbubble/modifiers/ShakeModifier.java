/*
 * Repeats a pulse with no end: scale 1 to 1.1 and back in 0.3 s, then a 0.1 s pause, so each cycle
 * lasts 0.4 s.
 */
package com.braretra.shootbubble.modifiers;

import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;

public class ShakeModifier extends LoopEntityModifier {

	public ShakeModifier() {
		super(new SequenceEntityModifier(new ScaleModifier(0.15f, 1f, 1.1f),
				new ScaleModifier(0.15f, 1.1f, 1f), new DelayModifier(0.1f)));
	}

}
