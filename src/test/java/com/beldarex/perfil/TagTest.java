/*
 * Tests the editable tags the editor places on tagFrame; each press of the tag button adds an
 * EditText and makes it editor.inputText. Touches sent through EditorScreen.touch drive dragging,
 * focus and the keyboard. Letting go near a tag's right end asks whether to delete it. The helpers
 * press at (10, 10) inside the tag, and a move of dy is expected to shift the tag's Y by the same
 * amount.
 */
package com.beldarex.perfil;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TagTest {

    private static EditText addTag(MainActivity editor, String text) {
        editor.findViewById(R.id.btnTag).performClick();
        editor.inputText.setText(text);
        // Idling the looper lets posted work from the button press and the text change run before
        // the tag is returned.
        ShadowLooper.idleMainLooper();
        return editor.inputText;
    }

    private static boolean keyboardShown(MainActivity editor) {
        // The keyboard state is read from the shadow input method manager.
        return shadowOf((InputMethodManager) editor.getSystemService(Context.INPUT_METHOD_SERVICE)).isSoftInputVisible();
    }

    /**
     * Presses the tag, moves the finger by dy and lets go there.
     */
    private static void drag(EditText tag, float dy) {
        EditorScreen.touch(tag, MotionEvent.ACTION_DOWN, 10, 10);
        EditorScreen.touch(tag, MotionEvent.ACTION_MOVE, 10, 10 + dy);
        EditorScreen.touch(tag, MotionEvent.ACTION_UP, 10, 10 + dy);
    }

    /**
     * Lets go of the tag over its delete icon, at its right end, and answers the question.
     */
    private static void answerDelete(EditText tag, int button) {
        // Only an ACTION_UP is sent, 5 px inside the tag's right edge, where the delete icon is
        // expected.
        EditorScreen.touch(tag, MotionEvent.ACTION_UP, tag.getRight() - 5, 10);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
        // Either answer must close the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void tagsAreAddedDraggedLetGoOfAndDeleted() throws IOException {
        MainActivity editor = EditorScreen.open();
        EditText first = addTag(editor, "uno");
        assertTrue(keyboardShown(editor));
        EditText second = addTag(editor, "dos");
        assertEquals(2, editor.tagFrame.getChildCount());
        // Adding the second tag leaves the first tag's text unchanged.
        assertEquals("uno", first.getText().toString());

        drag(first, 60);
        assertEquals(60, first.getY(), 0.01f);
        // Touching a tag makes it the current input again and gives it focus.
        assertSame(first, editor.inputText);
        assertTrue(first.isFocused());

        // A touch on the frame below both tags drops the focus and the keyboard.
        EditorScreen.touch(editor.tagFrame, MotionEvent.ACTION_DOWN, 10, editor.tagFrame.getHeight() - 5);
        assertFalse(first.isFocused());
        assertFalse(keyboardShown(editor));

        drag(second, 0);
        assertTrue(second.isFocused());
        // The keyboard's done action also gives up focus.
        second.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertFalse(second.isFocused());

        answerDelete(first, DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, editor.tagFrame.getChildCount());
        // Deleting the first tag leaves the second as the frame's only child.
        assertSame(second, editor.tagFrame.getChildAt(0));
    }

    @Test
    public void dragKeepsTagStrictlyInsideFrame() throws IOException {
        MainActivity editor = EditorScreen.open();
        EditText tag = addTag(editor, "borde");
        // lowest is the Y at which the tag's bottom meets the frame's bottom.
        int lowest = editor.tagFrame.getHeight() - tag.getHeight();

        drag(tag, 40);
        assertEquals(40, tag.getY(), 0.01f);
        // A drag that would reach an edge is refused outright. From 40, a move of -40 would put Y
        // at 0, so Y stays at 40. A move of lowest - 40 would reach lowest and is also refused. A
        // move of lowest - 41 lands at lowest - 1 and is kept.
        drag(tag, -40);
        assertEquals(40, tag.getY(), 0.01f);
        drag(tag, lowest - 40);
        assertEquals(40, tag.getY(), 0.01f);
        drag(tag, lowest - 41);
        assertEquals(lowest - 1, tag.getY(), 0.01f);
    }

    @Test
    public void deleteAsksOnlyOverIconAndCancelKeepsTag() throws IOException {
        MainActivity editor = EditorScreen.open();
        EditText tag = addTag(editor, "queda");

        drag(tag, 0);
        // Letting go at x = 10 is away from the icon, so no question is asked.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        answerDelete(tag, DialogInterface.BUTTON_NEGATIVE);
        // Cancel keeps the tag.
        assertEquals(1, editor.tagFrame.getChildCount());
    }
}
