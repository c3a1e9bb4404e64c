/*
 * Empty subclass of MainWallpaperService; WelcomeActivity names it as the wallpaper component.
 */
package com.jalbelor.tamina.wwe.diva.wrestling.lwp;

public class ProxyWallpaperService extends MainWallpaperService 
{
	
}
