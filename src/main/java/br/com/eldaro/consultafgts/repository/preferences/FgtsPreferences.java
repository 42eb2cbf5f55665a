/*
 * Stores a NIS and password pair as strings in the private "FGTS_PREFERENCES_TAG" preferences
 * file. Both getters return an empty string until saveCredentials has run.
 */
package br.com.eldaro.consultafgts.repository.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class FgtsPreferences {
    private SharedPreferences prefs;
    private static final String PREFERENCES_TAG = "FGTS_PREFERENCES_TAG";

    private static final String KEY_NIS = "NIS_KEY";
    private static final String KEY_PASS = "PASS_KEY";

    public FgtsPreferences(Context context) {
        prefs = context.getSharedPreferences(PREFERENCES_TAG, Context.MODE_PRIVATE);
    }

    public String getNis() {
        return prefs.getString(KEY_NIS, "");
    }

    public void saveCredentials(String nis, String password) {
        // Both values go through one editor, so they are written together.
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(KEY_NIS, nis);
        edit.putString(KEY_PASS, password);
        edit.commit();
        edit.apply();
    }

    public String getPassword() {
        return prefs.getString(KEY_PASS, "");
    }
}
