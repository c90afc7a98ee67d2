/*
 * Boots the app the way the launcher would, under Robolectric, and reports the first real screen.
 * The splash activity is built first, then the activity it starts is built, and the run waits
 * until that screen's loading view is gone. After that, every visible text is printed and the
 * whole window is drawn to a PNG. The backend stub has to be running first, so the app's server
 * property already points at it when the first activity is created.
 */
package com.jalbetec.esugery.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalbetec.esugery.TestApp;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as Android starts its launcher, with Robolectric as host and the backend
 * stand-in on this machine; prints the screen that comes up and its texts, and draws it to
 * target/screen.png. Run: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch {

    @Test
    public void launch() throws Exception {
        // TestApp.backend() starts the stub and sets the esugery.server property, so it must run
        // before any activity is built.
        System.out.println("Backend stand-in at " + TestApp.backend().baseUrl());
        // Resolving the launcher intent for the app's own package picks the activity the manifest
        // declares as the launcher entry.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = start(launcher);
        // The splash starts the next screen later, not during setup, so await keeps running the
        // main looper until an activity has been started, failing after ten seconds.
        TestApp.await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        // getNextStartedActivity takes the intent the splash recorded; Robolectric does not launch
        // it by itself, so start builds it.
        Activity screen = start(shadowOf(splash).getNextStartedActivity());
        View loading = screen.findViewById(com.jalbetec.esugery.R.id.loading);
        // A null view counts as loaded, so a screen whose layout has no R.id.loading is not waited
        // on.
        TestApp.await(() -> loading == null || !loading.isShown());

        System.out.println("Screen: " + screen.getClass().getSimpleName());
        // The decor view covers the whole window, so the drawing shows what a user would see.
        View root = screen.getWindow().getDecorView();
        printTexts(root);
        // Real pixels come only from the NATIVE graphics mode on the class; the size follows its
        // qualifiers (360 by 640 dp at xhdpi, which is twice that in pixels).
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, which is the module root under mvn test.
        try (FileOutputStream png = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.println("Drawn to target/screen.png");
    }

    /** The activity that the intent names, created and resumed. */
    private static Activity start(Intent intent) throws ClassNotFoundException {
        // The intent must name an explicit component, because its class name is what gets loaded;
        // setup drives the activity through create, start and resume.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Walks the tree depth-first, printing a TextView only while it is shown; an empty text falls
     * back to its hint, so empty input fields still print something.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown()) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                System.out.println("  " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
