package com.jalbelor.tamina.wwe.diva.wrestling.lwp;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The wallpaper's settings, kept in the wallpaper's own preferences file.
 */
public class WallpaperSettingsActivity extends PreferenceActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// This must come before addPreferencesFromResource, or the preferences would be read from
		// and saved to the default file.
		getPreferenceManager().setSharedPreferencesName(new MainWallpaperService().getPreferencesName());
		addPreferencesFromResource(R.xml.preferences);
	}
}
