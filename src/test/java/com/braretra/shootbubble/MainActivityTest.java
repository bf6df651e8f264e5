/*
 * Drives the game activity under Robolectric and advances the main looper clock by hand, so shots,
 * timers and animations only move when idle is called. Helpers read private activity fields by
 * reflection, map 480 by 800 camera coordinates to view pixels, turn grid rows into type strings
 * and count playbacks on the shadowed sound pool. Each test stores a level index in Prefs before
 * it builds the activity. One test swaps the dialogs' random generator, and @After puts the
 * original back.
 */
package com.braretra.shootbubble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braretra.shootbubble.helper.Alerts;
import com.braretra.shootbubble.managers.DB;
import com.braretra.shootbubble.managers.SoundManager;
import com.braretra.shootbubble.objects.GridBall;
import com.braretra.shootbubble.objects.LauncherBall;
import com.mopub.mobileads.MoPubView;

import java.time.Duration;
import java.util.Random;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final Random alertsRandom = ReflectionHelpers.getStaticField(Alerts.class, "random");
	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	@After
	public void restoreAlertsRandom() {
		ReflectionHelpers.setStaticField(Alerts.class, "random", alertsRandom);
	}

	/** Starts the game at a level index and lets it run a moment. */
	private void start(int level) {
		// Written before the activity is built, so the game starts on this level index.
		Prefs.setCurrentLevel(app, level);
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		idle(100);
	}

	private static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** A touch on the game view, at camera coordinates. */
	private void touch(int action, float x, float y) {
		View view = ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
		long now = SystemClock.uptimeMillis();
		// Scales camera units to pixels. For example, x = 240 on a 960 px wide view becomes 480
		// px.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x * view.getWidth() / 480f, y * view.getHeight() / 800f, 0));
	}

	/** Loads the launcher with a ball type, drags to (x, y), releases and lets the ball fly. */
	private void shoot(int type, float x, float y) {
		this.<LauncherBall>field("launcherBall").nextBall(type);
		touch(MotionEvent.ACTION_MOVE, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		// Long enough for the fired ball to fly and stick before the test reads the grid.
		idle(1200);
	}

	private <T> T field(String name) {
		return ReflectionHelpers.getField(activity, name);
	}

	/** The ball types of a grid row, '-' for an empty cell. */
	private String row(int i) {
		StringBuilder types = new StringBuilder();
		for (GridBall[] column : this.<GridBall[][]>field("balls")) {
			// The grid is indexed [column][row], so walking the columns at a fixed row reads that
			// row left to right. '0' plus the type gives its digit.
			types.append(column[i].getBallType() == -1 ? '-' : (char) ('0' + column[i].getBallType()));
		}
		return types.toString();
	}

	private static int plays(int rawId) {
		SoundPool soundPool = ReflectionHelpers.getField(SoundManager.instance(), "soundPool");
		// Counts how many times one raw resource was played on the shared sound pool.
		return shadowOf(soundPool).getResourcePlaybacks(rawId).size();
	}

	private boolean exploding() {
		for (Entity child : activity.gameScene.getChildren()) {
			// A particle system attached to the scene means an explosion is still running.
			if (child instanceof SpriteParticleSystem) {
				return true;
			}
		}
		return false;
	}

	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	@Test
	public void playBuildsTheCurrentLevelsGridAndRunsIt() {
		start(1);
		assertEquals("00112200", row(0));
		assertEquals("-0112200", row(1));
		assertEquals("--------", row(4));
		Sprite ball = this.<GridBall[][]>field("balls")[1][1].getSprite();
		assertEquals(57 - 12, ball.getX(), 0);
		assertEquals(81 + 54, ball.getY(), 0);
		assertTrue(ball.hasParent());
		// Level index 1 is shown 1-based with three digits.
		assertEquals("002", this.<Text>field("levelText").getText().toString());
		Sprite floorLine = field("floorLineSprite");
		float alpha = floorLine.getAlpha();
		idle(500);
		// A changed alpha after 500 ms shows the floor line is animating.
		assertNotEquals(alpha, floorLine.getAlpha(), 0.01);
	}

	@Test
	public void aDragAimsAndAReleaseFiresABallThatBouncesOffTheWallAndSticks() {
		start(2);
		Sprite launcher = field("launcherSprite");
		Sprite aimHelp = field("aimHelpSprite");
		touch(MotionEvent.ACTION_MOVE, 60, 600);
		// Aiming to the lower left turns the launcher past -90 degrees, and the aim help follows
		// it.
		assertTrue(launcher.getRotation() < -90);
		assertEquals(launcher.getRotation(), aimHelp.getRotation(), 0);
		assertEquals(0.8f, aimHelp.getAlpha(), 0.001);
		shoot(5, 60, 600);
		assertTrue(plays(R.raw.rebound) > 0);
		assertEquals("------5-", row(5));
		assertEquals(1, plays(R.raw.launch));
		assertEquals(1, plays(R.raw.stick));
		assertFalse(activity.isBallFlying());
		// After the shot, the next ball is back at the launcher position.
		assertEquals(211, this.<LauncherBall>field("launcherBall").getSprite().getX(), 0);
	}

	@Test
	public void aBallFlyingPastTheGridSticksToTheTop() {
		start(0);
		shoot(2, 470, 155);
		assertEquals(1, plays(R.raw.stick));
		assertEquals("---11-2-", row(0));
	}

	@Test
	public void aGroupOfFourOrMorePopsWithAnExplosion() {
		start(1);
		this.<LauncherBall>field("launcherBall").nextBall(1);
		// A release with no move before it still fires toward the release point.
		touch(MotionEvent.ACTION_UP, 240, 300);
		idle(500);
		assertEquals(1, plays(R.raw.destroy_group));
		assertEquals("2200--22", row(2));
		assertEquals("-200--22", row(3));
		assertEquals("--------", row(4));
		assertTrue(exploding());
	}

	@Test
	public void aReleaseInTheLauncherStripSwapsLauncherAndReserveBalls() {
		start(0);
		LauncherBall launcherBall = field("launcherBall");
		// Chooses a launcher type that differs from the reserve type, so the swap can be seen.
		launcherBall.nextBall(this.<GridBall>field("reserveBall").getBallType() == 1 ? 4 : 1);
		int launcherType = launcherBall.getBallType();
		int reserveType = this.<GridBall>field("reserveBall").getBallType();
		// A release this low lands in the launcher strip and swaps the two balls instead of
		// firing.
		touch(MotionEvent.ACTION_UP, 350, 750);
		idle(500);
		assertEquals(reserveType, launcherBall.getBallType());
		assertEquals(launcherType, this.<GridBall>field("reserveBall").getBallType());
		assertEquals(211, launcherBall.getSprite().getX(), 0.01);
		assertEquals(1, plays(R.raw.swap));
		assertFalse(activity.isBallFlying());
	}

	@Test
	public void theSeventhShotShakesTheGridAndTheEighthMovesItDownARow() {
		start(2);
		float[][] aims = {{60, 600}, {420, 600}, {240, 300}, {100, 500}, {380, 500}, {60, 650}, {420, 650}, {240, 300}};
		// The first seven shots cycle through types 5, 6 and 7.
		for (int shot = 0; shot < 7; shot++) {
			shoot(5 + shot % 3, aims[shot][0], aims[shot][1]);
		}
		Sprite topBall = this.<GridBall[][]>field("balls")[0][0].getSprite();
		float scale = 1;
		// Samples about 30 frames of 16 ms to catch the peak of the shake.
		for (int frame = 0; frame < 30; frame++) {
			idle(16);
			scale = Math.max(scale, topBall.getScaleX());
		}
		assertTrue(scale > 1.05f);
		Sprite compressor = field("compressor");
		float compressorY = compressor.getY();
		shoot(7, aims[7][0], aims[7][1]);
		// The whole grid and the compressor move down by one 54-unit row, and the shake scale is
		// back to 1.
		assertEquals(81 + 54, topBall.getY(), 0.01);
		assertEquals(compressorY + 54, compressor.getY(), 0.01);
		assertEquals(1, topBall.getScaleX(), 0);
		assertEquals(1, plays(R.raw.newroot_solo));
		// Moving down a row does not end the level, so no dialog is open.
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void rushModeWarnsAfterEightAndTenSecondsAndShootsAfterTwelve() {
		start(0);
		Sprite warning = field("warningSprite");
		// With rush mode on, there is no warning at 7.8 s, the first warning comes by 8.2 s, the
		// second by 10.2 s, and the ball is fired automatically by 12.2 s.
		idle(7800);
		assertEquals(0, plays(R.raw.hurry));
		idle(400);
		assertEquals(1, plays(R.raw.hurry));
		assertTrue(warning.getAlpha() > 0);
		idle(2000);
		assertEquals(2, plays(R.raw.hurry));
		assertEquals(0, plays(R.raw.launch));
		idle(2000);
		assertEquals(1, plays(R.raw.launch));
	}

	@Test
	public void withRushModeOffNothingHurries() {
		// The preference is committed before start, because the game reads settings when it is
		// built.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("rush_mode", false).commit();
		start(0);
		idle(13000);
		assertEquals(0, plays(R.raw.hurry));
		assertEquals(0, plays(R.raw.launch));
	}

	@Test
	public void cutOffBallsFallAndClearingALevelSavesItsScoreAndOffersRetryAndNext() {
		start(0);
		// One shot clears level 0. Score 990 is computeScore(1, 0) = 1000 - 10.
		shoot(1, 240, 300);
		for (int i = 0; i < 5; i++) {
			assertEquals("--------", row(i));
		}
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("Shots: 1", text(dialog, R.id.t_balls));
		assertEquals("Time: 0:00", text(dialog, R.id.t_time));
		assertEquals("Score: 990", text(dialog, R.id.t_score));
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.t_new_highscore).getVisibility());
		assertEquals(1, plays(R.raw.applause));
		// Clearing advances the stored index to 1 and opens level 2 with a score of 0.
		assertEquals(1, Prefs.getCurrentLevel(app));
		assertEquals(990, DB.getHighscores(app).get(0).getScore());
		assertEquals(0, DB.getHighscores(app).get(1).getScore());

		// The retry replays level 0. Clearing it again with the same 990 is not a new high score.
		dialog.findViewById(R.id.b_reset).performClick();
		idle(100);
		assertFalse(dialog.isShowing());
		assertEquals("---11---", row(0));
		shoot(1, 240, 300);
		dialog = ShadowDialog.getLatestDialog();
		assertEquals(View.GONE, dialog.findViewById(R.id.t_new_highscore).getVisibility());
		dialog.findViewById(R.id.b_next).performClick();
		idle(100);
		assertEquals("00112200", row(0));
		assertEquals("002", this.<Text>field("levelText").getText().toString());
	}

	@Test
	public void aBallReachingTheFloorLineFailsTheLevelWithRetrySkipAndQuit() {
		// At level index 9 the board is nearly at the floor line, so any shot that sticks fails
		// the level.
		start(9);
		shoot(0, 240, 300);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Skip", text(dialog, R.id.b_skip));
		assertEquals(1, plays(R.raw.noh));
		dialog.findViewById(R.id.b_reset).performClick();
		idle(100);
		// The retry rebuilds the level's starting rows.
		assertEquals("23456701", row(10));
		assertEquals("--------", row(11));
		shoot(0, 240, 300);
		ShadowDialog.getLatestDialog().findViewById(R.id.b_quit).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void skippingSpendsASkipAndPlaysTheNextLevel() {
		start(9);
		shoot(0, 240, 300);
		ShadowDialog.getLatestDialog().findViewById(R.id.b_skip).performClick();
		Dialog skipDialog = ShadowDialog.getLatestDialog();
		// 30 is the default skip count, and confirming a skip takes it to 29 and the index to 10.
		assertEquals("Skips remaining: 30", text(skipDialog, R.id.t_skips_remaining));
		skipDialog.findViewById(R.id.b_skip).performClick();
		idle(100);
		assertEquals(29, Prefs.getSkips(app));
		assertEquals(10, Prefs.getCurrentLevel(app));
		assertEquals(0, DB.getHighscores(app).get(0).getScore());
		assertEquals("---11---", row(0));
		assertEquals("011", this.<Text>field("levelText").getText().toString());
	}

	@Test
	public void theBackKeyOpensTheInGameMenuWhoseItemsAnswerARelease() {
		start(0);
		Scene scene = activity.gameScene;
		// The back key opens the menu as a child scene, and rush timing is halted while it is
		// open: no warning plays in 13 s.
		activity.onBackPressed();
		assertTrue(scene.hasChildScene());
		idle(13000);
		assertEquals(0, plays(R.raw.hurry));
		// Menu items are picked by release height: y 200 resumes, 300 opens the skip dialog, 400
		// also closes the menu, 500 goes to level select and 600 quits.
		touch(MotionEvent.ACTION_UP, 240, 200);
		assertFalse(scene.hasChildScene());

		activity.onBackPressed();
		touch(MotionEvent.ACTION_UP, 240, 300);
		idle(100);
		Dialog skipDialog = ShadowDialog.getLatestDialog();
		assertEquals("Skips remaining: 30", text(skipDialog, R.id.t_skips_remaining));
		skipDialog.findViewById(R.id.b_resume).performClick();
		assertFalse(scene.hasChildScene());

		shoot(4, 240, 300);
		activity.onBackPressed();
		touch(MotionEvent.ACTION_UP, 240, 400);
		idle(100);
		assertFalse(scene.hasChildScene());
		assertEquals("--------", row(4));

		activity.onBackPressed();
		touch(MotionEvent.ACTION_UP, 240, 500);
		assertEquals(SelectLevelActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void pausingShowsTheMenuAndItsQuitLeavesTheGame() {
		start(0);
		// A pause and resume cycle opens the same menu.
		controller.pause().resume();
		assertTrue(activity.gameScene.hasChildScene());
		touch(MotionEvent.ACTION_UP, 240, 600);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void theGameScreenCarriesABannerAndTheDialogsOneAtRandom() {
		start(9);
		ViewGroup adFrame = (ViewGroup) ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
		assertTrue(adFrame.getChildAt(0) instanceof MoPubView);
		// A generator that always returns 2 picks the dialog layout whose last child is the
		// banner.
		ReflectionHelpers.setStaticField(Alerts.class, "random", new Random() {
			@Override
			public int nextInt(int bound) {
				return 2;
			}
		});
		shoot(0, 240, 300);
		LinearLayout dialogView = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_view);
		assertTrue(dialogView.getChildAt(dialogView.getChildCount() - 1) instanceof MoPubView);
	}

	@Test
	public void withEffectsAndAimHelpOffThereIsNoExplosionNorAimHelpUntilAimHelpIsTurnedOn() {
		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("effects", false).putBoolean("aimhelp", false).commit();
		start(1);
		Sprite aimHelp = field("aimHelpSprite");
		this.<LauncherBall>field("launcherBall").nextBall(1);
		touch(MotionEvent.ACTION_MOVE, 240, 300);
		assertEquals(0, aimHelp.getAlpha(), 0);
		touch(MotionEvent.ACTION_UP, 240, 300);
		idle(500);
		assertEquals("2200--22", row(2));
		assertFalse(exploding());

		// The activity is stopped and restarted so the game reads the changed aim-help setting on
		// return.
		controller.pause().stop();
		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("aimhelp", true).commit();
		controller.restart().resume();
		// First closes the menu that the pause opened, so the next move reaches the game.
		touch(MotionEvent.ACTION_UP, 240, 200);
		touch(MotionEvent.ACTION_MOVE, 60, 600);
		assertEquals(0.8f, aimHelp.getAlpha(), 0.001);
	}

	@Test
	public void noSoundPlaysWhenTheSoundsSettingIsOff() {
		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("sounds", false).commit();
		start(0);
		shoot(1, 240, 300);
		// The level still clears, but no sound plays.
		assertEquals("--------", row(0));
		assertEquals(0, plays(R.raw.launch));
		assertEquals(0, plays(R.raw.destroy_group));
		assertEquals(0, plays(R.raw.applause));
	}
}
