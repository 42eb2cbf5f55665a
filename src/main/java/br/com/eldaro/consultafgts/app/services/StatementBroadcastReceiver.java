/*
 * Sets a daily wake-up alarm that broadcasts back to this receiver, and schedules the statement
 * sync job on every broadcast. scheduleAlarm takes the first run time from nextRunMillis and
 * repeats it once a day, while onReceive logs the event and calls
 * NewStatementJobService.scheduleSync.
 */
package br.com.eldaro.consultafgts.app.services;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import br.com.eldaro.consultafgts.helpers.AppLog;

import java.util.Calendar;

public class StatementBroadcastReceiver extends BroadcastReceiver {

    /**
     * Returns the current time with the hour of day set to 4
     */
    protected static long nextRunMillis() {

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        // Only the hour changes, and minutes and seconds keep their current values. For example, a
        // call at 10:25:40 yields 04:25:40 of the same day.
        cal.set(Calendar.HOUR_OF_DAY, 4);

        return cal.getTimeInMillis();
    }

    public static void scheduleAlarm(Context context) {

        Intent intent = new Intent(context, StatementBroadcastReceiver.class);
        // The request code is fixed and FLAG_UPDATE_CURRENT is set, so calling scheduleAlarm again
        // reuses the same pending intent and the alarm manager replaces the earlier alarm instead
        // of adding a second one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                context, 12345, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                nextRunMillis(),
                AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        AppLog.logError("StatementBroadcastReceiver - onReceive");

        NewStatementJobService.scheduleSync(context);
    }
}
