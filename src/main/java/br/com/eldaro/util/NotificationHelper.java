/*
 * Gets the system NotificationManager and cancels every notification the app has posted; dismiss
 * is a second name for the same call.
 */
package br.com.eldaro.util;

import android.app.NotificationManager;
import android.content.Context;

/**
 * Cancels the notifications this app has shown.
 */
public class NotificationHelper {

    public static void cancelNotifications(Context context) {
        final NotificationManager manager =
            (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
    }

    public static void dismiss(Context context) {
        cancelNotifications(context);
    }
}
