package com.facebook.ads.internal.b;

/** Stand-in for the ad SDK's cache listener: told when a batch of cache downloads is done. */
public interface a {

    void a();
}
