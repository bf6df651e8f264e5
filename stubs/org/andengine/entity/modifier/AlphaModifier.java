package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Stand-in for AndEngine's AlphaModifier: sets the entity's alpha from one value to another over its duration. */
public class AlphaModifier extends DurationEntityModifier {

	private final float mFromValue, mToValue;

	public AlphaModifier(float pDuration, float pFromValue, float pToValue) {
		super(pDuration);
		mFromValue = pFromValue;
		mToValue = pToValue;
	}

	@Override
	protected void onSetValues(IEntity pItem, float pFromPercentage, float pToPercentage) {
		pItem.setAlpha(mFromValue + (mToValue - mFromValue) * pToPercentage);
	}
}
