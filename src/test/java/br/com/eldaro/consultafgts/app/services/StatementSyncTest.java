/*
 * Exercises the daily statement sync from end to end: the alarm or a boot broadcast reaches a
 * receiver that starts NewStatementJobService, which logs each stored user in at the CaixaSite
 * returned by Harness.standInsUp and writes their accounts to FGTS.db. Each test starts with an
 * empty user table, and login counts are compared against a snapshot so that calls made before the
 * trigger do not count. runStartedJob turns the startService call that Robolectric only records
 * into a running service.
 */
package br.com.eldaro.consultafgts.app.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import br.com.eldaro.consultafgts.app.Harness;
import br.com.eldaro.consultafgts.injection.ServiceLocator;
import br.com.eldaro.consultafgts.repository.fgts.local.FgtsDatabaseHelper;
import br.com.eldaro.consultafgts.repository.fgts.local.model.AccountDb;
import br.com.eldaro.consultafgts.repository.fgts.local.model.UserDb;
import br.com.eldaro.consultafgts.repository.model.User;
import br.com.eldaro.consultafgts.repository.user.UserRepository;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import stubs.caixa.CaixaSite;

/** Daily background sync: app start's alarm (and boot) -> receiver -> job service -> Caixa -> FGTS.db. */
@RunWith(RobolectricTestRunner.class)
public class StatementSyncTest {

    private Application app;
    /**
     * Records the NIS of every login; the tests read only the entries added after their trigger.
     */
    private CaixaSite caixa;
    private UserRepository users;

    @Before
    public void setUp() throws Exception {
        caixa = Harness.standInsUp();
        app = RuntimeEnvironment.getApplication();
        users = ServiceLocator.createUserRepository(app);
        // Clears every stored user so that each test decides whom the job will sync.
        users.deleteAllUsers().subscribe();
    }

    /** Runs the job service the way the dispatcher started it (Robolectric only records startService). */
    private NewStatementJobService runStartedJob() {
        // Idles first so the broadcast receiver runs and makes its startService call.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull("the receiver scheduled no job", started);
        assertEquals(NewStatementJobService.class.getName(), started.getComponent().getClassName());
        // create() followed by startCommand(0, 1) runs onStartCommand with no flags and start id
        // 1, as for a first start.
        return Robolectric.buildService(NewStatementJobService.class, started).create().startCommand(0, 1).get();
    }

    @Test
    public void dailyAlarmSyncsEveryStoredUserIntoFgtsDb() throws Exception {
        // The alarm already exists when the test body runs, registered while the application was
        // created.
        ShadowAlarmManager.ScheduledAlarm alarm =
                shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertNotNull("app start registered no alarm", alarm);
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());

        users.saveUser(new User("12045678905", "fgts2024")).subscribe();
        users.saveUser(new User("17012345673", "cidadao9")).subscribe();
        // The snapshot is taken after saving, so only logins caused by the alarm are counted.
        final int loginsBefore = caixa.getLogins().size();

        // Fires the alarm's PendingIntent as AlarmManager would at the scheduled time.
        alarm.operation.send();
        final NewStatementJobService job = runStartedJob();

        // The job reports itself finished only once every stored user is synced, and stays scheduled.
        Harness.waitUntil(() -> shadowOf(job).isStoppedBySelf());
        FgtsDatabaseHelper fgtsDb = new FgtsDatabaseHelper(app);
        // These counts follow from what CaixaSite returns for each NIS: two accounts with parcels
        // for the first user and one for the second.
        assertEquals(2, accountsWithParcels(fgtsDb, "12045678905"));
        assertEquals(1, accountsWithParcels(fgtsDb, "17012345673"));
        // No recorded stopService means the job stopped itself without being cancelled, unlike the
        // case with no stored user.
        assertNull("the job was cancelled", shadowOf(app).getNextStoppedService());
        List<String> logins = caixa.getLogins();
        logins = logins.subList(loginsBefore, logins.size());
        assertTrue(logins.toString(), logins.contains("12045678905") && logins.contains("17012345673"));
    }

    @Test
    public void bootWithNoStoredUserCancelsTheJob() throws Exception {
        final int loginsBefore = caixa.getLogins().size();

        // The boot broadcast takes the same receiver path as the alarm, with the user table left
        // empty by setUp.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        final NewStatementJobService job = runStartedJob();
        Harness.waitUntil(() -> shadowOf(job).isStoppedBySelf());

        Intent stopped = shadowOf(app).getNextStoppedService();
        assertNotNull("the job was not cancelled", stopped);
        assertEquals(NewStatementJobService.class.getName(), stopped.getComponent().getClassName());
        // The login count is unchanged: with no user stored, the job never contacts CaixaSite.
        assertEquals(loginsBefore, caixa.getLogins().size());
    }

    /** Accounts of the user stored in FGTS.db that carry statement parcels. */
    private static int accountsWithParcels(FgtsDatabaseHelper fgtsDb, String nis) {
        // Returns 0 when the NIS has no stored user or the user has no account list; accounts
        // whose parcel list is null or empty are not counted.
        UserDb user = fgtsDb.getUserDao().findById(nis);
        int count = 0;
        if (user != null && user.getAccounts() != null) {
            for (AccountDb account : user.getAccounts()) {
                if (account.getParcels() != null && !account.getParcels().isEmpty()) {
                    count++;
                }
            }
        }
        return count;
    }
}
