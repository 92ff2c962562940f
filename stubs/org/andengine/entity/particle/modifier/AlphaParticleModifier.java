// Stand-in for AndEngine's alpha modifier: changes the sprite's alpha linearly over the age span.
package org.andengine.entity.particle.modifier;

import org.andengine.entity.sprite.UncoloredSprite;

public class AlphaParticleModifier extends SpanParticleModifier {
	public AlphaParticleModifier(final float pFromTime, final float pToTime, final float pFromAlpha, final float pToAlpha) {
		super(pFromTime, pToTime, pFromAlpha, pToAlpha);
	}

	@Override
	protected void setValue(final UncoloredSprite pEntity, final float pAlpha) {
		pEntity.setAlpha(pAlpha);
	}
}
