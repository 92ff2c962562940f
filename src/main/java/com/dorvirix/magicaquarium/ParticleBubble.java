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
 * Bubble stream emitted from a thin strip of width 0.4 * pWidth, with its left edge at pWidth / 4
 * and 10 px past pHeight.
 */
public class ParticleBubble extends BatchedSpriteParticleSystem
{

	public ParticleBubble(boolean paramBoolean, float pWidth, float pHeight, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager, int pQuantity)
	{

		// The emission rate is 5 * pQuantity to 8 * pQuantity per second, capped at 80 live bubbles.
		// With pQuantity = 2 that is 10 to 16 per second; with pQuantity = 0 no bubbles appear.
		super(pWidth / 2, pHeight / 2, new RectangleParticleEmitter(pWidth / 4.0f, 10 + pHeight, pWidth * 0.4f, 1), 5 * pQuantity, 8 * pQuantity, 80,
				pTextureRegion, pVertexBufferObjectManager);
		addParticleInitializer(new ExpireParticleInitializer(7, 15));
		// Velocity and acceleration point the same way on y, so each bubble speeds up over its 7
		// to 15 s life.
		addParticleInitializer(new VelocityParticleInitializer(0, 0, -12, -30));
		addParticleInitializer(new AccelerationParticleInitializer(0, 0, -7, -25));
		addParticleInitializer(new ScaleParticleInitializer(0.1f, 0.6f));

	}

}
