package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * Stand-in for AndEngine's timed modifier: runs for its duration and hands its subclass the share
 * of that duration passed before and after each update, so values change linearly.
 */
public abstract class DurationEntityModifier extends EntityModifier {

	private final float mDuration;
	private float mSecondsElapsed;

	protected DurationEntityModifier(float pDuration) {
		super(null);
		mDuration = pDuration;
	}

	protected abstract void onSetValues(IEntity pItem, float pFromPercentage, float pToPercentage);

	@Override
	protected float onManagedUpdate(float pSecondsElapsed, IEntity pItem) {
		float secondsUsed = Math.min(pSecondsElapsed, mDuration - mSecondsElapsed);
		float fromPercentage = mSecondsElapsed / mDuration;
		mSecondsElapsed = secondsUsed < pSecondsElapsed ? mDuration : mSecondsElapsed + secondsUsed;
		onSetValues(pItem, fromPercentage, mSecondsElapsed / mDuration);
		return secondsUsed;
	}

	@Override
	protected boolean isDone() {
		return mSecondsElapsed >= mDuration;
	}

	@Override
	protected void onReset() {
		mSecondsElapsed = 0;
	}
}
