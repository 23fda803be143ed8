/*
 * Receives a picked color and stores it twice: as the color button's background, and as the app's
 * text color, which TextOkClickListener later reads.
 */
package com.beldarex.perfil;

import com.beldarex.perfil.colorpicker.ColorPicker;

class ColorSelectListener implements ColorPicker.ColorPickListener{
    final MainActivity activity;

    ColorSelectListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onColorSelected(int selectedColor) {
        activity.actionButton.setBackgroundColor(selectedColor);
        activity.app.setTextColor(selectedColor);
    }
}
