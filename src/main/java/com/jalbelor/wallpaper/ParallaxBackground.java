package com.jalbelor.wallpaper;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands each parallax value on to every layer.
 */
public class ParallaxBackground {
	private final List<ParallaxLayer> layers = new ArrayList<ParallaxLayer>();
	private float parallaxValue;

	/** Adds a layer. */
	public void a(ParallaxLayer layer) {
		layers.add(layer);
	}

	public float getParallaxValue() {
		return parallaxValue;
	}

	/**
	 * The value is pushed to every layer at once. A layer added later keeps its position until the
	 * next set.
	 */
	public void setParallaxValue(float parallaxValue) {
		this.parallaxValue = parallaxValue;
		for (ParallaxLayer layer : layers) {
			layer.setParallaxValue(parallaxValue);
		}
	}
}
