// Stand-in for AndEngine's scene: the root entity; it keeps its touch areas and hands a touch to
// those whose rectangle holds the point, until one takes it.
package org.andengine.entity.scene;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	public final List<Sprite> mTouchAreas = new ArrayList<>();

	public void registerTouchArea(final Sprite pTouchArea) {
		mTouchAreas.add(pTouchArea);
	}

	public void unregisterTouchArea(final Sprite pTouchArea) {
		mTouchAreas.remove(pTouchArea);
	}

	public boolean onSceneTouchEvent(final TouchEvent pTouchEvent) {
		for (final Sprite area : mTouchAreas) {
			final float localX = pTouchEvent.getX() - area.getX();
			final float localY = pTouchEvent.getY() - area.getY();
			if (localX >= 0 && localY >= 0 && localX <= area.getWidth() && localY <= area.getHeight()
					&& area.onAreaTouched(pTouchEvent, localX, localY)) {
				return true;
			}
		}
		return false;
	}
}
