package com.ixnotro;

import android.content.Context;

import com.ixnotro.utils.App;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the cross-promotion library's ad manager. No ad server is asked: it serves only the
 * apps put into its featured list, which is empty to start.
 */
public class AdManager {

	private static AdManager instance;
	private final List<App> featuredApps = new ArrayList<App>();

	public static synchronized AdManager getInstance(Context context) {
		if (instance == null) {
			instance = new AdManager();
		}
		return instance;
	}

	public List<App> getFeaturedApps() {
		return featuredApps;
	}
}
