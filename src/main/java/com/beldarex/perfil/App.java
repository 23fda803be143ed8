package com.beldarex.perfil;

import android.app.Application;
import android.graphics.Color;

/**
 * Keeps the text style chosen in the text dialog: the color and the index into
 * MainActivity.fontFiles that TextOkClickListener reads when it builds the text.
 */
public class App extends Application {

    private int textColor = Color.WHITE;
    /**
     * Used as an index into MainActivity.fontFiles, so it must stay below that array's length; it
     * starts at 0, the first font.
     */
    private int fontIndex;

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getFontIndex() {
        return fontIndex;
    }

    public void setFontIndex(int fontIndex) {
        this.fontIndex = fontIndex;
    }
}
