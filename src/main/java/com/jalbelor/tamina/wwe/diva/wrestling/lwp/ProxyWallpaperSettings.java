/*
 * Empty subclass of WallpaperSettingsActivity, opened by WelcomeActivity's openWallpaperSettings.
 */
package com.jalbelor.tamina.wwe.diva.wrestling.lwp;

public class ProxyWallpaperSettings extends WallpaperSettingsActivity
{
}
