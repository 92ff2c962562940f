// Stand-in for AndEngine's region factory: opens the asset under the base path, reads its real
// pixel size and adds it to the atlas; a missing asset fails, and so does one that does not fit.
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Reads only each asset's pixel size with inJustDecodeBounds and records the prefixed path in the
 * atlas, so no pixels are ever decoded or uploaded, unlike AndEngine, which decodes the bitmap
 * into the texture when the atlas loads.
 */
public class BitmapTextureAtlasTextureRegionFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static ITextureRegion createFromAsset(final BitmapTextureAtlas pAtlas, final Context pContext, final String pAssetPath, final int pX, final int pY) {
		final BitmapFactory.Options size = addAsset(pAtlas, pContext.getAssets(), pAssetPath, pX, pY);
		return new TextureRegion(pAtlas, pX, pY, size.outWidth, size.outHeight);
	}

	public static TiledTextureRegion createTiledFromAsset(final BitmapTextureAtlas pAtlas, final AssetManager pAssetManager, final String pAssetPath, final int pX, final int pY, final int pColumns, final int pRows) {
		final BitmapFactory.Options size = addAsset(pAtlas, pAssetManager, pAssetPath, pX, pY);
		return new TiledTextureRegion(pAtlas, pX, pY, size.outWidth, size.outHeight, pColumns, pRows);
	}

	private static BitmapFactory.Options addAsset(final BitmapTextureAtlas pAtlas, final AssetManager pAssetManager, final String pAssetPath, final int pX, final int pY) {
		final String path = sAssetBasePath + pAssetPath;
		final BitmapFactory.Options size = new BitmapFactory.Options();
		size.inJustDecodeBounds = true;
		try (InputStream in = pAssetManager.open(path)) {
			BitmapFactory.decodeStream(in, null, size);
		} catch (final IOException e) {
			throw new IllegalArgumentException("Cannot open asset " + path, e);
		}
		if (size.outWidth <= 0 || pX + size.outWidth > pAtlas.mWidth || pY + size.outHeight > pAtlas.mHeight) {
			throw new IllegalArgumentException(path + " (" + size.outWidth + "x" + size.outHeight + ") does not fit its " + pAtlas.mWidth + "x" + pAtlas.mHeight + " atlas");
		}
		pAtlas.mSources.add(path);
		return size;
	}
}
