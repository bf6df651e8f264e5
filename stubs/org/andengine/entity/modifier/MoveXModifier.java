package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Stand-in for AndEngine's MoveXModifier: sets the entity's x position from one value to another over its duration. */
public class MoveXModifier extends DurationEntityModifier {

	private final float mFromValue, mToValue;

	public MoveXModifier(float pDuration, float pFromValue, float pToValue) {
		super(pDuration);
		mFromValue = pFromValue;
		mToValue = pToValue;
	}

	@Override
	protected void onSetValues(IEntity pItem, float pFromPercentage, float pToPercentage) {
		pItem.setX(mFromValue + (mToValue - mFromValue) * pToPercentage);
	}
}
