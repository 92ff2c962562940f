// Stand-in for AndEngine's velocity initializer: gives each new particle a random velocity in the ranges.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.particle.Particle;

public class VelocityParticleInitializer extends XYParticleInitializer {
	public VelocityParticleInitializer(final float pMinX, final float pMaxX, final float pMinY, final float pMaxY) {
		super(pMinX, pMaxX, pMinY, pMaxY);
	}

	@Override
	protected void setValues(final Particle pParticle, final float pX, final float pY) {
		pParticle.mVelocityX = pX;
		pParticle.mVelocityY = pY;
	}
}
