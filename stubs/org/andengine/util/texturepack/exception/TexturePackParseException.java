package org.andengine.util.texturepack.exception;

/** Stand-in for AndEngine's texture pack parse error. */
public class TexturePackParseException extends Exception {

	public TexturePackParseException(Throwable pCause) {
		super(pCause);
	}
}
