package br.com.eldaro.rater;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

/**
 * A simple class that ask the user to rate your app in Google Play.
 *
 */
public class AppRater {

    private String packageName;


    /**
     * Get a new instance for AppRater
     *
     * @param packageName the package opened in the store
     * @return a new instance of AppRater for the given package.
     */

    public static AppRater create(String packageName) {
        // The only place packageName is set; it becomes the id in the store link opened by the
        // confirm button.
        AppRater appRater = new AppRater();
        appRater.packageName = packageName;
        return appRater;
    }


    /**
     * Both buttons set dontshowagain, so any answer stops later prompts; setCancelable(false)
     * means the dialog can only close through a button.
     */
    private void showRateDialog(final Context context, final SharedPreferences.Editor editor) {

        final String appTitle = context.getString(AppResources.StringIds.app_rater_plugin_title);
        final String dialogText = context.getString(AppResources.StringIds.app_rater_plugin_dialog_text, appTitle);

        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(appTitle);
        builder.setMessage(dialogText)
                .setView(AppResources.LayoutIds.dialog_rate)
                .setCancelable(false)
                .setPositiveButton(AppResources.StringIds.app_rater_plugin_confirm_button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Without a store app the store's web page for the same id is opened.
                        try {
                            context.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + packageName)));
                        } catch (ActivityNotFoundException e) {
                            context.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                        }
                        if (editor != null) {
                            editor.putBoolean("dontshowagain", true);
                            editor.apply();
                        }
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(AppResources.StringIds.app_rater_plugin_no_thanks, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (editor != null) {
                            editor.putBoolean("dontshowagain", true);
                            editor.apply();
                        }
                        dialog.dismiss();
                    }
                });

        builder.show();
    }


    /**
     * Counts the launches and shows the rate dialog from the second launch on,
     * until the user has answered it.
     *
     * @param context a context that must be an activity context
     * @return true if the dialog was shown, false otherwise.
     */
    public boolean maybeShowRateDialog(final Context context) {
        // Mode 0 is MODE_PRIVATE; the apprater file holds the launch counter, the first-launch
        // time and the dontshowagain flag.
        final SharedPreferences preferences = context.getSharedPreferences("apprater", Context.MODE_PRIVATE);

        if (preferences.getBoolean("dontshowagain", false)) {
            return false;
        }

        final SharedPreferences.Editor editor = preferences.edit();

        // Increment launch counter
        long launchCount = preferences.getLong("launch_count", 0) + 1;
        editor.putLong("launch_count", launchCount);

        // Get date of first launch
        Long date_firstLaunch = preferences.getLong("date_firstlaunch", 0);
        if (date_firstLaunch == 0) {
            date_firstLaunch = System.currentTimeMillis();
            editor.putLong("date_firstlaunch", date_firstLaunch);
        }
        // Saved before the checks below, so every call counts as a launch even when no dialog is
        // shown.
        editor.apply();

        // launchCount is 1 on the first call, so the prompt first appears on the second call.
        if (launchCount < 2) {
            return false;
        }

        // Show only once the delay since the first launch has passed.
        if (System.currentTimeMillis() < date_firstLaunch + 0) {
            // With an offset of 0 this returns false only when the clock reads earlier than the
            // stored first launch.
            return false;
        }

        // The same editor is passed on, so the button handlers write dontshowagain into the
        // apprater file.
        showRateDialog(context, editor);

        return true;
    }

}
