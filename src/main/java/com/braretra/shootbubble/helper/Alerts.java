/*
 * Builds and shows the three full-screen dialogs that end a level on top of MainActivity: level
 * finished, level failed and level skip. Each method inflates its layout, sets the bundled font on
 * its buttons and texts, and wires each button to dismiss the dialog and then call back into the
 * activity. Each dialog is made non-cancelable, and its entrance animations start only after
 * show(), once the view is on screen. The failed dialog's skip button leads into the skip dialog.
 * The failed and skip dialogs pass their view through addADs, which may add a banner ad before the
 * dialog shows.
 */
package com.braretra.shootbubble.helper;

import android.app.Dialog;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braretra.shootbubble.MainActivity;
import com.braretra.shootbubble.Prefs;
import com.braretra.shootbubble.R;
import com.braretra.shootbubble.managers.LevelManager;
import com.mopub.mobileads.MoPubView;

import java.util.Random;

public class Alerts {

	/**
	 * Shared by every addADs call; its next value decides whether a dialog gets an ad.
	 */
	static Random random = new Random();
	
	/**
	 * The highscore flag only toggles the new-highscore line, while balls and time are both shown
	 * and passed to LevelManager.computeScore for the displayed score.
	 */
	public static void showLevelDoneDialog(final MainActivity activity, boolean highscore, int balls, int time) {
		LayoutInflater inflater = LayoutInflater.from(activity);
		View view = inflater.inflate(R.layout.dialog_level_finished, null);
		final Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/GROBOLD.ttf");
		
		final Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		
		dialog.setContentView(view);
		
		((Button) view.findViewById(R.id.b_reset)).setTypeface(typeface);
		((Button) view.findViewById(R.id.b_next)).setTypeface(typeface);
		
		((TextView) view.findViewById(R.id.t_title)).setTypeface(typeface);
		((TextView) view.findViewById(R.id.t_time)).setTypeface(typeface);
		((TextView) view.findViewById(R.id.t_balls)).setTypeface(typeface);
		((TextView) view.findViewById(R.id.t_score)).setTypeface(typeface);
		((TextView) view.findViewById(R.id.t_new_highscore)).setTypeface(typeface);
		
		view.findViewById(R.id.b_reset).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Dismissing first means the dialog does not stay over the level the activity
				// restarts.
				dialog.dismiss();
				
				// reset level
				activity.resetLevel();
			}
		});
		
		view.findViewById(R.id.b_next).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				
				// load next level
				activity.nextLevel();
			}
		});
		
		// GONE rather than INVISIBLE, so the hidden line takes no space in the layout.
		if (highscore) {
			view.findViewById(R.id.t_new_highscore).setVisibility(View.VISIBLE);
		} else {
			view.findViewById(R.id.t_new_highscore).setVisibility(View.GONE);
		}
		
		((TextView) view.findViewById(R.id.t_balls)).setText(activity.getString(R.string.finished_balls, balls));
		((TextView) view.findViewById(R.id.t_score)).setText(activity.getString(R.string.finished_score, LevelManager.computeScore(balls, time)));
		
		// Splits time into minutes and seconds, e.g. 125 gives minutes 2 and seconds 5, shown as
		// 2:05; seconds are padded to two digits, minutes are not.
		int seconds = time % 60;
		int minutes = (time / 60);
		
		((TextView) view.findViewById(R.id.t_time)).setText(activity.getString(R.string.finished_time, String.format("%d:%02d", minutes, seconds)));
		
		// The back button cannot close the dialog, so the game only moves on through one of its
		// buttons.
		dialog.setCancelable(false);
		
		// show dialog
		dialog.show();
		
		// animation for title
		view.findViewById(R.id.t_title).startAnimation(AnimationUtils.loadAnimation(activity, R.anim.bounce));
		
		// animation for time
		view.findViewById(R.id.t_time).startAnimation(AnimationUtils.loadAnimation(activity, R.anim.bounce2));
		
		// animation for highscore
		view.findViewById(R.id.t_new_highscore).startAnimation(AnimationUtils.loadAnimation(activity, R.anim.bounce2));
				
		// animation for balls
		view.findViewById(R.id.t_balls).startAnimation(AnimationUtils.loadAnimation(activity, R.anim.bounce3));
		
		// animation for score
		view.findViewById(R.id.t_score).startAnimation(AnimationUtils.loadAnimation(activity, R.anim.bounce4));
		
		// animation for button next
		view.findViewById(R.id.b_next).startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in));
		
		// animation for button reset
		view.findViewById(R.id.b_reset).startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in));
	}
	
	/**
	 * Shown when a level is lost; offers retry, skip or quit, and may carry an ad.
	 */
	public static void showLevelFailedDialog(final MainActivity activity) {
		LayoutInflater inflater = LayoutInflater.from(activity);
		View view = inflater.inflate(R.layout.dialog_level_failed, null);
		final Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/GROBOLD.ttf");
		
		final Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		
		dialog.setContentView(view);
		
		((Button) view.findViewById(R.id.b_reset)).setTypeface(typeface);
		((Button) view.findViewById(R.id.b_skip)).setTypeface(typeface);
		((Button) view.findViewById(R.id.b_quit)).setTypeface(typeface);
		
		((TextView) view.findViewById(R.id.t_title)).setTypeface(typeface);
		
		view.findViewById(R.id.b_reset).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				
				// reset level
				activity.resetLevel();
			}
		});
		
		view.findViewById(R.id.b_skip).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				
				// skip level
				activity.resetLevel();
				// The level is reset before the skip dialog opens, so choosing resume there
				// continues a fresh attempt rather than the failed one.
				showLevelSkipDialog(activity);
			}
		});
		
		view.findViewById(R.id.b_quit).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Finishing the activity ends the game screen; whatever activity lies below it in
				// the back stack comes forward.
				dialog.dismiss();
				
				// quit to menu
				activity.finish();
			}
		});
		
		// The ad, if any, is added before show(), so it is part of the layout when the dialog
		// first appears.
		dialog.setCancelable(false);
		
		// maybe show an ad
		addADs(activity, view);
		
		// show dialog
		dialog.show();
		
		// animation for title
		view.findViewById(R.id.t_title).startAnimation(AnimationUtils.loadAnimation(activity, R.anim.bounce));
		
		// animation for button reset
		view.findViewById(R.id.b_reset).startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in));
		
		// animation for button quit
		view.findViewById(R.id.b_quit).startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in));
	}
	
	/**
	 * The remaining skip count is read from Prefs once, when the dialog opens, and is not
	 * refreshed while it stays open. Changing the count is left to activity.skipLevel.
	 */
	public static void showLevelSkipDialog(final MainActivity activity) {
		LayoutInflater inflater = LayoutInflater.from(activity);
		View view = inflater.inflate(R.layout.dialog_level_skip, null);
		final Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/GROBOLD.ttf");
		
		final Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		
		dialog.setContentView(view);
		
		((Button) view.findViewById(R.id.b_resume)).setTypeface(typeface);
		((Button) view.findViewById(R.id.b_skip)).setTypeface(typeface);
		
		((TextView) view.findViewById(R.id.t_title)).setTypeface(typeface);
		((TextView) view.findViewById(R.id.t_skips_remaining)).setTypeface(typeface);
		
		int skips = Prefs.getSkips(activity);
		((TextView) view.findViewById(R.id.t_skips_remaining)).setText(activity.getString(R.string.skips_remaining, skips));
		
		view.findViewById(R.id.b_resume).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Resume only dismisses the dialog and resumes the game; the skip count is not
				// touched.
				dialog.dismiss();
				
				// resume game
				activity.resumeGame();
			}
		});
		
		view.findViewById(R.id.b_skip).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				
				// skip level
				activity.skipLevel();
			}
		});
		
		dialog.setCancelable(false);
		
		// maybe show an ad
		addADs(activity, view);
		
		// show dialog
		dialog.show();
		
		// animation for title
		view.findViewById(R.id.t_title).startAnimation(AnimationUtils.loadAnimation(activity, R.anim.bounce));
		
		// animation for skips remaining
		view.findViewById(R.id.t_skips_remaining).startAnimation(AnimationUtils.loadAnimation(activity, R.anim.bounce2));
		
		// animation for button resume
		view.findViewById(R.id.b_resume).startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in));
		
		// animation for button skip
		view.findViewById(R.id.b_skip).startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in));
	}
	
	/**
	 * The view's layout must contain a LinearLayout with id dialog_view, or the cast or the
	 * setGravity call fails. The layout is centered in every case, whether an ad is added or not.
	 */
	private static void addADs(final MainActivity activity, View view) {
		// nextInt(3) returns 0, 1 or 2, and only 2 adds a banner, so about one dialog in three
		// shows an ad.
		int AD_TYPE = random.nextInt(3);
		
		LinearLayout linearView = (LinearLayout) view.findViewById(R.id.dialog_view); 
		linearView.setGravity(Gravity.CENTER);
		
		switch (AD_TYPE) {
		case 2:
			MoPubView mMoPubView = new MoPubView(activity);
			mMoPubView.setAdUnitId("YOUR_MOPUB_AD_UNIT_ID");
			mMoPubView.loadAd();
			
			// The banner is added as soon as its load starts, after the layout's existing
			// children.
			linearView.addView(mMoPubView);
			break;
		}
	}
}
