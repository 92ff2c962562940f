// Stand-in for AndEngine's tiled texture region: a grid of pColumns x pRows tiles; its size is one tile's.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class TiledTextureRegion extends TextureRegion implements ITiledTextureRegion {
	private final int mColumns, mRows;

	public TiledTextureRegion(final BitmapTextureAtlas pTexture, final float pX, final float pY, final float pWidth, final float pHeight, final int pColumns, final int pRows) {
		super(pTexture, pX, pY, pWidth, pHeight);
		mColumns = pColumns;
		mRows = pRows;
	}

	@Override
	public float getWidth() {
		return super.getWidth() / mColumns;
	}

	@Override
	public float getHeight() {
		return super.getHeight() / mRows;
	}

	@Override
	public int getTileCount() {
		return mColumns * mRows;
	}
}
