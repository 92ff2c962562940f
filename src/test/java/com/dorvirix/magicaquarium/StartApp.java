/*
 * Starts the launcher activity and the wallpaper service under Robolectric and prints the
 * launcher's views and a census of the wallpaper's scene after five simulated seconds. It also
 * holds the two helpers the wallpaper test reuses: startWallpaper replays the engine calls in the
 * order create, surface created, surface changed, visible, and image names the asset behind a
 * sprite.
 */
package com.dorvirix.magicaquarium;

import android.graphics.PixelFormat;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TextureRegion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: Robolectric is the host here. It launches the launcher screen as the home screen does
 * and the wallpaper as the wallpaper system does, lets them run and prints what each shows.
 * Run by name: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp
{
	/** Creates the wallpaper's engine and gives it the calls the wallpaper system makes. */
	static WallpaperService.Engine startWallpaper(AquariumLiveWallpaper wallpaper)
	{
		WallpaperService.Engine engine = wallpaper.onCreateEngine();
		DisplayMetrics display = wallpaper.getResources().getDisplayMetrics();
		engine.onCreate(null);
		engine.onSurfaceCreated(null);
		// The surface gets Robolectric's display size, which the wallpaper test later repeats to
		// check that an unchanged size rebuilds nothing.
		engine.onSurfaceChanged(null, PixelFormat.RGBA_8888, display.widthPixels, display.heightPixels);
		engine.onVisibilityChanged(true);
		return engine;
	}

	/** The asset that a sprite's texture atlas holds. */
	static String image(Entity entity)
	{
		// Throws ClassCastException for an entity that is not a Sprite or whose region is not a
		// TextureRegion, and names only the atlas's first source.
		return ((TextureRegion) ((Sprite) entity).mTextureRegion).mTexture.mSources.get(0);
	}

	@Test
	public void start()
	{
		Launcher_act launcher = Robolectric.buildActivity(Launcher_act.class).setup().get();
		ArrayList<View> views = new ArrayList<>();
		launcher.getWindow().getDecorView().findViewsWithText(views, launcher.getString(R.string.app_name), View.FIND_VIEWS_WITH_TEXT);
		System.out.println("Launcher title: " + ((TextView) views.get(0)).getText());
		// The first child of the content frame is the root of the layout the launcher set; only
		// its direct children are printed.
		ViewGroup front = (ViewGroup) ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0);
		for (int i = 0; i < front.getChildCount(); i++)
		{
			View view = front.getChildAt(i);
			System.out.println("Launcher shows " + view.getClass().getSimpleName() + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : ""));
		}

		AquariumLiveWallpaper wallpaper = Robolectric.buildService(AquariumLiveWallpaper.class).create().get();
		startWallpaper(wallpaper);
		// Five simulated seconds let fish, bubbles, rays and the icon move before the census.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

		Map<String, Integer> images = new TreeMap<>();
		for (Entity child : wallpaper.getEngine().getScene().mChildren)
			if (child instanceof Sprite)
				images.merge(image(child), 1, Integer::sum);
		System.out.println("Wallpaper " + wallpaper.screenWidth + "x" + wallpaper.screenHeight + ", scene sprites by image: " + images);
		for (Entity child : wallpaper.mhud.mChildren)
			if (child instanceof ParticleBubble)
				System.out.println("Bubbles alive: " + ((ParticleBubble) child).mParticles.size());
		System.out.println("Sun rays alive: " + wallpaper.particleSunRays.mParticles.size());
		System.out.println("Settings icon angle: " + wallpaper.sprite_sett.getRotation());
		System.out.println("Camera centre: " + wallpaper.getEngine().getCamera().getCenterX() + ", " + wallpaper.getEngine().getCamera().getCenterY());
	}
}
