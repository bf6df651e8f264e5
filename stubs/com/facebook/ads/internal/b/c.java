package com.facebook.ads.internal.b;

import android.content.Context;

/** Stand-in for the ad SDK's image cache: keeps the image's bytes in the same file cache. */
public class c {

    private final d files;

    private c(final Context context) {
        files = d.a(context);
    }

    public static c a(final Context context) {
        return new c(context);
    }

    public void a(final String url) {
        files.a(url);
    }
}
