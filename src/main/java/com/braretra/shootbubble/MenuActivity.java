/*
 * Shows the main menu, whose four buttons open the puzzle game, the options screen, a score action
 * and a list of other apps, with a click sound before each action. Fonts and listeners are
 * attached in onStart. Every onResume starts a background task that looks up a featured app and,
 * unless it is installed or its bonus was already granted, posts a download dialog to the UI
 * thread. Accepting the dialog records the package name in the default preferences, grants skip
 * points through Prefs and opens the store page.
 */
package com.braretra.shootbubble;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.ixnotro.Ixnotro;
import com.ixnotro.images.ImageLoader;
import com.ixnotro.utils.App;
import com.ixnotro.utils.IConstants;
import com.ixnotro.utils.Utils;
import com.braretra.shootbubble.managers.DB;
import com.braretra.shootbubble.managers.SoundManager;

public class MenuActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu);
		submitScore();
	}

	/**
	 * Reads the total score from DB and discards the result. Any exception is swallowed, so
	 * neither menu creation nor the score button can fail here.
	 */
	private void submitScore() {
		try {
			DB.getTotalScore(this);
		} catch (Exception e) {
		}
	}

	/**
	 * One listener serves all four buttons and dispatches on the view id. A view id with no case
	 * only plays the click sound.
	 */
	private View.OnClickListener buttonClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			// The click sound plays on every button tap, before the button's own action.
			SoundManager.instance().playSound(MenuActivity.this, SoundManager.CLICK_SOUND);
			switch (v.getId()) {
			case R.id.b_puzzle:
				Intent startPuzzle = new Intent(MenuActivity.this,
						MainActivity.class);
				startActivity(startPuzzle);
				break;
			case R.id.b_options:
				Intent startOptions = new Intent(MenuActivity.this,
						Prefs.class);
				startActivity(startOptions);
				break;
			case R.id.b_score:
				submitScore();
				break;
			case R.id.b_more:
				Ixnotro.showMoreApps(MenuActivity.this);
				break;
			}
		}
	};

	private void setListener() {
		findViewById(R.id.b_puzzle).setOnClickListener(buttonClickListener);
		findViewById(R.id.b_options).setOnClickListener(buttonClickListener);
		findViewById(R.id.b_score).setOnClickListener(buttonClickListener);
		findViewById(R.id.b_more).setOnClickListener(buttonClickListener);
	}

	/**
	 * The typeface is loaded from assets again on every onStart and applied to each of the four
	 * buttons.
	 */
	private void setFonts() {
		Typeface bold = Typeface.createFromAsset(getAssets(),
				"fonts/GROBOLD.ttf");
		((Button) findViewById(R.id.b_puzzle)).setTypeface(bold);
		((Button) findViewById(R.id.b_options)).setTypeface(bold);
		((Button) findViewById(R.id.b_score)).setTypeface(bold);
		((Button) findViewById(R.id.b_more)).setTypeface(bold);
	}

	@Override
	protected void onStart() {
		super.onStart();
		setFonts();
		setListener();
	}

	@Override
	public void onResume() {
		super.onResume();
		// A new task runs on each resume, so the dialog can appear again on later resumes until
		// the app is installed or its bonus is recorded.
		new DownloadFeaturedAppTask().execute();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Acts only on the first key-down of a back press, not on auto-repeats. The super call
			// still runs afterwards.
			if (event.getRepeatCount() == 0) {
				Ixnotro.showMoreApps(MenuActivity.this);
				finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Runs the whole featured-app lookup, including the icon load, off the main thread.
	 * onPostExecute has nothing to do because the dialog is posted to the UI thread from inside
	 * the lookup.
	 */
	class DownloadFeaturedAppTask extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... params) {
			showFeatuedAppDialog();
			return null;
		}

		protected void onPostExecute(String unused) {
		}
	}

	private void showFeatuedAppDialog() {
		try {
			final App featuredApp = Ixnotro.getFeaturedApp(this);
			// Stops early when no featured app is available or its package is already installed.
			if (featuredApp == null
					|| Utils.isAppInstalled(this, featuredApp.getPackageName())) {
				return;
			}
			ImageLoader imageLoader = new ImageLoader(getApplicationContext());
			Bitmap iconBitmap = imageLoader
					.getBitmap(featuredApp.getIconPath());
			final String packageName = featuredApp.getPackageName();

			SharedPreferences prefs = PreferenceManager
					.getDefaultSharedPreferences(this);
			final SharedPreferences.Editor editor = prefs.edit();
			// The bonus flag is keyed by the featured package name and is false if it was never
			// set, so each featured app can grant the bonus once.
			boolean bonusGiven = prefs.getBoolean(packageName, false);
			String appTitle = featuredApp.getTitle();
			String msg = "Install " + appTitle
					+ " for FREE and earn 20 extra skip points! :)";

			final AlertDialog.Builder alertBuilder = getAlertDialogBuilder(this);
			// The icon is optional, and the dialog still shows without it.
			if (iconBitmap != null) {
				alertBuilder.setIcon(new BitmapDrawable(iconBitmap));
			}
			alertBuilder.setTitle(appTitle);
			alertBuilder.setMessage(msg);
			alertBuilder.setPositiveButton("Download", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					// Marks the package before granting the bonus, so later resumes skip the
					// dialog. Prefs.giveSkipBounus adds 20 skips.
					editor.putBoolean(packageName, true);
					editor.commit();
					Prefs.giveSkipBounus(MenuActivity.this);
					Intent browse = new Intent(
							Intent.ACTION_VIEW,
							Uri.parse(IConstants.STORE_URL_PREFIX
									+ featuredApp.getPackageName()));
					startActivity(browse);
				}
			});
			alertBuilder.setNegativeButton(getString(R.string.rate_later),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
						}
					});

			// The builder is made either way but shown only when the bonus is not yet given.
			// show() is posted with runOnUiThread because this method runs on the task's
			// background thread.
			if (!bonusGiven)
				runOnUiThread(new Runnable() {
					public void run() {
						alertBuilder.show();
					}
				});
		} catch (Exception e) {
		}
	}

	/**
	 * Parses the legacy SDK string. For example, "10" gives a plain builder, and "11" or higher
	 * gives the Holo Light themed builder, whose constructor exists only from Honeycomb (API 11)
	 * on.
	 */
	@SuppressLint("NewApi")
	public static AlertDialog.Builder getAlertDialogBuilder(Activity activity) {
		int version = Integer.parseInt(Build.VERSION.SDK);
		return version < Build.VERSION_CODES.HONEYCOMB ? new AlertDialog.Builder(activity)
				: new AlertDialog.Builder(activity, AlertDialog.THEME_HOLO_LIGHT);
	}
}
