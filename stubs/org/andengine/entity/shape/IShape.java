package org.andengine.entity.shape;

import org.andengine.entity.IEntity;

/** Stand-in for AndEngine's shape interface. */
public interface IShape extends IEntity {

	boolean collidesWith(IShape pOtherShape);
}
