// Stand-in for AndEngine's rotation initializer: gives each new particle's sprite a random rotation.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.particle.Particle;

public class RotationParticleInitializer implements IParticleInitializer {
	private final float mMinRotation, mMaxRotation;

	public RotationParticleInitializer(final float pMinRotation, final float pMaxRotation) {
		mMinRotation = pMinRotation;
		mMaxRotation = pMaxRotation;
	}

	@Override
	public void onInitializeParticle(final Particle pParticle) {
		pParticle.getEntity().setRotation(Particle.random(mMinRotation, mMaxRotation));
	}
}
