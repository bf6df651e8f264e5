/*
 * Pools sprite particle systems that each draw a short burst of particles from one point, so
 * repeated explosions reuse systems instead of building new ones. onAllocatePoolItem builds a
 * system whose particles fly out at random velocities, live under a second, blend additively, grow
 * then shrink and fade. onHandleRecycleItem strips a returned system of handlers, hides and
 * detaches it and resets it, so the next obtained system starts empty.
 */
package com.braretra.shootbubble.particles;

import android.opengl.GLES20;

import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.BlendFunctionParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.ExpireParticleInitializer;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.pool.GenericPool;

public class BallExplosionParticleSystemPool extends GenericPool<SpriteParticleSystem>{

    private ITextureRegion textureRegion;
    private VertexBufferObjectManager vertexBufferObjectManager;

    public BallExplosionParticleSystemPool(final ITextureRegion pParticleFireTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
        // Only the texture region is checked; a null buffer manager is stored as given.
        if (pParticleFireTextureRegion == null) {
            throw new IllegalArgumentException("The texture region must not be NULL");
        }

        this.textureRegion = pParticleFireTextureRegion;
        this.vertexBufferObjectManager = pVertexBufferObjectManager;
    }

    @Override
    public synchronized SpriteParticleSystem onAllocatePoolItem() {
        final PointParticleEmitter particleEmitter = new PointParticleEmitter(0, 0);
        // The arguments 20 and 40 bound the spawn rate in particles per second, and 50 caps how
        // many are alive at once.
        final SpriteParticleSystem pSystem = new SpriteParticleSystem(particleEmitter, 20, 40, 50, this.textureRegion, this.vertexBufferObjectManager);

        // Both x and y speeds are drawn from -100 to 100 per second, so particles scatter in every
        // direction.
        pSystem.addParticleInitializer(new VelocityParticleInitializer<>(-100.f, 100.f, -100.f, 100.f));
        pSystem.addParticleInitializer(new ExpireParticleInitializer<>(0.3f, 0.8f));
        // A destination factor of GL_ONE makes overlapping particles add up and brighten.
        pSystem.addParticleInitializer(new BlendFunctionParticleInitializer<>(GLES20.GL_SRC_ALPHA,GLES20.GL_ONE));
        // Scale rises from 1.0 to 1.2 over the first 0.4 s and then falls to 0.1 by 0.8 s; a
        // particle expiring at 0.5 s vanishes at about 0.925 scale.
        pSystem.addParticleModifier(new ScaleParticleModifier<>(0.0f, 0.4f, 1.0f, 1.2f, 1.0f, 1.2f));
        pSystem.addParticleModifier(new ScaleParticleModifier<>(0.4f, 0.8f, 1.2f, 0.1f, 1.2f, 0.1f));
        // Opacity falls from 1.0 to 0.4 across the longest possible lifetime of 0.8 s.
        pSystem.addParticleModifier(new AlphaParticleModifier<>(0.0f,0.8f,1.0f,0.4f));
        pSystem.setCullingEnabled(true);
        return pSystem;
    }

    @Override
    protected void onHandleRecycleItem(final SpriteParticleSystem pItem) {
        // Handlers and modifiers added by a caller are removed so none carry over into the next
        // use.
        pItem.clearEntityModifiers();
        pItem.clearUpdateHandlers();
        pItem.setVisible(false);
        pItem.detachSelf();
        pItem.reset();
    }
}
