package com.jalbelor.wallpaper;

import org.andengine.c.c_2;

/**
 * Moves its entity across by the parallax value times its factor.
 */
public class ParallaxLayer {
	final float factor;
	final c_2 entity;
	final BaseWallpaperService service;

	public ParallaxLayer(float factor, c_2 entity, BaseWallpaperService service) {
		this.factor = factor;
		this.entity = entity;
		this.service = service;
	}

	void setParallaxValue(float parallaxValue) {
		// Only x changes and y is kept. A value of 200 with a factor of -0.1 puts the entity at x
		// -20.
		entity.a_(parallaxValue * factor, entity.y);
	}
}
