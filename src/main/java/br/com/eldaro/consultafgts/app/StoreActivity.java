/*
 * Hosts StoreFragment in R.id.container under the app toolbar, whose Up arrow closes the activity.
 * onCreate sets the layout before setupToolbar, since the toolbar is looked up in that layout, and
 * it adds the fragment only on a fresh start.
 */
package br.com.eldaro.consultafgts.app;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import br.com.eldaro.res.StoreFragment;

/**
 * Shows the "more apps" list (StoreFragment) below a toolbar whose Home closes the screen.
 */
public class StoreActivity extends AppCompatActivity {

    private void setupToolbar() {
        final Toolbar toolbar = findViewById(R.id.app_toolbar);
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        // Null-checked, so a missing action bar leaves the screen without an Up arrow instead of
        // failing.
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store);
        setupToolbar();
        // After recreation the fragment manager restores the fragment already in the container,
        // and replacing it again would discard that restored instance.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, StoreFragment.newInstance(null))
                .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the item ID the Up arrow sends.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
