package com.ixnotro.images;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;

/** Stand-in for the cross-promotion library's image loader: no cache, a plain decode. */
public class ImageLoader {

	public ImageLoader(Context context) {
	}

	/** Decodes the image at a file path or URL; null when it can't. */
	public Bitmap getBitmap(String path) {
		try (InputStream in = new File(path).exists() ? new FileInputStream(path) : new URL(path).openStream()) {
			return BitmapFactory.decodeStream(in);
		} catch (Exception e) {
			return null;
		}
	}
}
