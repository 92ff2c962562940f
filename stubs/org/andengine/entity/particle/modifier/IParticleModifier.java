// Stand-in for AndEngine's particle modifier: runs on each new particle, then on every tick.
package org.andengine.entity.particle.modifier;

import org.andengine.entity.particle.Particle;

public interface IParticleModifier {
	void onInitializeParticle(Particle pParticle);

	void onUpdateParticle(Particle pParticle);
}
