/*
 * Registered by FeedLoadTask.parseFeed on the image element; when that element ends, its text goes
 * to the shared FeedItem's setImageUrl.
 */
package com.jalbelor.tamina.wwe.diva.wrestling.lwp;

import android.sax.EndTextElementListener;

class ImageUrlListener implements EndTextElementListener
{
	final FeedLoadTask task;
	final com.jalbelor.feed.FeedItem item;
	ImageUrlListener(FeedLoadTask task, com.jalbelor.feed.FeedItem item)
	{
		super();
		this.task	=	task;
		this.item	=	item;
	}
	@Override
	public void end(String body)
	{
		item.setImageUrl(body);
	}
}
