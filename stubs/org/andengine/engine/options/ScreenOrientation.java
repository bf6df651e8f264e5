package org.andengine.engine.options;

/** Stand-in for AndEngine's screen orientation option: a value kept, nothing more. */
public enum ScreenOrientation {
	PORTRAIT_FIXED
}
