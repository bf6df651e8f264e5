/*
 * A sprite subclass that adds no behaviour. It is built from a position, a texture region and a
 * vertex buffer manager, like any Sprite.
 */
package com.braretra.shootbubble.objects;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Compressor extends Sprite
{
	public Compressor(float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) 
	{
        super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
	}	
}
