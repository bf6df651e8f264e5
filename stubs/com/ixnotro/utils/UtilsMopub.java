package com.ixnotro.utils;

import android.content.Context;
import android.content.res.Configuration;

/** Stand-in for the cross-promotion library's banner helpers. */
public class UtilsMopub {

	/** True on large and extra large screens. */
	public static boolean isTablet(Context context) {
		int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
		return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
}
