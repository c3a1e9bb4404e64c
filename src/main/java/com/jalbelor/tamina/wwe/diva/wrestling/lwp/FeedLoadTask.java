package com.jalbelor.tamina.wwe.diva.wrestling.lwp;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.sax.Element;
import android.sax.RootElement;
import android.util.Xml;
import android.util.Xml.Encoding;

import java.io.InputStream;
import java.net.URL;

/**
 * Runs on a background thread: parses the feed, loads the optional image and hands the result to
 * the service.
 */
class FeedLoadTask extends AsyncTask
{
	final DataDownloadService service;
	FeedLoadTask(DataDownloadService service)
	{
		super();
		this.service=service;
	}
	/**
	 * Any parse or network error is swallowed and the partly filled item is returned; isComplete
	 * filters it out.
	 */
	private com.jalbelor.feed.FeedItem parseFeed(URL feedurl)
	{
		com.jalbelor.feed.FeedItem item=new com.jalbelor.feed.FeedItem();
		RootElement root;
		Element field_1,field_2,
				field_3,field_4,
				field_5,field_6,
				field_7;
		
		try 
		{
			root=new RootElement(com.jalbelor.feed.FeedItem.ROOT_ELEMENT);
			field_1=root.getChild(com.jalbelor.feed.FeedItem.ID_ELEMENT);
			field_2=root.getChild(com.jalbelor.feed.FeedItem.TYPE_ELEMENT);
			field_3=root.getChild(com.jalbelor.feed.FeedItem.TICKER_ELEMENT);
			field_4=root.getChild(com.jalbelor.feed.FeedItem.TITLE_ELEMENT);
			field_5=root.getChild(com.jalbelor.feed.FeedItem.TEXT_ELEMENT);
			field_6=root.getChild(com.jalbelor.feed.FeedItem.LINK_ELEMENT);
			field_7=root.getChild(com.jalbelor.feed.FeedItem.IMAGE_ELEMENT);
			
			// Each listener writes the text of one child element into the shared item when that
			// element closes.
			field_1.setEndTextElementListener(new FieldOneListener(this, item));
			field_2.setEndTextElementListener(new FieldTwoListener(this, item));
			field_3.setEndTextElementListener(new FieldThreeListener(this, item));
			field_4.setEndTextElementListener(new FieldFourListener(this, item));
			field_5.setEndTextElementListener(new FieldFiveListener(this, item));
			field_6.setEndTextElementListener(new FieldSixListener(this, item));
			field_7.setEndTextElementListener(new FieldSevenListener(this, item));
			
			try (InputStream in=feedurl.openStream())
			{
				Xml.parse(in , Encoding.UTF_8, root.getContentHandler());
			}
		} 
		catch(Exception e) 
		{
		}
		return item;		
	}
	protected Boolean loadAndNotify(URL... urls)
	{
		boolean result=false;
		Bitmap 	image;
		URL		feedURL;
		
		try 
		{
			// Only the first URL is used; an empty array throws and yields false.
			feedURL=urls[0];
			
			if(feedURL != null)
			{
				com.jalbelor.feed.FeedItem item=parseFeed(feedURL);
				if(service.isComplete(item))
				{
					/*
					 *if image=null it is bad, but still not critical - notification will be showed without image
					 */ 
					image=null;
					if(item.getImageUrl()!=null)
					{
						// Image loading happens here on the worker thread, before the notification
						// is built.
						image=com.jalbelor.util.ImageLoader.loadBitmap(item.getImageUrl());
					}
					service.notifyIfNew(item, image);
					// True means a complete item was processed, whether or not it was new.
					result=true;
				}
			}
		}
		catch (Exception e) 
		{
		}
		return result;
	}
	@Override
	protected Object doInBackground(Object[] urls)
	{
		return loadAndNotify((URL[])urls);
	}
}
