/*
 * Schedules the recurring statement sync job each time this receiver gets a broadcast, without
 * checking the intent's action.
 */
package br.com.eldaro.consultafgts.app.services;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

public class StatementBootBroadcastReceiver extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        NewStatementJobService.scheduleSync(context);
    }
}
