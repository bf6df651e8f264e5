/*
 * Keeps per-level best results in a private SQLite database and reads them back. modifyHighscore
 * is the only method that creates the table. Until it has run once, the two readers hit a missing
 * table, log the error and fall back to their defaults. Each method opens the database, does its
 * work and closes it in a finally block, so no connection is kept between calls. getHighscores
 * pads the stored rows into a fixed-length list, while getTotalScore sums only the rows that are
 * actually stored.
 */
package com.braretra.shootbubble.managers;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;
import android.util.Log;

import com.braretra.shootbubble.objects.Highscore;

import java.util.ArrayList;

/**
 * Implements BaseColumns only to use its _ID constant as the primary key column name.
 */
public class DB implements BaseColumns {

	private static final String TAG = "andbubbles";
	private static final String DATABASE_NAME = "highscores.db";
	private static final String DATABASE_TABLE = "highscores";
	private static final String KEY_LEVEL = "levelno";
	private static final String KEY_SCORE = "score";
	private static final String KEY_TIME = "time";
	private static final String KEY_BALLS = "balls";

	/**
	 * Reads the stored rows sorted by level, ascending. It then makes sure there is at least one
	 * entry and pads the list with placeholder entries whose score is -1. After any database error
	 * the list holds only these defaults.
	 */
	public static ArrayList<Highscore> getHighscores(final Context context) {
		SQLiteDatabase db = null;
		ArrayList<Highscore> highscores = new ArrayList<Highscore>();
		try {
			db = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
			Cursor cursor = null;

			cursor = db.rawQuery("SELECT * FROM " + DATABASE_TABLE + " ORDER BY " + KEY_LEVEL + " ASC", null);

			cursor.getColumnIndex("id");
			int level = cursor.getColumnIndex(KEY_LEVEL);
            int score = cursor.getColumnIndex(KEY_SCORE);
			int balls = cursor.getColumnIndex(KEY_BALLS);
			int time = cursor.getColumnIndex(KEY_TIME);

			cursor.moveToFirst();
			if (cursor != null && cursor.getCount() > 0) {
				highscores = new ArrayList<Highscore>(cursor.getCount());
				do {
					highscores.add(new Highscore(cursor.getInt(level), cursor.getInt(score), cursor.getInt(time), cursor.getInt(balls)));
				} while (cursor.moveToNext());
			}
			cursor.close();
		} catch (final Exception e) {
			Log.e(TAG, "DB Error", e);
		} finally {
			if (db != null) {
				db.close();
			}
		}

		// With no stored rows, including when the table does not exist yet, a level 1 entry with
		// score 0 is added.
		if (highscores.size() == 0) {
			Highscore firstScore = new Highscore(1, 0, 0, 0);
			highscores.add(firstScore);
		}

		// Appends entries whose level runs from the current list size through 1621 inclusive. For
		// example, 5 stored rows add levels 5 to 1621, 1622 entries in all. A list that already
		// has 1621 or more entries is left alone.
		if (highscores.size() < 1621) {
			int size = highscores.size();
			for (int i = size; i <= 1621; i++) {
				highscores.add(new Highscore(i, -1, 0, 0));
			}
		}

		return highscores;
	}

	/**
	 * Returns a status. 200 means the level had no row and one was inserted. 202 means the new
	 * score beat the stored one and time, balls and score were overwritten. 201 means the stored
	 * score was equal or higher. -1 means something threw.
	 */
	public static int modifyHighscore(final Context context, final Highscore highscore) {
		SQLiteDatabase db = null;
		int modified = -1;

		try {
			db = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
			// The table is created on every call, and IF NOT EXISTS makes the repeats harmless.
			db.execSQL("CREATE TABLE IF NOT EXISTS " + DATABASE_TABLE + " ("
                    + _ID + " INTEGER PRIMARY KEY," // 0
                    + KEY_LEVEL + " INTEGER," // 1
                    + KEY_SCORE + " INTEGER," // 2
                    + KEY_TIME + " INTEGER," // 3
                    + KEY_BALLS + " INTEGER" // 4
                    + ");");

			Cursor cursor = null;

			cursor = db.rawQuery("SELECT * FROM " + DATABASE_TABLE + " WHERE " + KEY_LEVEL + " = " + highscore.getLevel(), null);
			if (cursor.getCount() == 0) {
				final ContentValues values = new ContentValues();
				values.put(KEY_LEVEL, highscore.getLevel());
				values.put(KEY_TIME, highscore.getTime());
                values.put(KEY_BALLS, highscore.getBalls());
				values.put(KEY_SCORE, highscore.getScore());
				db.insert(DATABASE_TABLE, null, values);
				modified = 200;
			} else {
				// Only the first row for the level is compared, but the update below rewrites
				// every row with that level.
				cursor.moveToFirst();
				int prevScore = cursor.getInt(cursor.getColumnIndex(KEY_SCORE));
				// The test is strictly greater, so a tie keeps the old time and balls values.
				if (highscore.getScore() > prevScore) {
					modified = 202;
					final ContentValues values = new ContentValues();
					values.put(KEY_TIME, highscore.getTime());
                    values.put(KEY_BALLS, highscore.getBalls());
					values.put(KEY_SCORE, highscore.getScore());
					db.update(DATABASE_TABLE, values, KEY_LEVEL + " = " + highscore.getLevel(), null);
				} else {
					modified = 201;
				}
			}
			cursor.close();
		} catch (final Exception e) {
			Log.e(TAG, "DB Error:", e);
		} finally {
			if (db != null) {
				db.close();
			}
		}
		return modified;
	}

	/**
	 * Sums the score column over all stored rows. Returns 0 when there are no rows or the query
	 * fails, for example when the table is missing. The -1 placeholders from getHighscores are
	 * never stored, so they do not lower the total.
	 */
	public static int getTotalScore(final Context context) {
        SQLiteDatabase db = null;
        Cursor cursor =  null;
        int score = 0;
        try {
            db = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            cursor = db.rawQuery("SELECT * FROM " + DATABASE_TABLE + " ORDER BY " + KEY_LEVEL + " ASC", null);

            int idx = cursor.getColumnIndex(KEY_SCORE);

            cursor.moveToFirst();

            if (cursor != null && cursor.getCount() > 0) {
                do {
                    score += cursor.getInt(idx);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (final Exception e) {
            Log.e(TAG, "DB Error", e);
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return score;
    }
}
