/*
 * Exercises the editor's sticker picker and its sticker canvas. Picking goes through
 * EditorScreen.pickSticker with a category index and a sticker index. The grid's folder is the
 * category index plus one, and each pick adds one sticker to the static MainActivity.stickerView.
 * The second test drags the top sticker and then reads pixels back from drawStickers.
 */
package com.beldarex.perfil;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerTest {

    @Test
    public void categoriesOpenTheirGridsAndStickersLandOnCanvas() throws IOException {
        MainActivity editor = EditorScreen.open();
        editor.findViewById(R.id.btnStickers).performClick();
        assertEquals(View.VISIBLE, editor.recyclerView.getVisibility());
        // The sticker button opens a list of 16 categories, and a second press closes it again.
        assertEquals(16, editor.recyclerView.getAdapter().getItemCount());

        EditorScreen.pickSticker(editor, 0, 2);
        // Category 0 opens folder 1, whose grid holds 101 stickers; category 4 below opens folder
        // 5, which holds 51.
        assertEquals(1, editor.stickerGridAdapter.folder);
        assertEquals(101, editor.stickerGridAdapter.getItemCount());
        // Choosing a sticker hides the grid and shows the canvas.
        assertEquals(View.GONE, editor.stickerRecycler.getVisibility());
        assertEquals(View.VISIBLE, MainActivity.stickerView.getVisibility());

        EditorScreen.pickSticker(editor, 4, 50);
        assertEquals(5, editor.stickerGridAdapter.folder);
        assertEquals(51, editor.stickerGridAdapter.getItemCount());
        assertEquals(2, MainActivity.stickerView.getTotalSize());

        editor.findViewById(R.id.btnStickers).performClick();
        assertEquals(View.GONE, editor.recyclerView.getVisibility());
    }

    @Test
    public void drawStickersPutsDraggedStickerWhereScreenShowsIt() throws IOException {
        MainActivity editor = EditorScreen.open();
        EditorScreen.pickSticker(editor, 2, 0);
        EditorScreen.pickSticker(editor, 8, 0);
        StickerView canvas = MainActivity.stickerView;
        float x = canvas.getWidth() / 2f, y = canvas.getHeight() / 2f;
        // The second sticker lies on top of the first; one finger drags it away.
        assertTrue(EditorScreen.touch(canvas, MotionEvent.ACTION_DOWN, x, y));
        EditorScreen.touch(canvas, MotionEvent.ACTION_MOVE, x + 80, y - 70);
        EditorScreen.touch(canvas, MotionEvent.ACTION_UP, x + 80, y - 70);

        Bitmap blank = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        Bitmap drawn = canvas.drawStickers(blank);
        // Pixel (32, 32) of each asset is compared with the canvas pixel where that sticker should
        // be: the first still at the centre, the dragged one 80 right and 70 up.
        assertEquals(MainActivity.loadAsset(editor, "3/0.png").getPixel(32, 32), drawn.getPixel((int) x, (int) y));
        assertEquals(MainActivity.loadAsset(editor, "9/0.png").getPixel(32, 32), drawn.getPixel((int) x + 80, (int) y - 70));
        // The point mirrored from the drag stays white, so drawing added nothing there.
        assertEquals(Color.WHITE, drawn.getPixel((int) x - 80, (int) y + 70));
    }
}
