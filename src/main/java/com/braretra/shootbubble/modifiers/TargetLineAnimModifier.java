/*
 * Makes an entity pulse between full and half opacity with no end, taking 1.5 s to dim and 1.5 s
 * to return, a 3 s cycle.
 */
package com.braretra.shootbubble.modifiers;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;

public class TargetLineAnimModifier extends LoopEntityModifier {

	public TargetLineAnimModifier() {
		super(new SequenceEntityModifier(new AlphaModifier(1.5f, 1f, 0.5f),
				new AlphaModifier(1.5f, 0.5f, 1f)));
	}

}
