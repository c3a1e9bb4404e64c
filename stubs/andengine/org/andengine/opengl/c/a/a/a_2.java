/* Stand-in for the engine's bitmap texture atlas: it knows its size and whether it is loaded. */
package org.andengine.opengl.c.a.a;

public class a_2 {
	public final int width;
	public final int height;
	public final org.andengine.opengl.c.f options;
	public boolean loaded;

	public a_2(org.andengine.opengl.c.e textures, int width, int height, org.andengine.opengl.c.f options) {
		this.width = width;
		this.height = height;
		this.options = options;
	}

	/** Loads the texture. */
	public void i() {
		loaded = true;
	}
}
