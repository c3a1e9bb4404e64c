/*
 * On any broadcast it receives, calls PollScheduler.schedule with its context, as WelcomeActivity
 * also does on creation.
 */
package com.jalbelor.tamina.wwe.diva.wrestling.lwp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PollReceiver extends BroadcastReceiver 
{
	@Override
	public void onReceive(Context context, Intent intent) 
	{
		com.jalbelor.util.PollScheduler.schedule(context);
	}
}
