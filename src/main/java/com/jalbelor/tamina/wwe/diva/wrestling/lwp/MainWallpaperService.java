/*
 * Live wallpaper service that loads a backdrop, the clock scoreboard and a player image, then
 * stacks them as three layers with different parallax factors. A battery receiver registered for
 * the service's lifetime keeps batteryLevel and batteryScale current for the clock. The time
 * format flows from shared preferences into TimeFormatSettings and on to the clock, both at load
 * and when the preference changes. Each update step advances n() and sets the clock and player
 * back to fixed positions.
 */
package com.jalbelor.tamina.wwe.diva.wrestling.lwp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;

import org.andengine.c.c_2;
import org.andengine.opengl.c.a.a.a_2;

/**
 * Основной класс приложения - сервис живых обоев
 **/
public class MainWallpaperService extends com.jalbelor.wallpaper.BaseWallpaperService {

	// Parameters of the underlying picture	
	// Background layer
	private static final int    	BACK_WIDTH              = 1600;
	private static final int    	BACK_HEIGHT             = 800;

	/**
	 * Written by BatteryReceiver; until its first broadcast the scale is 0 and getBatteryPercent
	 * gives 0.
	 */
	int batteryLevel;
	int batteryScale;
	private a_2 backTexture;
	private org.andengine.opengl.c.c.b backTextureRegion;
	private c_2 backLayer;
	private org.andengine.c.d.e backSprite;

	private c_2 clockLayer;

	private PlayerEntity player;


	/**
	 * Null until a(callback) creates it; BatteryReceiver checks for null before using it.
	 */
	ClockScoreboard clock=null;
	
	/**
	 * Registered in onCreate and unregistered in onDestroy, so it gets battery broadcasts only
	 * while the service lives.
	 */
	private BroadcastReceiver batteryReceiver=new BatteryReceiver(this);
	

	/**
	 * Both this override and b(float) forward the elapsed seconds to updateScene.
	 */
	@Override
	protected void a(float pElapsedSeconds) {
		updateScene(pElapsedSeconds);
	}

	/**
	 * Creates the clock and player and loads every image before calling a() on the callback; d()
	 * uses the clock and player built here, so this must have run before it.
	 */
	@Override
	public void a(org.andengine.e.b pOnCreateResourcesCallback) {
		org.andengine.opengl.c.a.a.b.a("gfx/");
		backTexture=new a_2(G(), getBackgroundWidth(), BACK_HEIGHT, org.andengine.opengl.c.f.b);
		backTextureRegion=org.andengine.opengl.c.a.a.b.a(backTexture, this, "parallax_layer_back.png", 0, 0);
		backTexture.i();
		
		clock=new ClockScoreboard(this);
		clock.loadTextures();
		
		player = new PlayerEntity(this);
		player.loadTexture();

		pOnCreateResourcesCallback.a();
	}

	@Override
	protected void b(float pSecondsElapsed) {
		updateScene(pSecondsElapsed);
	}

	@Override
	protected float c() {
		return 0;
	}

	/**
	 * Adds the backdrop, clock and player layers to n() in that order, each also wrapped in a
	 * ParallaxLayer registered through s(), with factors -2, -0.1 and 0.3.
	 */
	@Override
	protected void d() {
		// Prepare background layer
		backLayer=new org.andengine.c.a_2();
		backSprite=new org.andengine.c.d.e(0, 0, backTextureRegion, F());
		backLayer.b(backSprite);
		s().a(new com.jalbelor.wallpaper.ParallaxLayer(getBackgroundParallaxFactor(), backLayer, this));
		n().b(backLayer);
		
		// Prepare clock layer
		clockLayer=new org.andengine.c.a_2();
		// Entities must exist before setTimeFormat, which writes to the digit entities at once;
		// the battery percent is 0 if no broadcast has arrived yet.
		clock.createEntities(30f, 50f);
		clock.setTimeFormat(getSettings().getTimeFormat());
		clock.refreshTime();
		clock.setBatteryLevel(getBatteryPercent());
		clockLayer.b(clock.getRootEntity());
		s().a(new com.jalbelor.wallpaper.ParallaxLayer(-0.1f, clockLayer, this));
		n().b(clockLayer);

		
		// Create Tamina
		player.createPlayer(100, 0);
		n().b(player.getContainer());
		s().a(new com.jalbelor.wallpaper.ParallaxLayer(0.3f, player.getContainer(), this));
	}
	
	/**
	 * Updates the scene and puts the clock and the player back in place
	 */
	protected void updateScene(float pElapsedSeconds) {
		n().c(pElapsedSeconds);
		clock.setPosition(30f, 50f);
		player.setPosition(100, 0);
	}

	/**
	 * Refreshes the displayed time
	 */
	@Override
	protected void e() {
		super.e();
		clock.refreshTime();
	}

	@Override
	public int getBackgroundWidth() {
		return BACK_WIDTH;
	}
	
	@Override
	public float getBackgroundParallaxFactor() {
		return -2f;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		

		// Register for battery level events
		IntentFilter batteryFilter=new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
		registerReceiver(batteryReceiver, batteryFilter);
	
	}

	@Override
	public void onDestroy() {
		// Unregister battery level events
		unregisterReceiver(batteryReceiver);
	
		super.onDestroy();
	}

	/**
	 * Only the time format key is handled here: the saved value, or the resource default if
	 * absent, goes into settings and then to the clock.
	 */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		super.onSharedPreferenceChanged(sharedPreferences, key);

		Resources res=getResources();
		
		if (key.equals("time_format_preference")) {
			getSettings().setTimeFormat(sharedPreferences.getString(key, res.getString(R.string.time_format_preference_default_value)));
			clock.setTimeFormat(getSettings().getTimeFormat());
		}
	}

	@Override
	protected void p() {
		super.p();
		
		SharedPreferences prefs=getSharedPreferences(getPreferencesName(), Context.MODE_PRIVATE);
		Resources res=getResources();

		getSettings().setTimeFormat(prefs.getString("time_format_preference", res.getString(R.string.time_format_preference_default_value)));

	}
	
	@Override
	protected com.jalbelor.wallpaper.BaseSettings createSettings() {
		// Fills the settings field that getSettings returns; before this runs getSettings gives
		// null.
		settings=new TimeFormatSettings(this);
    	return settings;
	}
	@Override
	protected String getPreferencesName() {
		return "Tamina WWE Diva WrestlingLWPJalbelorPreferences";
	}

	public int getBatteryPercent() {
		// Integer percent; level 45 of scale 50 gives 90. While no positive scale is known (none
		// broadcast yet, or -1 from missing extras) it gives 0.
		if (batteryScale <= 0) {
			return 0;
		}
		return batteryLevel*100/batteryScale;
	}

	public TimeFormatSettings getSettings() {
		return settings;
	}


	private TimeFormatSettings settings;
}
