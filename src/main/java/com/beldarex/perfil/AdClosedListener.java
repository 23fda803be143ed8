package com.beldarex.perfil;

import com.google.android.gms.ads.AdListener;

/**
 * Holds MainActivity to reach its interstitialAd. The d() override defers to the superclass before
 * calling c().
 */
class AdClosedListener extends AdListener {
 final MainActivity mainActivity;

 AdClosedListener(MainActivity mainActivity) {

  this.mainActivity = mainActivity;
 }

 @Override
 public void d() {
  super.d();
  mainActivity.interstitialAd.c();
 }
}
