package com.dorvirix.magicaquarium;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Settings screen of the wallpaper: background, fish counts and bubbles, stored in the shared
 * preferences that AquariumLiveWallpaper reads.
 */
public class WallpaperPreference extends PreferenceActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getPreferenceManager().setSharedPreferencesName(Launcher_act.SHARED_PREFS_NAME);
		addPreferencesFromResource(R.xml.preferences);
	}
}
