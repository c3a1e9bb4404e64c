/*
 * Start screen that calls PollScheduler.schedule on creation and offers three controls: set the
 * wallpaper, open its settings, or search the store for the publisher's apps. Opening the
 * wallpaper picker or the settings uses request code 1, and onActivityResult finishes this screen
 * when either returns.
 */
package com.jalbelor.tamina.wwe.diva.wrestling.lwp;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

/*
 *	It is what users shall first see when they launch the application
 */
public class WelcomeActivity extends FragmentActivity
{
	/**
	 * Loaded from resources in onCreate and shown in the toast on the pre-Jelly Bean path.
	 */
	String appName;
	/*
	 * Opens Activity to choose new LiveWallpaper 
	 * */
	public final void openLiveWallpaper()
	{
		Intent intent = new Intent();
		
		// From API 16 the intent names ProxyWallpaperService so the system previews it directly;
		// older versions open the general chooser, and the toast tells the user which entry to
		// pick.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) 
		{
			intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
			intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, 
		    new ComponentName(this, ProxyWallpaperService.class));
			startActivityForResult(intent, 1);
		}else {
		intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
		startActivityForResult(intent, 1);			
		Toast.makeText(this, "\n\n" + "Please select:" + "\n\n" + appName  + "\n\n", Toast.LENGTH_LONG).show();
		
		}
	}
	
	/*
	 * Opens Activity with Settings 
	 * */
	public final void openWallpaperSettings()
	{
		Intent intent = new Intent(this, ProxyWallpaperSettings.class);
		startActivityForResult(intent, 1);
	}
	
	/*
	 * Opens app's Market page
	 * */
	public final void openMarketPage()
	{
		 Intent intent;
		 
		 intent=new Intent(Intent.ACTION_VIEW);
		 // If no app handles this URI, startActivity throws ActivityNotFoundException.
		 intent.setData(Uri.parse("market://search?q=pub:jalbelor.com"));
		 startActivity(intent);
	}
	
	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onActivityResult(int, int, android.content.Intent)
	 */
	@Override
	protected void onActivityResult(int requestCode, 
			                        int resultCode,
			                        Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
		
		// Any result code, cancel included, finishes this screen.
		if (requestCode == 1) 
		{
			finish();
		}
	}
	
	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Runs on every creation of this screen, through the application context.
		com.jalbelor.util.PollScheduler.schedule(this.getApplicationContext());
		appName = getResources().getString(R.string.application_name);
		// requestWindowFeature must come before setContentView, and the left icon can only be set
		// after it.
		requestWindowFeature(Window.FEATURE_LEFT_ICON);
		setContentView(R.layout.welcome_dialog);
		getWindow().setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.drawable.icon);
        Button setButton = (Button) findViewById(R.id.wallpaper_button);
        TextView wallpaperText = (TextView) findViewById(R.id.wallpaper_text);
        Button settingsButton = (Button) findViewById(R.id.wallpaper_settings);
        ImageView imageMore = (ImageView) findViewById(R.id.wallpaper_imageMore);
       	// Labels match the two paths in openLiveWallpaper: opening the preview directly versus
       	// selecting from the chooser.
       	if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) 
       	{
            setButton.setText(R.string.open_button);
            wallpaperText.setText(R.string.thx_open);
       	}else
       	{
       		setButton.setText(R.string.select_button);
       		wallpaperText.setText(R.string.thx_select);
       	}
       
        
        
		/*
		 * Opens Activity to choose LiveWallpaper, when user clicks the button
		 * */
		setButton.setOnClickListener(new OpenWallpaperClickListener(this));

        /*
         * Shows Settings, when user clicks the button
         * */
		settingsButton.setOnClickListener(new SettingsClickListener(this));
		
		/*
		 * Opens App's Market page, when user clicks the "More" button
		 * */
		imageMore.setOnClickListener(new MarketClickListener(this));
	}

}
