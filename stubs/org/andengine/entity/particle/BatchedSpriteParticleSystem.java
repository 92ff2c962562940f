// Stand-in for AndEngine's batched sprite particle system: nothing is drawn; each tick it ages and
// moves its particles, removes the expired ones and emits new ones at its rate, never more than
// its maximum alive.
package org.andengine.entity.particle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.emitter.RectangleParticleEmitter;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.entity.particle.modifier.IParticleModifier;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class BatchedSpriteParticleSystem extends Entity {
	public final List<Particle> mParticles = new ArrayList<>();
	private final List<IParticleInitializer> mParticleInitializers = new ArrayList<>();
	private final List<IParticleModifier> mParticleModifiers = new ArrayList<>();
	private final RectangleParticleEmitter mParticleEmitter;
	private final float mRateMinimum, mRateMaximum;
	private final int mParticlesMaximum;
	private final ITextureRegion mTextureRegion;
	private final VertexBufferObjectManager mVertexBufferObjectManager;
	private float mParticlesDue;

	public BatchedSpriteParticleSystem(final float pX, final float pY, final RectangleParticleEmitter pParticleEmitter, final float pRateMinimum, final float pRateMaximum, final int pParticlesMaximum, final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY);
		mParticleEmitter = pParticleEmitter;
		mRateMinimum = pRateMinimum;
		mRateMaximum = pRateMaximum;
		mParticlesMaximum = pParticlesMaximum;
		mTextureRegion = pTextureRegion;
		mVertexBufferObjectManager = pVertexBufferObjectManager;
	}

	public void addParticleInitializer(final IParticleInitializer pParticleInitializer) {
		mParticleInitializers.add(pParticleInitializer);
	}

	public void addParticleModifier(final IParticleModifier pParticleModifier) {
		mParticleModifiers.add(pParticleModifier);
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		for (final Iterator<Particle> iterator = mParticles.iterator(); iterator.hasNext();) {
			final Particle particle = iterator.next();
			particle.onUpdate(pSecondsElapsed);
			if (particle.isExpired()) {
				iterator.remove();
			} else {
				for (final IParticleModifier particleModifier : mParticleModifiers) {
					particleModifier.onUpdateParticle(particle);
				}
			}
		}
		// Unlike AndEngine, which keeps the particles due while the maximum is alive for later
		// ticks, this loop spends each due particle whether it emits one or not, so none are saved
		// up.
		for (mParticlesDue += Particle.random(mRateMinimum, mRateMaximum) * pSecondsElapsed; mParticlesDue >= 1; mParticlesDue--) {
			if (mParticles.size() < mParticlesMaximum) {
				emit();
			}
		}
	}

	private void emit() {
		final float[] position = mParticleEmitter.getRandomPosition();
		final Particle particle = new Particle(new UncoloredSprite(position[0], position[1], mTextureRegion, mVertexBufferObjectManager));
		for (final IParticleInitializer particleInitializer : mParticleInitializers) {
			particleInitializer.onInitializeParticle(particle);
		}
		for (final IParticleModifier particleModifier : mParticleModifiers) {
			particleModifier.onInitializeParticle(particle);
		}
		mParticles.add(particle);
	}
}
