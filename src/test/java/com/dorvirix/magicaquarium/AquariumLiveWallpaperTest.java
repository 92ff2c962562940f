/*
 * Drives AquariumLiveWallpaper under Robolectric and checks what its scene, HUD and camera hold
 * afterwards. Each test gets a fresh service and engine from the field initialisers. It runs
 * frames by idling the main looper for simulated milliseconds, feeds touches straight into the
 * engine and changes settings by committing to the shared preferences the wallpaper reads. The
 * helpers count scene fish by the asset their atlas holds and collect the bubble emitters hung on
 * the HUD.
 */
package com.dorvirix.magicaquarium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.camera.SmoothCamera;
import org.andengine.entity.Entity;
import org.andengine.entity.particle.Particle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AquariumLiveWallpaperTest
{
	private final AquariumLiveWallpaper wallpaper = Robolectric.buildService(AquariumLiveWallpaper.class).create().get();
	/**
	 * Field initialisers run in textual order, so the scene and camera below are read only after
	 * startWallpaper has run.
	 */
	private final WallpaperService.Engine engine = StartApp.startWallpaper(wallpaper);
	private final Scene scene = wallpaper.getEngine().getScene();
	private final SmoothCamera camera = wallpaper.getEngine().getCamera();
	private final SharedPreferences prefs = wallpaper.getSharedPreferences(Launcher_act.SHARED_PREFS_NAME, 0);

	private static void run(long millis)
	{
		// The stub Engine ticks through runnables posted on the main looper, so idling it is what
		// advances frames and simulated time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private void touch(int action, float x, float y)
	{
		// The coordinates are screen pixels; the stub Engine adds the camera's left and top edge
		// itself before a touch reaches the scene.
		engine.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	private void swipe(float dx)
	{
		// A down, a move by dx and an up, all at the same height; a negative dx moves the finger
		// to the left.
		touch(MotionEvent.ACTION_DOWN, 200, 400);
		touch(MotionEvent.ACTION_MOVE, 200 + dx, 400);
		touch(MotionEvent.ACTION_UP, 200 + dx, 400);
	}

	private int fishWithImage(String image)
	{
		int count = 0;
		// Only direct children of the scene are counted, so a fish attached under another entity
		// would be missed.
		for (Entity entity : scene.mChildren)
			if (entity instanceof FishSprite && StartApp.image(entity).equals(image))
				count++;
		return count;
	}

	private List<ParticleBubble> bubbleEmitters()
	{
		List<ParticleBubble> emitters = new ArrayList<>();
		for (Entity entity : wallpaper.mhud.mChildren)
			if (entity instanceof ParticleBubble)
				emitters.add((ParticleBubble) entity);
		return emitters;
	}

	@Test
	public void startBuildsTheSceneFromTheSettings()
	{
		// Robolectric's display is 320 x 470 here (the surface size test repeats that size as
		// unchanged), so the background is 470 tall and 1.3 x 470 = 611 wide.
		assertEquals(470, wallpaper.spriteBkg_back.getHeight(), 0);
		assertEquals(1.3f * 470, wallpaper.spriteBkg_back.getWidth(), 0.01);
		assertEquals("gfx/background_1.jpg", StartApp.image(wallpaper.spriteBkg_back));
		for (int kind = 1; kind <= 5; kind++)
			assertEquals(2, fishWithImage("gfx/fish_" + kind + "_right.png"));
		assertEquals(1, bubbleEmitters().size());
		assertSame(scene, wallpaper.particleSunRays.mParent);
		assertSame(wallpaper.mhud, wallpaper.sprite_sett.mParent);
		// weed1 (520 px tall on a 640 px background) scales with the background drawn 470 px tall
		assertEquals(520f * 470 / 640, wallpaper.sprite_weed1.getHeight(), 0.01);
		// The weed stands on the bottom edge: 470 - 381.875 = 88.125.
		assertEquals(470 - 520f * 470 / 640, wallpaper.sprite_weed1.getY(), 0.01);
		for (Entity weed : new Entity[] { wallpaper.sprite_weed0, wallpaper.sprite_weed1 })
		{
			assertSame(scene, weed.mParent);
			assertSame(ShaderWavingGrass.getInstance(), ((Sprite) weed).mShaderProgram);
		}
		// Scene children must already be sorted by z index, never decreasing.
		for (int i = 1; i < scene.mChildren.size(); i++)
			assertTrue(scene.mChildren.get(i - 1).mZIndex <= scene.mChildren.get(i).mZIndex);
	}

	@Test
	public void fishBubblesRaysGrassAndIconMoveWhileVisible()
	{
		FishSprite fish = wallpaper.fish_1_sprite[0];
		float time = ShaderWavingGrass.time;
		run(2000);
		// Expected growth is 10 per second, so 20 over 2 s, with 0.5 of slack.
		assertEquals(time + 20, ShaderWavingGrass.time, 0.5);
		assertTrue(wallpaper.sprite_sett.getRotation() > 0);
		Particle bubble = bubbleEmitters().get(0).mParticles.get(0);
		Particle ray = wallpaper.particleSunRays.mParticles.get(0);

		// Over 16 s the fish must move every second; an x that drops is allowed only as a restart
		// left of the screen, and at least one restart must happen.
		boolean cameBack = false;
		for (int second = 0; second < 16; second++)
		{
			float x = fish.getX();
			run(1000);
			assertNotEquals(x, fish.getX());
			if (fish.getX() < x)
			{
				assertTrue(fish.getX() < 0);
				cameBack = true;
			}
		}
		assertTrue(cameBack);
		// Particles alive at 2 s must have expired and been removed by 18 s.
		assertFalse(bubbleEmitters().get(0).mParticles.contains(bubble));
		assertFalse(wallpaper.particleSunRays.mParticles.contains(ray));
	}

	@Test
	public void swipeGlidesTheCameraAQuarterScreenWithinTheBackground()
	{
		// A 6 px swipe must leave the camera on its starting centre of 160, half the 320 px width.
		swipe(-6);
		run(2000);
		assertEquals(160, camera.getCenterX(), 0);

		// A 100 px swipe moves the centre by a quarter of the width, 80 px, gliding: still between
		// 160 and 240 after 0.5 s, there after 2 s.
		swipe(-100);
		run(500);
		assertTrue(camera.getCenterX() > 160 && camera.getCenterX() < 240);
		run(1500);
		assertEquals(240, camera.getCenterX(), 0.01);

		// Four more swipes would reach 560, but the view is held inside the 611 px background, so
		// the centre stops at 611 - 160 = 451; a right swipe then takes it back to 371.
		for (int i = 0; i < 4; i++)
		{
			swipe(-100);
			run(2000);
		}
		assertEquals(1.3f * 470 - 160, camera.getCenterX(), 0.01);
		swipe(100);
		run(2000);
		assertEquals(1.3f * 470 - 240, camera.getCenterX(), 0.01);
		assertEquals(235, camera.getCenterY(), 0);
	}

	@Test
	public void touchedFishTurnsAndJumpsThenTurnsBack()
	{
		run(40);
		FishSprite fish = wallpaper.fish_2_sprite[0];
		float x = fish.getX();
		// The fish's centre in scene coordinates is turned into a screen point by subtracting the
		// camera's left edge.
		touch(MotionEvent.ACTION_DOWN, x + fish.getWidth() / 2 - camera.getXMin(), fish.getY() + fish.getHeight() / 2);
		touch(MotionEvent.ACTION_UP, x + fish.getWidth() / 2 - camera.getXMin(), fish.getY() + fish.getHeight() / 2);
		assertEquals(-1, fish.mScaleX, 0);
		run(33);
		// One 33 ms step after the turn the fish has jumped half its width.
		assertEquals(fish.getWidth() / 2, Math.abs(fish.getX() - x), 0.01);
		touch(MotionEvent.ACTION_DOWN, fish.getX() + fish.getWidth() / 2 - camera.getXMin(), fish.getY() + fish.getHeight() / 2);
		assertEquals(1, fish.mScaleX, 0);
	}

	@Test
	public void touchingTheSettingsIconOpensWallpaperPreference()
	{
		// The icon is on the HUD, which gets the screen point unchanged, so 10 px inside its
		// corner hits it.
		touch(MotionEvent.ACTION_DOWN, wallpaper.sprite_sett.getX() + 10, wallpaper.sprite_sett.getY() + 10);
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(WallpaperPreference.class.getName(), intent.getComponent().getClassName());
		// The wallpaper starts the screen from a service, not an activity, which Android allows
		// only with FLAG_ACTIVITY_NEW_TASK.
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	@Test
	public void followsSettingsChangedWhileRunning()
	{
		prefs.edit().putString("backPref", "3").commit();
		// The value "3" must give background 4, and "9" must give background 7.
		assertEquals("gfx/background_4.jpg", StartApp.image(wallpaper.spriteBkg_back));
		assertSame(wallpaper.regionBkg_back, wallpaper.spriteBkg_back.mTextureRegion);
		prefs.edit().putString("backPref", "9").commit();
		assertEquals("gfx/background_7.jpg", StartApp.image(wallpaper.spriteBkg_back));

		// Fish counts are stored as ints, as IntListPreference writes them.
		prefs.edit().putInt("fishPref_3", 5).commit();
		assertEquals(5, fishWithImage("gfx/fish_3_right.png"));
		prefs.edit().putInt("fishPref_3", 1).commit();
		assertEquals(1, fishWithImage("gfx/fish_3_right.png"));

		prefs.edit().putBoolean("BubbleOnOffPref", false).commit();
		assertTrue(bubbleEmitters().isEmpty());
		prefs.edit().putBoolean("BubbleOnOffPref", true).commit();
		ParticleBubble emitter = bubbleEmitters().get(0);
		prefs.edit().putString("bubblePref", "3").commit();
		assertEquals(1, bubbleEmitters().size());
		// Changing the bubble setting must replace the emitter with a new one rather than reuse
		// it.
		assertNotSame(emitter, bubbleEmitters().get(0));
	}

	@Test
	public void surfaceSizeChangeRebuildsTheSceneOnlyAtANewSize()
	{
		FishSprite fish = wallpaper.fish_1_sprite[0];
		swipe(-100);
		run(2000);
		// Passing the size the wallpaper started with must keep every sprite; only the camera
		// returns to its start.
		engine.onSurfaceChanged(null, PixelFormat.RGBA_8888, 320, 470);
		run(2000);
		assertEquals(160, camera.getCenterX(), 0.01);
		assertSame(fish, wallpaper.fish_1_sprite[0]);

		// The rotated size must rebuild: old fish are detached and the background is drawn 320
		// tall.
		engine.onSurfaceChanged(null, PixelFormat.RGBA_8888, 470, 320);
		assertNull(fish.mParent);
		assertEquals(320, wallpaper.spriteBkg_back.getHeight(), 0);
		assertEquals(14, scene.mChildren.size());
		assertEquals(2, wallpaper.mhud.mChildren.size());
	}
}
