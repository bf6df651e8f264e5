/*
 * Ball sprites are created lazily by the pool and reused after a fall. On recycle, a sprite's
 * running modifiers are stopped and it is hidden. The positioned obtain then resets position,
 * scale and alpha, so no leftover state from the last animation carries over.
 */
package com.braretra.shootbubble.managers;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.pool.GenericPool;

/**
 * Pool of sprites of one ball type, used for the balls that fly off when removed. A recycled
 * sprite is only hidden, so it may still be attached when it is obtained again.
 */
public class SpritePool extends GenericPool<Sprite> {

	private ITextureRegion textureRegion;
	private VertexBufferObjectManager vertexBufferObjectManager;

	public SpritePool(ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		this.textureRegion = pTextureRegion;
		this.vertexBufferObjectManager = pVertexBufferObjectManager;
	}

	@Override
	protected Sprite onAllocatePoolItem() {
		// New sprites start at the origin; obtainPoolItem(x, y) places them.
		return new Sprite(0, 0, textureRegion, vertexBufferObjectManager);
	}

	@Override
	protected void onHandleRecycleItem(final Sprite pItem) {
		// Clearing modifiers first stops an unfinished fade or move from acting on the sprite
		// after it is reused.
		pItem.clearEntityModifiers();
		pItem.setVisible(false);
	}

	/**
	 * Gives a sprite at (x, y) at full scale and alpha.
	 */
	public Sprite obtainPoolItem(float pX, float pY) {
		Sprite sprite = obtainPoolItem();
		sprite.setPosition(pX, pY);
		sprite.setScale(1f);
		sprite.setAlpha(1f);
		return sprite;
	}
}
