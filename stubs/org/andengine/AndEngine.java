package org.andengine;

/**
 * Stand-in for AndEngine's device check. The stand-in needs no OpenGL ES 2, so every device is
 * supported.
 */
public class AndEngine {

	public static boolean isDeviceSupported() {
		return true;
	}
}
