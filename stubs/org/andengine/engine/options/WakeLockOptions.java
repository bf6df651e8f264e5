package org.andengine.engine.options;

/** Stand-in for AndEngine's wake lock option: a value kept, nothing more. */
public enum WakeLockOptions {
	SCREEN_ON
}
