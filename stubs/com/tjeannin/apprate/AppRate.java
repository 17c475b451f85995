// Stand-in for the rating-prompt library: a small working replacement written from its caller in
// KScientistsCategory. It counts launches, keeps the first launch's date, notes a crash of the app,
// and asks for a rating once both minimums are met.
package com.tjeannin.apprate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

public class AppRate implements Thread.UncaughtExceptionHandler {

	private static final String PREFS_NAME = "apprate_prefs";
	private static final String LAUNCH_COUNT = "launch_count";
	private static final String FIRST_LAUNCH = "date_firstlaunch";
	private static final String DONT_SHOW_AGAIN = "dont_show_again";
	private static final String APP_CRASHED = "app_crashed";
	private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

	private final Activity hostActivity;
	private final SharedPreferences preferences;
	private final Thread.UncaughtExceptionHandler defaultHandler;
	private boolean showIfHasCrashed = true;
	private long minDaysUntilPrompt = 0;
	private long minLaunchesUntilPrompt = 0;

	public AppRate(Activity hostActivity) {
		this.hostActivity = hostActivity;
		this.preferences = hostActivity.getSharedPreferences(PREFS_NAME, Activity.MODE_PRIVATE);
		this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
	}

	public AppRate setShowIfAppHasCrashed(boolean showIfCrash) {
		showIfHasCrashed = showIfCrash;
		return this;
	}

	public AppRate setMinDaysUntilPrompt(long minDaysUntilPrompt) {
		this.minDaysUntilPrompt = minDaysUntilPrompt;
		return this;
	}

	public AppRate setMinLaunchesUntilPrompt(long minLaunchesUntilPrompt) {
		this.minLaunchesUntilPrompt = minLaunchesUntilPrompt;
		return this;
	}

	/** Counts this launch and shows the prompt when it is due. */
	public void init() {
		if (!(defaultHandler instanceof AppRate)) {
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
		if (preferences.getBoolean(DONT_SHOW_AGAIN, false)
				|| (preferences.getBoolean(APP_CRASHED, false) && !showIfHasCrashed)) {
			return;
		}
		long now = System.currentTimeMillis();
		long launches = preferences.getLong(LAUNCH_COUNT, 0) + 1;
		long firstLaunch = preferences.getLong(FIRST_LAUNCH, now);
		preferences.edit().putLong(LAUNCH_COUNT, launches).putLong(FIRST_LAUNCH, firstLaunch).commit();

		if (launches >= minLaunchesUntilPrompt && now - firstLaunch >= minDaysUntilPrompt * DAY_MILLIS) {
			showDialog();
		}
	}

	private void showDialog() {
		final String packageName = hostActivity.getPackageName();
		new AlertDialog.Builder(hostActivity)
				.setTitle("Rate this app")
				.setMessage("If you enjoy this app, please take a moment to rate it. Thanks for your support!")
				.setPositiveButton("Rate it !", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						preferences.edit().putBoolean(DONT_SHOW_AGAIN, true).commit();
						hostActivity.startActivity(new Intent(Intent.ACTION_VIEW,
								Uri.parse("market://details?id=" + packageName)));
					}
				})
				.setNeutralButton("Later", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						preferences.edit().remove(LAUNCH_COUNT).remove(FIRST_LAUNCH).commit();
					}
				})
				.setNegativeButton("No thanks", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						preferences.edit().putBoolean(DONT_SHOW_AGAIN, true).commit();
					}
				})
				.show();
	}

	/** Notes the crash, then hands it on to the handler that was in place before. */
	public void uncaughtException(Thread thread, Throwable throwable) {
		preferences.edit().putBoolean(APP_CRASHED, true).commit();
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, throwable);
		}
	}
}
