package com.dorvirix.magicaquarium;

import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.andengine.entity.particle.emitter.RectangleParticleEmitter;
import org.andengine.entity.particle.initializer.AccelerationParticleInitializer;
import org.andengine.entity.particle.initializer.ScaleParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.ExpireParticleInitializer;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Bubble stream emitted from a thin strip of width 0.4 * w, with its left edge at w / 4 and 10 px
 * past h.
 */
public class ParticleBubble extends BatchedSpriteParticleSystem
{

	public ParticleBubble(boolean paramBoolean, float paramFloat1, float paramFloat2, ITextureRegion paramITextureRegion, VertexBufferObjectManager paramVertexBufferObjectManager, int rand)
	{

		// The emission rate is 5 * rand to 8 * rand per second, capped at 80 live bubbles. With
		// rand = 2 that is 10 to 16 per second; with rand = 0 no bubbles appear.
		super(paramFloat1 / 2, paramFloat2 / 2, new RectangleParticleEmitter(paramFloat1 / 4.0f, 10 + paramFloat2, paramFloat1 * 0.4f, 1), 5 * rand, 8 * rand, 80,
				paramITextureRegion, paramVertexBufferObjectManager);
		addParticleInitializer(new ExpireParticleInitializer(7, 15));
		// Velocity and acceleration point the same way on y, so each bubble speeds up over its 7
		// to 15 s life.
		addParticleInitializer(new VelocityParticleInitializer(0, 0, -12, -30));
		addParticleInitializer(new AccelerationParticleInitializer(0, 0, -7, -25));
		addParticleInitializer(new ScaleParticleInitializer(0.1f, 0.6f));

	}

}
