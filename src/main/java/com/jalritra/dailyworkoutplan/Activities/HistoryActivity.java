/*
 * Shows history in a paged view with a tab strip, a floating button and a home button. setupPager
 * builds the adapter from this.getSupportFragmentManager() and attaches it to the pager.
 * onOptionsItemSelected handles home either by leaving the screen or by calling
 * this.getSupportFragmentManager().popBackStack() and staying.
 */
package com.jalritra.dailyworkoutplan.Activities;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.ViewPager;

import adapters.HistoryPagerAdapter;

import com.jalritra.dailyworkoutplan.R;
import com.google.android.material.snackbar.Snackbar;

public class HistoryActivity extends AppCompatActivity {
    private void setupPager() {
        ViewPager viewPager = this.findViewById(R.id.vpPager);
        HistoryPagerAdapter historyPagerAdapter = new HistoryPagerAdapter(this.getSupportFragmentManager());
        ((PagerTabStrip)this.findViewById(R.id.pager_header)).setTabIndicatorColor(Color.RED);
        viewPager.setAdapter(historyPagerAdapter);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_history);
        this.setSupportActionBar(this.findViewById(R.id.toolbar));
        this.findViewById(R.id.fab).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar snackbar = Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG);
                snackbar.setAction("Action", null);
                snackbar.show();
            }
        });
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.setupPager();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        // When getBackStackEntryCount() returns 0, the activity finishes. overridePendingTransition must
        // follow finish directly for the left_to_right and right_to_left animations to apply.
        if (this.getSupportFragmentManager().getBackStackEntryCount() == 0) {
            this.finish();
            this.overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
        } else {
            this.getSupportFragmentManager().popBackStack();
        }
        // Home is always consumed, whichever branch ran.
        return true;

    }

}
