/*
 * Font spinner in the text dialog: each selection stores its position as the app's font index,
 * which TextOkClickListener uses to pick an entry of fontFiles.
 */
package com.beldarex.perfil;

import android.view.View;
import android.widget.AdapterView;

class SpinnerSelectListener implements AdapterView.OnItemSelectedListener{
    final TextDialogListener owner;

    SpinnerSelectListener(TextDialogListener textDialogListener) {
        this.owner = textDialogListener;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        owner.activity.app.setFontIndex(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
