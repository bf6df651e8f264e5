/*
 * Drives the ball the player fires. It owns a one-image texture atlas and a sprite moved by a
 * PhysicsHandler. While the activity reports the ball flying, each update turns it back from the
 * side walls at x 16 and 472. It also turns it back from the 800 line and asks the activity to
 * reset it once y falls below -100. setVelocityXY stores the launch velocity that these bounces
 * reuse. swapBalls and nextBall put a new type's image into the same atlas.
 */
package com.braretra.shootbubble.objects;

import com.braretra.shootbubble.MainActivity;
import com.braretra.shootbubble.helper.Helper;
import com.braretra.shootbubble.managers.SoundManager;

import org.andengine.engine.handler.physics.PhysicsHandler;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.shape.IShape;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;

public class LauncherBall
{
	private MainActivity activity;
	private int ballType;
	private final PhysicsHandler physicsHandler;
	private BitmapTextureAtlas textureAtlas;
	private ITextureRegion textureRegion;
	private float velocityX, velocityY;
	private Sprite sprite;
	
	
	/**
	 * The stored components are reused by every later bounce, so each bounce restores the launch
	 * speed instead of keeping the current one.
	 */
	public void setVelocityXY(float vX, float vY)
	{
		velocityX = vX;
		velocityY = vY;
		
		physicsHandler.setVelocity(velocityX, velocityY);
	}
	
	public LauncherBall(MainActivity act, int aBallType, float x, float y)
	{
		// Must run before the sprite is built, because the sprite is created from textureRegion.
		initTexture(act, aBallType);

		sprite = new Sprite(x, y, textureRegion, act.getVertexBufferObjectManager())
		{
			@Override
			protected void onManagedUpdate(final float pSecondsElapsed)
			{
				if (activity.isBallFlying())
				{
					// Math.abs forces motion to the right, not just a sign flip. So a ball still
					// past the wall on the next frame keeps heading inward instead of turning back
					// again.
					if (this.getX() < 16)
					{
						SoundManager.instance().playSound(activity, SoundManager.REBOUND_SOUND);
						physicsHandler.setVelocityX(Math.abs(velocityX));
					}
					else
					{
						// With the 16 left edge, the sprite's right edge may reach at most 472.
						if (this.getX() + this.getWidth() > 472)
						{
							SoundManager.instance().playSound(activity, SoundManager.REBOUND_SOUND);
							physicsHandler.setVelocityX(-Math.abs(velocityX));
						}
					}
				}
				// This check runs even when the ball is not flying.
				if (this.getY() < -100)
				{
					activity.resetActualBall();
				}
				else
				{
					if (this.getY() + this.getHeight() > 800)
					{
						// Forced negative, so the ball always leaves the bottom edge moving toward
						// smaller y.
						physicsHandler.setVelocityY(-Math.abs(velocityY));
					}
				}
				// The super call runs the registered handlers, including the physics handler, so
				// the velocity set above takes effect in this same frame.
				super.onManagedUpdate(pSecondsElapsed);
			}
		};

		ballType = aBallType;
		// The update override reads this field, but updates run only after construction, once it
		// has been set.
		activity = act;
		
		physicsHandler = new PhysicsHandler(sprite);
		sprite.registerUpdateHandler(physicsHandler);
		// Spins the sprite at 150 degrees per second for as long as the handler runs.
		physicsHandler.setAngularVelocity(150);
	}

	private void initTexture(MainActivity act, int ballType)
	{
		// A 57 by 57 atlas holds exactly one ball image at 0,0.
		textureAtlas = new BitmapTextureAtlas(act.getTextureManager(), 57, 57, TextureOptions.f);
		textureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(textureAtlas, act, Helper.getBallPath(act, ballType), 0, 0);
        textureAtlas.load();
	}
	
	// Check if their sprites will collide
    public boolean collidesWith(IShape shape)
    {
        // Both shapes take their x and y minus half their width and height. The distance between
        // those two points is then compared with 54, so for offsets of 30 and 40 the distance is
        // 50 and they collide. The shape must be a RectangularShape, or the cast throws.
        float shapeCenterX = shape.getX() - (((RectangularShape) shape).getWidth()/2);
        float shapeCenterY = shape.getY() - (((RectangularShape) shape).getHeight()/2);
        float deltaX = Math.abs( sprite.getX() - sprite.getWidth()/2 - shapeCenterX);
        float deltaY = Math.abs( sprite.getY() - sprite.getHeight()/2 - shapeCenterY);      
        
        float distance = (float) Math.sqrt(deltaX*deltaX + deltaY*deltaY);
        
        return distance < 54;
    }

	public int getBallType()
	{
		return ballType;
	}

	public void setBallType(int aBallType)
	{
		ballType = aBallType;
	}
	
	public void swapBalls(Scene scene, GridBall nextBall)
	{
		// The atlas is emptied, then the next ball's image is placed at 0,0 of the same atlas.
		textureAtlas.clearTextureAtlasSources();		
		textureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(textureAtlas, activity, Helper.getBallPath(activity, nextBall.getBallType()), 0, 0);
		// Read before changeTypeTo, which overwrites the grid ball's type with the launcher's
		// current one.
		int nextBallType = nextBall.getBallType();
		nextBall.changeTypeTo(scene, ballType);
		
		setBallType(nextBallType);
	}
	
	public void nextBall(int aBallType)
	{
		// Same reload as swapBalls, but the type comes from the caller and no grid ball changes.
		textureAtlas.clearTextureAtlasSources();		
		textureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(textureAtlas, activity, Helper.getBallPath(activity, aBallType), 0, 0);
		setBallType(aBallType);
	}

	public Sprite getSprite()
	{
		return sprite;
	}	
}
