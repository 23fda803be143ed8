// Stand-in for Google Mobile Ads: the callbacks of an ad; onAdClosed() is called when the ad is
// closed.
package com.google.android.gms.ads;

/**
 * Only onAdClosed is here, while the library class also has onAdLoaded and onAdFailedToLoad.
 */
public abstract class AdListener {

    public void onAdClosed() {
    }
}
