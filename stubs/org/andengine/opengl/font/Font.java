package org.andengine.opengl.font;

import android.graphics.Paint;

/** Stand-in for AndEngine's font: a Paint that measures text; no glyphs are rendered. */
public class Font {

	private final Paint mPaint;

	public Font(Paint pPaint) {
		mPaint = pPaint;
	}

	public Paint getPaint() {
		return mPaint;
	}

	/**
	 * Empty, while AndEngine loads the font's texture here.
	 */
	public void load() {
	}
}
