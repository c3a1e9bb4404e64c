/*
 * Forwards every click on its view to openLiveWallpaper of the WelcomeActivity it was built with.
 */
package com.jalbelor.tamina.wwe.diva.wrestling.lwp;

import android.view.View;

class OpenWallpaperClickListener implements View.OnClickListener 
{
	final WelcomeActivity activity;
	OpenWallpaperClickListener(WelcomeActivity activity) 
	{
		super();
		this.activity=activity;
	}
	@Override
	public void onClick(View v) 
	{
		activity.openLiveWallpaper();
	}
}
