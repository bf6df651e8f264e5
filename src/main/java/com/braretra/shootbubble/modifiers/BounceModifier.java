/*
 * Plays a quick nudge: moves an entity by a third of (dx, dy) in 0.1 s, then back by the same
 * amount, so it ends where it started.
 */
package com.braretra.shootbubble.modifiers;

import org.andengine.entity.modifier.MoveByModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;

public class BounceModifier extends SequenceEntityModifier {

	public BounceModifier(float dx, float dy) throws IllegalArgumentException {
		super(new MoveByModifier(0.1f, dx / 3f, dy / 3f), new MoveByModifier(
				0.1f, -dx / 3f, -dy / 3f));

	}

}
