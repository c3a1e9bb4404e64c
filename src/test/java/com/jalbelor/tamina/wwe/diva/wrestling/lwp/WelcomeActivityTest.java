/*
 * Launches whatever activity the manifest marks as the launcher, as the system would, and checks
 * its window icon, caption, buttons and more image, as well as the poll alarm aimed at
 * AlarmReceiver that launching arms. It also checks where each control leads: the set button opens
 * the live wallpaper chooser on ProxyWallpaperService with request code 1, the settings button of
 * ProxyOpenApplication opens ProxyWallpaperSettings with the same code, and the more image opens a
 * market search. An OK result from the chooser finishes the screen.
 */
package com.jalbelor.tamina.wwe.diva.wrestling.lwp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
	private final Context context = RuntimeEnvironment.getApplication();

	private Activity launch() throws Exception {
		// Resolving the class through the launch intent tests the manifest's launcher entry rather
		// than a hard-coded activity.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		return Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
	}

	@Test
	public void opensWithIconCaptionAndControlsAndArmsPolling() throws Exception {
		Activity activity = launch();

		// left_icon is the framework's id for the window's left feature icon, so a drawable there
		// shows the window icon was set.
		int leftIcon = Resources.getSystem().getIdentifier("left_icon", "id", "android");
		assertNotNull(((ImageView) activity.getWindow().getDecorView().findViewById(leftIcon)).getDrawable());
		assertEquals(context.getString(R.string.thx_open),
				((TextView) activity.findViewById(R.id.wallpaper_text)).getText().toString());
		assertEquals(context.getString(R.string.open_button),
				((TextView) activity.findViewById(R.id.wallpaper_button)).getText().toString());
		assertEquals(context.getString(R.string.settings_button),
				((TextView) activity.findViewById(R.id.wallpaper_settings)).getText().toString());
		assertNotNull(((ImageView) activity.findViewById(R.id.wallpaper_imageMore)).getDrawable());
		AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// The next alarm's PendingIntent must wrap an intent aimed at AlarmReceiver, the same
		// receiver PollScheduler targets.
		assertEquals(AlarmReceiver.class.getName(), shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation)
				.getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void setButtonOpensTheChooserOnThisWallpaperAndItsResultClosesTheScreen() throws Exception {
		Activity activity = launch();
		activity.findViewById(R.id.wallpaper_button).performClick();

		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, started.intent.getAction());
		assertEquals(new ComponentName(activity, ProxyWallpaperService.class),
				started.intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
		assertEquals(1, started.requestCode);
		// Delivering RESULT_OK for the chooser request makes the activity finish.
		shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void settingsButtonOfTheSecondComponentOpensTheSettings() {
		// ProxyOpenApplication is built directly rather than through the launch intent, since it
		// is a second entry to the same screen.
		Activity activity = Robolectric.buildActivity(ProxyOpenApplication.class).setup().get();
		activity.findViewById(R.id.wallpaper_settings).performClick();

		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(ProxyWallpaperSettings.class.getName(), started.intent.getComponent().getClassName());
		assertEquals(1, started.requestCode);
	}

	@Test
	public void moreImageOpensTheMakersOtherApps() throws Exception {
		Activity activity = launch();
		activity.findViewById(R.id.wallpaper_imageMore).performClick();

		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		// The more image opens a view intent on the market search address rather than an activity
		// in the app.
		assertEquals("market://search?q=pub:jalbelor.com", started.getDataString());
	}
}
