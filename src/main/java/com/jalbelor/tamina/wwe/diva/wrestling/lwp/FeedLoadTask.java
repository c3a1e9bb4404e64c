/*
 * Background task that downloads one XML feed from the first URL given, fills a single FeedItem
 * through one end-text listener per child element, and, when DataDownloadService.isComplete
 * accepts the item, loads its optional image and passes both to notifyIfNew.
 */
package com.jalbelor.tamina.wwe.diva.wrestling.lwp;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.sax.Element;
import android.sax.RootElement;
import android.util.Xml;
import android.util.Xml.Encoding;

import java.io.InputStream;
import java.net.URL;

class FeedLoadTask extends AsyncTask
{
	final DataDownloadService service;
	FeedLoadTask(DataDownloadService service)
	{
		super();
		this.service=service;
	}
	/**
	 * All seven listeners write into this one item; any exception from building the handler,
	 * opening the stream or parsing is swallowed, so a partly filled item is still returned for
	 * isComplete to reject.
	 */
	private com.jalbelor.feed.FeedItem parseFeed(URL feedurl)
	{
		com.jalbelor.feed.FeedItem item=new com.jalbelor.feed.FeedItem();
		RootElement root;
		Element idElement,typeElement,
				tickerElement,titleElement,
				textElement,linkElement,
				imageElement;
		
		try 
		{
			root=new RootElement(com.jalbelor.feed.FeedItem.ROOT_ELEMENT);
			idElement=root.getChild(com.jalbelor.feed.FeedItem.ID_ELEMENT);
			typeElement=root.getChild(com.jalbelor.feed.FeedItem.TYPE_ELEMENT);
			tickerElement=root.getChild(com.jalbelor.feed.FeedItem.TICKER_ELEMENT);
			titleElement=root.getChild(com.jalbelor.feed.FeedItem.TITLE_ELEMENT);
			textElement=root.getChild(com.jalbelor.feed.FeedItem.TEXT_ELEMENT);
			linkElement=root.getChild(com.jalbelor.feed.FeedItem.LINK_ELEMENT);
			imageElement=root.getChild(com.jalbelor.feed.FeedItem.IMAGE_ELEMENT);
			
			idElement.setEndTextElementListener(new IdListener(this, item));
			typeElement.setEndTextElementListener(new TypeListener(this, item));
			tickerElement.setEndTextElementListener(new TickerListener(this, item));
			titleElement.setEndTextElementListener(new TitleListener(this, item));
			textElement.setEndTextElementListener(new TextListener(this, item));
			linkElement.setEndTextElementListener(new LinkListener(this, item));
			imageElement.setEndTextElementListener(new ImageUrlListener(this, item));
			
			// try-with-resources closes the stream even when parsing throws.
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
			// Only the first URL is read; an empty array throws here and the catch below turns it
			// into false.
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
					// A missing image URL leaves image null; an exception from ImageLoader lands
					// in the catch, so no notification is sent at all.
					if(item.getImageUrl()!=null)
					{
						image=com.jalbelor.util.ImageLoader.loadBitmap(item.getImageUrl());
					}
					service.notifyIfNew(item, image);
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
		// The cast works because DataDownloadService passes a URL[] to execute.
		return loadAndNotify((URL[])urls);
	}
}
