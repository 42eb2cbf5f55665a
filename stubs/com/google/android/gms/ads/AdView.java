// Stand-in for Google Mobile Ads (AdMob) com.google.android.gms.ads.AdView: an empty view that
// serves no ads.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout {

    private AdSize adSize;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * No checks run; the SDK throws IllegalStateException unless ad size and unit ID are set.
     */
    public void loadAd(AdRequest request) {
        // No ads are served.
    }
}
