/*
 * Builds a clock and battery display from four image assets and keeps it current. loadTextures
 * must run first; createEntities then attaches a background and six child entities to one root
 * entity, which MainWallpaperService adds to its clock layer. setTimeFormat and refreshTime read
 * the current Calendar time into the four digit entities and the AM/PM marker, and setBatteryLevel
 * maps a percent onto one of eleven values, 0 to 10, for the battery entity.
 */
package com.jalbelor.tamina.wwe.diva.wrestling.lwp;

import java.util.Calendar;

import org.andengine.c.c_2;
import org.andengine.opengl.c.a.a.a_2;

/**
 * Цифровое табло с текущим временем.
 */
public class ClockScoreboard {

	public static float DIGIT_GAP    = 6f;
	public static float COLON_GAP    = 6f;
	public static float LINE_HEIGHT  = 30f;
	
	private com.jalbelor.wallpaper.BaseWallpaperService context;
	private a_2 scoreboardTexture;
	private org.andengine.opengl.c.c.d scoreboardRegion;
	private c_2 rootEntity;
	private org.andengine.c.d.e scoreboardEntity;
	private a_2 blueDigitsTexture;
	private org.andengine.opengl.c.c.f blueDigitsRegion;
	private a_2 amPmTexture;
	private org.andengine.opengl.c.c.f amPmRegion;
	private a_2 batteryTexture;
	private org.andengine.opengl.c.c.f batteryRegion;

	private org.andengine.c.d.a_2 hourTensDigit;
	private org.andengine.c.d.a_2 hourOnesDigit;
	private org.andengine.c.d.a_2 minuteTensDigit;
	private org.andengine.c.d.a_2 minuteOnesDigit;
	private org.andengine.c.d.a_2 amPmMarker;
	private org.andengine.c.d.a_2 batteryTile;
	/**
	 * Compared case-insensitively with "12" for 12-hour display; any other value, null included,
	 * gives 24-hour display.
	 */
	public String timeFormat;

	public ClockScoreboard(com.jalbelor.wallpaper.BaseWallpaperService context) {
		this.context=context;
	}
	// Split number into 2 digits
	public static int[] splitDigits(int number, int divisor) {
		int[] digits=new int[2];
		int remainder=number%divisor;
		digits[0]=number/10;
		digits[1]=remainder%10;
		return digits;
	}
	/**
	 * Synchronize time
	 */
	private void updateTime() {
		Calendar cal=Calendar.getInstance();
		int minutes=cal.get(Calendar.MINUTE);
		int[] digits;
		if ("12".equalsIgnoreCase(timeFormat)) {
			// Calendar.HOUR runs 0 to 11, so 0 is shown as 12: a quarter past midnight reads 12:15
			// with the AM value.
			int hour=cal.get(Calendar.HOUR);
			digits=splitDigits(hour==0 ? 12 : hour,24);
		} else {
			digits=splitDigits(cal.get(Calendar.HOUR_OF_DAY),24);
		}
		hourTensDigit.a(digits[0]);
		hourOnesDigit.a(digits[1]);
		
		digits=splitDigits(minutes,60);
		minuteTensDigit.a(digits[0]);
		minuteOnesDigit.a(digits[1]);

		if ("12".equalsIgnoreCase(timeFormat)) {
			int amPmValue=cal.get(Calendar.AM_PM);
			if ( amPmValue == 0) {
				amPmMarker.a(0);
			} else {
				amPmMarker.a(1);
			}
		} else {
			// hide AM-PM when in 24h format
			amPmMarker.a(2);
		}
	}
	/*
	 * Loads the required textures
	 */
	public void loadTextures() {		
		// Each asset gets an a_2 sized to the given width and height, the result of b.a with its
		// file name, then a call to i(); createEntities passes these stored results to its entity
		// constructors, so this must run before it.
		int width=422;
		int height=246;
			scoreboardTexture=new a_2(context.G(), width, height,org.andengine.opengl.c.f.f);
			scoreboardRegion=org.andengine.opengl.c.a.a.b.a(scoreboardTexture, context, "scoreboard.png", 0, 0);
			scoreboardTexture.i();
			
			width=234;
			height=26;
			amPmTexture=new a_2(context.G(), width, height,org.andengine.opengl.c.f.b);
			amPmRegion=org.andengine.opengl.c.a.a.b.a(amPmTexture, context, "am_pm.png", 0, 0, 3, 1);
			amPmTexture.i();
			
			width=340;
			height=52;
			blueDigitsTexture=new a_2(context.G(), width, height,org.andengine.opengl.c.f.b);
			blueDigitsRegion=org.andengine.opengl.c.a.a.b.a(blueDigitsTexture, context, "blue_digits.png", 0, 0, 10, 1);
			blueDigitsTexture.i();

			width=1936;
			height=16;
			batteryTexture=new a_2(context.G(), width, height,org.andengine.opengl.c.f.b);
			batteryRegion=org.andengine.opengl.c.a.a.b.a(batteryTexture, context, "battery_level.png", 0, 0, 11, 1);
			batteryTexture.i();
	}
	/*
	 * Creates required entities
	 */
	public void createEntities(float x, float y) {
		rootEntity=new org.andengine.c.a_2(x, y);
		hourTensDigit=new org.andengine.c.d.a_2(130f, 96f, blueDigitsRegion, context.F());
		hourOnesDigit=new org.andengine.c.d.a_2(164f, 96f, blueDigitsRegion, context.F());
		minuteTensDigit=new org.andengine.c.d.a_2(219f, 96f, blueDigitsRegion, context.F());
		minuteOnesDigit=new org.andengine.c.d.a_2(253f, 96f, blueDigitsRegion, context.F());
		amPmMarker=new org.andengine.c.d.a_2(170f, 156f, amPmRegion, context.F());		
		batteryTile=new org.andengine.c.d.a_2(123f, 50f, batteryRegion, context.F());
		
		// The scoreboard background is attached first among the children, so it is drawn beneath them.
		scoreboardEntity=new org.andengine.c.d.e(0, 0, scoreboardRegion, context.F());
		rootEntity.b(scoreboardEntity);		
		rootEntity.b(hourTensDigit);
		rootEntity.b(hourOnesDigit);
		rootEntity.b(minuteTensDigit);
		rootEntity.b(minuteOnesDigit);
		rootEntity.b(amPmMarker);
		rootEntity.b(batteryTile);
	}
	/**
	 * Clamps to 0..100 and divides by 10, so 87 gives 8, 100 gives 10, and -5 or 150 give 0 and
	 * 10; batteryTile is set in createEntities, which must run first.
	 */
	public void setBatteryLevel(int levelPercent) {
		int correctLevelPercent = 0;
		if (levelPercent >=0 && levelPercent <= 100) {
			correctLevelPercent = levelPercent;
		} else if (levelPercent < 0) {
			correctLevelPercent = 0;
		} else {
			correctLevelPercent = 100;
		}
		int levelIcon = correctLevelPercent/10;
		batteryTile.a(levelIcon);
	}
	public void setTimeFormat(String timeFormat) {
		// Storing the format before updateTime means the redraw already uses it; createEntities
		// must have run, as updateTime writes to the digit fields.
		this.timeFormat=timeFormat;
		updateTime();
	}
	public void refreshTime() {
		updateTime();
	}
	/*
	 * Moves the root entity to the given position
	 */	
	public void setPosition(float x, float y) {
		rootEntity.a_(x, y);
	}
	public c_2 getRootEntity() {
		return rootEntity;
	}
}
