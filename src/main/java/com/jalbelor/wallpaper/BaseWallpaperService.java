package com.jalbelor.wallpaper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

/**
 * Base of the live wallpapers: loads the settings, builds the scene once the engine's resources
 * are loaded, updates it while visible and moves the parallax layers as the home screen scrolls.
 */
public abstract class BaseWallpaperService extends WallpaperService
		implements SharedPreferences.OnSharedPreferenceChangeListener {

	/** The update loop runs at about 30 frames a second. */
	private static final long FRAME_MILLIS = 1000 / 30;

	/**
	 * These are held by the service and handed out by G(), F(), n() and s(), so every engine
	 * shares one scene and one background.
	 */
	private final org.andengine.opengl.c.e textureManager = new org.andengine.opengl.c.e();
	private final org.andengine.opengl.e.e vertexBufferManager = new org.andengine.opengl.e.e();
	private final org.andengine.c.a_2 scene = new org.andengine.c.a_2();
	private final ParallaxBackground background = new ParallaxBackground();

	/** Loads the textures, then calls the callback. */
	public abstract void a(org.andengine.e.b pOnCreateResourcesCallback);

	/** Called by the update loop with the seconds since the last update. */
	protected abstract void a(float pElapsedSeconds);

	/** Called once when the wallpaper becomes visible again, with the seconds it was hidden. */
	protected abstract void b(float pSecondsElapsed);

	/** How far the parallax value moves each second. */
	protected abstract float c();

	/** Builds the scene on n() and s(). */
	protected abstract void d();

	/** Called when the wallpaper becomes visible and on each minute tick. */
	protected void e() {
	}

	/** Loads the settings from the preferences file. */
	protected void p() {
	}

	public abstract int getBackgroundWidth();

	public abstract float getBackgroundParallaxFactor();

	protected abstract BaseSettings createSettings();

	protected abstract String getPreferencesName();

	public org.andengine.opengl.c.e G() {
		return textureManager;
	}

	public org.andengine.opengl.e.e F() {
		return vertexBufferManager;
	}

	public org.andengine.c.a_2 n() {
		return scene;
	}

	public ParallaxBackground s() {
		return background;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// The settings object comes first, then the change listener, then p() loads the stored
		// values.
		createSettings();
		getSharedPreferences(getPreferencesName(), Context.MODE_PRIVATE).registerOnSharedPreferenceChangeListener(this);
		p();
	}

	@Override
	public void onDestroy() {
		// This undoes the registration made in onCreate, so a destroyed service no longer reacts
		// to setting changes.
		getSharedPreferences(getPreferencesName(), Context.MODE_PRIVATE).unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
	}

	@Override
	public Engine onCreateEngine() {
		return new SceneEngine();
	}

	/**
	 * One engine per wallpaper instance. As a Runnable it is the update loop, posted on the main
	 * looper; a() is its resources-loaded callback.
	 */
	private class SceneEngine extends Engine implements Runnable, org.andengine.e.b {
		private final Handler handler = new Handler(Looper.getMainLooper());
		private final BroadcastReceiver timeTickReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				e();
			}
		};
		private boolean visible;
		private long lastUpdate;
		/** When it was last hidden, or -1 while it has never been. */
		private long hiddenAt = -1;

		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
			// The engine passes itself as the callback, so d() runs once the resources are loaded.
			BaseWallpaperService.this.a(this);
		}

		/** The resources are loaded: build the scene. */
		@Override
		public void a() {
			d();
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			// Repeated reports of the same state are ignored, so the tick receiver is registered
			// only once and unregistered only after being registered.
			if (visible == this.visible) {
				return;
			}
			this.visible = visible;
			long now = SystemClock.uptimeMillis();
			if (visible) {
				// There is no catch-up on the first showing. After that, b() gets the hidden time:
				// 90000 ms hidden gives 90.0 seconds.
				if (hiddenAt >= 0) {
					b((now - hiddenAt) / 1000f);
				}
				// Reset here so the first loop step measures from now, not from before the
				// wallpaper was hidden.
				lastUpdate = now;
				registerReceiver(timeTickReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));
				e();
				// The first step comes one frame later: 1000 / 30 in integer math is 33 ms.
				handler.postDelayed(this, FRAME_MILLIS);
			} else {
				// stop() both halts the loop and unregisters the receiver, so both run only while
				// the wallpaper is visible.
				hiddenAt = now;
				stop();
			}
		}

		@Override
		public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep,
				int xPixelOffset, int yPixelOffset) {
			// The background's overflow is spread across the whole scroll. With a 1600-pixel
			// background, an 800-pixel screen and a factor of 2, xOffset 0.5 gives 0.5 × 800 / 2 =
			// 200, and xOffset 1 gives 400. The factor's sign is ignored.
			int screenWidth = getResources().getDisplayMetrics().widthPixels;
			background.setParallaxValue(
					xOffset * (getBackgroundWidth() - screenWidth) / Math.abs(getBackgroundParallaxFactor()));
		}

		/** One step of the update loop. */
		@Override
		public void run() {
			long now = SystemClock.uptimeMillis();
			// This uses the measured time, not the nominal frame, so a late step moves things
			// further: 50 ms gives 0.05 s.
			float seconds = (now - lastUpdate) / 1000f;
			lastUpdate = now;
			// The background drifts by c() per second on top of the scroll position. The next
			// onOffsetsChanged sets the value outright again.
			background.setParallaxValue(background.getParallaxValue() + c() * seconds);
			BaseWallpaperService.this.a(seconds);
			// The step reposts itself each time; only stop() removes it.
			handler.postDelayed(this, FRAME_MILLIS);
		}

		@Override
		public void onDestroy() {
			// Only a visible engine has a receiver registered and a step posted, so only then is
			// stop() needed.
			if (visible) {
				visible = false;
				stop();
			}
			super.onDestroy();
		}

		/**
		 * unregisterReceiver throws if the receiver is not registered, so this must run only for
		 * an engine that is visible.
		 */
		private void stop() {
			handler.removeCallbacks(this);
			unregisterReceiver(timeTickReceiver);
		}
	}
}
