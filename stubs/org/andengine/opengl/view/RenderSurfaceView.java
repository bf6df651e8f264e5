package org.andengine.opengl.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.input.touch.TouchEvent;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * Stand-in for AndEngine's GL surface view: a plain View that draws nothing. Its touches go to the
 * engine, converted from view pixels to camera coordinates.
 */
public class RenderSurfaceView extends View {

	private Engine mEngine;

	public RenderSurfaceView(Context pContext) {
		super(pContext);
	}

	public void setRenderer(Engine pEngine, BaseGameActivity pActivity) {
		mEngine = pEngine;
	}

	@Override
	public boolean onTouchEvent(MotionEvent pEvent) {
		if (mEngine == null || getWidth() == 0 || getHeight() == 0) {
			return false;
		}
		Camera camera = mEngine.getCamera();
		return mEngine.onTouchEvent(new TouchEvent(pEvent.getActionMasked(),
				pEvent.getX() * camera.getWidth() / getWidth(),
				pEvent.getY() * camera.getHeight() / getHeight()));
	}
}
