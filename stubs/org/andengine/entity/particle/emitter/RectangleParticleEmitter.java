// Stand-in for AndEngine's rectangle emitter: gives random points of the rectangle whose left and
// top edges are pX and pY.
package org.andengine.entity.particle.emitter;

import org.andengine.entity.particle.Particle;

public class RectangleParticleEmitter {
	private final float mX, mY, mWidth, mHeight;

	public RectangleParticleEmitter(final float pX, final float pY, final float pWidth, final float pHeight) {
		mX = pX;
		mY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float[] getRandomPosition() {
		return new float[] { Particle.random(mX, mX + mWidth), Particle.random(mY, mY + mHeight) };
	}
}
