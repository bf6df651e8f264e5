package org.andengine.entity;

import org.andengine.entity.modifier.IEntityModifier;

/** Stand-in for AndEngine's entity interface: the members called through it. */
public interface IEntity {

	float getX();

	float getY();

	void setX(float pX);

	void setPosition(float pX, float pY);

	float getRotation();

	void setRotation(float pRotation);

	void setScale(float pScale);

	void setAlpha(float pAlpha);

	void setScaleCenter(float pScaleCenterX, float pScaleCenterY);

	void setBlendFunction(int pSourceBlendFunction, int pDestinationBlendFunction);

	void registerEntityModifier(IEntityModifier pEntityModifier);

	void unregisterEntityModifier(IEntityModifier pEntityModifier);

	void clearEntityModifiers();
}
