/*
 * Builds a plain-text send intent and shows it through the system chooser. The intent carries the
 * app's label as its subject and a store link made from the running package name.
 */
package br.com.eldaro.consultafgts.helpers;

import android.content.Context;
import android.content.Intent;

import br.com.eldaro.consultafgts.app.R;

/**
 * Shares the app's name and its store link through the system chooser.
 */
public class ShareHelper {

    public static void shareApp(Context context) {
        final String name = context.getString(R.string.application_name);
        final Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, name);
        // The text is the label, a space, then the store URL ending in the package name, so each
        // build variant links to its own listing.
        intent.putExtra(Intent.EXTRA_TEXT,
            name + " https://play.google.com/store/apps/details?id=" + context.getPackageName());
        // createChooser asks the user every time, even if a default sharing app is set. The
        // context must be able to start activities, because FLAG_ACTIVITY_NEW_TASK is not set.
        context.startActivity(Intent.createChooser(intent, name));
    }
}
