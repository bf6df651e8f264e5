package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Stand-in for AndEngine's relative rotation: turns the entity by an angle over its duration. */
public class RotationByModifier extends DurationEntityModifier {

	private final float mRotation;

	public RotationByModifier(float pDuration, float pRotation) {
		super(pDuration);
		mRotation = pRotation;
	}

	@Override
	protected void onSetValues(IEntity pItem, float pFromPercentage, float pToPercentage) {
		pItem.setRotation(pItem.getRotation() + mRotation * (pToPercentage - pFromPercentage));
	}
}
