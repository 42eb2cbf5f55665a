/*
 * Adds a banner ad view to a LinearLayout container and requests an ad, but only when the device
 * is connected according to NetworkUtils or forceShow is set; otherwise the container is hidden.
 * The ad is as wide as the screen in dp, at least 280, and 80 tall. In test mode the request
 * registers four built-in device ids plus any added through addTestDevice, which is static state
 * shared by all calls and must be set before show.
 */
package br.com.eldaro.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.support.annotation.RequiresPermission;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class AdBanner {

    /**
     * Static, so it lives for the whole process; ids are never removed and duplicates are kept.
     */
    private static List<String> testDeviceIds = new ArrayList<>();

    @RequiresPermission(Manifest.permission.INTERNET)
    public static void show(Activity activity, View containerView, String adUnitId, boolean isTestMode) {
        // Without forceShow, the ad is shown only when the device is connected.
        AdBanner.show(activity, containerView, adUnitId, isTestMode, false);
    }

    @RequiresPermission(Manifest.permission.INTERNET)
    public static void show(Activity activity, View containerView, String adUnitId, boolean isTestMode, boolean forceShow) {
        // A null container makes this a no-op.
        if (containerView != null) {
            if (forceShow || NetworkUtils.isConnected(activity)) {

                AdBanner banner = new AdBanner();
                // containerView must be a LinearLayout, or this cast throws ClassCastException.
                LinearLayout layout = (LinearLayout) containerView;
                AdView adView = banner.createAdView(activity, layout, adUnitId);

                layout.addView(adView);

                AdRequest.Builder builder = new AdRequest.Builder();

                if (isTestMode) {
                    builder.addTestDevice("DCED21CB6AD77E71ED542FBC723DFC86");
                    builder.addTestDevice("078DBB2C2A3748AADB1C931953BDC961");
                    builder.addTestDevice("AB55B4A239532B32A66B2924B9EF1A23");
                    builder.addTestDevice("749E628CD64C789D707E1CC1449B8538");

                    if (testDeviceIds != null && !testDeviceIds.isEmpty()) {
                        for (String testDeviceId : testDeviceIds) {
                            builder.addTestDevice(testDeviceId);
                        }
                    }
                }

                adView.loadAd(builder.build());

            } else {
                containerView.setVisibility(View.GONE);
            }
        }
    }

    public static void addTestDevice(String device) {
        AdBanner.testDeviceIds.add(device);
    }

    protected AdSize getAdSize(View containerView) {
        DisplayMetrics metrics = containerView.getResources().getDisplayMetrics();
        // Pixels divided by density gives dp. For example, 1080 px at density 3.0 is 360 dp,
        // giving a 360 by 80 ad, while a 240 dp screen is raised to 280.
        float screenWidth = metrics.widthPixels / metrics.density;
        if (screenWidth < 280) {
            screenWidth = 280;
        }
        return new AdSize((int) screenWidth, 80);
    }

    protected AdView createAdView(Context context, View containerView, String adUnitId) {
        AdView adView = new AdView(context);
        adView.setAdSize(getAdSize(containerView));
        adView.setAdUnitId(adUnitId);
        return adView;
    }

}
