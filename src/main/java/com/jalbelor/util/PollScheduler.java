/*
 * Sets a non-waking, inexact alarm on the elapsed-realtime clock that broadcasts to AlarmReceiver
 * every half day, first firing about half a day after the call.
 */
package com.jalbelor.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.jalbelor.tamina.wwe.diva.wrestling.lwp.AlarmReceiver;

/**
 * Arms the repeating alarm that polls the feed; arming it again replaces it.
 */
public class PollScheduler
{
	public static void schedule(Context context)
	{
		AlarmManager manager=(AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		// Request code 0 with an equal intent yields the same PendingIntent each time, which is
		// how setting the alarm again replaces it.
		PendingIntent intent=PendingIntent.getBroadcast(context, 0, new Intent(context, AlarmReceiver.class), 0);
		manager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME,
				SystemClock.elapsedRealtime()+AlarmManager.INTERVAL_HALF_DAY,
				AlarmManager.INTERVAL_HALF_DAY, intent);
	}
}
