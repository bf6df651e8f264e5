package org.andengine.entity.text;

import android.graphics.Paint;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** Stand-in for AndEngine's text: keeps its text, sized by the font's Paint; it draws nothing. */
public class Text extends RectangularShape {

	private final Font mFont;
	private CharSequence mText;

	public Text(float pX, float pY, Font pFont, CharSequence pText, int pCharactersMaximum, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, 0, 0);
		mFont = pFont;
		setText(pText);
	}

	public CharSequence getText() {
		return mText;
	}

	/**
	 * Any length is accepted; AndEngine throws when pText outgrows the character maximum given at
	 * construction.
	 */
	public void setText(CharSequence pText) {
		mText = pText;
		Paint paint = mFont.getPaint();
		setSize(paint.measureText(pText.toString()), paint.getFontSpacing());
	}
}
