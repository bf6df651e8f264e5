package org.andengine.entity.shape;

import org.andengine.entity.Entity;

/**
 * Stand-in for AndEngine's rectangular shape: a size, and collisions of the two axis-aligned
 * rectangles at the shapes' positions.
 */
public class RectangularShape extends Entity implements IShape {

	private float mWidth, mHeight;

	public RectangularShape(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY);
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public float getWidthScaled() {
		return mWidth * getScaleX();
	}

	public float getHeightScaled() {
		return mHeight * getScaleX();
	}

	public void setSize(float pWidth, float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	/**
	 * Position and unscaled size only; AndEngine tests the shapes' transformed corners, so scale
	 * and rotation count there.
	 */
	@Override
	public boolean collidesWith(IShape pOtherShape) {
		RectangularShape other = (RectangularShape) pOtherShape;
		return getX() < other.getX() + other.mWidth && other.getX() < getX() + mWidth
				&& getY() < other.getY() + other.mHeight && other.getY() < getY() + mHeight;
	}
}
