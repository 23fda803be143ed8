/*
 * Negative button of SplashActivity's permission-denied dialog: it cancels the dialog and then
 * finishes SplashActivity.
 */
package com.beldarex.perfil;

import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener {
 final SplashActivity splashActivity;

 ExitDialogListener(SplashActivity splashActivity) {

  this.splashActivity = splashActivity;
 }

 @Override
 public void onClick(DialogInterface dialog, int which) {

  dialog.cancel();
  splashActivity.finish();
 }
}
