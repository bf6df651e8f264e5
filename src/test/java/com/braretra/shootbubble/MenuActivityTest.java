/*
 * Tests the menu activity under Robolectric: its buttons and the intents they start, how the
 * options screen changes Prefs, and the featured-app dialog that a background task shows. The
 * featured-app list lives in a singleton that outlives each test, so it is emptied after every
 * test. Because the dialog is shown from another thread, awaitDialog sleeps and idles the main
 * looper in turns until a different dialog appears.
 */
package com.braretra.shootbubble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.SoundPool;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ListView;

import com.braretra.shootbubble.helper.Helper;
import com.braretra.shootbubble.managers.DB;
import com.braretra.shootbubble.managers.SoundManager;
import com.braretra.shootbubble.objects.Highscore;
import com.ixnotro.AdManager;
import com.ixnotro.MoreAppsListActivity;
import com.ixnotro.utils.App;

import java.io.IOException;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@After
	public void clearFeaturedApps() {
		// The singleton keeps its list between tests; entries added by one test would otherwise
		// trigger dialogs in the next.
		AdManager.getInstance(app).getFeaturedApps().clear();
	}

	private static String startedClass(MenuActivity menu) {
		return shadowOf(menu).getNextStartedActivity().getComponent().getClassName();
	}

	/** Waits for the featured-app dialog that the menu's background task shows. */
	private static AlertDialog awaitDialog(AlertDialog previous) throws InterruptedException {
		for (int i = 0; i < 100 && ShadowAlertDialog.getLatestAlertDialog() == previous; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void theMenuShowsFourLabelledButtonsAndTheAppLoadsItsSounds() {
		MenuActivity menu = Robolectric.setupActivity(MenuActivity.class);
		int[] ids = {R.id.b_puzzle, R.id.b_options, R.id.b_score, R.id.b_more};
		String[] labels = {"Play", "Options", "Score", "More"};
		for (int i = 0; i < ids.length; i++) {
			Button button = menu.findViewById(ids[i]);
			assertEquals(labels[i], button.getText().toString());
			// Each button gets a custom typeface rather than the default.
			assertNotSame(Typeface.DEFAULT, button.getTypeface());
		}
		int[] soundIds = ReflectionHelpers.getField(SoundManager.instance(), "soundIds");
		// Eleven sounds are loaded, and every one received a positive id.
		assertEquals(11, soundIds.length);
		for (int soundId : soundIds) {
			assertTrue(soundId > 0);
		}
		menu.findViewById(R.id.b_puzzle).performClick();
		SoundPool soundPool = ReflectionHelpers.getField(SoundManager.instance(), "soundPool");
		assertTrue(shadowOf(soundPool).wasResourcePlayed(R.raw.click));
		assertEquals(MainActivity.class.getName(), startedClass(menu));
	}

	@Test
	public void optionsOpenTheFiveSettingsAndEachChangeIsWhatPrefsThenReads() throws IOException {
		// The ball path is captured before the toggles, so the colorblind change can be compared
		// with it.
		String ballPath = Helper.getBallPath(app, 0);
		MenuActivity menu = Robolectric.setupActivity(MenuActivity.class);
		menu.findViewById(R.id.b_options).performClick();
		Intent options = shadowOf(menu).getNextStartedActivity();
		ListView list = Robolectric.buildActivity(Prefs.class, options).setup().get().getListView();
		assertEquals(5, list.getAdapter().getCount());
		// Clicks each of the five rows once, flipping every setting from its default.
		for (int i = 0; i < 5; i++) {
			list.performItemClick(null, i, i);
		}
		assertFalse(Prefs.isSoundsEnabled(app));
		assertFalse(Prefs.isRushEnabled(app));
		assertTrue(Prefs.isColorblindEnabled(app));
		assertNotEquals(ballPath, Helper.getBallPath(app, 0));
		// Opening and closing the asset proves the new path names a real file; a missing asset
		// throws IOException.
		app.getAssets().open(Helper.getBallPath(app, 0)).close();
		assertFalse(Prefs.isEffectsEnabled(app));
		assertFalse(Prefs.isAimHelpEnabled(app));
	}

	@Test
	public void scoreReadsTheTotalOfTheSavedScoresAndTheMenuStays() {
		DB.modifyHighscore(app, new Highscore(1, 300, 20, 10));
		DB.modifyHighscore(app, new Highscore(2, 250, 30, 12));
		MenuActivity menu = Robolectric.setupActivity(MenuActivity.class);
		menu.findViewById(R.id.b_score).performClick();
		// 300 + 250 = 550.
		assertEquals(550, DB.getTotalScore(menu));
		assertFalse(menu.isFinishing());
	}

	@Test
	public void moreAndTheBackKeyOpenTheMoreAppsList() {
		MenuActivity menu = Robolectric.setupActivity(MenuActivity.class);
		menu.findViewById(R.id.b_more).performClick();
		Intent more = shadowOf(menu).getNextStartedActivity();
		assertEquals(MoreAppsListActivity.class.getName(), more.getComponent().getClassName());
		AdManager.getInstance(app).getFeaturedApps().add(new App("com.example.puzzle", "Puzzle", null));
		MoreAppsListActivity list = Robolectric.buildActivity(MoreAppsListActivity.class, more).setup().get();
		assertEquals("Puzzle", list.getListAdapter().getItem(0));

		// The back key also starts the more-apps list and finishes the menu.
		menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(MoreAppsListActivity.class.getName(), startedClass(menu));
		assertTrue(menu.isFinishing());
	}

	@Test
	public void theFeaturedAppDialogGivesTwentySkipsOnceAndOpensTheStore() throws InterruptedException {
		AdManager.getInstance(app).getFeaturedApps().add(new App("com.example.puzzle", "Puzzle", null));
		ActivityController<MenuActivity> controller = Robolectric.buildActivity(MenuActivity.class).setup();
		AlertDialog dialog = awaitDialog(null);
		assertEquals("Puzzle", shadowOf(dialog).getTitle().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The default 30 plus the 20-skip bonus gives 50.
		assertEquals(50, Prefs.getSkips(app));
		// A boolean stored under the app's package name records that the bonus was given.
		assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("com.example.puzzle", false));
		Intent store = shadowOf(controller.get()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.example.puzzle", store.getDataString());

		controller.pause().resume();
		// After pause and resume no new dialog appears, because the flag is already set.
		assertSame(dialog, awaitDialog(dialog));
	}

	@Test
	public void laterClosesTheFeaturedAppDialogWithoutABonus() throws InterruptedException {
		AdManager.getInstance(app).getFeaturedApps().add(new App("com.example.puzzle", "Puzzle", null));
		Robolectric.setupActivity(MenuActivity.class);
		AlertDialog dialog = awaitDialog(null);
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		// Declining leaves the default of 30 skips.
		assertEquals(30, Prefs.getSkips(app));
	}
}
