/*
 * Walks the chain of screens: it builds the activity named in each intent, then asks Robolectric
 * for the next activity that one started. The walk stops when no activity is started or when one
 * fails to build. The last screen that built is searched for visible texts and drawn into a
 * bitmap, which is saved as a PNG. The server is started before the walk and stopped in a finally
 * block, whatever happens while showing.
 */
package com.ixtavex.dazoppy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtavex.dazoppy.stub.server.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The host's part of the README's start command (mvn test -Dtest=StartApp): starts the app from its
 * launcher with the stand-in API server running, follows the screens it hands on to, and prints
 * what the last one shows; its window is drawn to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Uses the default port only; if that port is taken, the test fails before any screen is
        // built.
        ApiServer server = ApiServer.startDefault();
        try {
            show();
        } finally {
            server.stop();
        }
    }

    private void show() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = null;
        while (intent != null) {
            try {
                // Builds and sets up whichever class the intent names; asSubclass throws
                // ClassCastException, a RuntimeException, when that class is not an Activity.
                activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                        .asSubclass(Activity.class), intent).setup().get();
            } catch (RuntimeException | LinkageError e) {
                // see the README's "Hidden strings": the screen stops on its blank keys
                System.out.println("Screen: " + intent.getComponent().getShortClassName() + " stopped: " + e);
                break;
            }
            System.out.println("Screen: " + activity.getClass().getSimpleName());
            intent = Shadows.shadowOf(activity).getNextStartedActivity();
        }
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        // Bitmap.createBitmap rejects a zero width or height, so a root that has not been laid out
        // is drawn into a 1×1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Window drawn to target/screen.png");
    }

    private static void printTexts(View view) {
        // A view that is not visible is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
