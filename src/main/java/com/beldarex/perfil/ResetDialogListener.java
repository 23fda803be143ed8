/*
 * Confirming the reset dialog discards the edits: stickers are cleared and hidden, the photo and
 * its blurred background are rebuilt from sourceBitmap, and the views in tagFrame are removed
 * before the dialog closes.
 */
package com.beldarex.perfil;

import android.content.DialogInterface;
import android.view.View;

class ResetDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    ResetDialogListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MainActivity.stickerView.clearStickers();
        MainActivity.stickerView.setVisibility(View.GONE);
        activity.photoView.setImageBitmap(activity.sourceBitmap);
        activity.bgImage.setImageBitmap(activity.stackBlur(activity.sourceBitmap, 1.0f, 100));
        activity.tagFrame.removeAllViews();
        dialog.dismiss();
    }
}
