/*
 * Starts an installed app by package name through the consultafgts AppLauncher. When that reports
 * nothing was started, it sends the user to the app's store listing instead.
 */
package br.com.eldaro.res;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens an app when installed, else its store page.
 */
public class AppLauncher {

    /**
     * The store app is tried first; the web page only when nothing handles market: links.
     */
    public static void launch(String packageName, Context context) {
        // A true result means the app was launched, so no store page is opened.
        if (br.com.eldaro.consultafgts.helpers.AppLauncher.launchPackage(context, packageName)) {
            return;
        }
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            // If no activity handles this web intent either, its ActivityNotFoundException is not
            // caught here and reaches the caller.
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
