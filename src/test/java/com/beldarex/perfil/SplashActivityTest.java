/*
 * Tests the launch screen, which asks for storage and then camera permission through Dexter and
 * sends the user to the editor with a chosen image. When asked to, launch grants both permissions
 * up front, so the checks pass without any Dexter screen. With none granted, answer plays the
 * Dexter screen for one permission at a time. The tests then follow each way out: camera capture,
 * gallery pick, an image shared in, the store page, and the dialog shown when storage is denied.
 * openedEditor checks that the editor was started and returns its intent so the extras can be
 * read.
 */
package com.beldarex.perfil;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.TextView;

import com.karumi.dexter.DexterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    static SplashActivity launch(Intent intent, boolean granted) {
        if (granted) {
            // The grant has to come before setup(), because the activity checks permissions while
            // setup() runs, as the log count in the first test shows.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        }
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    /**
     * What the media store answers for an image at path: one row with its DATA column.
     */
    static BaseCursor dataColumn(final String path) {
        // moveToFirst always reports a row, only the DATA column resolves (to index 0, any other
        // name gives -1), and getString returns path for any index; close does nothing, so the
        // cursor can be closed without effect.
        return new BaseCursor() {
            @Override
            public boolean moveToFirst() {
                return true;
            }

            @Override
            public int getColumnIndex(String columnName) {
                return MediaStore.Images.Media.DATA.equals(columnName) ? 0 : -1;
            }

            @Override
            public String getString(int columnIndex) {
                return path;
            }

            @Override
            public void close() {
            }
        };
    }

    static Intent openedEditor(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Comparing the class name makes the test fail if the splash started anything other than
        // the editor.
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void startShowsThreeButtonsAfterBothPermissionChecks() {
        // With both permissions granted, neither a Dexter screen nor the denial dialog should
        // appear.
        SplashActivity activity = launch(new Intent(), true);

        assertEquals(activity.getString(R.string.barra_splash), ((TextView) activity.findViewById(R.id.textView)).getText());
        // Each of the three button images is expected to be a StateListDrawable, a drawable that
        // changes with the view's pressed state.
        for (int id : new int[]{R.id.imgCamera, R.id.imgGallery, R.id.imgRate}) {
            assertTrue(((ImageView) activity.findViewById(id)).getDrawable() instanceof StateListDrawable);
        }
        // Each of the two listeners logs its granted report.
        assertEquals(2, ShadowLog.getLogsForTag("Jv Log").size());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /**
     * Opens the Dexter screen that activity started, checks that it asks for permission alone,
     * and answers it.
     */
    private static void answer(Activity activity, String permission, int result) {
        // The splash's next started activity is the Dexter screen, and building it with setup()
        // makes it issue its own permission request.
        Intent dexter = shadowOf(activity).getNextStartedActivity();
        DexterActivity dexterActivity = Robolectric.buildActivity(DexterActivity.class, dexter).setup().get();
        // A request holding a single permission shows that storage and camera are asked one after
        // the other, not together.
        assertArrayEquals(new String[]{permission}, shadowOf(dexterActivity).getLastRequestedPermission().requestedPermissions);
        shadowOf(dexterActivity).getNextStartedActivity(); // the system's permission request
        if (result == PackageManager.PERMISSION_GRANTED) {
            // The grant goes into the shadow application before the result is delivered, so any
            // later permission check agrees with the answer.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
        }
        dexterActivity.onRequestPermissionsResult(42, new String[]{permission}, new int[]{result});
    }

    @Test
    public void cameraIsAskedOnceStorageIsAnswered() {
        SplashActivity activity = launch(new Intent(), false);
        // The second answer reads the next started activity as a new Dexter screen, so the test
        // passes only if the camera request follows the storage answer.
        answer(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
        answer(activity, Manifest.permission.CAMERA, PackageManager.PERMISSION_DENIED);

        // A denied camera leads to the dialog and not to a toast.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /**
     * Storage is asked first. Denying it for good brings the dialog, and the camera is not asked.
     */
    private static AlertDialog denyForGood(SplashActivity activity) {
        answer(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_DENIED);
        // Nothing else was started, so the camera was not asked after storage was denied.
        assertNull(shadowOf(activity).getNextStartedActivity());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.permisson_title), shadowOf(dialog).getTitle());
        return dialog;
    }

    @Test
    public void settingsOfDeniedDialogOpensAppDetailsAndEnds() {
        SplashActivity activity = launch(new Intent(), false);
        denyForGood(activity).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // AlertDialog buttons deliver their clicks through a message on the main looper, so the
        // listener runs only once the looper is idled.
        ShadowLooper.idleMainLooper();

        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings page is opened for this app's own package.
        assertEquals("package:com.beldarex.perfil", settings.getData().toString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exitOfDeniedDialogEnds() {
        SplashActivity activity = launch(new Intent(), false);
        denyForGood(activity).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();

        // Exit starts nothing; it only finishes the splash.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cameraResultOpensEditorOnCapturedFile() {
        SplashActivity activity = launch(new Intent(), true);
        activity.findViewById(R.id.imgCamera).performClick();

        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // The request codes tell the results apart: 14 for the camera here and 2 for the gallery
        // below.
        assertEquals(14, capture.requestCode);
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("file", output.getScheme());

        // The camera answers with no data intent, so the editor has to be handed the EXTRA_OUTPUT
        // file Uri that the splash chose.
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);
        Intent editor = openedEditor(activity);
        assertEquals(output, editor.getParcelableExtra("uri"));
        // The default is true, so this passes only if realPath was put as false.
        assertFalse(editor.getBooleanExtra("realPath", true));
    }

    @Test
    public void galleryPickOpensEditorWithPathOrElseUri() {
        SplashActivity activity = launch(new Intent(), true);
        activity.findViewById(R.id.imgGallery).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(2, pick.requestCode);

        Uri withPath = Uri.parse("content://gallery.test/images/7");
        // The fake cursor is bound to this Uri alone, so the resolver finds a file path only for
        // the first pick.
        shadowOf(activity.getContentResolver()).setCursor(withPath, dataColumn("/sdcard/DCIM/seven.jpg"));
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(withPath));
        Intent editor = openedEditor(activity);
        assertEquals("/sdcard/DCIM/seven.jpg", editor.getStringExtra("uri"));
        // The default here is false, so realPath must have been put as true along with the path
        // string.
        assertTrue(editor.getBooleanExtra("realPath", false));

        // No cursor answers for this one, so the Uri itself is handed on.
        Uri withoutPath = Uri.parse("content://media/external/images/media/8");
        // The same pick request is answered a second time, and each result opens one more editor
        // intent, which openedEditor reads in turn.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(withoutPath));
        editor = openedEditor(activity);
        assertEquals(withoutPath, editor.getParcelableExtra("uri"));
        assertFalse(editor.getBooleanExtra("realPath", true));
    }

    @Test
    public void sharedImageOpensEditor() {
        Uri shared = Uri.fromFile(new File("/sdcard/shared.png"));
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, shared);
        // A SEND intent with an image stream skips the three buttons: the editor opens at once
        // with the shared Uri and the splash finishes.
        SplashActivity activity = launch(send, true);

        assertEquals(shared, openedEditor(activity).getParcelableExtra("uri"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rateOpensStorePage() {
        SplashActivity activity = launch(new Intent(), true);
        activity.findViewById(R.id.imgRate).performClick();

        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store page is addressed by the app's package name.
        assertEquals("market://details?id=com.beldarex.perfil", store.getData().toString());
    }
}
