// Stand-in for Google Mobile Ads (AdMob) com.google.android.gms.ads.AdRequest: no ads are served.
package com.google.android.gms.ads;

import java.util.HashSet;
import java.util.Set;

public final class AdRequest {

    private final Set<String> testDevices;

    private AdRequest(Builder builder) {
        testDevices = builder.testDevices;
    }

    public static final class Builder {
        private final Set<String> testDevices = new HashSet<>();

        /**
         * Only collects IDs; the library's AdRequest also offers isTestDevice.
         */
        public Builder addTestDevice(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
