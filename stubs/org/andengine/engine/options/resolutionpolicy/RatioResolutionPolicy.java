package org.andengine.engine.options.resolutionpolicy;

/** Stand-in for AndEngine's ratio resolution policy: keeps the ratio, sizes no surface. */
public class RatioResolutionPolicy {

	private final float mRatio;

	public RatioResolutionPolicy(float pWidthRatio, float pHeightRatio) {
		mRatio = pWidthRatio / pHeightRatio;
	}
}
