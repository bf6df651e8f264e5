package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

/**
 * Stand-in for AndEngine's bitmap texture atlas: keeps its size; nothing is uploaded to a GPU.
 */
public class BitmapTextureAtlas {

	private final int mWidth, mHeight;

	public BitmapTextureAtlas(TextureManager pTextureManager, int pWidth, int pHeight, TextureOptions pTextureOptions) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	/**
	 * Empty, while AndEngine loads the atlas into its texture manager here.
	 */
	public void load() {
	}

	public void clearTextureAtlasSources() {
	}
}
