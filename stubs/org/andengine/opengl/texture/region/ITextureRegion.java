// Stand-in for AndEngine's texture region: a part of an atlas with a size.
package org.andengine.opengl.texture.region;

public interface ITextureRegion {
	float getWidth();

	float getHeight();
}
