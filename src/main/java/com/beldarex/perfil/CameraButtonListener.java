/*
 * Starts the camera app from SplashActivity so that it writes the photo to a time-named .jpg in
 * the external storage root; the result comes back under request code 14.
 */
package com.beldarex.perfil;

import android.content.Intent;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.View;

class CameraButtonListener implements View.OnClickListener {
 final SplashActivity splashActivity;

 CameraButtonListener(SplashActivity splashActivity) {

  this.splashActivity = splashActivity;
 }

 @Override
 public void onClick(View v) {

  // Default VM policy so a file:// URI can be handed to the camera app
  StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
  StrictMode.setVmPolicy(builder.build());
  // Both fields must be set before getCapturedImageUri, which builds the file from them, and are
  // read again when the capture result arrives.
  splashActivity.storageDir = Environment.getExternalStorageDirectory().toString();
  splashActivity.imageFileName = System.currentTimeMillis() + ".jpg";
  Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
  cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, splashActivity.getCapturedImageUri());
  splashActivity.startActivityForResult(cameraIntent, 14);

 }
}
