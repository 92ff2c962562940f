// Stand-in helper for AndEngine's velocity and acceleration initializers: gives each new particle a
// random x from [pMinX, pMaxX] and y from [pMinY, pMaxY].
package org.andengine.entity.particle.initializer;

import org.andengine.entity.particle.Particle;

public abstract class XYParticleInitializer implements IParticleInitializer {
	private final float mMinX, mMaxX, mMinY, mMaxY;

	protected XYParticleInitializer(final float pMinX, final float pMaxX, final float pMinY, final float pMaxY) {
		mMinX = pMinX;
		mMaxX = pMaxX;
		mMinY = pMinY;
		mMaxY = pMaxY;
	}

	protected abstract void setValues(Particle pParticle, float pX, float pY);

	@Override
	public void onInitializeParticle(final Particle pParticle) {
		setValues(pParticle, Particle.random(mMinX, mMaxX), Particle.random(mMinY, mMaxY));
	}
}
