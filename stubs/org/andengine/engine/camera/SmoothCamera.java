// Stand-in for AndEngine's smooth camera: no rendering; it keeps the view's centre and size, glides
// towards a target at a limited speed on each tick and keeps the view inside its bounds.
package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;

public class SmoothCamera {
	private final float mMaxVelocityX, mMaxVelocityY;
	private float mCenterX, mCenterY, mTargetX, mTargetY, mWidth, mHeight;
	private float mBoundsXMin, mBoundsYMin, mBoundsXMax, mBoundsYMax;
	private boolean mBoundsEnabled, mResizeOnSurfaceSizeChanged;
	private HUD mHUD;

	public SmoothCamera(final float pX, final float pY, final float pWidth, final float pHeight, final float pMaxVelocityX, final float pMaxVelocityY, final float pMaxZoomFactorChange) {
		mWidth = pWidth;
		mHeight = pHeight;
		mMaxVelocityX = pMaxVelocityX;
		mMaxVelocityY = pMaxVelocityY;
		setCenterDirect(pX + pWidth / 2, pY + pHeight / 2);
	}

	public float getCenterX() {
		return mCenterX;
	}

	public float getCenterY() {
		return mCenterY;
	}

	public float getXMin() {
		return mCenterX - mWidth / 2;
	}

	public float getYMin() {
		return mCenterY - mHeight / 2;
	}

	public void setCenterDirect(final float pCenterX, final float pCenterY) {
		mCenterX = pCenterX;
		mCenterY = pCenterY;
		applyBounds();
		mTargetX = mCenterX;
		mTargetY = mCenterY;
	}

	/** Sets the target that the centre glides to on the ticks that follow. */
	public void setCenter(final float pCenterX, final float pCenterY) {
		mTargetX = pCenterX;
		mTargetY = pCenterY;
	}

	public void setBoundsEnabled(final boolean pBoundsEnabled) {
		mBoundsEnabled = pBoundsEnabled;
	}

	public void setBounds(final float pXMin, final float pYMin, final float pXMax, final float pYMax) {
		mBoundsXMin = pXMin;
		mBoundsYMin = pYMin;
		mBoundsXMax = pXMax;
		mBoundsYMax = pYMax;
	}

	public void setResizeOnSurfaceSizeChanged(final boolean pResizeOnSurfaceSizeChanged) {
		mResizeOnSurfaceSizeChanged = pResizeOnSurfaceSizeChanged;
	}

	public void setSurfaceSize(final int pX, final int pY, final int pWidth, final int pHeight) {
		if (mResizeOnSurfaceSizeChanged) {
			mWidth = pWidth;
			mHeight = pHeight;
		}
	}

	public HUD getHUD() {
		return mHUD;
	}

	public void setHUD(final HUD pHUD) {
		mHUD = pHUD;
	}

	public void onUpdate(final float pSecondsElapsed) {
		mCenterX += Math.max(-mMaxVelocityX * pSecondsElapsed, Math.min(mMaxVelocityX * pSecondsElapsed, mTargetX - mCenterX));
		mCenterY += Math.max(-mMaxVelocityY * pSecondsElapsed, Math.min(mMaxVelocityY * pSecondsElapsed, mTargetY - mCenterY));
		applyBounds();
		if (mHUD != null) {
			mHUD.onUpdate(pSecondsElapsed);
		}
	}

	private void applyBounds() {
		if (mBoundsEnabled) {
			mCenterX = bound(mCenterX, mBoundsXMin, mBoundsXMax, mWidth);
			mCenterY = bound(mCenterY, mBoundsYMin, mBoundsYMax, mHeight);
		}
	}

	/** Keeps a view of the given size inside [pMin, pMax], or centres it there where it is wider. */
	private static float bound(final float pCenter, final float pMin, final float pMax, final float pSize) {
		if (pMax - pMin < pSize) {
			return (pMin + pMax) / 2;
		}
		return Math.max(pMin + pSize / 2, Math.min(pMax - pSize / 2, pCenter));
	}
}
