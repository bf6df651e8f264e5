package com.facebook.ads.internal.b;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.UUID;

/**
 * Stand-in for the ad SDK's file cache: copies a URL's bytes into the app's cache folder, under a
 * name made from the URL.
 */
public class d {

    private static final String TAG = d.class.getSimpleName();

    private final File dir;

    private d(final Context context) {
        dir = context.getCacheDir();
    }

    public static d a(final Context context) {
        return new d(context);
    }

    private File file(final String url) {
        return new File(dir, UUID.nameUUIDFromBytes(url.getBytes()).toString());
    }

    public void a(final String url) {
        final File file = file(url);
        try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(file)) {
            final byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            file.delete();
            Log.e(TAG, "Failed caching " + url, e);
        }
    }

    /** The cached copy's local path, or the URL itself while there is none. */
    public String b(final String url) {
        final File file = file(url);
        return file.exists() ? file.getPath() : url;
    }
}
