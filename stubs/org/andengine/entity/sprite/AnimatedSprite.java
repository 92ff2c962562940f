// Stand-in for AndEngine's animated sprite: a Sprite at one tile's size whose current tile steps
// through the region's tiles as ticks pass; nothing is drawn.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends Sprite {
	public int mCurrentTileIndex;
	private final int mTileCount;
	private long mFrameDurationMillis;
	private float mFrameElapsedMillis;

	public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion.getWidth(), pTiledTextureRegion.getHeight(), pTiledTextureRegion, pVertexBufferObjectManager);
		mTileCount = pTiledTextureRegion.getTileCount();
	}

	public void animate(final long pFrameDurationMillis) {
		mFrameDurationMillis = pFrameDurationMillis;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (mFrameDurationMillis > 0) {
			for (mFrameElapsedMillis += pSecondsElapsed * 1000; mFrameElapsedMillis >= mFrameDurationMillis; mFrameElapsedMillis -= mFrameDurationMillis) {
				mCurrentTileIndex = (mCurrentTileIndex + 1) % mTileCount;
			}
		}
	}
}
