/*
 * Saves the composed picture. The ratio layout's drawing cache, with stickers drawn on it when any
 * exist, is compressed to a timestamped JPEG in an App_Editor folder on external storage. The file
 * is then passed to the media scanner and opened in SavedActivity through a "path" extra, and an
 * interstitial is loaded when the network is available. Any exception thrown along the way is
 * printed, and the steps after it are skipped.
 */
package com.beldarex.perfil;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

class SaveImageListener implements View.OnClickListener {
    final MainActivity activity;

    SaveImageListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        activity.ratioLayout.setDrawingCacheEnabled(true);
        activity.ratioLayout.getDrawingCache();
        Bitmap bitmap;

        // drawStickers renders the stickers over the layout bitmap; with no stickers, the cached
        // layout bitmap is saved as it is.
        if (MainActivity.stickerView.getTotalSize() > 0)
            bitmap = MainActivity.stickerView.drawStickers(activity.ratioLayout.getDrawingCache());
        else
            bitmap = activity.ratioLayout.getDrawingCache();
        try {
            File savePath = new File(Environment.getExternalStorageDirectory() + "/App_Editor");
            activity.adView.setVisibility(View.GONE);
            if (!savePath.exists())
                savePath.mkdirs();

            // The name has second resolution, so two saves within the same second get the same
            // name, and the second save overwrites the first file.
            String fileName = "App_Editor_Perfil_" + new SimpleDateFormat("ddMMyyyy_HHmmss").format(new Date()) + ".jpg";
            File photoFile = new File(savePath.getAbsolutePath() + "/" + fileName);
            Log.e("path...", photoFile.getAbsolutePath());
            FileOutputStream fos = new FileOutputStream(photoFile);
            // The stream is closed in finally, so a failed compress still releases the file; the
            // exception then reaches the outer catch.
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            } finally {
                fos.close();
            }

            MediaScannerConnection.scanFile(activity, new String[]{photoFile.toString()}, null, new MediaScanCompletedListener(this));

            activity.ratioLayout.setDrawingCacheEnabled(false);

            Intent intent = new Intent(activity, SavedActivity.class);
            intent.putExtra("path", savePath.getAbsolutePath() + "/" + fileName);
            activity.startActivity(intent);

            if (activity.isNetworkAvailable())
                activity.loadInterstitial();
            else
                activity.adView.setVisibility(View.GONE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
