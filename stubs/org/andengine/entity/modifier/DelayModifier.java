package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Stand-in for AndEngine's delay: lasts its duration and changes nothing. */
public class DelayModifier extends DurationEntityModifier {

	public DelayModifier(float pDuration) {
		super(pDuration);
	}

	@Override
	protected void onSetValues(IEntity pItem, float pFromPercentage, float pToPercentage) {
	}
}
