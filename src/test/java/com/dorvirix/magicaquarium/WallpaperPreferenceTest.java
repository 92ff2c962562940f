/*
 * Sets three choices on the settings screen as a user would and checks how they land in the
 * preferences the wallpaper reads: the background as a string, fish counts as ints and bubbles as
 * a boolean. It then reopens the screen to check that a stored int is shown again as the list's
 * string value.
 */
package com.dorvirix.magicaquarium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WallpaperPreferenceTest
{
	@Test
	public void choicesAreStoredAsTheWallpaperReadsThem()
	{
		WallpaperPreference screen = Robolectric.buildActivity(WallpaperPreference.class).setup().get();
		((ListPreference) screen.findPreference("backPref")).setValue("3");
		((ListPreference) screen.findPreference("fishPref_1")).setValue("4");
		((CheckBoxPreference) screen.findPreference("BubbleOnOffPref")).setChecked(false);

		SharedPreferences prefs = screen.getSharedPreferences(Launcher_act.SHARED_PREFS_NAME, 0);
		assertEquals("3", prefs.getString("backPref", null));
		assertEquals(4, prefs.getInt("fishPref_1", -1));
		// fishPref_2 is never set here, so the 2 is the default the screen stored on opening.
		assertEquals(2, prefs.getInt("fishPref_2", -1));
		assertFalse(prefs.getBoolean("BubbleOnOffPref", true));

		WallpaperPreference reopened = Robolectric.buildActivity(WallpaperPreference.class).setup().get();
		// IntListPreference turns the stored int 4 back into "4" for the list.
		assertEquals("4", ((ListPreference) reopened.findPreference("fishPref_1")).getValue());
	}
}
