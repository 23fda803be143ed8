/*
 * Tests the editor on the two-colour photo made by EditorScreen, reached through the splash
 * screen's gallery or share path. Native graphics mode makes drawing, blurring and colour filters
 * change real pixels. Lossless results are compared exactly, while the saved JPEG goes through
 * assertColor's tolerance. Each test opens its own editor, and the sticker canvas is read through
 * the static MainActivity.stickerView.
 */
package com.beldarex.perfil;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    /**
     * Assumes the view holds a BitmapDrawable, as setImageBitmap gives; any other drawable fails
     * the cast.
     */
    static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /**
     * Red, green and blue must each be within 7 of the expected value; alpha is not compared, and
     * a failure shows the actual colour in hex.
     */
    static void assertColor(int expected, int actual) {
        assertTrue(Integer.toHexString(actual), Math.abs(Color.red(expected) - Color.red(actual)) < 8
                && Math.abs(Color.green(expected) - Color.green(actual)) < 8
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 8);
    }

    @Test
    public void opensPhotoByPathOrUriOverBlurredCopy() throws IOException {
        MainActivity byPath = EditorScreen.open();
        Bitmap photo = shown(byPath.photoView);
        // Exact values hold here because the photo was stored as PNG.
        assertEquals(Color.RED, photo.getPixel(10, 50));
        assertEquals(Color.BLUE, photo.getPixel(190, 50));
        // Where the halves meet, the background mixes them.
        int edge = shown(byPath.bgImage).getPixel(100, 50);
        // Both channels above 80 show red and blue mixed, where the unblurred pixel at column 100
        // is pure blue.
        assertTrue(Integer.toHexString(edge), Color.red(edge) > 80 && Color.blue(edge) > 80);

        // A shared file has no path in the media store, so the editor gets its Uri.
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/png")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(EditorScreen.photo()));
        Intent byUri = SplashActivityTest.openedEditor(SplashActivityTest.launch(send, true));
        assertEquals(Color.BLUE, shown(EditorScreen.start(byUri).photoView).getPixel(190, 50));
    }

    @Test
    public void effectsListTogglesAndEachEffectStartsFromOriginal() throws IOException {
        MainActivity editor = EditorScreen.open();
        editor.findViewById(R.id.btnEffects).performClick();
        assertEquals(View.VISIBLE, editor.effectRecycler.getVisibility());

        // Effect 1 is black and white, so all three channels come out equal.
        EditorScreen.tap(editor.effectRecycler, 1);
        int gray = shown(editor.photoView).getPixel(10, 50);
        assertEquals(Color.red(gray), Color.green(gray));
        assertEquals(Color.red(gray), Color.blue(gray));
        // The negative of the original red, not of the gray.
        EditorScreen.tap(editor.effectRecycler, 3);
        assertEquals(Color.CYAN, shown(editor.photoView).getPixel(10, 50));

        editor.findViewById(R.id.btnEffects).performClick();
        assertEquals(View.GONE, editor.effectRecycler.getVisibility());
    }

    /**
     * Clicks a dialog button by its DialogInterface constant, then runs posted main-thread work so
     * the answer has taken effect before the checks.
     */
    private static void answerReset(MainActivity editor, int button) {
        editor.findViewById(R.id.btnReset).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void resetDeclinedKeepsEditsAndConfirmedRestoresOriginal() throws IOException {
        MainActivity editor = EditorScreen.open();
        int background = shown(editor.bgImage).getPixel(100, 50);
        editor.findViewById(R.id.btnEffects).performClick();
        EditorScreen.tap(editor.effectRecycler, 3);
        // Adds one tag and one sticker, so reset has something of each to clear.
        editor.findViewById(R.id.btnTag).performClick();
        EditorScreen.pickSticker(editor, 0, 0);

        answerReset(editor, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, MainActivity.stickerView.getTotalSize());
        assertEquals(1, editor.tagFrame.getChildCount());
        // After effect 3 the photo view shows a new bitmap, not sourceBitmap.
        assertNotSame(editor.sourceBitmap, shown(editor.photoView));

        answerReset(editor, DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, MainActivity.stickerView.getTotalSize());
        assertEquals(View.GONE, MainActivity.stickerView.getVisibility());
        assertEquals(0, editor.tagFrame.getChildCount());
        // Reset shows sourceBitmap itself again, and the blurred background keeps its edge pixel.
        assertSame(editor.sourceBitmap, shown(editor.photoView));
        assertEquals(background, shown(editor.bgImage).getPixel(100, 50));
    }

    @Test
    public void saveWritesCanvasWithStickerAsJpegAndOpensSavedScreen() throws IOException {
        MainActivity editor = EditorScreen.open();
        // The test expects the first sticker of category 2 to come from asset 3/0.png, as checked
        // below.
        EditorScreen.pickSticker(editor, 2, 0);
        editor.findViewById(R.id.btnSave).performClick();

        Intent saved = shadowOf(editor).getNextStartedActivity();
        assertEquals(SavedActivity.class.getName(), saved.getComponent().getClassName());
        File jpeg = new File(saved.getStringExtra("path"));
        // The JPEG lands in App_Editor under external storage, and its path is handed to the media
        // scanner.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "App_Editor"), jpeg.getParentFile());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(jpeg.getPath()));
        Bitmap image = BitmapFactory.decodeFile(jpeg.getPath());
        // The saved image has ratioLayout's width.
        assertEquals(editor.ratioLayout.getWidth(), image.getWidth());
        // The sticker lies in the middle, the photo's red half to its left.
        assertColor(MainActivity.loadAsset(editor, "3/0.png").getPixel(32, 32), image.getPixel(image.getWidth() / 2, image.getHeight() / 2));
        assertColor(Color.RED, image.getPixel(10, image.getHeight() / 2));
    }

    @Test
    public void closeEndsEditor() throws IOException {
        MainActivity editor = EditorScreen.open();
        editor.findViewById(R.id.btnClose).performClick();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void interstitialLoadsWithNetworkAndBannerHidesWithout() throws IOException {
        MainActivity editor = EditorScreen.open();
        // The banner has requested an ad already during onCreate, before any button is pressed.
        assertNotNull(editor.adView.getRequest());
        editor.findViewById(R.id.btnStickers).performClick();
        // Opening the sticker list loads an interstitial while a network is present.
        assertNotNull(editor.interstitialAd.getRequest());
        assertTrue(editor.interstitialAd.getAdListener() instanceof AdClosedListener);
        assertEquals(View.VISIBLE, editor.adView.getVisibility());

        // With no active network, isNetworkAvailable returns false.
        shadowOf((ConnectivityManager) editor.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // The next two taps close and reopen the sticker list; the test expects the banner to be
        // gone after that, with no network.
        editor.findViewById(R.id.btnStickers).performClick();
        editor.findViewById(R.id.btnStickers).performClick();
        assertEquals(View.GONE, editor.adView.getVisibility());
    }
}
