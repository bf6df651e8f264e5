package org.andengine.entity.particle.modifier;

/** Stand-in for AndEngine's AlphaParticleModifier: its values kept; no particles are simulated. */
public class AlphaParticleModifier<T> implements IParticleModifier<T> {

	private final float mFromTime, mToTime, mFromAlpha, mToAlpha;

	public AlphaParticleModifier(float pFromTime, float pToTime, float pFromAlpha, float pToAlpha) {
		mFromTime = pFromTime;
		mToTime = pToTime;
		mFromAlpha = pFromAlpha;
		mToAlpha = pToAlpha;
	}
}
