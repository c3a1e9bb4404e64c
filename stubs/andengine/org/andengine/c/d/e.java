/* Stand-in for the engine's sprite: an entity showing a texture region; nothing is drawn. */
package org.andengine.c.d;

public class e extends org.andengine.c.a_2 {
	public final org.andengine.opengl.c.c.b region;

	public e(float x, float y, org.andengine.opengl.c.c.b region, org.andengine.opengl.e.e vertexBuffers) {
		super(x, y);
		this.region = region;
	}
}
