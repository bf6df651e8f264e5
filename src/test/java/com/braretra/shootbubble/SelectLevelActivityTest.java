/*
 * Saves two results, builds the level-select list and checks the rows its adapter produces. It
 * then checks what a click does on a locked row and on an open row.
 */
package com.braretra.shootbubble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.braretra.shootbubble.managers.DB;
import com.braretra.shootbubble.objects.Highscore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SelectLevelActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void openRowsShowTheirResultsLockedRowsSaySoAndAnOpenRowStartsTheGame() {
		// 75 seconds is shown as "1:15", 20 shots as "020" and level 1 as "001".
		DB.modifyHighscore(app, new Highscore(1, 620, 75, 20));
		// Saving level 2 with score 0 opens it; level 3 has no saved row, so row 2 is shown
		// locked.
		DB.modifyHighscore(app, new Highscore(2, 0, 0, 0));
		SelectLevelActivity select = Robolectric.setupActivity(SelectLevelActivity.class);
		ListView list = select.getListView();
		View open = list.getAdapter().getView(0, null, list);
		assertEquals("001", text(open, R.id.t_level));
		assertEquals("1:15", text(open, R.id.t_time));
		assertEquals("020", text(open, R.id.t_balls));
		assertEquals("620", text(open, R.id.t_score));
		assertEquals(View.INVISIBLE, open.findViewById(R.id.i_locked).getVisibility());
		View locked = list.getAdapter().getView(2, null, list);
		assertEquals(View.VISIBLE, locked.findViewById(R.id.i_locked).getVisibility());

		list.performItemClick(locked, 2, 2);
		// A locked row only shows a toast and leaves the list open.
		assertEquals("This level is locked", ShadowToast.getTextOfLatestToast());
		assertFalse(select.isFinishing());

		// Row 1 stores index 1 as the current level, starts the game and finishes the list.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		assertEquals(1, Prefs.getCurrentLevel(app));
		assertEquals(MainActivity.class.getName(), shadowOf(select).getNextStartedActivity().getComponent().getClassName());
		assertTrue(select.isFinishing());
	}
}
