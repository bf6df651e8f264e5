package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.IModifier;

/** Stand-in for AndEngine's entity modifier. */
public interface IEntityModifier extends IModifier<IEntity> {

	/**
	 * Changes the entity for the seconds elapsed and returns how many of them it used: less than
	 * given once the modifier finishes.
	 */
	float onUpdate(float pSecondsElapsed, IEntity pItem);

	interface IEntityModifierListener extends IModifier.IModifierListener<IEntity> {
	}
}
