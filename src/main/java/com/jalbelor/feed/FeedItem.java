/*
 * Holds the texts read for one feed item as plain fields, one for each element named by the
 * constants below, with a getter and a setter for each. Nothing is checked, copied or defaulted,
 * so any field stays null until its setter runs.
 */
package com.jalbelor.feed;

/**
 * One item of the feed: the element names it is read from and the texts read.
 */
public class FeedItem
{
	public static final String ROOT_ELEMENT="item";
	public static final String ID_ELEMENT="id";
	public static final String TYPE_ELEMENT="type";
	public static final String TICKER_ELEMENT="ticker";
	public static final String TITLE_ELEMENT="title";
	public static final String TEXT_ELEMENT="text";
	public static final String LINK_ELEMENT="link";
	/**
	 * The image element's text goes into imageUrl, the only field whose name differs from its
	 * element's.
	 */
	public static final String IMAGE_ELEMENT="image";
	/** Only items of this type are notified. */
	public static final String NOTIFICATION_TYPE="notification";

	private String id;
	private String type;
	private String ticker;
	private String title;
	private String text;
	private String link;
	private String imageUrl;

	public String getId() { return id; }
	public void setId(String id) { this.id=id; }
	public String getType() { return type; }
	public void setType(String type) { this.type=type; }
	public String getTicker() { return ticker; }
	public void setTicker(String ticker) { this.ticker=ticker; }
	public String getTitle() { return title; }
	public void setTitle(String title) { this.title=title; }
	public String getText() { return text; }
	public void setText(String text) { this.text=text; }
	public String getLink() { return link; }
	public void setLink(String link) { this.link=link; }
	public String getImageUrl() { return imageUrl; }
	public void setImageUrl(String imageUrl) { this.imageUrl=imageUrl; }
}
