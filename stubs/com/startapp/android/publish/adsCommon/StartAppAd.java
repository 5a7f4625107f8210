// Stand-in for the StartApp ad SDK, which no registry here serves: no ad network, no ad loads.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {
    public StartAppAd(Context context) {
    }

    public static void init(Context context, String developerId, String appId) {
    }

    public static void disableSplash() {
    }

    public void loadAd() {
    }

    /**
     * Here showAd shows nothing and returns false, unlike the SDK, which displays a loaded ad.
     */
    public boolean showAd() {
        return false;
    }

    public void onResume() {
    }

    public void onPause() {
    }
}
