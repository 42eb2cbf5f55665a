/*
 * Shows a list of apps read from the bundled apps.json asset, with a progress bar until loading
 * ends. onCreateView builds the adapter and starts LoadAppsTask. On a background thread, that task
 * parses the asset with Gson. It turns each entry into an AppItem with a drawable icon, plus an
 * open or install label depending on whether the package is installed. Back on the main thread, it
 * hands the items to the adapter and fades the list in. A button click logs an analytics event and
 * passes the package name to AppLauncher, so onCreate must have set up analytics first.
 */
package br.com.eldaro.res;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import br.com.eldaro.store.model.AppEntry;
import br.com.eldaro.store.model.AppList;

public class StoreFragment extends Fragment implements AppAdapter.OnItemClickListener<AppItem> {

    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private AppAdapter adapter;
    private LoadAppsTask loadTask;

    private FirebaseAnalytics analytics;

    /**
     * Stores param under "PARAM_1"; nothing in this class reads it back.
     */
    public static Fragment newInstance(String param) {
        StoreFragment fragment = new StoreFragment();
        Bundle args = new Bundle();
        args.putString("PARAM_1", param);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads the whole asset as UTF-8 text. The buffer is sized from available() and filled by one
     * read call. Any IOException is logged and yields null.
     */
    public String readAsset(Context context, String assetName) {
        String ret;
        try {
            InputStream inputStream = context.getAssets().open(assetName);
            int size = inputStream.available();
            byte[] buffer = new byte[size];

            inputStream.read(buffer);

            inputStream.close();

            ret = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            Log.e("STORE", ex.getMessage(), ex);
            ret = null;
        }
        return ret;
    }

    /**
     * Returns null when the asset is missing, unparsable or lists no apps. Gson returns null for
     * null input, which covers a failed read.
     */
    public List<AppEntry> loadApps() {
        List<AppEntry> list = null;

        // UPPER_CAMEL_CASE maps a field such as title to the JSON key "Title", except where
        // @SerializedName fixes the key, as with "apps". Pretty printing and serializeNulls only
        // affect output, which is not produced here.
        Gson gson = new GsonBuilder()
                .disableHtmlEscaping()
                .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE)
                .setPrettyPrinting()
                .serializeNulls()
                .create();

        String ret = readAsset(getContext(), "apps.json");
        AppList appList = gson.fromJson(ret, AppList.class);

        if (appList != null && appList.getApps() != null && !appList.getApps().isEmpty()) {
            list = appList.getApps();
        }

        return list;
    }

    /**
     * Any successful package lookup means installed, and NameNotFoundException means not
     * installed.
     */
    protected boolean isInstalled(String packageName) {
        try {
            getContext().getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Looks the icon up by drawable name in this app's own package; any failure is logged and
     * yields null, which the adapter shows as a row without an icon.
     */
    protected Drawable loadIcon(String appIcon) {
        Drawable drawable = null;
        try {
            // getIdentifier returns 0 when no drawable has that name. getDrawable then throws, and
            // the catch below handles it.
            int drawableResource = getContext().getResources().getIdentifier(appIcon, "drawable", getContext().getPackageName());
            drawable = ResourcesCompat.getDrawable(getResources(), drawableResource, getActivity().getTheme());
        } catch (Exception e) {
            Log.e("STORE", e.getMessage(), e);
        }
        return drawable;
    }

    private List<AppItem> loadItems() {
        List<AppItem> items = new ArrayList<>();
        // Both labels are resolved once, before the loop, rather than per entry.
        final String installLabel = getString(R2.string.store_item_install);
        final String openLabel = getString(R2.string.store_item_open);

        try {
            // A null from loadApps makes the loop throw, and the catch turns that into an empty
            // list. A failure partway through keeps the items already built.
            List<AppEntry> list = loadApps();

            for (AppEntry entity : list) {
                AppItem app = new AppItem();
                app.setTitle(entity.getTitle());
                app.setDescription(entity.getDescription());
                app.setPackageName(entity.getPackageName());
                app.setIcon(loadIcon(entity.getIconName()));

                if (isInstalled(entity.getPackageName())) {
                    app.setButtonText(openLabel);
                } else {
                    app.setButtonText(installLabel);
                }

                items.add(app);
            }
        } catch (Throwable e) {
            Log.e("STORE", e.getMessage(), e);
        }

        return items;
    }

    /**
     * Runs on the main thread once loading ends: the progress bar fades out and is removed, and
     * the list fades in.
     */
    public void showList() {
        Animation fadeIn = AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in);
        Animation fadeOut = AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_out);

        progressBar.startAnimation(fadeOut);
        progressBar.setVisibility(View.GONE);

        recyclerView.startAnimation(fadeIn);
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view, int position, List<AppItem> items) {
        // position comes from AppAdapter.onClick, and items is the adapter's own list.
        AppItem item = items.get(position);

        if (item != null) {
            Bundle params = new Bundle();
            // The analytics event carries the package name as item id, the title as item name and
            // "APP" as content type.
            params.putString("item_id", item.getPackageName());
            params.putString("item_name", item.getTitle());
            params.putString("content_type", "APP");

            analytics.logEvent("app_open", params);

            AppLauncher.launch(item.getPackageName(), getContext());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here because onClick logs through it.
        analytics = FirebaseAnalytics.getInstance(getContext());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R2.layout.fragment_store, container, false);

        recyclerView = view.findViewById(android.R.id.list);
        progressBar = view.findViewById(R2.id.progressBar);

        adapter = new AppAdapter(recyclerView, this);

        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        // Loading restarts each time the view is created, and is cancelled with the view.
        loadTask = new LoadAppsTask();
        loadTask.execute();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A cancelled task never calls onPostExecute, and a failure of its work once the fragment
        // is detached is not rethrown.
        loadTask.cancel(false);
    }

    /**
     * An inner class, so it can call loadItems and reach adapter. doInBackground runs on a worker
     * thread and onPostExecute on the main thread.
     */
    private class LoadAppsTask extends AsyncTask<Void, Void, List<AppItem>> {

        @Override
        protected List<AppItem> doInBackground(Void... params) {
            return loadItems();
        }

        @Override
        protected void onPostExecute(List<AppItem> items) {
            super.onPostExecute(items);

            // loadItems never returns null. Each created view gets a new adapter, so the appending
            // setItems does not duplicate rows.
            adapter.setItems(items);
            showList();
        }
    }

}
