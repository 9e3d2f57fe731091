// Stand-in for the ad service's listener (stubs/ads): no ads are fetched or shown.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }
}
