/*
 * Stores the same NIS and password pair as FgtsPreferences, under the same key names. Because it
 * uses the separate "PREFERENCES_TAG" file, the two classes keep independent copies. Writes use a
 * synchronous commit, and missing values read back as an empty string.
 */
package br.com.eldaro.consultafgts.repository.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class UserPreferences {
	private SharedPreferences prefs;
	private static final String PREFERENCES_TAG = "PREFERENCES_TAG";
	
	private static final String KEY_NIS = "NIS_KEY";
	private static final String KEY_PASS = "PASS_KEY";
	
	public UserPreferences(Context context) {
		prefs = context.getSharedPreferences(PREFERENCES_TAG, Context.MODE_PRIVATE);
	}

	public String getNis() {
		return prefs.getString(KEY_NIS, "");
	}

	public void saveCredentials(String nis, String password) {
		SharedPreferences.Editor edit = prefs.edit();
		edit.putString(KEY_NIS, nis);
		edit.putString(KEY_PASS, password);
		edit.commit();
	}

	public String getPassword() {
		return prefs.getString(KEY_PASS, "");
	}
}
