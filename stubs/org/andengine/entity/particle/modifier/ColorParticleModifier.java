package org.andengine.entity.particle.modifier;

/** Stand-in for AndEngine's ColorParticleModifier: its values kept; no particles are simulated. */
public class ColorParticleModifier<T> implements IParticleModifier<T> {

	private final float mFromTime, mToTime, mFromRed, mToRed, mFromGreen, mToGreen, mFromBlue, mToBlue;

	public ColorParticleModifier(float pFromTime, float pToTime, float pFromRed, float pToRed, float pFromGreen, float pToGreen, float pFromBlue, float pToBlue) {
		mFromTime = pFromTime;
		mToTime = pToTime;
		mFromRed = pFromRed;
		mToRed = pToRed;
		mFromGreen = pFromGreen;
		mToGreen = pToGreen;
		mFromBlue = pFromBlue;
		mToBlue = pToBlue;
	}
}
