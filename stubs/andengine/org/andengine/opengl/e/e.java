/* Stand-in for the engine's vertex buffer manager, which sprites are given; it holds nothing. */
package org.andengine.opengl.e;

public class e {
}
