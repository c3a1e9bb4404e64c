/*
 * Registered by FeedLoadTask.parseFeed on the id element; when that element's text ends, it goes
 * to the shared FeedItem's setId.
 */
package com.jalbelor.tamina.wwe.diva.wrestling.lwp;

import android.sax.EndTextElementListener;

class IdListener implements EndTextElementListener
{
	final FeedLoadTask task;
	final com.jalbelor.feed.FeedItem item;
	IdListener(FeedLoadTask task, com.jalbelor.feed.FeedItem item)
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
