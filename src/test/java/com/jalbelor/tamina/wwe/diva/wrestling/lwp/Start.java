package com.jalbelor.tamina.wwe.diva.wrestling.lwp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.service.wallpaper.WallpaperService;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import org.andengine.c.c_2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: runs the app in Robolectric as a phone would. It opens the launcher activity and the
 * live wallpaper that the manifest names, the wallpaper's engine created and made visible, and
 * prints what each shows. The README's start command runs it (mvn test -Dtest=Start); a plain mvn test
 * does not.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		PackageManager packageManager = context.getPackageManager();

		// Both classes come from the manifest, the launcher activity and the first wallpaper
		// service, so changing the manifest changes what runs here.
		Intent launch = packageManager.getLaunchIntentForPackage(context.getPackageName());
		Activity welcome = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		System.out.println("Welcome screen: " + welcome.getTitle());
		System.out.println("  caption: " + ((TextView) welcome.findViewById(R.id.wallpaper_text)).getText());
		System.out.println("  button: " + ((TextView) welcome.findViewById(R.id.wallpaper_button)).getText());
		System.out.println("  button: " + ((TextView) welcome.findViewById(R.id.wallpaper_settings)).getText());
		System.out.println("  More image shown: "
				+ (((ImageView) welcome.findViewById(R.id.wallpaper_imageMore)).getDrawable() != null));

		String wallpaperName = packageManager.queryIntentServices(new Intent(WallpaperService.SERVICE_INTERFACE), 0)
				.get(0).serviceInfo.name;
		// The manifest's wallpaper must be MainWallpaperService or a subclass, or asSubclass
		// throws ClassCastException.
		MainWallpaperService wallpaper = Robolectric.buildService(
				Class.forName(wallpaperName).asSubclass(MainWallpaperService.class)).create().get();
		WallpaperService.Engine engine = wallpaper.onCreateEngine();
		engine.onCreate(null);
		engine.onVisibilityChanged(true);
		List<c_2> clock = wallpaper.clock.getRootEntity().children;
		// Indexed by tile 4: 0 is AM, 1 is PM and 2 is the 24-hour format, which shows no marker.
		String[] marker = {" AM", " PM", ""};
		// The battery tile counts tens, so tile 7 prints 70%.
		System.out.println("Wallpaper " + wallpaperName + ", clock: " + tile(clock, 0) + tile(clock, 1) + ":"
				+ tile(clock, 2) + tile(clock, 3) + marker[tile(clock, 4)] + ", battery tile: " + tile(clock, 5) * 10
				+ "%");
	}

	private static int tile(List<c_2> clock, int index) {
		// Child 0 is the clock's background, so tile i is child i + 1.
		return ((org.andengine.c.d.a_2) clock.get(index + 1)).tile;
	}
}
