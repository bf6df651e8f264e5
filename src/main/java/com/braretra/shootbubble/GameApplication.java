/*
 * Initializes the shared SoundManager once per process with the application context, before any
 * activity can play sounds.
 */
package com.braretra.shootbubble;

import android.app.Application;

import com.braretra.shootbubble.managers.SoundManager;

public class GameApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		SoundManager.instance().init(getApplicationContext());
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
	}

}
