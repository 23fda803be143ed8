/*
 * Tests the editor's text dialog, where typed text, a font from fontSpinner and a swatch color
 * become one sticker on the canvas once OK is pressed. pickColor opens the picker from
 * actionButton and taps the swatch whose ColorDrawable matches. The effects of OK are checked only
 * after waitForTimer advances the main looper by a second. The chosen color is expected to stay on
 * actionButton from one dialog to the next.
 */
package com.beldarex.perfil;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextTest {

    private static Dialog openTextDialog(MainActivity editor) {
        editor.findViewById(R.id.btnText).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Taps the swatch of that color in the picker that the color button opens.
     */
    private static void pickColor(MainActivity editor, int color) {
        editor.actionButton.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The swatches are the children of the first view in the picker's content frame, and each
        // is painted with a ColorDrawable.
        ViewGroup swatches = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < swatches.getChildCount(); i++) {
            if (((ColorDrawable) swatches.getChildAt(i).getBackground()).getColor() == color) {
                swatches.getChildAt(i).performClick();
            }
        }
        // A tap on a swatch is expected to close the picker.
        assertFalse(picker.isShowing());
    }

    private static void waitForTimer() {
        // idleFor also runs tasks posted with delays of up to one second, not just the tasks due
        // now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void okPutsTextInChosenFontAndColorOnCanvas() throws IOException {
        MainActivity editor = EditorScreen.open();
        Dialog dialog = openTextDialog(editor);
        editor.textInput.setText("Hola");
        editor.fontSpinner.setSelection(2);
        // Lets the spinner's selection callback run before the color is picked.
        ShadowLooper.idleMainLooper();
        pickColor(editor, Color.RED);
        dialog.findViewById(R.id.btn_ok).performClick();
        waitForTimer();

        assertEquals(1, MainActivity.stickerView.getTotalSize());
        assertFalse(dialog.isShowing());
        // The text is shown padded with one space on each side.
        assertEquals(" Hola ", editor.headerText.getText().toString());
        assertEquals(Color.RED, editor.headerText.getCurrentTextColor());
        // fontFiles[2] is the monospaced font.
        Paint paint = editor.headerText.getPaint();
        // Equal widths for wide and narrow letters show that the monospaced font was applied.
        assertEquals(paint.measureText("MMMM"), paint.measureText("iiii"), 0.01f);
    }

    @Test
    public void blankTextShowsSnackbarAndCancelAddsNothing() throws IOException {
        MainActivity editor = EditorScreen.open();
        Dialog dialog = openTextDialog(editor);
        // Text made only of spaces counts as blank: OK shows the snackbar and leaves the dialog
        // open.
        editor.textInput.setText("   ");
        dialog.findViewById(R.id.btn_ok).performClick();
        waitForTimer();

        TextView snackbar = (TextView) editor.findViewById(android.support.design.R.id.snackbar_text);
        assertEquals(editor.getString(R.string.menutexto_colocatext), snackbar.getText().toString());
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertFalse(dialog.isShowing());
        // Cancel adds no sticker.
        assertEquals(0, MainActivity.stickerView.getTotalSize());
    }

    @Test
    public void chosenColorShowsOnButtonAndStaysForNextText() throws IOException {
        MainActivity editor = EditorScreen.open();
        Dialog dialog = openTextDialog(editor);
        pickColor(editor, Color.BLUE);
        assertEquals(Color.BLUE, ((ColorDrawable) editor.actionButton.getBackground()).getColor());
        dialog.findViewById(R.id.btn_cancel).performClick();

        dialog = openTextDialog(editor);
        // The color survives closing the dialog with cancel and is used for the next text.
        assertEquals(Color.BLUE, ((ColorDrawable) editor.actionButton.getBackground()).getColor());
        editor.textInput.setText("Azul");
        dialog.findViewById(R.id.btn_ok).performClick();
        waitForTimer();
        assertEquals(Color.BLUE, editor.headerText.getCurrentTextColor());
    }
}
