/* Stand-in for the engine's texture manager, which texture atlases are given; it holds nothing. */
package org.andengine.opengl.c;

public class e {
}
