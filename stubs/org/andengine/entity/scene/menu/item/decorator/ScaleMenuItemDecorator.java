package org.andengine.entity.scene.menu.item.decorator;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.shape.RectangularShape;

/**
 * Stand-in for AndEngine's scaling menu item decorator: holds the item as its child, with its id
 * and size, and keeps the two scales; nothing is drawn, so no scale is shown.
 */
public class ScaleMenuItemDecorator extends RectangularShape implements IMenuItem {

	private final IMenuItem mMenuItem;
	private final float mSelectedScale, mUnselectedScale;

	/**
	 * The scales are only kept; AndEngine sets pSelectedScale on the item when it is selected.
	 */
	public ScaleMenuItemDecorator(IMenuItem pMenuItem, float pSelectedScale, float pUnselectedScale) {
		super(0, 0, ((RectangularShape) pMenuItem).getWidth(), ((RectangularShape) pMenuItem).getHeight());
		mMenuItem = pMenuItem;
		mSelectedScale = pSelectedScale;
		mUnselectedScale = pUnselectedScale;
		attachChild((Entity) pMenuItem);
	}

	@Override
	public int getID() {
		return mMenuItem.getID();
	}
}
