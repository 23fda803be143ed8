// Stand-in for Google Mobile Ads: a full-screen ad. With no ad server nothing ever loads, so
// isLoaded() answers false and show() has nothing to show.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    private AdListener adListener;
    private AdRequest request;

    public InterstitialAd(Context context) {
    }

    /**
     * With no ad server, the unit is not looked up.
     */
    public void setAdUnitId(String adUnitId) {
    }

    /**
     * The listener is stored but never called, so onAdClosed never fires here, unlike with the
     * library.
     */
    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    /**
     * It only keeps the request. The library's loadAd fetches an ad and reports through the
     * listener.
     */
    public void loadAd(AdRequest adRequest) {
        request = adRequest;
    }

    public AdRequest getRequest() {
        return request;
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
