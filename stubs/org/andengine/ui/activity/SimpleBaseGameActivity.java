package org.andengine.ui.activity;

import org.andengine.entity.scene.Scene;

/**
 * Stand-in for AndEngine's simple game activity: creates the resources, then the scene that the
 * engine shows.
 */
public abstract class SimpleBaseGameActivity extends BaseGameActivity {

	protected abstract void onCreateResources();

	protected abstract Scene onCreateScene();

	@Override
	protected void onCreateGame() {
		onCreateResources();
		mEngine.setScene(onCreateScene());
	}
}
