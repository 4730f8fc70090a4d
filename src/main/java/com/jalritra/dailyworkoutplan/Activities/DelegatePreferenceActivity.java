/*
 * Gives a PreferenceActivity the AppCompat delegate's handling of the action bar, menu inflater
 * and content view. Each lifecycle override forwards to the single AppCompatDelegate that
 * getDelegate creates on first use. onCreate calls the delegate before the superclass, while the
 * others call the superclass first. The content-view methods go to the delegate alone, so layouts
 * are installed through it rather than through PreferenceActivity.
 */
package com.jalritra.dailyworkoutplan.Activities;

import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatDelegate;

public abstract class DelegatePreferenceActivity extends PreferenceActivity {
    private AppCompatDelegate delegate;

    /**
     * Created lazily and then reused, so every forwarded call reaches the same delegate; the null
     * second argument gives it no callback.
     */
    private AppCompatDelegate getDelegate() {
        if (this.delegate == null) {
            this.delegate = AppCompatDelegate.create(this, null);
        }
        return this.delegate;
    }

    public ActionBar getSupportActionBar() {
        return this.getDelegate().getSupportActionBar();
    }

    @Override
    public void addContentView(View view, ViewGroup.LayoutParams layoutParams) {
        this.getDelegate().addContentView(view, layoutParams);
    }

    @Override
    public MenuInflater getMenuInflater() {
        return this.getDelegate().getMenuInflater();
    }

    @Override
    public void invalidateOptionsMenu() {
        this.getDelegate().invalidateOptionsMenu();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        this.getDelegate().onConfigurationChanged(configuration);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Both delegate calls run before super.onCreate, unlike the other lifecycle methods here,
        // which call the superclass first.
        this.getDelegate().installViewFactory();
        this.getDelegate().onCreate(bundle);
        super.onCreate(bundle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The delegate is called only after the superclass has finished destroying.
        this.getDelegate().onDestroy();
    }

    @Override
    protected void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        this.getDelegate().onPostCreate(bundle);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        this.getDelegate().onPostResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        this.getDelegate().onStop();
    }

    @Override
    protected void onTitleChanged(CharSequence charSequence, int color) {
        super.onTitleChanged(charSequence, color);
        // Keeps the delegate's title in step with each title change the activity receives.
        this.getDelegate().setTitle(charSequence);
    }

    @Override
    public void setContentView(int layoutResId) {
        // None of the three setContentView overrides calls the superclass version, so content is
        // installed only through the delegate.
        this.getDelegate().setContentView(layoutResId);
    }

    @Override
    public void setContentView(View view) {
        this.getDelegate().setContentView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        this.getDelegate().setContentView(view, layoutParams);
    }
}
