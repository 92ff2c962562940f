// Stand-in for AndEngine's colour initializer: gives each new particle's sprite the colour.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.particle.Particle;

public class ColorParticleInitializer implements IParticleInitializer {
	private final float mRed, mGreen, mBlue;

	public ColorParticleInitializer(final float pRed, final float pGreen, final float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}

	@Override
	public void onInitializeParticle(final Particle pParticle) {
		pParticle.getEntity().setColor(mRed, mGreen, mBlue);
	}
}
