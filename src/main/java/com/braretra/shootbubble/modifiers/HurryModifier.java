/*
 * Flashes an entity once per second: alpha rises from 0 to 1 in 0.1 s, then fades back to 0 over
 * 0.9 s.
 */
package com.braretra.shootbubble.modifiers;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;

public class HurryModifier extends SequenceEntityModifier {

	public HurryModifier() throws IllegalArgumentException {
		super(new AlphaModifier(0.1f, 0, 1), new AlphaModifier(0.9f, 1, 0));
	}

}
