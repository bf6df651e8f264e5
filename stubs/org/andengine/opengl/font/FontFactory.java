package org.andengine.opengl.font;

import android.content.res.AssetManager;
import android.graphics.Paint;
import android.graphics.Typeface;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/** Stand-in for AndEngine's font factory: a font from a typeface asset, with no glyph atlas. */
public class FontFactory {

	/**
	 * pFontManager and pTexture are ignored; AndEngine renders the glyphs into pTexture.
	 */
	public static Font createFromAsset(FontManager pFontManager, BitmapTextureAtlas pTexture, AssetManager pAssetManager, String pAssetPath, float pSize, boolean pAntiAlias, int pColor) {
		Paint paint = new Paint();
		paint.setTypeface(Typeface.createFromAsset(pAssetManager, pAssetPath));
		paint.setTextSize(pSize);
		paint.setAntiAlias(pAntiAlias);
		paint.setColor(pColor);
		return new Font(paint);
	}
}
