/*
 * Checks LevelManager under Robolectric with a real Application: fetching level grids by index,
 * the per-type ball counts behind the clean check and the next ball, and the score formula.
 */
package com.braretra.shootbubble.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.braretra.shootbubble.Prefs;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LevelManagerTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void levelsComeFromTheFileIndexedByColumnAndRowAndWrapAround() {
		LevelManager first = new LevelManager(app, 0);
		// Level 0 is a byte grid whose outer index runs over 8 and inner over 14, holding type
		// numbers such as 1 and 4, with -1 in the first cell.
		byte[][] level = first.getCurrentLevel();
		assertEquals(8, level.length);
		assertEquals(14, level[0].length);
		assertEquals(1, level[3][0]);
		assertEquals(4, level[1][2]);
		assertEquals(-1, level[0][0]);
		// Index 10 yields the same grid as index 0, so the index wraps around; level 1 differs
		// from level 0.
		assertTrue(Arrays.deepEquals(level, new LevelManager(app, 10).getCurrentLevel()));
		first.goToNextLevel();
		assertEquals(1, first.getLevelIndex());
		assertFalse(Arrays.deepEquals(level, first.getCurrentLevel()));
		// A negative index makes the constructor take the level stored through Prefs, here 4.
		Prefs.setCurrentLevel(app, 4);
		assertEquals(4, new LevelManager(app, -1).getLevelIndex());
	}

	@Test
	public void theCountsDecideWhetherTheLevelIsCleanAndWhichBallComesNext() {
		LevelManager levelManager = new LevelManager(app, 0);
		// A fresh manager counts no balls and is clean; a count on type -1 leaves it clean.
		assertTrue(levelManager.isLevelClean());
		levelManager.alterBallTypeCount(-1, 1);
		assertTrue(levelManager.isLevelClean());
		// Type 5 goes to 2 and then 1, so one ball remains and the level is not clean; with type 5
		// the only one counted, every draw gives 5.
		levelManager.alterBallTypeCount(5, 2);
		levelManager.alterBallTypeCount(5, -1);
		assertFalse(levelManager.isLevelClean());
		for (int i = 0; i < 50; i++) {
			assertEquals(5, levelManager.getRandomBubble());
		}
		// After the reset the level is clean again, and 200 draws then cover every type from 0 to
		// 7.
		levelManager.resetBallCount();
		assertTrue(levelManager.isLevelClean());
		Set<Integer> types = new HashSet<Integer>();
		for (int i = 0; i < 200; i++) {
			types.add(levelManager.getRandomBubble());
		}
		assertEquals(new HashSet<Integer>(Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7)), types);
	}

	@Test
	public void fewerShotsAndSecondsScoreMoreButNeverBelowZero() {
		// One more shot or one more second lowers the score, and 100 shots in 600 seconds scores
		// exactly 0, not less.
		assertTrue(LevelManager.computeScore(10, 60) > LevelManager.computeScore(11, 60));
		assertTrue(LevelManager.computeScore(10, 60) > LevelManager.computeScore(10, 61));
		assertEquals(0, LevelManager.computeScore(100, 600));
	}
}
