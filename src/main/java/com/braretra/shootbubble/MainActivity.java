/*
 * Runs a bubble-shooter level on AndEngine in a 480x800 scene. The scene holds a grid of GridBall
 * cells built from the level layout, a launcher ball, a reserve ball and a preview of the ball
 * after that. Touches aim and fire the launcher ball. UpdateHandler finds the flying ball's first
 * grid hit and passes the target cell to addNewBall, which checks matches, reloads the launcher
 * and queues a move-down step. Delayed steps travel as numeric codes through messageHandler, while
 * grid and scene changes are posted to the engine update thread. The flags ballFlying,
 * newBallAnimationFinished, movingBallsDown and waitingForMoveDown gate input between these
 * stages.
 */
package com.braretra.shootbubble;

import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.ixnotro.utils.UtilsMopub;
import com.braretra.shootbubble.helper.Alerts;
import com.braretra.shootbubble.helper.Helper;
import com.braretra.shootbubble.managers.DB;
import com.braretra.shootbubble.managers.LevelManager;
import com.braretra.shootbubble.managers.Resources;
import com.braretra.shootbubble.managers.SoundManager;
import com.braretra.shootbubble.managers.SpritePool;
import com.braretra.shootbubble.modifiers.BounceModifier;
import com.braretra.shootbubble.modifiers.HurryModifier;
import com.braretra.shootbubble.modifiers.MoveDownModifier;
import com.braretra.shootbubble.modifiers.MoveNextBackBubbleModifier;
import com.braretra.shootbubble.modifiers.MoveNextBubbleModifier;
import com.braretra.shootbubble.modifiers.RemoveBallModifier;
import com.braretra.shootbubble.modifiers.ShakeModifier;
import com.braretra.shootbubble.modifiers.SwapButtonModifier;
import com.braretra.shootbubble.modifiers.TargetLineAnimModifier;
import com.braretra.shootbubble.objects.Compressor;
import com.braretra.shootbubble.objects.GridBall;
import com.braretra.shootbubble.objects.Highscore;
import com.braretra.shootbubble.objects.LauncherBall;
import com.braretra.shootbubble.particles.BallExplosionParticleSystemPool;
import com.braretra.shootbubble.scene.GameMenuScene;
import com.mopub.mobileads.MoPubView;

import java.util.Random;
import java.util.Vector;

import org.andengine.AndEngine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveByModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.ColorParticleInitializer;
import org.andengine.entity.particle.modifier.ColorParticleModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.debug.Debug;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.texturepack.TexturePack;
import org.andengine.util.texturepack.TexturePackLoader;
import org.andengine.util.texturepack.TexturePackTextureRegionLibrary;
import org.andengine.util.texturepack.exception.TexturePackParseException;

/**
 * onCreate loads levelLayout and onCreateScene reads it, so the level must be chosen before the
 * scene is built.
 */
public class MainActivity extends SimpleBaseGameActivity  {
	//activity
	public static MainActivity sharedInstance = null;

	/**
	 * Shared generator for the random fling offsets that removeBall gives to removed balls.
	 */
	private static final Random random = new Random();


	//Scenes
	private GameMenuScene gameMenuScene;
	/**
	 * Assigned at the end of onCreateScene. The runnables and handlers below attach to it and sort
	 * it.
	 */
	public Scene gameScene;
	/**
	 * Filled from gfx/Texture.xml in onCreateResources. It stays null if that pack fails to parse.
	 */
	public TexturePackTextureRegionLibrary textureRegionLibrary;

	//Sprites
	private Sprite warningSprite;
	/**
	 * Drawn at y=690. checkLevelFailed ends the level as soon as any occupied grid ball overlaps
	 * it.
	 */
	private Sprite floorLineSprite;
	/**
	 * Also reused as the pause menu background in onCreateScene.
	 */
	private Sprite backgroundSprite;
	/**
	 * Preview of the ball after the reserve. Each shot replaces it with a new sprite that slides
	 * in from x=600.
	 */
	private Sprite nextBallSprite;
	/**
	 * Created lazily on the first shot and then re-registered on the reserve ball for each later
	 * shot.
	 */
	private SequenceEntityModifier bubbleMoveModifier;
	/**
	 * Shows the 1-based level number padded to three digits, rebuilt in resetLevel.
	 */
	private Text levelText;
	/**
	 * Aim guide that rotates with the launcher. It is visible only while dragging and when
	 * aimHelpEnabled is true.
	 */
	private Sprite aimHelpSprite;
	/**
	 * Pointer graphic rotated to the current aim angle by rotateLauncher. An angle of -90 points
	 * straight up.
	 */
	private Sprite launcherSprite;
	/**
	 * Swap button between the launcher and the reserve ball. A swap touch gives it a
	 * SwapButtonModifier.
	 */
	private Sprite swapButtonSprite;
	
	//particles
	private BallExplosionParticleSystemPool explosionPool = null;


	//controllers
	private UpdateHandler updateHandler;

	//props
	private float elapsedTime = 0.0f;
	/**
	 * Ball types per cell, indexed [column j][row i], with the same shape as balls. It is replaced
	 * by nextLevel.
	 */
	private byte[][] levelLayout;
	/**
	 * True from fireBall until resetActualBall reloads the launcher. While true, touches can aim
	 * but cannot fire or swap.
	 */
	private boolean ballFlying = false;
	/**
	 * Cleared for 200 ms after each shot while the preview slides in; message 997 sets it again.
	 * resetActualBall defers itself while this is false.
	 */
	private boolean newBallAnimationFinished = true;
	/**
	 * Set while the grid is descending one row. moveBallsDown uses it as a re-entry guard.
	 */
	private boolean movingBallsDown = false;
	/**
	 * Set by addNewBall once a ball sticks and cleared after moveBallsDown has run. It keeps input
	 * blocked during the 200 ms before message 995 arrives.
	 */
	private boolean waitingForMoveDown = false;
	/**
	 * Seconds since the level was reset. Its integer part feeds the score and the level-done
	 * dialog.
	 */
	private float levelTime = 0.0f;
	/**
	 * Type drawn for the preview in fireBall. resetActualBall hands it to the reserve ball.
	 */
	private int nextBallType;
	/**
	 * Last aim vector and angle, stored by rotateLauncher. The hurry timer reuses them to
	 * auto-fire. resetLevel restores the defaults 0, 1200 and -90 for when no aim was made.
	 */
	private float launchVelocityX = 0.0f;
	private float launchVelocityY = 1200.0f;
	private float launchAngle = -90;
	/**
	 * Set once a level is won, lost or skipped. It stops hurryUp and keeps the failure dialog from
	 * showing twice.
	 */
	private boolean levelEnded;
	private MoPubView adView;
	/**
	 * Shots fired in this level. Its value modulo 8 drives the shake and descent cycle, and it
	 * counts toward the score.
	 */
	private int shotCount;
	/**
	 * Each hurry warning plays once per shot; fireBall and resetLevel clear both flags.
	 */
	private boolean hurry10Triggered;
	private boolean hurry8Triggered;
	
	//spawn positions
	private int launcherX;
	/**
	 * launcherX and launcherY are the top-left of the launcher ball's slot. The reserve slot is
	 * offset by +158 on x and +20 on y.
	 */
	private int launcherY;
	
	//pools
	private SpritePool defaultBallPool;
	/**
	 * One sprite pool per ball type, used for the copies that fly away when a cell is cleared.
	 * preallocatePools rebuilds them all.
	 */
	private SpritePool ballPool1;
	private SpritePool ballPool2;
	private SpritePool ballPool3;
	private SpritePool ballPool4;
	private SpritePool ballPool5;
	private SpritePool ballPool6;
	private SpritePool ballPool7;
	
	//Globals
	public Camera camera;
	/**
	 * Supplies level layouts, random ball types and per-type counts that isLevelClean checks.
	 */
	private LevelManager levelManager;
	private LauncherBall launcherBall;
	/**
	 * Uses grid coordinates -1,-1, which places it outside the balls array.
	 */
	private GridBall reserveBall;
	/**
	 * Read from preferences in onStart. removeBall emits particle bursts only when this is true.
	 */
	private boolean effectsEnabled;
	private boolean aimHelpEnabled;
	/**
	 * One GridBall per cell, created once and reused by later levels through changeTypeTo. Type -1
	 * marks an empty cell. getNeighbors assumes 8 columns and 14 rows.
	 */
	private GridBall [][] balls;
	/**
	 * Bar above the grid whose bottom edge starts at the first row's y of 81. It moves 54 pixels
	 * down with each descent, and a flying ball touching it sticks into row 0.
	 */
	private Compressor compressor;

	//getters and setters
	public static MainActivity getSharedInstance() {return sharedInstance;};
	
	/**
	 * Runs before onCreateScene. A texture pack parse failure is only logged, and Resources.setUp
	 * still runs.
	 */
	@Override
	protected void onCreateResources() {

			try {
				TexturePackLoader texutePackLoader = new TexturePackLoader(getAssets(), getTextureManager());
				TexturePack texturepack = texutePackLoader.loadFromAsset("gfx/Texture.xml", "gfx/");
		
				texturepack.loadTexture();
				textureRegionLibrary = texturepack.getTexturePackTextureRegionLibrary();
		
			} catch (final TexturePackParseException e) {
				Debug.e(e);
			}
		
			// Fills the static regions, font and sounds that onCreateScene and the rest of this
			// class read.
			Resources.instance().setUp(this);

	}

	@Override
	protected Scene onCreateScene() {
		//preallocate pools
		preallocatePools();

		// Children are drawn in attach order until sortChildren applies z-indexes, so the
		// background goes first.
		Scene mScene = new Scene();
		backgroundSprite = new Sprite(0, 0, Resources.backgroundRegion, this.getVertexBufferObjectManager());
		mScene.attachChild(backgroundSprite);

		floorLineSprite = new Sprite(0, 690, Resources.arrowRegion, getVertexBufferObjectManager());
		floorLineSprite.registerEntityModifier(new TargetLineAnimModifier());
		mScene.attachChild(floorLineSprite);

		// Centres the launcher ball horizontally on the 480-wide camera and puts its centre 68
		// pixels above the bottom edge. For a 54x54 ball this gives launcherX 213 and launcherY
		// 800 - 27 - 68 = 705.
		launcherX = (int) (240.0f - Resources.ballTypeRegion0.getWidth() / 2.0f);
		launcherY = (int) (800.0f - Resources.ballTypeRegion0.getHeight() / 2.0f) - 68;

		// The pointer is centred on the same point as the launcher ball, so rotation turns it
		// around the ball.
		int pointerX = (int) (240.0f - Resources.pointerRegion.getWidth() / 2.0f);
		int pointerY = (int) (800.0f - Resources.pointerRegion.getHeight() / 2.0f) - 68;
		

		launcherSprite = new Sprite(pointerX, pointerY, Resources.pointerRegion, getVertexBufferObjectManager());
		launcherSprite.setRotation(-90f);

		// Built even with aim help off, since onStart may turn it on while this scene lives.
		// Pivoting on its left middle, placed at (240, 732), makes the aim guide rotate around
		// the launcher center.
		aimHelpSprite = new Sprite(240.0f, 732, Resources.emptyBallRegion, getVertexBufferObjectManager());
		aimHelpSprite.setRotationCenter(0, aimHelpSprite.getHeight() / 2);
		aimHelpSprite.setRotation(-90f);
		aimHelpSprite.setAlpha(0);
		mScene.attachChild(aimHelpSprite);
		mScene.attachChild(launcherSprite);

		balls = new GridBall[levelLayout.length][levelLayout[0].length];
		// Rows step 54 pixels down from y=81. Even rows start 16 pixels in, and odd rows start
		// half a ball further left, which gives the staggered hex layout. With a 54-pixel ball,
		// cell j=2, i=1 sits at x = 108 + (16 - 27) = 97 and y = 135.
		for(int i = 0; i < levelLayout[0].length; i++) {
			int ballXOffset = 0;
			if(i % 2 == 0)
				ballXOffset = 16;
			else
				 ballXOffset = (int) (16.0f - Resources.ballTypeRegion0.getHeight() / 2);
			for(int j = 0; j < levelLayout.length; j++) {
				// Counts every layout cell by type so levelManager can later tell when the board
				// is clean.
				levelManager.alterBallTypeCount(levelLayout[j][i], 1);
				balls[j][i] = new GridBall(this, levelLayout[j][i],
						j * Resources.ballTypeRegion0.getWidth() + ballXOffset,
						i * 54 + 81,
						j, i);

				mScene.attachChild(balls[j][i].getSprite());
				
			}
		}

		// Both starting balls get random types from levelManager. The reserve sits 158 pixels
		// right of and 20 pixels below the launcher.
		launcherBall = new LauncherBall(this, levelManager.getRandomBubble(), launcherX, launcherY);

		reserveBall = new GridBall(this, levelManager.getRandomBubble(), launcherX + 158, launcherY + 20, -1, -1);

		// Places the compressor so that its bottom edge lands on y=81, the top of grid row 0.
		compressor = new Compressor(0,0 - Resources.cannonRegion.getHeight() + 81.0f,
				Resources.cannonRegion, getVertexBufferObjectManager());
		mScene.attachChild(compressor);


		// The warning panel is centred on screen, kept invisible and given z-index 300. hurryUp
		// sorts the scene so the panel draws above the grid when HurryModifier fades it in.
		warningSprite = new Sprite(240.0f - Resources.panelRegion.getWidth() / 2.0f,
				400.0f - Resources.panelRegion.getHeight() / 2.0f,
				Resources.panelRegion, getVertexBufferObjectManager());
		warningSprite.setZIndex(300);
		warningSprite.setAlpha(0);
		mScene.attachChild(warningSprite);



		updateHandler = new UpdateHandler();
		mScene.registerUpdateHandler(updateHandler);


		// Every scene touch goes to areaTouched, which always consumes it.
		mScene.setOnSceneTouchListener(new IOnSceneTouchListener() {

			@Override
			public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
				return areaTouched(pSceneTouchEvent);
			}
		});

		if(effectsEnabled) {
		}


		swapButtonSprite = new Sprite(launcherX + 79 + 10, launcherY + 10, Resources.buttonRegion, getVertexBufferObjectManager());
		mScene.attachChild(swapButtonSprite);
		// The preview starts at the reserve position with the default ball region. The first shot
		// replaces it.
		nextBallSprite = new Sprite(reserveBall.getSprite().getX(), reserveBall.getSprite().getY(), Resources.defaultBallRegion, getVertexBufferObjectManager());
		mScene.attachChild(nextBallSprite);
		// Reserve and launcher balls are attached after the preview so they draw above it.
		mScene.attachChild(reserveBall.getSprite());
		mScene.attachChild(launcherBall.getSprite());
		

		gameScene = mScene;
		gameMenuScene = new GameMenuScene();
		gameMenuScene.setBackground(new SpriteBackground(backgroundSprite));

		// Room for four characters. Level index 0 shows as "001".
		levelText = new Text(25, 725, Resources.font, String.format("%03d", levelManager.getLevelIndex() + 1), "XXXX".length(), this.getVertexBufferObjectManager());
		levelText.setScale(0.7f);
		mScene.attachChild(levelText);

		
		return mScene;
	}



	@Override
	public EngineOptions onCreateEngineOptions() {
		// Set before the engine exists so other classes can reach this activity through
		// getSharedInstance.
		sharedInstance = this;

		// Fixed 480x800 virtual resolution that all the pixel constants in this class assume.
		camera = new Camera(0, 0, 480, 800);
		
		return Helper.getEngineOptions(camera);
	}



	/**
	 * Turns a touch into a 1200 px/s velocity aimed from the launcher ball's centre at the touch
	 * point. Touching 100 right of and 100 above the centre gives rel (100, -100) and length
	 * 141.4. The scale is 1200/141.4 = 8.49, so the velocity is (848.5, -848.5) and atan gives an
	 * angle of -45 degrees.
	 */
	public boolean areaTouched(TouchEvent event) {
		float touchX = event.getX();
		float touchY = event.getY();

		float relX = (touchX - (Resources.ballTypeRegion0.getWidth() / 2) - launcherX);
		float relY = (touchY - (Resources.ballTypeRegion0.getHeight() / 2) - launcherY);

		float angle = (float) Math.toDegrees((float)Math.atan((relY)/
				(relX)));
		float velX = 0f;
		float velY = 0f;

		float velocity = (float) (1200 / Math.sqrt(Math.abs(relY)*Math.abs(relY) + Math.abs(relX)*Math.abs(relX)));

		velX = velocity * relX;
		velY = velocity * relY;

		// Only an idle launcher accepts shots and swaps: no ball flying, preview arrived and no
		// descent pending.
		if(newBallAnimationFinished && !ballFlying && !movingBallsDown && !waitingForMoveDown) {
			// Touches at or below 27 pixels above launcherY form the bottom strip. Releasing
			// between launcherX and launcherX + 212 swaps the launcher and reserve balls, and
			// other strip touches are ignored.
			if(touchY > launcherY - 27) {
				
				if(touchX < launcherX + 158 + 54 && touchX > launcherX) {
					if(event.isActionUp()) {
						SoundManager.instance().playSound(this, SoundManager.SWAP_SOUND);
						swapButtonSprite.registerEntityModifier(new SwapButtonModifier());
						launcherBall.getSprite().registerEntityModifier(new MoveNextBackBubbleModifier(this));
						reserveBall.getSprite().registerEntityModifier(new MoveNextBubbleModifier(this));
						if(aimHelpEnabled) {
							aimHelpSprite.setAlpha(0f);
						}
					}
				}
				
			}
			else {
				// Above the strip, dragging aims and shows the guide, and releasing fires along
				// the final aim.
				if(event.isActionUp()) {
					fireBall(velX, velY, angle);
					if(aimHelpEnabled) {
						aimHelpSprite.setAlpha(0f);
					}
				}
				else if(event.isActionMove()) {
					rotateLauncher(velX, velY, angle);
					if(aimHelpEnabled) {
						aimHelpSprite.setAlpha(.8f);
					}
				}
			}
		}

		else {
			// While busy, dragging still updates the aim so the next shot or a hurry auto-fire
			// uses it.
			if(event.isActionMove()) {
				rotateLauncher(velX, velY, angle);
				if(aimHelpEnabled) {
					aimHelpSprite.setAlpha(.8f);
				}
			}
		}


		return true;
	}

	private void fireBall(final float velX, final float velY, float angle) {
		// At count 7 moveBallsDown left ShakeModifier on every cell as a warning. This shot stops
		// those modifiers and restores scale before the count reaches 8, so the next moveBallsDown
		// descends.
		if(shotCount % 8 == 7) {
			runOnUpdateThread(new Runnable() {
				
				@Override
				public void run() {
					for(int i = 0; i < levelLayout[0].length; i++) {
						for(int j = 0; j < levelLayout.length; j++) {
								balls[j][i].getSprite().clearEntityModifiers();
								balls[j][i].getSprite().setScale(1);
						}
					}
				}
			});
		}
		// Restarts the hurry timer for the new shot.
		elapsedTime = 0;
		hurry10Triggered = false;
		hurry8Triggered = false;
		
		SoundManager.instance().playSound(this, SoundManager.LAUNCH_SOUND);
		
		shotCount++;
		launcherBall.setVelocityXY(velX, velY);
		ballFlying = true;
		rotateLauncher(velX, velY, angle);
		if(bubbleMoveModifier == null) {
			bubbleMoveModifier = new MoveNextBubbleModifier(this);
		}
		// Starts the reserve ball's move modifier, which is created only once.
		reserveBall.getSprite().registerEntityModifier(bubbleMoveModifier);
		// Draws the type after the reserve and slides a new preview from x=600 into the reserve
		// slot over 0.2 s. Message 997 re-enables firing after the same 200 ms.
		nextBallType = levelManager.getRandomBubble();
		removeSprite(nextBallSprite);
		nextBallSprite = new Sprite(600, launcherY + 20, Resources.getBallByType(nextBallType), this.getVertexBufferObjectManager());
		gameScene.attachChild(nextBallSprite);
		nextBallSprite.registerEntityModifier(new MoveXModifier(0.2f, 600, launcherX + 158));
		newBallAnimationFinished = false;
		Message msg = Message.obtain();
		msg.what = 997; //newBallAnimationFinished = true
		messageHandler.sendMessageDelayed(msg, 200);
	}

	/**
	 * Stores the aim for hurry auto-fire and turns the pointer. atan yields -90 to 90 degrees and
	 * loses the quadrant. A positive result means the touch was up-left, so subtracting 180 maps
	 * it back; 45 becomes -135. Every aim above the launcher then falls in -180..0.
	 */
	private void rotateLauncher(float velX, float velY, float angle) {
		launchVelocityX = velX;
		launchVelocityY = velY;
		launchAngle = angle;

		if(angle > 0) {
			angle = angle - 180;
		}
		launcherSprite.setRotation(angle);
		if(aimHelpEnabled) {
			aimHelpSprite.setRotation(angle);
		}
	}

	/**
	 * Reloads only after the preview has arrived: the reserve type moves into the launcher and the
	 * preview type into the reserve. Otherwise the launcher is parked empty off-screen at y=1000
	 * and message 996 retries in 200 ms. ballFlying stays true until a retry succeeds.
	 */
	public void resetActualBall() {
		if(newBallAnimationFinished) {
			launcherBall.getSprite().setPosition(launcherX, launcherY);
			launcherBall.setVelocityXY(0, 0);
			launcherBall.nextBall(reserveBall.getBallType());
			reserveBall.changeTypeTo(gameScene, nextBallType);
			reserveBall.getSprite().setPosition(launcherX + 158, launcherY + 20);
			nextBallSprite.setPosition(600, launcherY + 20);
			ballFlying = false;
		}
		else {
			//try reset later
			launcherBall.getSprite().setPosition(240.0f, 1000);
			launcherBall.setVelocityXY(0, 0);
			launcherBall.nextBall(-1);
			Message msg = Message.obtain();
			msg.what = 996; //resetActualBall
			messageHandler.sendMessageDelayed(msg, 200);
		}
	}

	/**
	 * Called every frame with seconds since the last shot. Branches are tested from the highest
	 * threshold down, so past 8 s one warning plays, past 10 s a second plays, and past 12 s the
	 * ball auto-fires with the last aim. Auto-firing resets the timer through fireBall. Nothing
	 * happens once the level has ended or when rush is off in Prefs.
	 */
	private void hurryUp(float elapsedSoFar) {
		if(!levelEnded) {
			if(Prefs.isRushEnabled(this)) {
				if(elapsedSoFar > 12f) {
					warningSprite.setAlpha(0);
					fireBall(launchVelocityX, launchVelocityY, launchAngle);
				}
				else if(elapsedSoFar > 10f && !hurry10Triggered) {
					runOnUpdateThread(new Runnable() {
						
						@Override
						public void run() {
							// Applies the warning panel's z-index 300 so it draws above the grid
							// balls.
							gameScene.sortChildren();
						}
					});
					warningSprite.registerEntityModifier(new HurryModifier());
					SoundManager.instance().playSound(this, SoundManager.HURRY_SOUND);
					hurry10Triggered = true;
				}
				else if(elapsedSoFar > 8f && !hurry8Triggered) {
					runOnUpdateThread(new Runnable() {
						@Override
						public void run() {
							gameScene.sortChildren();
						}
					});
					warningSprite.registerEntityModifier(new HurryModifier());
					SoundManager.instance().playSound(this, SoundManager.HURRY_SOUND);
					hurry8Triggered = true;
				}
			}
		}	
	}

	/**
	 * Runs on the update thread so grid changes don't overlap a frame. It places the ball and
	 * counts it (count errors are ignored), runs the match check, plays the destroy sound if
	 * checkLooseBalls returns more than 3 and otherwise bounces the neighbours. It then reloads
	 * the launcher and checks the floor line.
	 */
	private synchronized void addNewBall(final int j, final int i, final int ballType) {
		runOnUpdateThread(new Runnable() {

			@Override
			public void run() {
				try {
					levelManager.alterBallTypeCount(ballType, +1);
				}catch(Exception e) {

				}
				balls[j][i].changeTypeTo(gameScene, ballType);
				int neighborsTouching = balls[j][i].checkLooseBalls(j, i, 3);
				if(neighborsTouching > 3) {
					SoundManager.instance().playSound(MainActivity.this, SoundManager.DESTROY_SOUND);
				}
				else {
					SoundManager.instance().playSound(MainActivity.this, SoundManager.STICK_SOUND);
					bounceNeighbors(j, i);
				}

				resetActualBall();

				checkLevelFailed();

				// A clean board posts 994 at once. Otherwise a descent step is queued for 200 ms
				// later, and the type counts are rebuilt from the grid so they match the cells
				// that removals emptied.
				if(levelManager.isLevelClean()) {
					Log.d("andbubbles", "Level clean");
					Message msg = Message.obtain();
					msg.what = 994;
					messageHandler.sendMessage(msg);
				}
				else {
					waitingForMoveDown = true;
					Message msg = Message.obtain();
					msg.what = 995;
					messageHandler.sendMessageDelayed(msg, 200);
					restoreBallCounts();
				}
			}
		});
	}

	/**
	 * Posts 993 once for the first occupied cell overlapping the floor line, then stops scanning.
	 */
	private void checkLevelFailed() {
		for(int i = 0; i < levelLayout[0].length; i++) {
			for(int j = 0; j < levelLayout.length; j++) {
				if(balls[j][i].getBallType() != -1) {
					if(balls[j][i].getSprite().collidesWith(floorLineSprite)) {
						Message msg = Message.obtain();
						msg.what = 993;
						messageHandler.sendMessage(msg);
						return;
					}
				}
			}
		}

	}

	/**
	 * Uses the hex neighbour rule of getNeighbors: in even rows the cells above and below are j
	 * and j+1, and in odd rows they are j-1 and j. Indices off the grid are skipped by
	 * bounceBallSprite.
	 */
	private void bounceNeighbors(int j, int i) {
		float x = balls[j][i].getSprite().getX();
		float y = balls[j][i].getSprite().getY();

		if(i % 2 == 0) { //even row
			bounceBallSprite(j - 1, i, x, y);
			bounceBallSprite(j + 1, i, x, y);
			bounceBallSprite(j + 1, i + 1, x, y);
			bounceBallSprite(j, i + 1, x, y);
			bounceBallSprite(j + 1, i - 1, x, y);
			bounceBallSprite(j, i - 1, x, y);
		}
		else { //odd row
			bounceBallSprite(j - 1, i, x, y);
			bounceBallSprite(j + 1, i, x, y);

			bounceBallSprite(j, i + 1, x, y);
			bounceBallSprite(j - 1, i + 1, x, y);

			bounceBallSprite(j, i - 1, x, y);
			bounceBallSprite(j - 1, i - 1, x, y);
		}
	}

	/**
	 * Out-of-range indices throw and are caught here, so edge cells need no bounds checks. The
	 * modifier gets the neighbour's offset from the struck ball, which points it away from the
	 * impact.
	 */
	private void bounceBallSprite(int j, int i, float xOffset, float yOffset) {
		Sprite sprite;
		try {
			sprite = balls[j][i].getSprite();
			
			if(sprite == null) {
				return;
			}
		} catch(Exception e) {
			return;
		}
		float x = sprite.getX();
		float y = sprite.getY();
		sprite.registerEntityModifier(new BounceModifier(x - xOffset, y - yOffset));

	}

	/**
	 * Fills the first empty cell in row-by-row order with a random type. At most one ball is added
	 * per call.
	 */
	private void generateNewBubble() {
		for(int i = 0; i < levelLayout[0].length; i++) {
			for(int j = 0; j < levelLayout.length; j++) {
				if(balls[j][i].getBallType() == -1) {
					balls[j][i].changeTypeTo(gameScene, levelManager.getRandomBubble());
					return;
				}
			}
		}
	}

	/**
	 * Called through message 995 after each sticking ball that doesn't clear the board. At a
	 * multiple of 8 all cells and the compressor descend 54 pixels over 0.3 s, and 991 finishes
	 * after 300 ms. At 7 every cell shakes as a warning. Any other count just releases the input
	 * flags.
	 */
	public void moveBallsDown() {
		if(movingBallsDown)
			return;
		if(shotCount % 8 == 0) {
			movingBallsDown = true;
			
			SoundManager.instance().playSound(this, SoundManager.NEW_ROOT_SOUND);
			
			for(int i = 0; i < levelLayout[0].length; i++) {
				for(int j = 0; j < levelLayout.length; j++) {
					balls[j][i].getSprite().registerEntityModifier(new MoveDownModifier(this));
				}
			}
			compressor.registerEntityModifier(new MoveByModifier(0.3f, 0, 54));
			
			Message msg = Message.obtain();
			msg.what = 991; //moveBallsDownFinished()
			messageHandler.sendMessageDelayed(msg, 300);
		}
		else if(shotCount % 8 == 7) {
			for(int i = 0; i < levelLayout[0].length; i++) {
				for(int j = 0; j < levelLayout.length; j++) {
					balls[j][i].getSprite().registerEntityModifier(new ShakeModifier());
				}
			}
			movingBallsDown = false;
			waitingForMoveDown = false;
		}
		else {
			movingBallsDown = false;
			waitingForMoveDown = false;
		}



	}

	/**
	 * Stops leftover modifiers and restores scale on the update thread, releases input, then
	 * rechecks the floor line because every row is now lower.
	 */
	public void moveBallsDownFinished() {
		Log.d("andbubbles", "moveBallsDownFinished");
		
		runOnUpdateThread(new Runnable() {
			
			@Override
			public void run() {
				for(int i = 0; i < levelLayout[0].length; i++) {
					for(int j = 0; j < levelLayout.length; j++) {
							balls[j][i].getSprite().clearEntityModifiers();
							balls[j][i].getSprite().setScale(1);
					}
				}
			}
		});
		movingBallsDown = false;
		waitingForMoveDown = false;
		checkLevelFailed();
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout is loaded here because onCreateScene needs it to size the grid.
		levelManager = new LevelManager(this, -1);
		levelLayout = levelManager.getCurrentLevel();
		levelManager.resetBallCount();
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
	}

	/**
	 * Returns false for null or already disposed entities. Otherwise detach and dispose are posted
	 * to the update thread so the scene graph isn't changed mid-frame, and true means the removal
	 * was queued, not done.
	 */
	public boolean removeSprite(final Entity entity) {
		if(entity == null) {
			return false;
		}

		if(entity.isDisposed()) {
			return false;
		}
		try {
			runOnUpdateThread(new Runnable() {

				@Override
				public void run() {
					entity.detachSelf();
					entity.dispose();
				}
			});
		} catch(Exception e) {

		}


		return true;
	}

	/**
	 * Returns cells adjacent in the staggered grid, including empty ones. Odd rows reach j-1 above
	 * and below, and even rows reach j+1. At i=3, j=0 only [1][3], [0][2] and [0][4] are returned;
	 * at i=2, j=7 only [6][2], [7][1] and [7][3]. When checkJump is true, each returned cell's
	 * jump flag is cleared.
	 */
	public Vector<GridBall> getNeighbors(int j, int i, boolean checkJump) {
		Vector<GridBall> neighbors = new Vector<GridBall>();
		if(i % 2 != 0) {
			if(j > 0)
				neighbors.add(balls[j - 1][i]);
			if(j < 7)
				neighbors.add(balls[j + 1][i]);

			if(i > 0)
				neighbors.add(balls[j][i - 1]);
			
			if(j > 0 && i > 0) //special odd case
				neighbors.add(balls[j - 1][i - 1]);

			if(i < 13)
				neighbors.add(balls[j][i + 1]);
			
			if(j > 0 && i < 13)
				neighbors.add(balls[j - 1][i + 1]);


			
		} 
		else {
			if(j > 0)
				neighbors.add(balls[j - 1][i]);
			if(j < 7)
				neighbors.add(balls[j + 1][i]);

			if(i > 0)
				neighbors.add(balls[j][i - 1]);
			
			if(j < 7 &&  i > 0) //special even case
				neighbors.add(balls[j + 1][i - 1]);

			if(i < 13)
				neighbors.add(balls[j][i + 1]);
			
			if(j < 7 &&  i < 13)
				neighbors.add(balls[j + 1][i + 1]);
		}
		
		if(checkJump) {
			for(GridBall b : neighbors) {
				b.setCheckJump(false);
			}
		}
		
		return neighbors;
	}

	/**
	 * Does nothing on an empty cell. Otherwise it lowers that type's count, flings a pooled copy
	 * of the ball by random offsets in [-480, 479] x [-800, 799] and marks the cell empty. The
	 * grid sprite stays in place with type -1. The pool is looked up again when the fling
	 * finishes, so the copy returns to whichever pool is current then.
	 */
	public void removeBall(final int j, final int i, boolean falling) {
		if(balls[j][i].getBallType() == -1)
			return;
		
		levelManager.alterBallTypeCount(balls[j][i].getBallType(), -1);

		final int ballType = balls[j][i].getBallType();
		if(!falling && effectsEnabled) {
			// Popped balls, not falling ones, get a particle burst at the cell in the ball's
			// colour. It goes back to its pool after 0.6 s.
			final SpriteParticleSystem particles = explosionPool.obtainPoolItem();
			((PointParticleEmitter)particles.getParticleEmitter()).setCenter(balls[j][i].getSprite().getX(), balls[j][i].getSprite().getY());
			int[] colors = Helper.getColorByType(balls[j][i].getBallType());
			particles.addParticleInitializer(new ColorParticleInitializer<Sprite>(colors[0], colors[1], colors[2]));
			// Equal start and end values keep each particle at the ball's colour for 0.8 s.
			particles.addParticleModifier(new ColorParticleModifier<Sprite>(0, 0.8f, colors[0] / 255f, colors[0] / 255f, colors[1] / 255f, colors[1] / 255f, colors[2]/255f, colors[2]/255f));
			gameScene.attachChild(particles);
			
			//return the explosion to its pool after a short delay
			gameScene.registerUpdateHandler(new TimerHandler(0.6f, new ITimerCallback() {

				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					explosionPool.recyclePoolItem(particles);
					gameScene.unregisterUpdateHandler(pTimerHandler);
				}
			}));

			//change ball sprite
			final Sprite sprite = getBallPoolType(ballType).obtainPoolItem(balls[j][i].getSprite().getX(), balls[j][i].getSprite().getY());
			// A recycled sprite may still be attached from an earlier use, so it is only made
			// visible again.
			if(!sprite.hasParent()) {
				gameScene.attachChild(sprite);
			}
			else {
				sprite.setVisible(true);
			}
			
			final RemoveBallModifier mod = new RemoveBallModifier(this,
					random.nextInt(960) - 480,
					random.nextInt(1600) - 800);

			IEntityModifier.IEntityModifierListener listener = new IEntityModifier.IEntityModifierListener() {

				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
					

				}

				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier, final IEntity entity) {
					
					entity.unregisterEntityModifier((IEntityModifier) pModifier);
					runOnUpdateThread(new Runnable() {
						
						@Override
						public void run() {
							getBallPoolType(ballType).recyclePoolItem((Sprite) entity);
						}
					});
				}
			};
			sprite.registerEntityModifier(mod);
			mod.addModifierListener(listener);
		}
		else {
			//change ball sprite
			final Sprite sprite = getBallPoolType(ballType).obtainPoolItem(balls[j][i].getSprite().getX(), balls[j][i].getSprite().getY());
			
			if(!sprite.hasParent()) {
				gameScene.attachChild(sprite);
			}
			else {
				sprite.setVisible(true);
			}
			final RemoveBallModifier mod = new RemoveBallModifier(this,
					random.nextInt(960) - 480,
					random.nextInt(1600) - 800);

			IEntityModifier.IEntityModifierListener listener = new IEntityModifier.IEntityModifierListener() {

				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {


				}

				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier, final IEntity entity) {

					runOnUpdateThread(new Runnable() {
						
						@Override
						public void run() {
							getBallPoolType(ballType).recyclePoolItem((Sprite) entity);
						}
					});
				}
			};
			sprite.registerEntityModifier(mod);
			mod.addModifierListener(listener);
		}

		balls[j][i].changeTypeTo(gameScene, -1);
		balls[j][i].setBallType(-1);
		
	}

	/**
	 * Row 0 balls start checkBallFalling, which the code relies on to set checkFall on everything
	 * they hold up. Every occupied ball still unflagged is then removed as falling, without
	 * particles. Flags left true from an earlier pass would keep a ball up; resetCheckStats clears
	 * them.
	 */
	public void checkFalling() {
		for(int j = 0; j < levelLayout.length; j++) {
			if(balls[j][0].getBallType() != -1) {
				balls[j][0].checkBallFalling();
			}	
		}

		for(int i = 0; i < levelLayout[0].length; i++) {
			for(int j = 0; j < levelLayout.length; j++) {
				if(balls[j][i].getBallType() != -1) {
					if(balls[j][i].isCheckFall() == false)
						makeBallFall(balls[j][i]);
				}
			}
		}
	}

	/**
	 * getCol and getRow are passed in the [j][i] order that removeBall uses.
	 */
	private void makeBallFall(GridBall ball) {
		if(ball.getBallType() != -1) {
			removeBall(ball.getCol(), ball.getRow(), true);
		}
	}

	public void resetCheckStats() {
		for(int i = 0; i < levelLayout[0].length; i++) {
			for(int j = 0; j < levelLayout.length; j++) {
				balls[j][i].setCheckJump(false);
				balls[j][i].setCheckFall(false);
			}
		}
	}

	//handle back button press and display menu
	@Override
	public void onBackPressed() {
		// Toggles the menu: if it is showing, back closes it; otherwise it opens as a child scene
		// that pauses the game. Before the engine and scene exist, back closes the activity.
		if(mEngine != null && gameScene != null) {
			if(gameScene.hasChildScene()) {
				gameMenuScene.back();
			}
			else {
				gameScene.setChildScene(gameMenuScene, false, true, true);
			}
		}
		else {
			finish();
		}
		
	}

	@Override
	protected void onPause() {
		super.onPause();
		
		try {
			// Shows the menu so the game is paused on return. Exceptions are ignored, as when the
			// scene doesn't exist yet.
			gameScene.setChildScene(gameMenuScene, false, true, true);
		} catch(Exception ex) {
			
		}
		
		
	}

	/**
	 * Reuses the existing GridBall objects for the current levelLayout. Cells are moved with the
	 * same offsets as onCreateScene and the type counts are rebuilt. That work runs on the update
	 * thread, while the launcher, reserve, compressor, timers and aim are reset on the calling
	 * thread. A shotCount of 0 restarts the eight-shot cycle.
	 */
	public void resetLevel() {
		
		levelTime = 0.0f;
		shotCount = 0;
		levelText.setText(String.format("%03d", levelManager.getLevelIndex() + 1));
		launcherSprite.setRotation(-90f);

		if(aimHelpEnabled) {
			aimHelpSprite.setRotationCenter(0, aimHelpSprite.getHeight() / 2);
			aimHelpSprite.setRotation(-90f);
		}



		mEngine.runOnUpdateThread(new Runnable() {

			@Override
			public void run() {
				levelManager.resetBallCount();
				for(int i = 0; i < levelLayout[0].length; i++) {
					int ballXOffset = 0;
					if(i % 2 == 0)
						ballXOffset = 16;
					else
						 ballXOffset = (int) (16.0f - Resources.ballTypeRegion0.getHeight() / 2);
					for(int j = 0; j < levelLayout.length; j++) {
						levelManager.alterBallTypeCount(levelLayout[j][i], 1);
						balls[j][i].getSprite().setPosition(ballXOffset + j * Resources.ballTypeRegion0.getWidth(),
								i * 54 + 81);
						balls[j][i].changeTypeTo(gameScene,levelLayout[j][i]);
					}
				}
			}
		});

		
		launcherBall.getSprite().setPosition(launcherX, launcherY);
		launcherBall.nextBall(levelManager.getRandomBubble());


		reserveBall.getSprite().setPosition(launcherX + 158, launcherY + 20);
		reserveBall.changeTypeTo(gameScene, levelManager.getRandomBubble());


		compressor.setPosition(0,0 - Resources.cannonRegion.getHeight() + 81.0f);

		elapsedTime = 0.0f;
		hurry10Triggered = false;
		hurry8Triggered = false;
		launchVelocityX = 0.0f;
		launchVelocityY = 1200.0f;
		launchAngle = -90;
		levelEnded = false;
		
		// Queued after the grid reset so z-indexes apply to the rebuilt scene.
		mEngine.runOnUpdateThread(new Runnable() {
			
			@Override
			public void run() {
				gameScene.sortChildren();
			}
		});
	}



	/**
	 * Per-frame game logic registered on gameScene: it advances the timers, runs the hurry check
	 * and resolves the flying ball's collisions.
	 */
	class UpdateHandler implements IUpdateHandler {

		private UpdateHandler() {
		}

		@Override
		public void onUpdate(float pSecondsElapsed) {
			if(effectsEnabled) {
			}

			levelTime += pSecondsElapsed;
			elapsedTime += pSecondsElapsed;
			hurryUp(elapsedTime);

			//attach the flying ball next to the first grid ball it hits
			if(ballFlying) {

				// Cells are scanned row by row; only the first occupied cell the ball touches is
				// handled in a frame, and the return below also skips the compressor check.
				for(int i = 0; i < levelLayout[0].length; i++) {
					for(int j = 0; j < levelLayout.length; j++) {
						if(balls[j][i].getBallType() != -1 && launcherBall.collidesWith(balls[j][i].getSprite())) {
							// Launcher ball position minus the struck ball's. A larger |xDelta|
							// means a side hit, placed in the same row if that side is free and
							// one row down otherwise.
							float xDelta = (launcherBall.getSprite().getX() - balls[j][i].getSprite().getX());
							float yDelta = (launcherBall.getSprite().getY() - balls[j][i].getSprite().getY());

							if(Math.abs(xDelta) > Math.abs(yDelta)) {
								Log.d("andbubbles", "Math.abs("+xDelta+") > Math.abs("+yDelta+")");
								if(xDelta < 0) { //ball strikes from left of center
									//check for first available left column
									if(j - 1 < 0) {
										return;
									}
									if(balls[j - 1][i].getBallType() == -1 ) {
										// Column 0 of an odd row lies half a ball left of the even
										// rows, so the ball goes into the row below there.
										if(j - 1 == 0 //we are on the first column aka left edge
												&& i % 2 != 0) { //the row is odd
											//attach one row below instead
											addNewBall(j - 1, i + 1, launcherBall.getBallType());
											return;
										}
										Log.d("andbubbles", "putting ball at ["+(j - 1)+"]["+i+"]");
										addNewBall(j - 1, i, launcherBall.getBallType());
										return;
									}
									else { //drop it below
										if(i + 1 < balls[0].length) {
											// Odd rows sit half a ball left of even rows, so the
											// cell below-left of (j, i) is (j, i+1) for even i and
											// (j-1, i+1) for odd i. A left hit on (3,2) with (2,2)
											// full lands at (3,3); the same hit on (3,1) lands at
											// (2,2).
											if((i + 1) % 2 != 0) { //if i (where collision occured) is even row, +1 will be odd
												//therefore левый нижний шарик (left bottom)
												j = j + 1;
											}
											addNewBall(j - 1, i + 1, launcherBall.getBallType());
											return;
										}
									}
								}
								else if(j < balls.length -1){ //ball strikes from right of center
									if(balls[j + 1][i].getBallType() == -1) {
										Log.d("andbubbles", "putting ball at ["+(j + 1)+"["+i+"]");
										addNewBall(j + 1, i, launcherBall.getBallType());
									}
									else { //drop it below
										if(i + 1 < balls[0].length) {
											// Below-right is (j+1, i+1) for even i and (j, i+1)
											// for odd i, using the same half-ball stagger.
											if((i + 1) % 2 != 0) { //if i (where collision occured) is even row, +1 will be odd
												//therefore правый нижний шарик (right bottom)
												j = j + 1;
											}
											Log.d("andbubbles","putting one row under: row + 1 < balls[0].length = "+(i + 1)+" < " + balls[0].length);
											addNewBall(j, i + 1, launcherBall.getBallType());
											return;
										}
									}
								}
							}
							else {
								// Mostly vertical hits go into the row below, on the side of
								// centre the ball struck.
								if(xDelta > 0) { //mostly vertical hit, right of center
									if(j < balls.length -1) { //not on right edge
										if(balls[j][i + 1].getBallType() == -1) {
											if((i + 1) % 2 != 0) { //if i (where collision occured) is even row, +1 will be odd
												j = j + 1;
											}
											Log.d("andbubbles", "putting ball at ["+j+"]["+(i+1)+"]");
											addNewBall(j, i + 1, launcherBall.getBallType());
											return;
										}
										if(balls[j + 1][i + 1].getBallType() == -1) {
											Log.d("andbubbles", "putting ball at ["+(j+1)+"]["+(i + 1)+"]");
											addNewBall(j + 1, i + 1, launcherBall.getBallType());
										
										}
									}
									else { //on right edge
										Log.d("andbubbles", "putting ball at ["+(balls.length - 1)+"]["+(i + 1)+"]");
										// On the right edge the ball goes into the last column of
										// the next row without checking whether that cell is free.
										addNewBall(balls.length - 1, i + 1, launcherBall.getBallType());
										return;
									}
								} 
								else { //mostly vertical hit, left of center
									if(j - 1 >= 0) { //not on left edge
										if((i + 1) % 2 != 0) {
											j = j + 1;
										}
										if(balls[j - 1][i + 1].getBallType() == -1) {
											addNewBall(j - 1, i + 1, launcherBall.getBallType());
										
										}
									}
								}
							}
							return;
						}
					}
				}
						
			}
			if(launcherBall.getSprite().collidesWith(compressor)) {
				// Column from x in 57-pixel steps; a ball at x=130 sticks into row 0, column 2.
				int j = (int) (launcherBall.getSprite().getX() / 57.0f);
				addNewBall(j, 0, launcherBall.getBallType());
			}
		}

		@Override
		public void reset() {

		}
	}

	public void nextLevel() {
		// The new layout must be stored before resetLevel, whose update-thread runnable reads
		// levelLayout.
		levelManager.goToNextLevel();
		levelLayout = levelManager.getCurrentLevel();
		resetLevel();
		
	}

	private void restoreBallCounts() {
		// Before onCreateScene builds the grid (as on the first onResume) there is nothing to
		// count.
		if(levelManager == null || balls == null) {
			return;
		}
		levelManager.resetBallCount();
		for(int i = 0; i < balls[0].length; i++) {
			for(int j = 0; j < balls.length; j++) {
				levelManager.alterBallTypeCount(balls[j][i].getBallType(), 1);
			}
		}
	}

	@Override
	protected synchronized void onResume() {
		super.onResume();
		
		try {
			// Replaces every pool with a new one. Exceptions are ignored here, and onCreateScene
			// builds the pools again anyway.
			preallocatePools();
		}
		catch(Exception ex) {}
		
		restoreBallCounts();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		if(adView != null) {
			// The ad view exists only when the device check in onSetContentView passed.
			adView.destroy();
		}
	}

	public boolean isBallFlying() {
		return ballFlying;
	}

	public void resumeGame() {
		// Closes the pause menu and returns to the running game.
		gameMenuScene.back();

	}

	/**
	 * Stores index+1 as the current level and writes a zero-score highscore row for number
	 * index+2, the next level in the 1-based numbering levelText shows. It then spends one skip,
	 * loads the next level and closes the menu.
	 */
	public void skipLevel() {
		SoundManager.instance().playSound(this, SoundManager.APPLAUSE_SOUND);
		Prefs.setCurrentLevel(this, levelManager.getLevelIndex() + 1);
		DB.modifyHighscore(this, new Highscore(levelManager.getLevelIndex() + 2, 0, 0, 0));

		Prefs.setSkips(this, Prefs.getSkips(this) - 1);
		
		nextLevel();

		gameMenuScene.back();
	}

	public void setNewBallAnimationFinished(boolean newBallAnimationFinished) {
		this.newBallAnimationFinished = newBallAnimationFinished;
	}

	/**
	 * Swaps the two sprites' positions, then lets LauncherBall.swapBalls exchange their types.
	 */
	public void swapBalls() {
		Log.d("andbubbles", "swapBalls");
		float x = launcherBall.getSprite().getX();
		float y = launcherBall.getSprite().getY();
		launcherBall.getSprite().setPosition(reserveBall.getSprite().getX(), reserveBall.getSprite().getY());
		reserveBall.getSprite().setPosition(x, y);
		launcherBall.swapBalls(gameScene, reserveBall);
	}



	/**
	 * Records progress as skipLevel does, then saves this level's score from shotCount and whole
	 * seconds. A return code of 201 shows the dialog with false as its second argument; every
	 * other code passes true. Setting levelEnded stops the hurry timer.
	 */
	private void showLevelFinishDialog() {
		SoundManager.instance().playSound(this, SoundManager.APPLAUSE_SOUND);
		Prefs.setCurrentLevel(this, levelManager.getLevelIndex() + 1);
		DB.modifyHighscore(this, new Highscore(levelManager.getLevelIndex() + 2, 0, 0, 0));

		int returnCode = DB.modifyHighscore(this, 
				new Highscore(levelManager.getLevelIndex() + 1, LevelManager.computeScore(shotCount, (int)levelTime), (int)levelTime, shotCount));
		levelEnded = true;

		switch (returnCode) {
		case 201:
			Alerts.showLevelDoneDialog(this, false, shotCount, (int)levelTime);
			break;
		default:
			Alerts.showLevelDoneDialog(this, true, shotCount, (int)levelTime);
			break;
		}
	}
	
	private void showLevelFailedDialog() {
		// checkLevelFailed can post 993 from both addNewBall and moveBallsDownFinished, so the
		// dialog and sound are guarded to run once.
		if(!levelEnded) {
			levelEnded = true;
			SoundManager.instance().playSound(this, SoundManager.GAME_OVER_SOUND);
				Alerts.showLevelFailedDialog(MainActivity.this);
		}
	}

	private void showLevelSkipDialog() {
		levelEnded = true;
			Alerts.showLevelSkipDialog(this);
	}

	/**
	 * Created with the activity on the main thread, so these codes run on the UI thread. Code 995
	 * hops back to the update thread because moveBallsDown registers modifiers on scene entities.
	 */
	public Handler messageHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 995: //move balls down
				runOnUpdateThread(new Runnable() {

					@Override
					public void run() {
						moveBallsDown();
					}
				});
				break;
			case 991: //move balls down finished
				moveBallsDownFinished();
				break;
			case 997: //new ball animation finished
				newBallAnimationFinished = true;
				break;
			case 996: //reset actual ball
				resetActualBall();
				break;
			case 994: //level completed
				showLevelFinishDialog();
				break;
			case 993: //level failed
				showLevelFailedDialog();
				break;
			case 992: //show level skip dialog
				showLevelSkipDialog();
				break;
			case 998: //generate new bubble
				generateNewBubble();
				break;
			case 999: //remove particles
				if(effectsEnabled) {
					// Code 999 expects msg.obj to be a SpriteParticleSystem. It stops spawning and
					// queues the removal.
					SpriteParticleSystem ps = (SpriteParticleSystem)msg.obj;
					ps.setParticlesSpawnEnabled(false);
					removeSprite(ps);
				}
				
				break;
			default:
				break;
			}
		};
	};
	


	

	@Override
	protected void onStart() {
		super.onStart();
		
		// Read on each start, so changes made in settings apply on return. onCreateScene builds
		// the aim sprite regardless.
		aimHelpEnabled = Prefs.isAimHelpEnabled(this);
		effectsEnabled = Prefs.isEffectsEnabled(this);
	}
	
	@Override
	protected void onSetContentView() {
		// On unsupported devices a toast shows, the activity finishes and the process is killed
		// after 3.5 s so no GL setup runs.
		if(!AndEngine.isDeviceSupported()) {
		    Thread t = new Thread() {
		        public void run() {
		            try {
		                sleep(3500);
		                android.os.Process.killProcess(android.os.Process.myPid());  
		            } catch (InterruptedException e) {
		 
		            }
		 
		        }
		    };
			toastOnUIThread("This device does not support AndEngine GLES2, so this game will not work. Sorry.");
			finish();
		   
		    
		    t.start();
		}
		else {
			this.adView = new MoPubView(this);
			
			adView.setAdUnitId("YOUR_AD_UNIT_ID");
			adView.loadAd();
	        final float actualDensity = this.getResources().getDisplayMetrics().density;
	        // Banner height in dp, converted to pixels: 50 dp at density 2.0 is 100 pixels.
	        final int adHeight = UtilsMopub.isTablet(getApplicationContext()) ? 90 : 50;
	        FrameLayout.LayoutParams adLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
	          (int) (adHeight * actualDensity), Gravity.CENTER_VERTICAL);
	        adLayoutParams.gravity = Gravity.CENTER;

	        
			
			adView.setLayoutParams(adLayoutParams);

			// The engine renders into this view, which is stored in the inherited
			// mRenderSurfaceView field and centred in the layout.
			this.mRenderSurfaceView = new RenderSurfaceView(this);
			
			mRenderSurfaceView.setRenderer(this.mEngine, this);

			RelativeLayout layout = new RelativeLayout(this);
			
			FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(
			        FrameLayout.LayoutParams.FILL_PARENT,
			        FrameLayout.LayoutParams.FILL_PARENT);

		
			RelativeLayout.LayoutParams surfaceViewLayoutParams = new RelativeLayout.LayoutParams(BaseGameActivity.createSurfaceViewLayoutParams());

			surfaceViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

			final FrameLayout frameLayout = new FrameLayout(this);
			frameLayout.setLayoutParams(adLayoutParams);
			frameLayout.addView(adView);

			
			layout.addView(mRenderSurfaceView, surfaceViewLayoutParams);
			// Added after the render view so the banner draws over the game.
			layout.addView(frameLayout);

			this.setContentView(layout, frameLayoutParams);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration config) 
	{
	    super.onConfigurationChanged(config);
	}

	/**
	 * Types 1 to 7 map to their own pools. Type 0 and any other value use the default pool.
	 */
	public SpritePool getBallPoolType(int ballType) {
		SpritePool pool;
		switch(ballType) {
		case 0:
			pool = defaultBallPool;break;
		case 1: 
			pool = ballPool1;break;
		case 2:
			pool = ballPool2;break;
		case 3:
			pool = ballPool3;break;
		case 4:
			pool = ballPool4;break;
		case 5:
			pool = ballPool5;break;
		case 6:
			pool = ballPool6;break;
		case 7:
			pool = ballPool7;break;
		default:
			pool = defaultBallPool;break;
		}
		
		return pool;
	}

	/**
	 * Called from onCreateScene and onResume. It preallocates 10 explosion systems and 8 sprites
	 * for each ball type. Callers look pools up through getBallPoolType each time instead of
	 * keeping references.
	 */
	private void preallocatePools() {

		defaultBallPool = null;
		ballPool1 = null;
		ballPool2 = null;
		ballPool3 = null;
		ballPool4 = null;
		ballPool5 = null;
		ballPool6 = null;
		ballPool7 = null;
		explosionPool = new BallExplosionParticleSystemPool(Resources.hudRegion, this.getVertexBufferObjectManager());
		
		defaultBallPool = new SpritePool(Resources.ballTypeRegion0, this.getVertexBufferObjectManager());
		ballPool1 = new SpritePool(Resources.ballTypeRegion1, this.getVertexBufferObjectManager());
		ballPool2 = new SpritePool(Resources.ballTypeRegion2, this.getVertexBufferObjectManager());
		ballPool3 = new SpritePool(Resources.ballTypeRegion3, this.getVertexBufferObjectManager());
		ballPool4 = new SpritePool(Resources.ballTypeRegion4, this.getVertexBufferObjectManager());
		ballPool5 = new SpritePool(Resources.ballTypeRegion5, this.getVertexBufferObjectManager());
		ballPool6 = new SpritePool(Resources.ballTypeRegion6, this.getVertexBufferObjectManager());
		ballPool7 = new SpritePool(Resources.ballTypeRegion7, this.getVertexBufferObjectManager());
		
		explosionPool.batchAllocatePoolItems(10);
		defaultBallPool.batchAllocatePoolItems(8);
		ballPool1.batchAllocatePoolItems(8);
		ballPool2.batchAllocatePoolItems(8);
		ballPool3.batchAllocatePoolItems(8);
		ballPool4.batchAllocatePoolItems(8);
		ballPool5.batchAllocatePoolItems(8);
		ballPool6.batchAllocatePoolItems(8);
		ballPool7.batchAllocatePoolItems(8);
	}
}
