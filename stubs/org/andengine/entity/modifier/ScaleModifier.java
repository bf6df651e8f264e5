package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Stand-in for AndEngine's ScaleModifier: sets the entity's scale from one value to another over its duration. */
public class ScaleModifier extends DurationEntityModifier {

	private final float mFromValue, mToValue;

	public ScaleModifier(float pDuration, float pFromValue, float pToValue) {
		super(pDuration);
		mFromValue = pFromValue;
		mToValue = pToValue;
	}

	@Override
	protected void onSetValues(IEntity pItem, float pFromPercentage, float pToPercentage) {
		pItem.setScale(mFromValue + (mToValue - mFromValue) * pToPercentage);
	}
}
