package com.jalritra.dailyworkoutplan.Activities;

import android.os.Bundle;
import android.view.MenuItem;

import com.jalritra.dailyworkoutplan.R;

/**
 * The settings screen: exercise language, spoken countdown, sound, speech language, break time and
 * a banner row. The player and the data loader read these values from the default preferences.
 */
public class SettingsActivity extends DelegatePreferenceActivity {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        addPreferencesFromResource(R.xml.settings);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        finish();
        return true;
    }
}
