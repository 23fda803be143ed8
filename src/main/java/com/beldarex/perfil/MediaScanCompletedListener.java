/*
 * Receives the media scanner's completion callback with the scanned path and Uri; the handler body
 * is empty, so nothing follows from it.
 */
package com.beldarex.perfil;

import android.media.MediaScannerConnection;
import android.net.Uri;

class MediaScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
 final SaveImageListener scanOwner;

 MediaScanCompletedListener(SaveImageListener scanOwner) {

  this.scanOwner = scanOwner;
 }

 @Override
 public void onScanCompleted(String path, Uri uri) {
 }
}
