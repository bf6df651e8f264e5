package org.andengine.entity.particle.initializer;

/** Stand-in for AndEngine's particle initializer: values kept; no particles are simulated. */
public interface IParticleInitializer<T> {
}
