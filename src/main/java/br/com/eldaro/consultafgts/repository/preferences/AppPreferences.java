/*
 * Keeps app-wide flags in the private "APPDATA_PREFERENCES_TAG" preferences file: the first-use
 * flag, a use status with the time it was saved, and an active flag. isActive does not read the
 * flag stored by setActive. Instead it combines the saved status with the age of its timestamp.
 */
package br.com.eldaro.consultafgts.repository.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import java.util.concurrent.TimeUnit;

public class AppPreferences {
    private SharedPreferences prefs;
    private static final String PREFERENCES_TAG = "APPDATA_PREFERENCES_TAG";

    private static final String KEY_USE_STATUS = "KEY_USE_STATUS";
    private static final String KEY_LAST_UPDATE = "KEY_LAST_UPDATE";
    private static final String KEY_IS_FIRST_USE = "KEY_IS_FIRST_USE";
    private static final String KEY_IS_ACTIVE = "KEY_IS_ACTIVE";

    public AppPreferences(Context context) {
        prefs = context.getSharedPreferences(PREFERENCES_TAG, Context.MODE_PRIVATE);
    }

    public void saveFirstUse(boolean isFirstUse) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean(KEY_IS_FIRST_USE, isFirstUse);
        edit.commit();
        edit.apply();
    }

    public void saveUseStatus(@NonNull boolean status, @NonNull long lastUpdateMillis) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean(KEY_USE_STATUS, status);
        edit.putLong(KEY_LAST_UPDATE, lastUpdateMillis);
        edit.commit();
        edit.apply();
    }

    public void setActive(boolean active) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean(KEY_IS_ACTIVE, active);
        edit.apply();
    }

    public boolean isActive() {
        final boolean useStatus = prefs.getBoolean(KEY_USE_STATUS, false);
        final long lastUpdate = prefs.getLong(KEY_LAST_UPDATE, Integer.MAX_VALUE);
        // This is true only if the status was saved less than five days ago. For example, a save 2
        // days old is 172,800,000 ms, which is below 432,000,000, so the check passes; a save 6
        // days old fails. If nothing was saved, useStatus defaults to false, so the method returns
        // false.
        boolean isExpired = System.currentTimeMillis() - lastUpdate < TimeUnit.DAYS.toMillis(5); // 5 dias
        return isExpired && useStatus;
    }

    public boolean isFirstUse() {
        // Reads as true until saveFirstUse stores a value.
        return prefs.getBoolean(KEY_IS_FIRST_USE, true);
    }
}
