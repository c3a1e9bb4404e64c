/*
 * Drives the feed path in Robolectric: the welcome screen or a boot broadcast arms the alarm,
 * firing the alarm yields the start intent for DataDownloadService, and running that service
 * against a local FeedServer posts notifications and records item ids in the database. AsyncTasks
 * run inline, and the main looper is idled after each broadcast or start so their work is done
 * before anything is asserted. Each test starts one server, and stopServer closes it.
 */
package com.jalbelor.tamina.wwe.diva.wrestling.lwp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jalbelor.storage.sqlite.FeedDatabaseHelper;
import com.jalbelor.stubs.FeedServer;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Conscrypt is left out, so the JDK's TLS reaches the feed server's stand-in. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class FeedNotificationTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private final Application context = RuntimeEnvironment.getApplication();
	private final NotificationManager notifications =
			(NotificationManager) context.getSystemService(Application.NOTIFICATION_SERVICE);
	private ServerSocket server;

	@Before
	public void runTasksAtOnce() {
		// Running each AsyncTask on the calling thread makes the download finish inside
		// startCommand rather than on a background thread.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	@After
	public void stopServer() throws Exception {
		// Every test assigns server, either directly or through serveFeedWith, so it is set here.
		server.close();
	}

	/** Serves the shipped feed with one text replaced. */
	private void serveFeedWith(String text, String replacement) throws Exception {
		File feed = new File(folder.getRoot(), "data/data.xml");
		feed.getParentFile().mkdirs();
		// Copies the shipped feed into the temporary folder under the same relative path, with
		// every occurrence of text replaced; if text is absent, the feed is served unchanged.
		Files.writeString(feed.toPath(),
				Files.readString(new File(FeedServer.FILES, "data/data.xml").toPath()).replace(text, replacement));
		server = FeedServer.start(folder.getRoot());
	}

	/** Starts the download service with the intent that the alarm receiver starts it with. */
	private List<Notification> download(Intent start) {
		// Checks that the started intent targets DataDownloadService and carries an https address
		// as its data, then starts the service with that same intent.
		assertEquals(DataDownloadService.class.getName(), start.getComponent().getClassName());
		assertEquals("https", start.getData().getScheme());
		Robolectric.buildService(DataDownloadService.class, start).create().startCommand(0, 1);
		shadowOf(Looper.getMainLooper()).idle();
		// Returns every notification still posted, including those from earlier downloads unless
		// they were cancelled.
		return shadowOf(notifications).getAllNotifications();
	}

	private Intent alarmFires() throws Exception {
		AlarmManager alarms = (AlarmManager) context.getSystemService(Application.ALARM_SERVICE);
		// Sending the alarm's PendingIntent delivers its broadcast; idling lets AlarmReceiver run,
		// and the service it started is then read back.
		shadowOf(alarms).peekNextScheduledAlarm().operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(context).getNextStartedService();
	}

	private boolean stored(String id) {
		// True only when a row with the id exists in data.db at version 1.
		return new FeedDatabaseHelper(context, "data.db", null, 1).contains(id);
	}

	@Test
	public void welcomeScreenArmsPollingThatNotifiesANewItemOnce() throws Exception {
		server = FeedServer.start(FeedServer.FILES);
		Robolectric.buildActivity(WelcomeActivity.class).setup();
		// The welcome screen and the boot broadcast both arm polling, yet exactly one alarm stays
		// scheduled, because arming again replaces it.
		context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		AlarmManager alarms = (AlarmManager) context.getSystemService(Application.ALARM_SERVICE);
		assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());

		List<Notification> posted = download(alarmFires());
		assertEquals(1, posted.size());
		Notification notification = posted.get(0);
		assertEquals("New wallpaper out", notification.tickerText.toString());
		assertEquals("A new live wallpaper", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("Tap to see it in the market.", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
		Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(Intent.ACTION_VIEW, tap.getAction());
		assertEquals("market://search?q=pub:jalbelor.com", tap.getDataString());
		// Finds the image in the notification's view through the framework's icon id; a
		// 64-pixel-wide bitmap shows the item's image was fetched and decoded.
		int icon = Resources.getSystem().getIdentifier("icon", "id", "android");
		ImageView image = notification.contentView.apply(context, new FrameLayout(context)).findViewById(icon);
		assertEquals(64, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());

		// Clears the first notification so that the count after the second download covers only
		// new posts; zero shows that the stored id suppresses a repeat.
		notifications.cancelAll();
		assertEquals(0, download(alarmFires()).size());
	}

	@Test
	public void itemOfAnotherTypeIsStoredButNotNotified() throws Exception {
		// With its type changed, the item is still recorded as seen, but nothing is posted.
		serveFeedWith("<type>notification</type>", "<type>news</type>");
		assertEquals(0, download(alarmFiresFromBoot()).size());
		assertTrue(stored("2026-12-01"));
	}

	@Test
	public void itemMissingARequiredElementIsNeitherStoredNorNotified() throws Exception {
		// Removing the title element makes the item invalid, so it is neither recorded nor posted.
		serveFeedWith("<title>A new live wallpaper</title>", "");
		assertEquals(0, download(alarmFiresFromBoot()).size());
		assertFalse(stored("2026-12-01"));
	}

	/** A boot arms the polling again; its alarm then fires. */
	private Intent alarmFiresFromBoot() throws Exception {
		context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		return alarmFires();
	}
}
