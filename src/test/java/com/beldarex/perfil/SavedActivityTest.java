/*
 * Drives the saved-image screen under Robolectric. openSaved reaches it as a user does: it presses
 * save in the editor, then builds SavedActivity from the intent the editor started. share presses
 * one button and returns the intent that press started, so each test can read what would be handed
 * to another app. One test checks the save toast, the shown image and the share buttons; the other
 * makes unresolvable intents fail.
 */
package com.beldarex.perfil;

import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SavedActivityTest {

    private static SavedActivity openSaved() throws IOException {
        MainActivity editor = EditorScreen.open();
        editor.findViewById(R.id.btnSave).performClick();
        // setup() takes the activity through creation and resume, so its views and its toast exist
        // before the test reads them.
        return Robolectric.buildActivity(SavedActivity.class, shadowOf(editor).getNextStartedActivity()).setup().get();
    }

    private static Intent share(SavedActivity saved, int button) {
        saved.findViewById(button).performClick();
        return shadowOf(saved).getNextStartedActivity();
    }

    @Test
    public void showsSavedImageAndSendsItToEachApp() throws IOException {
        SavedActivity saved = openSaved();
        assertEquals(saved.getString(R.string.imagenguardada), ShadowToast.getTextOfLatestToast());
        assertNotNull(((ImageView) saved.findViewById(R.id.cargaimagen)).getDrawable());
        // Every send is expected to carry this file Uri of the saved image as its stream.
        Uri file = Uri.fromFile(new File(saved.imagePath));

        // buttons and apps are parallel arrays: index i pairs a button with the package its send
        // intent must target.
        int[] buttons = {R.id.btnFb, R.id.btnInsta, R.id.btnWatsap};
        String[] apps = {"com.facebook.katana", "com.instagram.android", "com.whatsapp"};
        for (int i = 0; i < buttons.length; i++) {
            Intent sent = share(saved, buttons[i]);
            assertEquals(Intent.ACTION_SEND, sent.getAction());
            assertEquals(apps[i], sent.getPackage());
            assertEquals(file, sent.getParcelableExtra(Intent.EXTRA_STREAM));
        }
        Intent profile = share(saved, R.id.btnperfil);
        assertEquals(Intent.ACTION_ATTACH_DATA, profile.getAction());
        assertEquals("com.whatsapp", profile.getPackage());
        // The profile button attaches data instead of sending, and its Uri is compared as text
        // built from the absolute path.
        assertEquals("file:///" + new File(saved.imagePath).getAbsolutePath(), profile.getData().toString());
        Intent chooser = share(saved, R.id.btnMore);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(file, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));

        saved.findViewById(R.id.ic_back).performClick();
        assertTrue(saved.isFinishing());
    }

    @Test
    public void missingAppShowsItsToast() throws IOException {
        SavedActivity saved = openSaved();
        // With this on, Robolectric throws ActivityNotFoundException for an intent that no
        // activity resolves, as on a phone without the app; the click is expected to end in the
        // nowasap toast instead.
        shadowOf(saved.getApplication()).checkActivities(true);
        saved.findViewById(R.id.btnWatsap).performClick();
        assertEquals(saved.getString(R.string.nowasap), ShadowToast.getTextOfLatestToast());
    }
}
