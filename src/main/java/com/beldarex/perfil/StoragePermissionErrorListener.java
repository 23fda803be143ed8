/*
 * Error callback for the storage permission request that SplashActivity.onCreate starts; the
 * DexterError text appears in a short toast built with the application context.
 */
package com.beldarex.perfil;

import android.widget.Toast;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

class StoragePermissionErrorListener implements PermissionRequestErrorListener {
 final SplashActivity splashActivity;

 StoragePermissionErrorListener(SplashActivity splashActivity) {

  this.splashActivity = splashActivity;
 }

 @Override
 public void onError(DexterError error) {
  Toast.makeText(splashActivity.getApplicationContext(), "Error occurred! " + error.toString(), Toast.LENGTH_SHORT).show();}
}
