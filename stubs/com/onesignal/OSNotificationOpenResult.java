// Stand-in for OneSignal SDK 3.x com.onesignal.OSNotificationOpenResult (the field the app reads).
package com.onesignal;

public class OSNotificationOpenResult {
    public OSNotification notification;
}
