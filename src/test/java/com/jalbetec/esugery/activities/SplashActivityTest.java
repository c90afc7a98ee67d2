/*
 * Checks where the splash screen sends the user: the login screen when nobody is signed in, the
 * menu matching a stored user's job, or an update dialog when the installed version is older. Each
 * test builds a fresh SplashActivity and waits through started until either an activity has been
 * started or a dialog has appeared.
 */
package com.jalbetec.esugery.activities;

import static com.jalbetec.esugery.TestApp.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.jalbetec.esugery.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() throws Exception {
        // Called for its effect on the test application; the returned stub is not needed here.
        TestApp.backend();
    }

    /**
     * Waits until either outcome is visible, then returns the next started intent, which is null
     * when only a dialog appeared.
     */
    private Intent started(Activity splash) {
        await(() -> shadowOf(splash).peekNextStartedActivity() != null || ShadowDialog.getLatestDialog() != null);
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void sameVersionGoesToLoginOrToTheUsersMenu() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), started(splash).getComponent().getClassName());
        // Besides opening the login screen, the splash must finish itself.
        assertTrue(splash.isFinishing());

        // A plain Activity serves only as the context for TestApp.signIn, so a stored user exists
        // before the next splash starts.
        Activity transit = Robolectric.buildActivity(Activity.class).setup().get();
        TestApp.signIn(transit, "1003", "carla9");
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(TransitMenuActivity.class.getName(), started(splash).getComponent().getClassName());

        TestApp.signIn(transit, "1001", "ana123");
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MenuActivity.class.getName(), started(splash).getComponent().getClassName());
    }

    @Test
    public void olderVersionAsksForTheUpdate() {
        // Overriding the package's versionName makes the splash see an older installed version
        // than the one it compares against.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.jalbetec.esugery").versionName = "ar-1.4.2";
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // No activity may start; the splash stops at the update dialog instead.
        assertEquals(null, started(splash));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
    }
}
