package com.beldarex.perfil;

import com.google.android.gms.ads.AdListener;

/**
 * Holds MainActivity to reach its interstitialAd. The onAdClosed() override defers to the
 * superclass before calling show().
 */
class AdClosedListener extends AdListener {
 final MainActivity mainActivity;

 AdClosedListener(MainActivity mainActivity) {

  this.mainActivity = mainActivity;
 }

 @Override
 public void onAdClosed() {
  super.onAdClosed();
  mainActivity.interstitialAd.show();
 }
}
