package org.andengine.opengl.texture;

/** Stand-in for AndEngine's texture filtering options: values named, nothing applied. */
public class TextureOptions {

	public static final TextureOptions b = new TextureOptions();
	public static final TextureOptions f = new TextureOptions();
}
