package com.jalbelor.tamina.wwe.diva.wrestling.lwp;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.SQLException;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.IBinder;
import android.util.Log;

import java.net.URL;

/**
 * Fetches one feed item per start, stores its id and notifies once for items not seen before.
 */
public class DataDownloadService extends Service
{
	private FeedLoadTask downloadTask;
	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}
	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		// A null intent arrives when the system restarts this sticky service, so there is no URL
		// to fetch.
		if (intent!=null) 
		{
			try 
			{
				// A malformed or missing data string throws here and the start is silently
				// dropped.
				URL url=new URL(intent.getDataString());
				downloadTask=new FeedLoadTask(this);
				downloadTask.execute(new URL[]{url});
			} 
			catch (Exception e) 
			{
			}
		}
		// START_STICKY asks the system to recreate the service after it is killed, with a null
		// intent.
		return START_STICKY;
	}
	/*
	 * Analyses received Item, saves it to database, builds notification  
	 * */
	protected void notifyIfNew(	com.jalbelor.feed.FeedItem	item,
							  	Bitmap		image		)
	{
		//looks the item up in database, saves it when it is missing
		boolean isNew=!checkAndSave(item.getId());
		// Only items whose type matches NOTIFICATION_TYPE, ignoring case, produce a notification,
		// and only on first sight.
		if (isNew && com.jalbelor.feed.FeedItem.NOTIFICATION_TYPE.equalsIgnoreCase(item.getType())) 
		{
			showNotification(item, image);
		}						  
	}
	/*
	 * Checks if received feed has got all the items
	 * */
	public boolean isComplete(com.jalbelor.feed.FeedItem obj)
	{
		// Image URL is not required; an item without one is still complete.
		return 	 obj.getId()!=null &&
				 obj.getType()!=null &&
		 		 obj.getTicker()!=null &&
		 		 obj.getTitle()!=null &&
		 		 obj.getText()!=null &&
		 		 obj.getLink()!=null;
	}
	/**
	 * Returns true if the id was already stored; otherwise inserts it and returns false, so a
	 * later call with the same id returns true.
	 */
	protected boolean checkAndSave(String id)
	{
		com.jalbelor.storage.sqlite.FeedDatabaseHelper	helper;	
		boolean					stored;
		try 
		{
			helper=new com.jalbelor.storage.sqlite.FeedDatabaseHelper(this, "data.db", null, 1);
			if(!(stored=helper.contains(id)))
			{
				helper.insert(id);
			}
			return stored;
		} 
		catch (SQLException e) 
		{
			Log.e(this.toString(), "Error while getting database");
			// A database failure ends the process with an Error instead of being ignored.
			throw new Error("The end");
		}
	}
	/*
	 * Builds notification
	 * */
	protected void showNotification(com.jalbelor.feed.FeedItem item, Bitmap image)
	{
		NotificationManager manager;
		Notification		notification;
		Context				context;
		PendingIntent 		intent;	
		Intent 				notificationIntent;
		try 
		{
			manager=(NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
			notification=new Notification(R.drawable.info_icon, item.getTicker(), System.currentTimeMillis());
			context=getApplicationContext() ;
			notificationIntent= new Intent(Intent.ACTION_VIEW, Uri.parse(item.getLink()));
			// FLAG_CANCEL_CURRENT replaces any earlier pending intent, so the tap opens the newest
			// link.
			intent=PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);
			notification.defaults |=Notification.DEFAULT_SOUND;
			notification.flags|=Notification.FLAG_AUTO_CANCEL;
			notification.setLatestEventInfo(context, item.getTitle(), item.getText(), intent);
			//show image
			if(image!=null)
			{
				notification.ledARGB = Color.RED;
				notification.ledOffMS=300;
				notification.ledOnMS=300;
				// Reads the platform's internal view ids by reflection; if this fails, the notification
				// is shown without the image.
				try
				{
					Class idClass = Class.forName("com.android.internal.R$id");	 
					int titleId = idClass.getField("title").getInt(idClass);
					int textId=idClass.getField("text").getInt(idClass);
					int imageId=idClass.getField("icon").getInt(idClass);//Extract the ids for the image and the title views 
	 
				
					notification.contentView.setImageViewBitmap(imageId, image); 
					//Erase the texts that were going to be shown in the notification.
					//and put there the ones we want.
					notification.contentView.setTextViewText(titleId, item.getTitle());
					/*\t - a trick, to see whole text instead of a half!*/
					notification.contentView.setTextViewText(textId, "\t"+item.getText());
				}
				catch (Exception e)
				{
				}
			}
			// The fixed id 1 means each new notification replaces the previous one.
			manager.notify(1, notification);
		} 
		catch (Exception e) 
		{
		}
	}
}
