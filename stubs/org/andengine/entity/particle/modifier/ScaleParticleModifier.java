// Stand-in for AndEngine's scale modifier: changes the sprite's scale linearly over the age span.
package org.andengine.entity.particle.modifier;

import org.andengine.entity.sprite.UncoloredSprite;

public class ScaleParticleModifier extends SpanParticleModifier {
	public ScaleParticleModifier(final float pFromTime, final float pToTime, final float pFromScale, final float pToScale) {
		super(pFromTime, pToTime, pFromScale, pToScale);
	}

	@Override
	protected void setValue(final UncoloredSprite pEntity, final float pScale) {
		pEntity.setScale(pScale, pScale);
	}
}
