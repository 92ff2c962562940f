// Stand-in for AndEngine's bitmap texture atlas: nothing is uploaded; it keeps its size, the asset
// files that it holds and whether it is loaded.
package org.andengine.opengl.texture.atlas.bitmap;

import java.util.ArrayList;
import java.util.List;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public class BitmapTextureAtlas {
	public final int mWidth, mHeight;
	public final List<String> mSources = new ArrayList<>();
	public boolean mLoaded;

	public BitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public void load() {
		mLoaded = true;
	}

	public void unload() {
		mLoaded = false;
	}

	public void clearTextureAtlasSources() {
		mSources.clear();
	}
}
