/* Stand-in for the engine's callback that is told when the resources are loaded. */
package org.andengine.e;

public interface b {
	void a();
}
