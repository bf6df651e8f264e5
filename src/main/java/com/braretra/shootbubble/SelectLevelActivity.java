/*
 * Lists levels with their high scores, rebuilding the adapter from DB on every onStart so newly
 * finished results appear. Row position equals the level index. Tapping a row whose score is -1 or
 * lower shows a locked toast. Tapping any other row saves the position as the current level
 * through Prefs, starts the game and finishes this screen.
 */
package com.braretra.shootbubble;

import android.app.ListActivity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.braretra.shootbubble.adapters.LevelsAdapter;
import com.braretra.shootbubble.managers.DB;
import com.braretra.shootbubble.objects.Highscore;

import java.util.ArrayList;

public class SelectLevelActivity extends ListActivity {

	private ArrayList<Highscore> highscores;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_level);
		getListView().setDrawingCacheBackgroundColor(
				android.R.color.transparent);
		getListView().setCacheColorHint(Color.TRANSPARENT);
		// setOverscrollFooter exists only from API 9 (Gingerbread), so older devices skip the
		// call.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			getListView().setOverscrollFooter(null);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		updateList();
	}

	private void updateList() {
		highscores = DB.getHighscores(this);
		setListAdapter(new LevelsAdapter(this, R.layout.level_line, highscores));
		int level = Prefs.getCurrentLevel(this);
		// Scrolls so the current level sits a few rows below the top. For example, level 10
		// selects row 6. Levels 5 and below leave the list at its start.
		if (level > 5) {
			getListView().setSelection(level - 4);
		}
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// Uses the list loaded by the last updateList, whose order matches the row positions.
		if (highscores.get(position).getScore() > -1) {
			Prefs.setCurrentLevel(this, position);
			Intent startGame = new Intent(SelectLevelActivity.this,
					MainActivity.class);
			startActivity(startGame);
			finish();
		} else {
			Toast.makeText(this, R.string.level_locked, Toast.LENGTH_SHORT)
					.show();
		}
	}

}
