/*
 * Options screen built from the preferences XML, plus static accessors used across the game. The
 * toggle settings (sounds, rush mode, colorblind, effects, aim help) are read from the default
 * shared preferences that this screen edits. Current level and skip count live in a separate
 * private file, "andbubbles.preferences". The default skip count depends on a bonus flag, so
 * giveSkipBounus sets the flag and also writes an explicit count.
 */
package com.braretra.shootbubble;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

public class Prefs extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		addPreferencesFromResource(R.xml.preferences);
		
		// A transparent background and cache hint let the menu_background drawable show through
		// the list, including while it scrolls.
		this.getListView().setBackgroundColor(Color.TRANSPARENT);
		this.getListView().setCacheColorHint(Color.TRANSPARENT);
		this.getListView().setBackgroundDrawable(
				this.getResources().getDrawable(R.drawable.menu_background));
	}

	// sound
	public static boolean isSoundsEnabled(Context context) {
		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(context);
		// Sounds are on until the user turns them off. Rush mode, effects and aim help likewise
		// default to true.
		return preferences.getBoolean("sounds", true);
	}

	// rush
	public static boolean isRushEnabled(Context context) {
		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(context);
		return preferences.getBoolean("rush_mode", true);
	}

	// colorblind
	public static boolean isColorblindEnabled(Context context) {
		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(context);
		// Colorblind mode is the only toggle that defaults to off.
		return preferences.getBoolean("colorblind", false);
	}

	// effects
	public static boolean isEffectsEnabled(Context context) {
		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(context);
		return preferences.getBoolean("effects", true);
	}

	// aim help
	public static boolean isAimHelpEnabled(Context context) {
		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(context);
		return preferences.getBoolean("aimhelp", true);
	}

	// current level
	public static int getCurrentLevel(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(
				"andbubbles.preferences", Context.MODE_PRIVATE);
		// The level is a zero-based index that SelectLevelActivity also uses as the list row
		// position. It defaults to 0, the first level.
		return preferences.getInt(".level", 0);
	}

	public static void setCurrentLevel(Context context, int level) {
		SharedPreferences preferences = context.getSharedPreferences(
				"andbubbles.preferences", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt(".level", level);
		editor.commit();
	}

	public static void giveSkipBounus(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(
				"andbubbles.preferences", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(".skips_bonus_earned", true);
		// getSkips is read before the put is committed, so it sees the old state. With no stored
		// count and no flag, 30 + 20 = 50 is stored. With a stored 12, 32 is stored. Once a count
		// is stored, the flag no longer affects getSkips.
		editor.putInt(".skips", getSkips(context)+20);
		editor.commit();
	}

	public static int getSkips(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(
				"andbubbles.preferences", Context.MODE_PRIVATE);
		// When no count is stored, the default is 50 if the bonus flag is set and 30 otherwise.
		return preferences.getInt(".skips", (preferences.getBoolean(".skips_bonus_earned", false) ? 50 : 30));
	}

	/**
	 * Overwrites the stored count as given, with no range check.
	 */
	public static void setSkips(Context context, int skips) {
		SharedPreferences preferences = context.getSharedPreferences(
				"andbubbles.preferences", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt(".skips", skips);
		editor.commit();
	}

}
