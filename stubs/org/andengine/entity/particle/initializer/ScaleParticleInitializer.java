// Stand-in for AndEngine's scale initializer: gives each new particle's sprite a random scale.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.particle.Particle;

public class ScaleParticleInitializer implements IParticleInitializer {
	private final float mMinScale, mMaxScale;

	public ScaleParticleInitializer(final float pMinScale, final float pMaxScale) {
		mMinScale = pMinScale;
		mMaxScale = pMaxScale;
	}

	@Override
	public void onInitializeParticle(final Particle pParticle) {
		final float scale = Particle.random(mMinScale, mMaxScale);
		pParticle.getEntity().setScale(scale, scale);
	}
}
