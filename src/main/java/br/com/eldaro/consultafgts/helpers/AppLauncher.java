/*
 * Opens another installed app through the launch intent that PackageManager reports for its
 * package name, and tells the caller whether anything was started.
 */
package br.com.eldaro.consultafgts.helpers;

import android.content.Context;
import android.content.Intent;

/**
 * Starts an installed app by its package name.
 */
public class AppLauncher {

    /**
     * False, and nothing started, when the package has no launch intent (not installed).
     */
    public static boolean launchPackage(Context context, String packageName) {
        final Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return false;
        }
        context.startActivity(intent);
        return true;
    }
}
