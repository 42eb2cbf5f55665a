// Stand-in for OneSignal SDK 3.x com.onesignal.OSNotificationPayload (the fields the app reads).
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationPayload {
    public String templateName;
    public JSONObject additionalData;
}
