// Stand-in for the OneSignal Android SDK 3.x (com.onesignal.OneSignal): no push server here, so
// init only keeps the handlers; cancelNotification removes a shown notification.
package com.onesignal;

import android.app.NotificationManager;
import android.content.Context;

public class OneSignal {

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    public interface NotificationReceivedHandler {
        void notificationReceived(OSNotification notification);
    }

    private static Context appContext;
    private static NotificationOpenedHandler openedHandler;
    private static NotificationReceivedHandler receivedHandler;

    public static Builder startInit(Context context) {
        return new Builder(context);
    }

    public static void cancelNotification(int id) {
        NotificationManager manager =
                (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(id);
    }

    public static class Builder {
        private final Context context;
        private NotificationOpenedHandler opened;
        private NotificationReceivedHandler received;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            opened = handler;
            return this;
        }

        public Builder setNotificationReceivedHandler(NotificationReceivedHandler handler) {
            received = handler;
            return this;
        }

        public void init() {
            appContext = context.getApplicationContext();
            // The handlers are only stored and never called here; the SDK calls them when a
            // notification is received or opened.
            openedHandler = opened;
            receivedHandler = received;
        }
    }
}
