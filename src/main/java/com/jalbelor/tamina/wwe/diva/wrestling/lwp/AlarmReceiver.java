/*
 * Starts DataDownloadService on every broadcast it receives, with a fixed feed XML address as the
 * intent data; the service turns that data string into the URL it downloads.
 */
package com.jalbelor.tamina.wwe.diva.wrestling.lwp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class AlarmReceiver extends BroadcastReceiver 
{
	/*
	 * (non-Javadoc)
	 * @see android.content.BroadcastReceiver#onReceive(android.content.Context, android.content.Intent)
	 */
	@Override
	public void onReceive(Context context, Intent intent) 
	{
		Intent i = new Intent(context,DataDownloadService.class);
		i.setData(Uri.parse("https://www.feed-server.example/data/data.xml"));
		context.startService(i);
	}
}
