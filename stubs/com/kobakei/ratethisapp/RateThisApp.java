// Small working replacement for the RateThisApp library (not served here). onCreate counts the
// launches and keeps the date of the first one; showRateDialogIfNeeded shows a rate dialog once
// both thresholds of the Config are met. Yes opens the app's store page; yes or no ends the
// dialogs for good.
package com.kobakei.ratethisapp;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

public class RateThisApp {
    public static final String PREFERENCES = "RateThisApp";
    public static final String KEY_INSTALL_DATE = "install_date";
    public static final String KEY_LAUNCH_TIMES = "launch_times";
    public static final String KEY_OPT_OUT = "opt_out";
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private static Config config = new Config(7, 10);
    private static Callback callback;

    public static class Config {
        final int criteriaInstallDays;
        final int criteriaLaunchTimes;

        public Config(int criteriaInstallDays, int criteriaLaunchTimes) {
            this.criteriaInstallDays = criteriaInstallDays;
            this.criteriaLaunchTimes = criteriaLaunchTimes;
        }
    }

    public interface Callback {
        void onYesClicked();

        void onNoClicked();

        void onCancelClicked();
    }

    public static void init(Config config) {
        RateThisApp.config = config;
    }

    public static void setCallback(Callback callback) {
        RateThisApp.callback = callback;
    }

    public static void onCreate(Context context) {
        SharedPreferences prefs = preferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        if (!prefs.contains(KEY_INSTALL_DATE)) {
            editor.putLong(KEY_INSTALL_DATE, System.currentTimeMillis());
        }
        editor.putInt(KEY_LAUNCH_TIMES, prefs.getInt(KEY_LAUNCH_TIMES, 0) + 1).apply();
    }

    public static boolean showRateDialogIfNeeded(final Context context) {
        SharedPreferences prefs = preferences(context);
        long installedFor = System.currentTimeMillis() - prefs.getLong(KEY_INSTALL_DATE, System.currentTimeMillis());
        // Needs both thresholds met; the RateThisApp library shows the dialog once either the
        // launch count or the install age is reached.
        if (prefs.getBoolean(KEY_OPT_OUT, false)
                || prefs.getInt(KEY_LAUNCH_TIMES, 0) < config.criteriaLaunchTimes
                || installedFor < config.criteriaInstallDays * DAY_MILLIS) {
            return false;
        }
        // Title, message and buttons are fixed English text here, where the library takes them
        // from its localized string resources.
        new AlertDialog.Builder(context)
                .setTitle("Rate this app")
                .setMessage("If you enjoy this app, would you take a moment to rate it?")
                .setPositiveButton("Rate now", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        optOut(context);
                        if (callback != null) callback.onYesClicked();
                        String id = context.getPackageName();
                        try {
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id)));
                        } catch (ActivityNotFoundException e) {
                            context.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=" + id)));
                        }
                    }
                })
                .setNegativeButton("No, thanks", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        optOut(context);
                        if (callback != null) callback.onNoClicked();
                    }
                })
                .setNeutralButton("Later", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (callback != null) callback.onCancelClicked();
                    }
                })
                .show();
        return true;
    }

    private static void optOut(Context context) {
        preferences(context).edit().putBoolean(KEY_OPT_OUT, true).apply();
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
