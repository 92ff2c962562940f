// Stand-in for AndEngine's acceleration initializer: gives each new particle a random acceleration in the ranges.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.particle.Particle;

public class AccelerationParticleInitializer extends XYParticleInitializer {
	public AccelerationParticleInitializer(final float pMinX, final float pMaxX, final float pMinY, final float pMaxY) {
		super(pMinX, pMaxX, pMinY, pMaxY);
	}

	@Override
	protected void setValues(final Particle pParticle, final float pX, final float pY) {
		pParticle.mAccelerationX = pX;
		pParticle.mAccelerationY = pY;
	}
}
