/*
 * Tests MainWallpaperService through ProxyWallpaperService, driven as the system drives it: the
 * service is created, then its engine is created and made visible, which loads resources, builds
 * the scene, registers for minute ticks and starts the update loop. Checks read the scene tree,
 * where the clock's root entity holds tiled sprites after its background: tiles 0 and 1 show the
 * hour digits, 2 and 3 the minute digits, 4 the AM, PM or 24-hour marker, and 5 the battery tenth.
 * Local time is steered by moving the JVM's default time zone, which is restored after each test.
 */
package com.jalbelor.tamina.wwe.diva.wrestling.lwp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.service.wallpaper.WallpaperService;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.andengine.c.c_2;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class MainWallpaperServiceTest {
	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * setLocalHour changes the default time zone for the whole JVM, so the zone found at start is
	 * kept here for restoreTimeZone.
	 */
	private final TimeZone timeZone = TimeZone.getDefault();
	private ServiceController<ProxyWallpaperService> controller;
	private WallpaperService.Engine engine;

	@After
	public void restoreTimeZone() {
		TimeZone.setDefault(timeZone);
	}

	/** Starts the wallpaper as the system does: service created, engine created and made visible. */
	private MainWallpaperService start() {
		controller = Robolectric.buildService(ProxyWallpaperService.class).create();
		engine = controller.get().onCreateEngine();
		// The engine's onCreate asks the service to load its resources, and the load callback
		// builds the scene, so the scene exists before the first check.
		engine.onCreate(null);
		// Becoming visible registers the minute-tick receiver, refreshes the display and posts the
		// first update of the loop.
		engine.onVisibilityChanged(true);
		return controller.get();
	}

	/** Child 0 of the clock is the scoreboard background, drawn beneath the tiles that follow it. */
	private static int tile(MainWallpaperService service, int index) {
		return ((org.andengine.c.d.a_2) service.clock.getRootEntity().children.get(index + 1)).tile;
	}

	private static String hours(MainWallpaperService service) {
		return "" + tile(service, 0) + tile(service, 1);
	}

	private void sendBattery(int level, int scale) {
		Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
		// A level of -1 sends the broadcast with no level or scale extras, to cover missing
		// values.
		if (level != -1) {
			battery.putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, scale);
		}
		context.sendBroadcast(battery);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Puts the default time zone where the local hour is the given one. */
	private static void setLocalHour(int hour) {
		// The offset is the local hour minus the current GMT hour, wrapped into 0 to 23: for hour
		// 13 at 20 GMT, floorMod(-7, 24) is 17.
		int offset = Math.floorMod(hour - Calendar.getInstance(TimeZone.getTimeZone("GMT")).get(Calendar.HOUR_OF_DAY), 24);
		// Offsets above 14 become negative, so 17 turns into GMT-7, and the local hour there is
		// 13.
		TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", offset > 14 ? offset - 24 : offset)));
	}

	@Test
	public void buildsTheSceneWithClockInStoredFormatAndLastBatteryTile() {
		setLocalHour(13);
		// Sent as sticky, so the service gets the last battery state when it registers; 30 of 100
		// gives tile 3.
		context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, 30).putExtra(BatteryManager.EXTRA_SCALE, 100));
		MainWallpaperService service = start();

		List<c_2> layers = service.n().children;
		assertEquals(3, layers.size());
		assertEquals(1600, ((org.andengine.opengl.c.c.d) ((org.andengine.c.d.e) layers.get(0).children.get(0)).region).width);
		assertSame(service.clock.getRootEntity(), layers.get(1).children.get(0));
		assertEquals(422, ((org.andengine.opengl.c.c.d) ((org.andengine.c.d.e) service.clock.getRootEntity().children.get(0)).region).width);
		assertEquals(1, layers.get(2).children.size());
		Calendar now = Calendar.getInstance();
		assertEquals("13", hours(service));
		assertEquals(now.get(Calendar.MINUTE), tile(service, 2) * 10 + tile(service, 3));
		// Marker tile 2 is the 24-hour format, which is used when no format is stored.
		assertEquals(2, tile(service, 4));
		assertEquals(3, tile(service, 5));
	}

	@Test
	public void scrollingMovesEachLayerByItsFactor() {
		MainWallpaperService service = start();
		List<c_2> layers = service.n().children;
		// onOffsetsChanged sets the parallax value to offset × (1600 − screen width) / |background
		// parallax factor|, and each layer moves to that value times its factor; the 2 here stands
		// for that factor's size. With a 480-pixel screen, range is 560, so offset 0.5 puts layer
		// 0 at −560.
		float range = (1600 - context.getResources().getDisplayMetrics().widthPixels) / 2f;

		for (float offset : new float[] {0.5f, 1f}) {
			engine.onOffsetsChanged(offset, 0, 0.25f, 0, 0, 0);
			assertEquals(offset * range * -2f, layers.get(0).x, 0.01f);
			assertEquals(offset * range * -0.1f, layers.get(1).x, 0.01f);
			assertEquals(offset * range * 0.3f, layers.get(2).x, 0.01f);
		}
	}

	@Test
	public void minuteTickRefreshesTheTimeAndUpdatesPutClockAndPlayerBack() {
		setLocalHour(10);
		MainWallpaperService service = start();
		setLocalHour(11);
		context.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
		// Idling delivers the minute tick, which refreshes the digits without any other update.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("11", hours(service));

		engine.onOffsetsChanged(1f, 0, 0.25f, 0, 0, 0);
		service.clock.setPosition(0, 0);
		// After the scroll and the manual move of the clock, 100 ms of loop updates put the clock
		// back at (30, 50) and layer 2 at x 100.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(30f, service.clock.getRootEntity().x, 0f);
		assertEquals(50f, service.clock.getRootEntity().y, 0f);
		assertEquals(100f, service.n().children.get(2).x, 0f);
	}

	@Test
	public void batteryBroadcastsSetTheBatteryTile() {
		MainWallpaperService service = start();
		sendBattery(45, 50);
		// 45 of 50 is 90 percent, so tile 9; 57 of 100 gives 5, showing that the tenth is rounded
		// down.
		assertEquals(9, tile(service, 5));
		sendBattery(57, 100);
		assertEquals(5, tile(service, 5));
	}

	@Test
	public void batteryTileIsClampedAtBothEnds() {
		MainWallpaperService service = start();
		// Before any battery broadcast, the percentage starts at 0.
		assertEquals(0, service.getBatteryPercent());
		sendBattery(150, 100);
		// 150 percent is clamped to tile 10, −5 to tile 0, and a broadcast with no extras also
		// gives 0.
		assertEquals(10, tile(service, 5));
		sendBattery(-5, 100);
		assertEquals(0, tile(service, 5));
		sendBattery(-1, -1);
		assertEquals(0, tile(service, 5));
	}

	@Test
	public void hourDigitsFollowTheFormat() {
		MainWallpaperService service = start();
		int[][] cases = {
				// local hour, 12-hour digits, AM (0) or PM (1), 24-hour digits
				{0, 12, 0, 0}, {12, 12, 1, 12}, {13, 1, 1, 13}, {9, 9, 0, 9}};
		for (int[] c : cases) {
			setLocalHour(c[0]);
			// Setting the format redraws at once, so the hour digits can be read without a minute
			// tick; local hour 0 shows 12 with AM, and 00 in 24-hour format.
			service.clock.setTimeFormat("12");
			assertEquals(String.format("%02d", c[1]), hours(service));
			assertEquals(c[2], tile(service, 4));
			service.clock.setTimeFormat("24");
			assertEquals(String.format("%02d", c[3]), hours(service));
			assertEquals(2, tile(service, 4));
		}
	}

	@Test
	public void settingsPickRedrawsTheRunningWallpaperAndIsReadByTheNext() {
		MainWallpaperService running = start();
		assertEquals(2, tile(running, 4));

		PreferenceActivity settings = Robolectric.buildActivity(ProxyWallpaperSettings.class).setup().get();
		((ListPreference) settings.findPreference("time_format_preference")).setValue("12");

		assertEquals("12", context.getSharedPreferences(running.getPreferencesName(), Context.MODE_PRIVATE)
				.getString("time_format_preference", null));
		int amPm = Calendar.getInstance().get(Calendar.AM_PM);
		assertEquals(amPm, tile(running, 4));
		// The marker tile follows Calendar.AM_PM (0 for AM, 1 for PM), both in the running service
		// and in a new one that reads the stored format when created.
		assertEquals(amPm, tile(start(), 4));
	}

	@Test
	public void destroyedServiceNoLongerHearsBatteryOrSettings() {
		MainWallpaperService service = start();
		// Destroying the service unregisters its preference listener; the battery tile staying 0
		// shows that battery broadcasts are no longer heard either.
		controller.destroy();
		sendBattery(100, 100);
		context.getSharedPreferences(service.getPreferencesName(), Context.MODE_PRIVATE).edit()
				.putString("time_format_preference", "12").commit();
		assertEquals(0, tile(service, 5));
		assertEquals(2, tile(service, 4));
	}
}
