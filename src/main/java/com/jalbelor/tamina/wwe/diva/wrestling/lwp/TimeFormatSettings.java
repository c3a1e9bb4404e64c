/*
 * Holds the time format string that MainWallpaperService fills from shared preferences and passes
 * to ClockScoreboard; it stays null until set, which the clock treats as 24-hour.
 */
package com.jalbelor.tamina.wwe.diva.wrestling.lwp;

/**
 * Holds the clock's time format setting
 */
public class TimeFormatSettings extends com.jalbelor.wallpaper.BaseSettings {
	protected TimeFormatSettings(MainWallpaperService service) {
		super(service);
		this.service=service;
	}
	public void setTimeFormat(String timeFormat) {
		this.timeFormat=timeFormat;
	}
	public String getTimeFormat() {
		return timeFormat;
	}
	public String timeFormat;
	final MainWallpaperService service;
}
