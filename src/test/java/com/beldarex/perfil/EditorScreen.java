package com.beldarex.perfil;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.robolectric.Shadows.shadowOf;

/**
 * Reaches the editor as a user does: from the launcher, through the gallery, on a photo made here.
 */
final class EditorScreen {

    private EditorScreen() {
    }

    /**
     * A 200 x 100 photo, red on the left half and blue on the right.
     */
    static File photo() throws IOException {
        // The red half is columns 0 to 99 and the blue half 100 to 199. The tests read red at x
        // 10, blue at x 190 and the seam at x 100.
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        Paint blue = new Paint();
        blue.setColor(Color.BLUE);
        new Canvas(bitmap).drawRect(100, 0, 200, 100, blue);
        File file = File.createTempFile("photo", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    static MainActivity open() throws IOException {
        SplashActivity splash = SplashActivityTest.launch(new Intent(), true);
        splash.findViewById(R.id.imgGallery).performClick();
        Intent pick = shadowOf(splash).getNextStartedActivityForResult().intent;
        // A content Uri whose cursor gives the file's path, so the editor opens the photo by path.
        Uri picked = Uri.parse("content://gallery.test/images/1");
        shadowOf(splash.getContentResolver()).setCursor(picked, SplashActivityTest.dataColumn(photo().getPath()));
        shadowOf(splash).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        return start(SplashActivityTest.openedEditor(splash));
    }

    static MainActivity start(Intent intent) {
        // setup runs the activity through create, start and resume.
        MainActivity editor = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Runs the work posted during setup, such as layout, before anyone reads the views.
        ShadowLooper.idleMainLooper();
        return editor;
    }

    /**
     * Opens the sticker categories unless they are open, then taps a category and a sticker of it.
     */
    static void pickSticker(MainActivity editor, int category, int sticker) {
        // The sticker button toggles the list, so pressing it while the list is open would close
        // it.
        if (!editor.isCategoryListOpen) {
            editor.findViewById(R.id.btnStickers).performClick();
        }
        tap(editor.recyclerView, category);
        tap(editor.stickerRecycler, sticker);
    }

    /**
     * Scrolls the list to the item and taps it.
     */
    static void tap(RecyclerView list, int position) {
        // Lays out the list so it can scroll.
        ShadowLooper.idleMainLooper();
        list.scrollToPosition(position);
        // findViewHolderForAdapterPosition is null for an item that is not laid out, so the scroll
        // has to take effect first.
        ShadowLooper.idleMainLooper();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    static boolean touch(View view, int action, float x, float y) {
        // Down time, event time and meta state are 0. The result tells whether the view consumed
        // the event.
        return view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }
}
