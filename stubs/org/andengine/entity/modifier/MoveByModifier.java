package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Stand-in for AndEngine's relative move: moves the entity by (dx, dy) over its duration. */
public class MoveByModifier extends DurationEntityModifier {

	private final float mX, mY;

	public MoveByModifier(float pDuration, float pX, float pY) {
		super(pDuration);
		mX = pX;
		mY = pY;
	}

	@Override
	protected void onSetValues(IEntity pItem, float pFromPercentage, float pToPercentage) {
		float share = pToPercentage - pFromPercentage;
		pItem.setPosition(pItem.getX() + mX * share, pItem.getY() + mY * share);
	}
}
