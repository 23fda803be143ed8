/*
 * Opens the text entry dialog after hiding the sticker, effect and category strips and clearing
 * their open flags. The dialog's widgets are stored on the activity so other listeners can reach
 * them: TextOkClickListener reads textInput, fontSpinner reports to SpinnerSelectListener, and
 * actionButton shows the current text color and opens the color picker. The OK and Cancel
 * listeners receive the dialog so that they can dismiss it.
 */
package com.beldarex.perfil;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

class TextDialogListener implements View.OnClickListener {
    final MainActivity activity;

    TextDialogListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        activity.isCategoryListOpen = false;
        activity.isEffectListOpen = false;
        activity.stickerRecycler.setVisibility(View.GONE);
        activity.effectRecycler.setVisibility(View.GONE);
        activity.recyclerView.setVisibility(View.GONE);
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.text_custom_dialog);
        // Back presses and outside taps do not close the dialog; it closes through Cancel or,
        // after valid text, through ApplyTextTimer.
        dialog.setCancelable(false);
        activity.textInput = dialog.findViewById(R.id.et_view);
        dialog.setTitle("Text Appearance");
        dialog.show();

        activity.fontSpinner = dialog.findViewById(R.id.spinner_text_style);
        activity.actionButton = dialog.findViewById(R.id.ibtn_color_text);
        MainActivity.FontSpinnerAdapter fontAdapter = activity.new FontSpinnerAdapter(activity, R.layout.spinner_row, activity.fontFiles);
        activity.fontSpinner.setAdapter(fontAdapter);
        activity.fontSpinner.setOnItemSelectedListener(new SpinnerSelectListener(this));
        activity.actionButton.setBackgroundColor(activity.app.getTextColor());
        activity.actionButton.setOnClickListener(new ColorButtonListener(this));
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new CancelClickListener(this, dialog));
        dialog.findViewById(R.id.btn_ok).setOnClickListener(new TextOkClickListener(this, dialog));
    }
}
