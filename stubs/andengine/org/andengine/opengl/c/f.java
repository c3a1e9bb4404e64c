/* Stand-in for the engine's texture options; only the two options the code names. */
package org.andengine.opengl.c;

public class f {
	public static final f b = new f();
	public static final f f = new f();
}
