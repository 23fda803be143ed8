package com.beldarex.perfil;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Gallery button: lets the user pick an image; SplashActivity.onActivityResult reads it under
 * request code 2.
 */
class GalleryButtonListener implements View.OnClickListener {
 final SplashActivity splashActivity;

 GalleryButtonListener(SplashActivity splashActivity) {

  this.splashActivity = splashActivity;
 }

 @Override
 public void onClick(View v) {
  // ACTION_PICK on the external images store answers with a content Uri of the chosen row.
  Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
  // Code 2 must match the request code SplashActivity.onActivityResult checks for a gallery pick.
  splashActivity.startActivityForResult(pickIntent, 2);
 }
}
