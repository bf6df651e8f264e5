package org.andengine.entity.scene.menu;

import java.util.ArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.input.touch.TouchEvent;

/**
 * Stand-in for AndEngine's menu scene: its items stand in one centred column, and a touch released
 * on an item goes to the click listener. Nothing is drawn or animated.
 */
public class MenuScene extends Scene {

	private final Camera mCamera;
	private final ArrayList<IMenuItem> mMenuItems = new ArrayList<IMenuItem>();
	private IOnMenuItemClickListener mOnMenuItemClickListener;

	public MenuScene(Camera pCamera) {
		mCamera = pCamera;
	}

	public void addMenuItem(IMenuItem pMenuItem) {
		mMenuItems.add(pMenuItem);
		attachChild((Entity) pMenuItem);
	}

	public void setOnMenuItemClickListener(IOnMenuItemClickListener pOnMenuItemClickListener) {
		mOnMenuItemClickListener = pOnMenuItemClickListener;
	}

	/** Lays the items out one below the other, centred on the camera. */
	public void buildAnimations() {
		float height = 0;
		for (IMenuItem item : mMenuItems) {
			height += ((RectangularShape) item).getHeight();
		}
		float y = (mCamera.getHeight() - height) / 2;
		for (IMenuItem item : mMenuItems) {
			RectangularShape shape = (RectangularShape) item;
			shape.setPosition((mCamera.getWidth() - shape.getWidth()) / 2, y);
			y += shape.getHeight();
		}
	}

	/**
	 * Only a release inside an item's unscaled box reaches the listener; AndEngine's menu also
	 * selects and unselects items on down and move, which never happens here.
	 */
	@Override
	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		for (IMenuItem item : mMenuItems) {
			RectangularShape shape = (RectangularShape) item;
			float localX = pSceneTouchEvent.getX() - shape.getX();
			float localY = pSceneTouchEvent.getY() - shape.getY();
			if (localX >= 0 && localX < shape.getWidth() && localY >= 0 && localY < shape.getHeight()) {
				return pSceneTouchEvent.isActionUp() && mOnMenuItemClickListener != null
						&& mOnMenuItemClickListener.onMenuItemClicked(this, item, localX, localY);
			}
		}
		return false;
	}

	public interface IOnMenuItemClickListener {

		boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY);
	}
}
