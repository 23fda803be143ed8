/*
 * Handles taps on the text dialog's color button by asking the activity to show its color picker.
 */
package com.beldarex.perfil;

import android.view.View;

class ColorButtonListener implements View.OnClickListener {
    final TextDialogListener owner;

    ColorButtonListener(TextDialogListener textDialogListener) {
        this.owner = textDialogListener;
    }

    @Override
    public void onClick(View v) {
        owner.activity.showColorPicker();
    }
}
