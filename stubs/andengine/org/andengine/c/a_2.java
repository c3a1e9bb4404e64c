/* Stand-in for the engine's plain entity, also used as the scene; see c_2. */
package org.andengine.c;

public class a_2 extends c_2 {
	public a_2() {
	}

	public a_2(float x, float y) {
		a_(x, y);
	}
}
