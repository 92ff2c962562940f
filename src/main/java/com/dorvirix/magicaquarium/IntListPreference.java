package com.dorvirix.magicaquarium;

import android.content.Context;
import android.preference.ListPreference;
import android.util.AttributeSet;

/**
 * List whose chosen value is stored as an int, as the wallpaper reads the fish counts with getInt.
 */
public class IntListPreference extends ListPreference
{
	public IntListPreference(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	protected boolean persistString(String value)
	{
		return persistInt(Integer.parseInt(value));
	}

	@Override
	protected String getPersistedString(String defaultReturnValue)
	{
		return getSharedPreferences().contains(getKey()) ? String.valueOf(getPersistedInt(0)) : defaultReturnValue;
	}
}
