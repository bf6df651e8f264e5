package org.andengine.entity.scene.menu.item;

import org.andengine.entity.shape.IShape;

/** Stand-in for AndEngine's menu item: a shape with the id that tells the items apart. */
public interface IMenuItem extends IShape {

	int getID();
}
