package com.jalbelor.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Loads images from the network.
 */
public class ImageLoader
{
	/**
	 * Returns the image at the address, or null when it can't be had.
	 */
	public static Bitmap loadBitmap(String url)
	{
		// A malformed address or a failed read both return null. So does a stream that
		// BitmapFactory cannot decode.
		try (InputStream in=new URL(url).openStream())
		{
			return BitmapFactory.decodeStream(in);
		}
		catch (IOException e)
		{
			return null;
		}
	}
}
