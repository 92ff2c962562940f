/*
 * Checks Launcher_act, the launcher screen, under Robolectric: its custom title and ad banner, the
 * buttons that open the live wallpaper chooser, the settings screen and store pages, and the rate
 * prompt shown on back. Buttons are found by their text in the window's view tree and clicked, and
 * the intent each click starts is read from the activity's shadow. Each test builds its own
 * activity, while the shared preferences stay in place across the activities built within one
 * test.
 */
package com.dorvirix.magicaquarium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.Window;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LauncherActTest
{
	/**
	 * Each label must lead to its own store page, which the test checks by counting distinct data
	 * strings.
	 */
	private static final String[] STORE_BUTTONS = { "Rate us", "Fairy tale", "Jesus", "Magic touch", "Magic nature", "More apps" };

	private final Launcher_act activity = Robolectric.buildActivity(Launcher_act.class).setup().get();

	private ArrayList<View> viewsWithText(String text)
	{
		ArrayList<View> views = new ArrayList<>();
		// The match is case insensitive and takes any view whose text contains the given text, and
		// click uses the first view found.
		activity.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
		return views;
	}

	private Intent click(String text)
	{
		viewsWithText(text).get(0).performClick();
		// Gives null when the click started no activity, which the last loop of the store test
		// relies on.
		return shadowOf(activity).getNextStartedActivity();
	}

	private SharedPreferences prefs()
	{
		return activity.getSharedPreferences(Launcher_act.SHARED_PREFS_NAME, 0);
	}

	@Test
	public void opensWithItsTitleAndBanner()
	{
		assertTrue(activity.getWindow().hasFeature(Window.FEATURE_CUSTOM_TITLE));
		assertTrue(viewsWithText(activity.getString(R.string.app_name)).get(0).isShown());
		View banner = activity.findViewById(R.id.adView);
		assertTrue(banner instanceof AdView && banner.isShown());
	}

	@Test
	public void setWallpaperOpensThePreviewOfThisWallpaper()
	{
		Intent intent = click("Set wallpaper");
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
		assertEquals(new ComponentName("com.dorvirix.magicaquarium", "com.dorvirix.magicaquarium.AquariumLiveWallpaper"),
				intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
	}

	@Test
	public void settingsOpensWallpaperPreference()
	{
		assertEquals(WallpaperPreference.class.getName(), click("Settings").getComponent().getClassName());
	}

	@Test
	public void storeButtonsOpenTheirOwnPagesOrDoNothingWithoutAStore()
	{
		Set<String> pages = new HashSet<>();
		for (String button : STORE_BUTTONS)
		{
			Intent intent = click(button);
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			assertEquals("market", intent.getData().getScheme());
			pages.add(intent.getDataString());
		}
		assertEquals(STORE_BUTTONS.length, pages.size());
		assertTrue(pages.contains("market://details?id=com.dorvirix.magicaquarium"));

		// With activity checking on, Robolectric fails a start that no installed package handles,
		// as with market links here, so each button is expected to start nothing and to let no
		// exception escape.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		for (String button : STORE_BUTTONS)
			assertNull(click(button));
	}

	private static void press(AlertDialog dialog, int button)
	{
		dialog.getButton(button).performClick();
		// A dialog button's listener runs from a message posted to the main looper, so the looper
		// is idled before its effects are checked.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void backShowsTheRatePromptUntilRated()
	{
		// A first back shows the prompt and leaves the activity running; the negative button then
		// finishes it without storing "rate".
		activity.onBackPressed();
		AlertDialog later = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(later.isShowing());
		assertFalse(activity.isFinishing());
		press(later, DialogInterface.BUTTON_NEGATIVE);
		assertTrue(activity.isFinishing());
		assertFalse(prefs().contains("rate"));

		// A new activity reads the same preferences; its positive button opens this app's store
		// page, stores rate as false and finishes.
		Launcher_act again = Robolectric.buildActivity(Launcher_act.class).setup().get();
		again.onBackPressed();
		press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals("market://details?id=com.dorvirix.magicaquarium", shadowOf(again).getNextStartedActivity().getDataString());
		assertFalse(prefs().getBoolean("rate", true));
		assertTrue(again.isFinishing());

		AlertDialog ok = ShadowAlertDialog.getLatestAlertDialog();
		// Once rated, back on a third activity must show no new dialog, so the latest dialog stays
		// the same object.
		Robolectric.buildActivity(Launcher_act.class).setup().get().onBackPressed();
		assertSame(ok, ShadowAlertDialog.getLatestAlertDialog());
	}
}
