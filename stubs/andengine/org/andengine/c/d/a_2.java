/* Stand-in for the engine's tiled sprite: a sprite that shows one tile of a tiled region. */
package org.andengine.c.d;

public class a_2 extends e {
	public int tile;

	public a_2(float x, float y, org.andengine.opengl.c.c.f region, org.andengine.opengl.e.e vertexBuffers) {
		super(x, y, region, vertexBuffers);
	}

	/** Shows tile i. */
	public void a(int i) {
		tile = i;
	}
}
