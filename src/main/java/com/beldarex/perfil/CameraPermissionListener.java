/*
 * Handles the camera permission result that StoragePermissionListener requests once storage is
 * answered: a full grant is only logged, while any permanent denial opens SplashActivity's dialog,
 * whose buttons both finish the activity.
 */
package com.beldarex.perfil;

import android.util.Log;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

class CameraPermissionListener implements MultiplePermissionsListener {
 final SplashActivity splashActivity;

 CameraPermissionListener(SplashActivity splashActivity) {

  this.splashActivity = splashActivity;
 }

 @Override
 public void onPermissionsChecked(MultiplePermissionsReport report) {

  if (report.areAllPermissionsGranted()) {
   // Permission is granted
   Log.d("Jv Log","dio permisos");
  }
  // check for permanent denial of any permission
  if (report.isAnyPermissionPermanentlyDenied()) {
   // show alert dialog navigating to Settings
   splashActivity.showPermissionDeniedDialog();
  }
 }

 @Override
 public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {

  // The rationale step shows nothing and lets the system request go on.
  token.continuePermissionRequest();
 }
}
