/*
 * When the one-shot countdown started by TextOkClickListener ends, the hidden header TextView is
 * rendered to a bitmap and added to the shared sticker view as a sticker, and then the text dialog
 * is closed.
 */
package com.beldarex.perfil;

import android.os.CountDownTimer;
import android.view.View;

class ApplyTextTimer extends CountDownTimer {
    final TextOkClickListener owner;

    ApplyTextTimer(TextOkClickListener textOkClickListener, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = textOkClickListener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // This runs a second after the view was added to mainFrame, so the view has had a layout
        // pass before its drawing cache is built.
        owner.owner.activity.headerText.setDrawingCacheEnabled(true);
        owner.owner.activity.headerText.buildDrawingCache();
        MainActivity.stickerView.setVisibility(View.VISIBLE);
        MainActivity.stickerView.addSticker(owner.owner.activity.headerText.getDrawingCache(), null);
        owner.dialog.dismiss();
    }
}
