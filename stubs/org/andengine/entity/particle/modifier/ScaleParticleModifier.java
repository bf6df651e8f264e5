package org.andengine.entity.particle.modifier;

/** Stand-in for AndEngine's ScaleParticleModifier: its values kept; no particles are simulated. */
public class ScaleParticleModifier<T> implements IParticleModifier<T> {

	private final float mFromTime, mToTime, mFromScaleX, mToScaleX, mFromScaleY, mToScaleY;

	public ScaleParticleModifier(float pFromTime, float pToTime, float pFromScaleX, float pToScaleX, float pFromScaleY, float pToScaleY) {
		mFromTime = pFromTime;
		mToTime = pToTime;
		mFromScaleX = pFromScaleX;
		mToScaleX = pToScaleX;
		mFromScaleY = pFromScaleY;
		mToScaleY = pToScaleY;
	}
}
