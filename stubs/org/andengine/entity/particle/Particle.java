// Stand-in for AndEngine's particle: a sprite with an age, a lifetime, a velocity and an acceleration.
package org.andengine.entity.particle;

import java.util.Random;

import org.andengine.entity.sprite.UncoloredSprite;

public class Particle {
	private static final Random RANDOM = new Random();
	public float mAge, mExpireTime = Float.POSITIVE_INFINITY, mVelocityX, mVelocityY, mAccelerationX, mAccelerationY;
	private final UncoloredSprite mEntity;

	public Particle(final UncoloredSprite pEntity) {
		mEntity = pEntity;
	}

	public UncoloredSprite getEntity() {
		return mEntity;
	}

	public boolean isExpired() {
		return mAge >= mExpireTime;
	}

	/** Ages the particle and moves its sprite by its velocity, which its acceleration changes. */
	public void onUpdate(final float pSecondsElapsed) {
		mAge += pSecondsElapsed;
		mVelocityX += mAccelerationX * pSecondsElapsed;
		mVelocityY += mAccelerationY * pSecondsElapsed;
		mEntity.setPosition(mEntity.getX() + mVelocityX * pSecondsElapsed, mEntity.getY() + mVelocityY * pSecondsElapsed);
	}

	/** A random value from pMin to pMax. */
	public static float random(final float pMin, final float pMax) {
		return pMin + RANDOM.nextFloat() * (pMax - pMin);
	}
}
