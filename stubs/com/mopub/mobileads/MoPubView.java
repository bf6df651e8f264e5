package com.mopub.mobileads;

import android.content.Context;
import android.view.View;

/** Stand-in for the MoPub banner: a plain, empty view that loads no ad. */
public class MoPubView extends View {

	private String adUnitId;

	public MoPubView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd() {
	}

	/**
	 * Empty in this stub, whereas MoPub's MoPubView.destroy tears the banner down and releases
	 * what it holds.
	 */
	public void destroy() {
	}
}
