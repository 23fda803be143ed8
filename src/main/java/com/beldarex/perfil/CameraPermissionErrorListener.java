package com.beldarex.perfil;

import android.widget.Toast;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

/**
 * Error callback for the camera permission request that StoragePermissionListener starts; the
 * error text is shown in a short toast.
 */
class CameraPermissionErrorListener implements PermissionRequestErrorListener {
 final SplashActivity splashActivity;

 CameraPermissionErrorListener(SplashActivity splashActivity) {

  this.splashActivity = splashActivity;
 }

 @Override
 public void onError(DexterError error) {
  Toast.makeText(splashActivity.getApplicationContext(), "Error occurred! " + error.toString(), Toast.LENGTH_SHORT).show();}
}
