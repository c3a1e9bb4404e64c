/*
 * Registered by FeedLoadTask.parseFeed on the link element; its text goes to setLink and later
 * becomes the notification's view URI.
 */
package com.jalbelor.tamina.wwe.diva.wrestling.lwp;

import android.sax.EndTextElementListener;

class LinkListener implements EndTextElementListener
{
	final FeedLoadTask task;
	final com.jalbelor.feed.FeedItem item;
	LinkListener(FeedLoadTask task, com.jalbelor.feed.FeedItem item)
	{
		super();
		this.task	=	task;
		this.item	=	item;
	}
	@Override
	public void end(String body)
	{
		item.setLink(body);
	}
}
