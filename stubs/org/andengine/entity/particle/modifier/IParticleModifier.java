package org.andengine.entity.particle.modifier;

import org.andengine.entity.particle.initializer.IParticleInitializer;

/** Stand-in for AndEngine's particle modifier: values kept; no particles are simulated. */
public interface IParticleModifier<T> extends IParticleInitializer<T> {
}
