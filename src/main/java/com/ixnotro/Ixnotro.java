/*
 * getFeaturedApp returns the first featured app from AdManager, or null when fetching or indexing
 * the list throws. showMoreApps starts MoreAppsListActivity from the given activity.
 */
package com.ixnotro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ixnotro.utils.App;

import java.util.List;

public class Ixnotro {

	public static App getFeaturedApp(Context ctx) {
		AdManager manager = AdManager.getInstance(ctx);
		App app = null;
		try {
			List<App> apps = manager.getFeaturedApps();
			app = apps.get(0);
		} catch (Exception e) {
		}
		return app;
	}

	public static void showMoreApps(Activity ctx) {
		Intent i = new Intent(ctx, MoreAppsListActivity.class);
		ctx.startActivity(i);
	}
}
