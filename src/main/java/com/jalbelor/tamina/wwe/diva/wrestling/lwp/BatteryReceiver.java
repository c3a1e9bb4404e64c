/*
 * Copies each battery broadcast's level and scale extras into the owning MainWallpaperService,
 * whose getBatteryPercent combines them into a percent.
 */
package com.jalbelor.tamina.wwe.diva.wrestling.lwp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

class BatteryReceiver extends BroadcastReceiver
{
	final MainWallpaperService service;
	BatteryReceiver(MainWallpaperService service)
	{
		super();
		this.service=service;
	}
	@Override
	public void onReceive(Context context, Intent intent)
	{
		service.batteryLevel=intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
		service.batteryScale=intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
		
		// The service's clock stays null until its a(callback) override creates it, so broadcasts
		// before that only store the two values.
		if (service.clock != null) {
			service.clock.setBatteryLevel(service.getBatteryPercent());
		}
	}
}
