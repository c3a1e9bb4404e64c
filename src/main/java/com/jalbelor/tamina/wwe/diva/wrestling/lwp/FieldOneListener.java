package com.jalbelor.tamina.wwe.diva.wrestling.lwp;

import android.sax.EndTextElementListener;

/**
 * Stores the id element text on the item.
 */
class FieldOneListener implements EndTextElementListener
{
	final FeedLoadTask task;
	final com.jalbelor.feed.FeedItem item;
	FieldOneListener(FeedLoadTask task, com.jalbelor.feed.FeedItem item)
	{
		super();
		this.task	=	task;
		this.item	=	item;
	}
	@Override
	public void end(String body)
	{
		item.setId(body);
	}
}
