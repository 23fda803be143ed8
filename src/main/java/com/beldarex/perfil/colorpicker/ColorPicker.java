package com.beldarex.perfil.colorpicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A dialog with a row of color swatches; a tap hands the color to the listener and closes it.
 */
public class ColorPicker extends Dialog implements View.OnClickListener {

    public interface ColorPickListener {
        void onColorSelected(int color);
    }

    private static final int[] COLORS = {Color.WHITE, Color.BLACK, Color.RED, Color.YELLOW,
            Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA};

    private final ColorPickListener listener;

    public ColorPicker(Context context, ColorPickListener listener) {
        super(context);
        this.listener = listener;
        LinearLayout row = new LinearLayout(context);
        // 48 dp swatches with a quarter of that, 12 dp, of grey padding.
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        // Grey around the swatches, so that white and black both show.
        row.setBackgroundColor(Color.GRAY);
        row.setPadding(size / 4, size / 4, size / 4, size / 4);
        for (int color : COLORS) {
            View swatch = new View(context);
            swatch.setBackgroundColor(color);
            // The tag carries the color as an Integer; onClick casts it back, so every view that
            // clicks into this listener needs one.
            swatch.setTag(color);
            swatch.setOnClickListener(this);
            row.addView(swatch, new LinearLayout.LayoutParams(size, size));
        }
        setContentView(row);
    }

    @Override
    public void onClick(View v) {
        listener.onColorSelected((Integer) v.getTag());
        // The listener gets the color before the dialog closes.
        dismiss();
    }
}
