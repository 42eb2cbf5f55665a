/*
 * Gson target for apps.json: one "apps" array of AppEntry objects, left as an empty list when the
 * key is absent.
 */
package br.com.eldaro.store.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AppList {

    @SerializedName("apps")
    @Expose
    private List<AppEntry> apps = new ArrayList<>();

    /**
     * @return The apps
     */
    public List<AppEntry> getApps() {
        return apps;
    }


}
