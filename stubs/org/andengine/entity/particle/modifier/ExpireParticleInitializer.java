package org.andengine.entity.particle.modifier;

import org.andengine.entity.particle.initializer.IParticleInitializer;

/** Stand-in for AndEngine's ExpireParticleInitializer: its values kept; no particles are simulated. */
public class ExpireParticleInitializer<T> implements IParticleInitializer<T> {

	private final float mMinLifeTime, mMaxLifeTime;

	public ExpireParticleInitializer(float pMinLifeTime, float pMaxLifeTime) {
		mMinLifeTime = pMinLifeTime;
		mMaxLifeTime = pMaxLifeTime;
	}
}
