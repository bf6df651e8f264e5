package org.andengine.entity.particle.initializer;

/** Stand-in for AndEngine's BlendFunctionParticleInitializer: its values kept; no particles are simulated. */
public class BlendFunctionParticleInitializer<T> implements IParticleInitializer<T> {

	private final int mBlendFunctionSource, mBlendFunctionDestination;

	public BlendFunctionParticleInitializer(int pBlendFunctionSource, int pBlendFunctionDestination) {
		mBlendFunctionSource = pBlendFunctionSource;
		mBlendFunctionDestination = pBlendFunctionDestination;
	}
}
