/*
 * Checks how DB saves high scores and pads its list, using the return code of modifyHighscore and
 * the rows it reads back.
 */
package com.braretra.shootbubble.managers;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.braretra.shootbubble.objects.Highscore;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void aScoreIsInsertedThenReplacedOnlyByAHigherOne() {
		// The return codes are 200 for the first insert, 201 when the new score is not higher
		// (equal or lower), and 202 when a higher score replaces the row.
		assertEquals(200, DB.modifyHighscore(app, new Highscore(3, 500, 40, 12)));
		assertEquals(201, DB.modifyHighscore(app, new Highscore(3, 500, 30, 10)));
		assertEquals(201, DB.modifyHighscore(app, new Highscore(3, 400, 20, 8)));
		assertEquals(202, DB.modifyHighscore(app, new Highscore(3, 600, 35, 11)));
		// The saved row holds every field of the 600-point result, not only the score.
		Highscore saved = DB.getHighscores(app).get(0);
		assertEquals(3, saved.getLevel());
		assertEquals(600, saved.getScore());
		assertEquals(35, saved.getTime());
		assertEquals(11, saved.getBalls());
	}

	@Test
	public void theListStartsWithLevelOneOpenAndPadsWithLockedRows() {
		List<Highscore> fresh = DB.getHighscores(app);
		assertEquals(1622, fresh.size());
		assertEquals(1, fresh.get(0).getLevel());
		assertEquals(0, fresh.get(0).getScore());
		// Every row after level 1 starts locked with score -1.
		assertEquals(-1, fresh.get(1).getScore());
		// Locked rows add nothing to the total: 1621 rows of -1 still give 0.
		assertEquals(0, DB.getTotalScore(app));

		DB.modifyHighscore(app, new Highscore(2, 0, 0, 0));
		DB.modifyHighscore(app, new Highscore(1, 900, 50, 9));
		List<Highscore> played = DB.getHighscores(app);
		assertEquals(1622, played.size());
		assertEquals(900, played.get(0).getScore());
		assertEquals(0, played.get(1).getScore());
		assertEquals(-1, played.get(2).getScore());
		assertEquals(2, played.get(2).getLevel());
		// The total is 900 + 0, with locked rows ignored.
		assertEquals(900, DB.getTotalScore(app));
	}
}
