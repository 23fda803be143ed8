/*
 * Cancel button of the text dialog: it dismisses the dialog and leaves headerText and the sticker
 * view unchanged.
 */
package com.beldarex.perfil;

import android.app.Dialog;
import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final TextDialogListener owner;
    final Dialog dialog;

    CancelClickListener(TextDialogListener textDialogListener, Dialog dialog) {
        this.owner = textDialogListener; this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
