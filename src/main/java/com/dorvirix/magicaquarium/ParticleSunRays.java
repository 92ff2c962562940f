package com.dorvirix.magicaquarium;

import android.opengl.GLES20;

import java.util.Random;

import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.andengine.entity.particle.Particle;
import org.andengine.entity.particle.emitter.RectangleParticleEmitter;
import org.andengine.entity.particle.initializer.BlendFunctionParticleInitializer;
import org.andengine.entity.particle.initializer.ColorParticleInitializer;
import org.andengine.entity.particle.initializer.RotationParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.ExpireParticleInitializer;
import org.andengine.entity.particle.modifier.IParticleModifier;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Light rays spawned anywhere in a pWidth x pHeight rectangle. They fade in, grow, fade out and spin
 * slowly.
 */
public class ParticleSunRays extends BatchedSpriteParticleSystem
{

	public static Random rand = null;

	public ParticleSunRays(float pWidth, float pHeight, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager)
	{
		// The emission rate is 0.2 to 2 rays per second, with at most 200 alive.
		super(pWidth / 2, 0, new RectangleParticleEmitter(0, 0, pWidth, pHeight), 0.2f, 2f, 200, pTextureRegion, pVertexBufferObjectManager);
		// Set Blending Mode
		setBlendFunction(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);

		// Define the death timer, color, rotation and blending of each particle
		addParticleInitializer(new ExpireParticleInitializer(8));
		addParticleInitializer(new ColorParticleInitializer(1f, 1f, 1f));
		addParticleInitializer(new RotationParticleInitializer(-180f, 180f));
		// GL_ONE with GL_ONE_MINUS_SRC_ALPHA is premultiplied-alpha blending. The same pair is set
		// for the system and for each particle.
		addParticleInitializer(new BlendFunctionParticleInitializer(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA));

		// Fade in, fade out and size over particle life, plus a slow spin.
		addParticleModifier(new AlphaParticleModifier(0, 4, 0f, 0.58f));
		// Alpha rises from 0 to 0.58 over the first 4 s and falls back to 0 from 4 to 8 s. This
		// matches the 8 s expiry, so each ray is invisible when it dies.
		addParticleModifier(new AlphaParticleModifier(4, 8, 0.58f, 0f));
		// Scale grows from 0 to 15 during the first 4 s and then stays at 15.
		addParticleModifier(new ScaleParticleModifier(0, 4, 0, 15));
		addParticleModifier(new IParticleModifier()
		{

			@Override
			public void onInitializeParticle(Particle pParticle)
			{

			}

			@Override
			public void onUpdateParticle(Particle pParticle)
			{
				// Rotation advances 0.03 degrees per update, so the spin speed follows the frame
				// rate.
				pParticle.getEntity().setRotation(pParticle.getEntity().getRotation() + 0.03f);
			}
		});
	}

	/**
	 * The shared Random is created on first use.
	 */
	public static boolean getRandomBoolean()
	{
		if (rand == null)
		{
			rand = new Random();
		}
		return rand.nextBoolean();

	}
}
