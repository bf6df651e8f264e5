/*
 * Reads the level file once, in the constructor, into a list of column-major grids, then returns
 * the grid for a running index that wraps around that list. A separate per-type ball counter is
 * driven by callers, who reset it, adjust it as balls appear and vanish, and then ask whether the
 * board is clear or which type to deal next. The score formula is static and uses no instance
 * state.
 */
package com.braretra.shootbubble.managers;

import android.content.Context;

import com.braretra.shootbubble.Prefs;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * Loads the levels from assets/levels.txt and counts the balls of each type on the board. A level
 * is 14 lines of 8 characters, row 0 first: '-' is an empty cell and '0' to '7' a ball type.
 * Blank lines between levels are skipped. The level list never ends: index N plays level N modulo
 * the number of levels in the file.
 */
public class LevelManager {

	private static final int COLUMNS = 8;
	private static final int ROWS = 14;
	private static final int BALL_TYPES = 8;

	/**
	 * One generator shared by every instance, used only to pick the next ball type.
	 */
	private static final Random random = new Random();

	private final List<byte[][]> levels = new ArrayList<byte[][]>();
	/**
	 * Indexed by ball type 0 to 7; callers keep it in step with the board through
	 * alterBallTypeCount.
	 */
	private final int[] ballTypeCounts = new int[BALL_TYPES];
	private int levelIndex;

	/**
	 * A levelIndex of -1 starts at the current level stored in Prefs.
	 */
	public LevelManager(Context context, int levelIndex) {
		// Any stored value is kept as it is, even past the number of levels, because
		// getCurrentLevel wraps it.
		this.levelIndex = levelIndex == -1 ? Prefs.getCurrentLevel(context) : levelIndex;

		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("levels.txt")));
			List<String> rows = new ArrayList<String>();
			String line;
			while ((line = reader.readLine()) != null) {
				// Only non-blank lines count toward a level, so a group of fewer than 14 rows left
				// at the end of the file is never parsed.
				if (line.trim().length() > 0) {
					rows.add(line);
				}
				if (rows.size() == ROWS) {
					levels.add(parseLevel(rows));
					rows.clear();
				}
			}
			reader.close();
		} catch (IOException e) {
			throw new IllegalStateException("levels.txt can't be read", e);
		}
	}

	/**
	 * Turns 14 rows into a grid indexed [column][row], with -1 for an empty cell.
	 */
	private static byte[][] parseLevel(List<String> rows) {
		byte[][] level = new byte[COLUMNS][ROWS];
		for (int i = 0; i < ROWS; i++) {
			for (int j = 0; j < COLUMNS; j++) {
				char cell = rows.get(i).charAt(j);
				// A digit maps to its value ('3' - '0' = 3). A row shorter than 8 characters makes
				// charAt throw.
				level[j][i] = (byte) (cell == '-' ? -1 : cell - '0');
			}
		}
		return level;
	}

	public byte[][] getCurrentLevel() {
		// With 10 levels loaded, index 23 returns level 3. With no levels loaded, the modulo
		// divides by zero and throws.
		return levels.get(levelIndex % levels.size());
	}

	public int getLevelIndex() {
		return levelIndex;
	}

	public void goToNextLevel() {
		levelIndex++;
	}

	public void resetBallCount() {
		Arrays.fill(ballTypeCounts, 0);
	}

	/**
	 * Type -1, an empty cell, counts nothing.
	 */
	public void alterBallTypeCount(int ballType, int delta) {
		if (ballType != -1) {
			// Any type other than -1 outside 0 to 7 throws an index error.
			ballTypeCounts[ballType] += delta;
		}
	}

	public boolean isLevelClean() {
		for (int count : ballTypeCounts) {
			// A zero or negative count both mean no balls of that type are left.
			if (count > 0) {
				return false;
			}
		}
		return true;
	}

	/**
	 * A random type among those still on the board, or any type when the board is empty.
	 */
	public int getRandomBubble() {
		List<Integer> types = new ArrayList<Integer>();
		for (int type = 0; type < BALL_TYPES; type++) {
			if (ballTypeCounts[type] > 0) {
				types.add(type);
			}
		}
		if (types.isEmpty()) {
			// nextInt(BALL_TYPES) yields 0 to 7.
			return random.nextInt(BALL_TYPES);
		}
		return types.get(random.nextInt(types.size()));
	}

	/**
	 * Starts at 1000 and loses 10 points a shot and 2 a second, never going below 0. For example,
	 * 20 shots in 90 seconds score 620.
	 */
	public static int computeScore(int balls, int time) {
		return Math.max(0, 1000 - 10 * balls - 2 * time);
	}
}
