// Stand-in helper for AndEngine's alpha and scale modifiers: while a particle's age is in
// [pFromTime, pToTime] it sets a value that goes linearly from pFromValue to pToValue.
package org.andengine.entity.particle.modifier;

import org.andengine.entity.particle.Particle;
import org.andengine.entity.sprite.UncoloredSprite;

public abstract class SpanParticleModifier implements IParticleModifier {
	private final float mFromTime, mToTime, mFromValue, mToValue;

	protected SpanParticleModifier(final float pFromTime, final float pToTime, final float pFromValue, final float pToValue) {
		mFromTime = pFromTime;
		mToTime = pToTime;
		mFromValue = pFromValue;
		mToValue = pToValue;
	}

	protected abstract void setValue(UncoloredSprite pEntity, float pValue);

	@Override
	public void onInitializeParticle(final Particle pParticle) {
		onUpdateParticle(pParticle);
	}

	@Override
	public void onUpdateParticle(final Particle pParticle) {
		if (pParticle.mAge >= mFromTime && pParticle.mAge <= mToTime) {
			setValue(pParticle.getEntity(), mFromValue + (mToValue - mFromValue) * (pParticle.mAge - mFromTime) / (mToTime - mFromTime));
		}
	}
}
