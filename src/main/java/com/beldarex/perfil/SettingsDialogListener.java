/*
 * Positive button of the permission-denied dialog: it cancels the dialog, opens this app's system
 * settings page, then finishes SplashActivity.
 */
package com.beldarex.perfil;

import android.content.DialogInterface;

class SettingsDialogListener implements DialogInterface.OnClickListener {
 final SplashActivity splashActivity;

 SettingsDialogListener(SplashActivity splashActivity) {

  this.splashActivity = splashActivity;
 }

 @Override
 public void onClick(DialogInterface dialog, int which) {

  dialog.cancel();
  splashActivity.openAppSettings();
  splashActivity.finish();
 }
}
