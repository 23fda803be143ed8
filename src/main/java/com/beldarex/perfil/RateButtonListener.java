/*
 * Sends a view intent for a market: details link built from the running package name, so the link
 * follows whatever id the app is installed under.
 */
package com.beldarex.perfil;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Rate button: opens this package's page in the store app.
 */
class RateButtonListener implements View.OnClickListener {
 final SplashActivity splashActivity;

 RateButtonListener(SplashActivity splashActivity) {

  this.splashActivity = splashActivity;
 }

 @Override
 public void onClick(View v) {
  splashActivity.startActivity(new Intent(Intent.ACTION_VIEW,
          Uri.parse("market://details?id=" + splashActivity.getPackageName())));
 }
}
