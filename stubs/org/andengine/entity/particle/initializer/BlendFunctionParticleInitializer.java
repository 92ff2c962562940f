// Stand-in for AndEngine's blend function initializer: gives each new particle's sprite the blending.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.particle.Particle;

public class BlendFunctionParticleInitializer implements IParticleInitializer {
	private final int mSource, mDestination;

	public BlendFunctionParticleInitializer(final int pSource, final int pDestination) {
		mSource = pSource;
		mDestination = pDestination;
	}

	@Override
	public void onInitializeParticle(final Particle pParticle) {
		pParticle.getEntity().setBlendFunction(mSource, mDestination);
	}
}
