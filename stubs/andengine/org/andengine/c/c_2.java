/*
 * Stand-in for the engine's entity type (the real engine and renderer are not part of this
 * project): it keeps positions and children and draws nothing.
 */
package org.andengine.c;

import java.util.ArrayList;
import java.util.List;

public abstract class c_2 {
	public float x;
	public float y;
	public final List<c_2> children = new ArrayList<c_2>();

	/** Moves the entity. */
	public void a_(float x, float y) {
		this.x = x;
		this.y = y;
	}

	/** Attaches a child. */
	public void b(c_2 child) {
		children.add(child);
	}

	/** Updates the entity and its children by the elapsed seconds. */
	public void c(float seconds) {
		for (c_2 child : children) {
			child.c(seconds);
		}
	}
}
