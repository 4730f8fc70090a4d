/*
 * Preference whose row hosts a MoPub banner. When the settings screen creates the row's view, the
 * banner is found in that view, given its ad unit id and loaded, and its container is shown once a
 * banner arrives.
 */
package com.jalritra.dailyworkoutplan.untils;

import android.app.Activity;
import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jalritra.dailyworkoutplan.R;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

public class AdPreference extends Preference {


    private MoPubView adView;
    LinearLayout adContainer;
    public AdPreference(Context context) {
        super(context);
    }

    public AdPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The row's layout must contain native_ad_container and adview. The container becomes visible
     * only in onBannerLoaded, so a failed load leaves it as the layout set it.
     */
    private void initAd(Activity act, View parent){

        adContainer = parent.findViewById(R.id.native_ad_container);
        adView = parent.findViewById(R.id.adview);
        adView.setAdUnitId(act.getString(R.string.mo_banner));

        adView.loadAd();
        adView.setBannerAdListener(new MoPubView.BannerAdListener() {
            @Override
            public void onBannerLoaded(MoPubView banner) {
                adContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
            }

            @Override
            public void onBannerClicked(MoPubView banner) {

            }

            @Override
            public void onBannerExpanded(MoPubView banner) {

            }

            @Override
            public void onBannerCollapsed(MoPubView banner) {

            }
        });
    }

    @Override
    protected View onCreateView(final ViewGroup parent) {
        View v = super.onCreateView(parent);
        // The cast requires the preference's context to be an Activity; an application context
        // would throw ClassCastException here.
        initAd((Activity) getContext(), v);
        return v;
    }
}
