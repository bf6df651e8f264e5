package org.andengine.util.texturepack;

import android.util.SparseArray;

import org.andengine.opengl.texture.region.ITextureRegion;

/** Stand-in for AndEngine's texture pack region library: the regions by their id. */
public class TexturePackTextureRegionLibrary {

	private final SparseArray<ITextureRegion> mTextureRegions = new SparseArray<ITextureRegion>();

	void put(int pID, ITextureRegion pTextureRegion) {
		mTextureRegions.put(pID, pTextureRegion);
	}

	public ITextureRegion get(int pID) {
		return mTextureRegions.get(pID);
	}
}
