package org.andengine.util.texturepack;

import android.content.res.AssetManager;
import android.util.Xml;

import java.io.InputStream;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.util.texturepack.exception.TexturePackParseException;
import org.xmlpull.v1.XmlPullParser;

/**
 * Stand-in for AndEngine's texture pack loader. It reads the pack's XML (one texture element
 * holding textureregion rows with id, x, y, width and height) into regions of those sizes.
 */
public class TexturePackLoader {

	private final AssetManager mAssetManager;

	public TexturePackLoader(AssetManager pAssetManager, TextureManager pTextureManager) {
		mAssetManager = pAssetManager;
	}

	public TexturePack loadFromAsset(String pAssetPath, String pAssetBasePath) throws TexturePackParseException {
		try (InputStream in = mAssetManager.open(pAssetPath)) {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, null);
			String file = null;
			TexturePackTextureRegionLibrary library = new TexturePackTextureRegionLibrary();
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event != XmlPullParser.START_TAG) {
					continue;
				}
				if ("texture".equals(parser.getName())) {
					file = parser.getAttributeValue(null, "file");
				} else if ("textureregion".equals(parser.getName())) {
					// Only id, width and height are read; AndEngine also reads x, y, rotation and
					// source name, and builds the texture from the texture element's size and
					// filter attributes.
					library.put(Integer.parseInt(parser.getAttributeValue(null, "id")),
							new TextureRegion(Float.parseFloat(parser.getAttributeValue(null, "width")),
									Float.parseFloat(parser.getAttributeValue(null, "height"))));
				}
			}
			if (file == null) {
				throw new IllegalArgumentException("No texture element in " + pAssetPath);
			}
			return new TexturePack(mAssetManager, pAssetBasePath + file, library);
		} catch (Exception e) {
			throw new TexturePackParseException(e);
		}
	}
}
