/*
 * Handles OK in the text dialog by building a new TextView from the entered text, the stored text
 * color and the font file at the stored font index, at size 60. Empty or whitespace-only input
 * shows a Snackbar and leaves the dialog open. Otherwise the view is added invisibly to mainFrame,
 * and ApplyTextTimer is started; after one second it turns the view into a sticker and closes the
 * dialog.
 */
package com.beldarex.perfil;

import android.app.Dialog;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.support.design.widget.Snackbar;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

class TextOkClickListener implements View.OnClickListener {
    final TextDialogListener owner;
    final Dialog dialog;

    TextOkClickListener(TextDialogListener textDialogListener, Dialog dialog) {
        this.owner = textDialogListener; this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        owner.activity.headerText = new TextView(owner.activity);
        FrameLayout.LayoutParams lpText = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        owner.activity.headerText.setLayoutParams(lpText);
        owner.activity.headerText.setTextColor(owner.activity.app.getTextColor());
        AssetManager am = owner.activity.getAssets();
        Typeface typeface = Typeface.createFromAsset(am, owner.activity.fontFiles[owner.activity.app.getFontIndex()]);
        owner.activity.headerText.setTypeface(typeface);
        owner.activity.headerText.setTextSize(60);
        String txt = owner.activity.textInput.getText().toString().trim();
        Log.e("et text", txt);
        owner.activity.headerText.setText(" " + txt + " ");
        // The padded text is trimmed again: input of two spaces trims to "", is padded to two
        // spaces, and trims back to length 0, so it is rejected.
        if (owner.activity.headerText.getText().toString().trim().length() == 0) {
            Snackbar sb = Snackbar.make(owner.activity.rootLayout, owner.activity.getString(R.string.menutexto_colocatext), Snackbar.LENGTH_LONG);
            sb.getView().setBackgroundColor(owner.activity.getResources().getColor(R.color.colorPrimary));
            sb.show();
        } else {
            // Unlike GONE, INVISIBLE still lets the view be measured and laid out, so it has a
            // size when the timer builds its drawing cache.
            owner.activity.headerText.setVisibility(View.INVISIBLE);
            owner.activity.headerText.setDrawingCacheEnabled(false);
            owner.activity.mainFrame.addView(owner.activity.headerText);

            new ApplyTextTimer(this, 1000, 1000).start();
        }
    }
}
