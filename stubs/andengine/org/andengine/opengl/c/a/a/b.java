/*
 * Stand-in for the engine's texture region factory: it opens each image from the context's
 * assets, so a missing image fails as on a device, and keeps its size; nothing is uploaded.
 */
package org.andengine.opengl.c.a.a;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class b {
	private static String folder = "";

	/** Sets the asset folder that later file names resolve under. */
	public static void a(String folder) {
		// Any folder is kept, even without a trailing "/", unlike AndEngine, which throws.
		b.folder = folder;
	}

	public static org.andengine.opengl.c.c.d a(a_2 atlas, Context context, String file, int x, int y) {
		BitmapFactory.Options size = bounds(context, file);
		return new org.andengine.opengl.c.c.d(atlas, x, y, size.outWidth, size.outHeight);
	}

	public static org.andengine.opengl.c.c.f a(a_2 atlas, Context context, String file, int x, int y,
			int columns, int rows) {
		BitmapFactory.Options size = bounds(context, file);
		return new org.andengine.opengl.c.c.f(atlas, x, y, size.outWidth, size.outHeight, columns, rows);
	}

	private static BitmapFactory.Options bounds(Context context, String file) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = context.getAssets().open(folder + file)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (IOException e) {
			throw new IllegalArgumentException("Failed to load asset: " + folder + file, e);
		}
		return options;
	}
}
