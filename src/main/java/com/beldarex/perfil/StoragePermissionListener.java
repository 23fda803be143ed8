package com.beldarex.perfil;

import android.Manifest;
import android.util.Log;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

/**
 * Result callback for the storage permission request. Only a permanent denial leads to the
 * settings dialog, because the system will not prompt again.
 */
class StoragePermissionListener implements MultiplePermissionsListener {
 final SplashActivity splashActivity;

 StoragePermissionListener(SplashActivity splashActivity) {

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
  } else {
   // The dialog ends the activity either way, so the camera is asked only when it isn't shown.
   Dexter.withActivity(splashActivity)
           .withPermissions(Manifest.permission.CAMERA).withListener(new CameraPermissionListener(splashActivity)).
           withErrorListener(new CameraPermissionErrorListener(splashActivity)).onSameThread().check();
  }
 }

 /**
  * Continuing without a rationale lets the system permission prompt show right away.
  */
 @Override
 public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {

  token.continuePermissionRequest();
 }
}
