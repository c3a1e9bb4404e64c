/* Stand-in for the engine's texture region: a place and size on a texture atlas. */
package org.andengine.opengl.c.c;

public class d implements b {
	public final org.andengine.opengl.c.a.a.a_2 atlas;
	public final int x;
	public final int y;
	public final int width;
	public final int height;

	public d(org.andengine.opengl.c.a.a.a_2 atlas, int x, int y, int width, int height) {
		this.atlas = atlas;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}
}
