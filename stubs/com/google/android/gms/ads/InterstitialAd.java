// Stand-in for Google Mobile Ads: a full-screen ad. With no ad server nothing ever loads, so b()
// (has an ad loaded) answers false and c() (show it) has nothing to show.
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

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void loadAd(AdRequest adRequest) {
        request = adRequest;
    }

    public AdRequest getRequest() {
        return request;
    }

    public boolean b() {
        return false;
    }

    public void c() {
    }
}
