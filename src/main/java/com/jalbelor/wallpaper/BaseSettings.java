package com.jalbelor.wallpaper;

/**
 * Base of a wallpaper's settings.
 */
public class BaseSettings {
	protected final BaseWallpaperService service;

	/**
	 * Only subclasses construct this. The service stays fixed for the settings' lifetime.
	 */
	protected BaseSettings(BaseWallpaperService service) {
		this.service = service;
	}
}
