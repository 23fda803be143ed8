/*
 * Finds the launcher activity through the package manager instead of naming it, then starts it
 * through Robolectric's full create, start and resume setup and prints its window. The view tree
 * is walked depth first. Visible text views with text and image views with a content description
 * each print one line, all at the same indent, and an invisible view hides its whole subtree.
 * Last, it reports the activity the launched one started, if any.
 */
package com.beldarex.perfil;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the program as a launcher would, from the manifest's MAIN/LAUNCHER intent, and prints
 * what its screen shows. Run it with the README's start command; it is no test.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() throws Exception {
        // setPackage keeps the resolution to this app's own activities.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        // asSubclass throws ClassCastException if the resolved class is not an Activity.
        Activity activity = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name)
                .asSubclass(Activity.class), main).setup().get();
        System.out.println("Screen of " + launcher.activityInfo.name + " (" + activity.getTitle() + "):");
        print(activity.getWindow().getDecorView(), "  ");
        // Only the first activity started is read; null means none was.
        Intent next = shadowOf(activity).getNextStartedActivity();
        System.out.println("It starts: " + (next == null ? "nothing" : next.getComponent().getClassName()));
    }

    private static void print(View view, String indent) {
        // Returning here skips the children too, so nothing inside a hidden group prints.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        } else if (view instanceof ImageView && view.getContentDescription() != null) {
            System.out.println(indent + "ImageView (button): " + view.getContentDescription());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
