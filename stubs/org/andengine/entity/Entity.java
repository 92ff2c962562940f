// Stand-in for AndEngine's entity: nothing is drawn; it keeps what would be drawn (position,
// rotation, scale, alpha, colour, blending, z index) in plain fields and updates its children.
package org.andengine.entity;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class Entity {
	public float mX, mY, mRotation, mScaleX = 1, mScaleY = 1, mAlpha = 1, mRed = 1, mGreen = 1, mBlue = 1;
	public int mZIndex, mBlendFunctionSource, mBlendFunctionDestination;
	public Entity mParent;
	public final List<Entity> mChildren = new ArrayList<>();

	public Entity() {
	}

	public Entity(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	/**
	 * Unlike AndEngine, which throws IllegalStateException for a child that already has a parent,
	 * this stub attaches it anyway, leaving it in its old parent's children too.
	 */
	public void attachChild(final Entity pEntity) {
		pEntity.mParent = this;
		mChildren.add(pEntity);
	}

	public boolean detachSelf() {
		if (mParent == null) {
			return false;
		}
		mParent.mChildren.remove(this);
		mParent = null;
		return true;
	}

	/** Orders the children by z index, keeping the order of equals. */
	public void sortChildren() {
		mChildren.sort(Comparator.comparingInt(pEntity -> pEntity.mZIndex));
	}

	public void setZIndex(final int pZIndex) {
		mZIndex = pZIndex;
	}

	public void setPosition(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public void setRotation(final float pRotation) {
		mRotation = pRotation;
	}

	public float getRotation() {
		return mRotation;
	}

	public void setScale(final float pScaleX, final float pScaleY) {
		mScaleX = pScaleX;
		mScaleY = pScaleY;
	}

	public void setAlpha(final float pAlpha) {
		mAlpha = pAlpha;
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}

	public void setBlendFunction(final int pSource, final int pDestination) {
		mBlendFunctionSource = pSource;
		mBlendFunctionDestination = pDestination;
	}

	public void onUpdate(final float pSecondsElapsed) {
		onManagedUpdate(pSecondsElapsed);
	}

	protected void onManagedUpdate(final float pSecondsElapsed) {
		for (final Entity child : new ArrayList<>(mChildren)) {
			child.onUpdate(pSecondsElapsed);
		}
	}
}
