/*
 * Forwards every click on its view to openWallpaperSettings of the WelcomeActivity it was built
 * with.
 */
package com.jalbelor.tamina.wwe.diva.wrestling.lwp;

import android.view.View;

class SettingsClickListener implements View.OnClickListener 
{
	final WelcomeActivity activity;
	SettingsClickListener(WelcomeActivity activity) 
	{
		super();
		this.activity=activity;
	}
	@Override
	public void onClick(View v) 
	{
		activity.openWallpaperSettings();
	}
}
