// Stand-in for AndEngine's expire initializer: gives each new particle a lifetime from the range.
package org.andengine.entity.particle.modifier;

import org.andengine.entity.particle.Particle;
import org.andengine.entity.particle.initializer.IParticleInitializer;

public class ExpireParticleInitializer implements IParticleInitializer {
	private final float mMinLifeTime, mMaxLifeTime;

	public ExpireParticleInitializer(final float pLifeTime) {
		this(pLifeTime, pLifeTime);
	}

	public ExpireParticleInitializer(final float pMinLifeTime, final float pMaxLifeTime) {
		mMinLifeTime = pMinLifeTime;
		mMaxLifeTime = pMaxLifeTime;
	}

	@Override
	public void onInitializeParticle(final Particle pParticle) {
		pParticle.mExpireTime = Particle.random(mMinLifeTime, mMaxLifeTime);
	}
}
