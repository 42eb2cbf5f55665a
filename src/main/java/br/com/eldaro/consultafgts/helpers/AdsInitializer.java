/*
 * Shows the app's banner by passing the activity's ad container view and ad unit ID to
 * AdBanner.show. Call it after setContentView, since the container is found through findViewById.
 */
package br.com.eldaro.consultafgts.helpers;

import android.app.Activity;

import br.com.eldaro.consultafgts.app.R;
import br.com.eldaro.util.AdBanner;

/**
 * Puts the banner into the activity's R.id.ad_container, with the ad unit from R.string.ad_unit_id.
 */
public class AdsInitializer {

    public static void initAds(Activity activity) {
        AdBanner.show(activity, activity.findViewById(R.id.ad_container),
            activity.getString(R.string.ad_unit_id), false);
    }
}
