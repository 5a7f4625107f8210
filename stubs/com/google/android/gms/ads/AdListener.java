// Stand-in for the Google Mobile Ads SDK, which no registry here serves: no ad network, no ad loads.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
