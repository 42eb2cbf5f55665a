// Stand-in for OneSignal SDK 3.x com.onesignal.OSNotification (the fields the app reads).
package com.onesignal;

public class OSNotification {
    public OSNotificationPayload payload;
    public int androidNotificationId;
}
