package org.andengine.util.texturepack;

import android.content.res.AssetManager;

import java.io.IOException;

/**
 * Stand-in for AndEngine's texture pack: its atlas image and its regions. loadTexture only checks
 * that the image can be opened; nothing is uploaded to a GPU.
 */
public class TexturePack {

	private final AssetManager mAssetManager;
	private final String mImagePath;
	private final TexturePackTextureRegionLibrary mTexturePackTextureRegionLibrary;

	TexturePack(AssetManager pAssetManager, String pImagePath, TexturePackTextureRegionLibrary pLibrary) {
		mAssetManager = pAssetManager;
		mImagePath = pImagePath;
		mTexturePackTextureRegionLibrary = pLibrary;
	}

	public void loadTexture() {
		try {
			mAssetManager.open(mImagePath).close();
		} catch (IOException e) {
			throw new IllegalStateException("Failed loading texture: " + mImagePath, e);
		}
	}

	public TexturePackTextureRegionLibrary getTexturePackTextureRegionLibrary() {
		return mTexturePackTextureRegionLibrary;
	}
}
