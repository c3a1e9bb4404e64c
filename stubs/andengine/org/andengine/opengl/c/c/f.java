/* Stand-in for the engine's tiled texture region: a region cut into columns times rows tiles. */
package org.andengine.opengl.c.c;

public class f extends d {
	public final int tileCount;

	public f(org.andengine.opengl.c.a.a.a_2 atlas, int x, int y, int width, int height, int columns, int rows) {
		super(atlas, x, y, width, height);
		tileCount = columns * rows;
	}
}
