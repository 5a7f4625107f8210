// Stand-in for the Google Mobile Ads SDK, which no registry here serves: no ad network, no ad loads.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        // This stub always gives false; in the SDK, isLoaded turns true once a load succeeds.
        return false;
    }

    public void show() {
    }
}
