// Stand-in for AndEngine's engine: no rendering; while started it ticks on the main looper, handing
// the seconds elapsed to its update handlers, the scene and the camera under its engine lock, and it
// dispatches touches.
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import org.andengine.engine.camera.SmoothCamera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

public class Engine {
	/** Held while the scene is updated; whoever changes the scene from elsewhere takes it too. */
	public static class EngineLock extends ReentrantLock {
	}

	protected long mFrameLengthMillis = 1000 / 60;
	private final SmoothCamera mCamera;
	private final List<IUpdateHandler> mUpdateHandlers = new ArrayList<>();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private Scene mScene;
	private final EngineLock mEngineLock = new EngineLock();
	private long mLastTickMillis;

	private final Runnable mTick = new Runnable() {
		@Override
		public void run() {
			final long now = SystemClock.uptimeMillis();
			onUpdate((now - mLastTickMillis) / 1000f);
			mLastTickMillis = now;
			mHandler.postDelayed(this, mFrameLengthMillis);
		}
	};

	public Engine(final EngineOptions pEngineOptions) {
		mCamera = pEngineOptions.getCamera();
	}

	public SmoothCamera getCamera() {
		return mCamera;
	}

	public Scene getScene() {
		return mScene;
	}

	public void setScene(final Scene pScene) {
		mScene = pScene;
	}

	public EngineLock getEngineLock() {
		return mEngineLock;
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public void start() {
		stop();
		mLastTickMillis = SystemClock.uptimeMillis();
		mHandler.postDelayed(mTick, mFrameLengthMillis);
	}

	public void stop() {
		mHandler.removeCallbacks(mTick);
	}

	public void onUpdate(final float pSecondsElapsed) {
		mEngineLock.lock();
		try {
			for (final IUpdateHandler updateHandler : mUpdateHandlers) {
				updateHandler.onUpdate(pSecondsElapsed);
			}
			if (mScene != null) {
				mScene.onUpdate(pSecondsElapsed);
			}
			mCamera.onUpdate(pSecondsElapsed);
		} finally {
			mEngineLock.unlock();
		}
	}

	/** The HUD's touch areas get the screen point first; if none takes it, the scene's get the scene point. */
	public void onTouch(final MotionEvent pMotionEvent) {
		final HUD hud = mCamera.getHUD();
		final float x = pMotionEvent.getX(), y = pMotionEvent.getY();
		if (hud != null && hud.onSceneTouchEvent(new TouchEvent(pMotionEvent.getAction(), x, y))) {
			return;
		}
		if (mScene != null) {
			mScene.onSceneTouchEvent(new TouchEvent(pMotionEvent.getAction(), x + mCamera.getXMin(), y + mCamera.getYMin()));
		}
	}
}
