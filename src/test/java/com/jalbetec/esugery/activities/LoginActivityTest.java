/*
 * Exercises the login screen against the backend stub: catalog loading on start, sign-in routing
 * by the user's job, form validation, and the first-password registration flow. setUp builds the
 * activity and waits for the login button to become enabled before any test runs. type and count
 * are the shared helpers: one fills a field the way a focused user would, the other reads row
 * counts straight from the local database that the activity fills.
 */
package com.jalbetec.esugery.activities;

import static com.jalbetec.esugery.TestApp.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.jalbetec.esugery.R;
import com.jalbetec.esugery.TestApp;
import com.jalbetec.esugery.backend.BackendStub;
import com.jalbetec.esugery.sql.SQL;
import com.jalbetec.esugery.utils.UserInformation;
import com.jalbetec.esugery.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private BackendStub backend;
    private LoginActivity login;
    private Button button;

    /**
     * Waiting on the button's enabled state makes each test start only after the screen has
     * finished its start-up work, so clicks are not lost on a disabled button.
     */
    @Before
    public void setUp() throws Exception {
        backend = TestApp.backend();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        button = login.findViewById(R.id.btn_login);
        await(button::isEnabled);
    }

    /**
     * Focus is moved both on the view and on the activity's shadow, so the activity's
     * getCurrentFocus reports this field as it would after a real tap, and only then is the text
     * set.
     */
    private void type(int id, String text) {
        EditText field = login.findViewById(id);
        field.requestFocus();
        shadowOf(login).setCurrentFocus(field);
        field.setText(text);
    }

    /**
     * Opens the local database through the app's own SQL helper and returns the single COUNT(*)
     * value; the table name is concatenated into the query, so callers pass fixed catalog names
     * only.
     */
    private int count(String table) {
        try (Cursor cursor = new SQL(login).getReadableDatabase().rawQuery("SELECT COUNT(*) FROM " + table, null)) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    /**
     * The counts are the rows the stub serves for each catalog, so changing the stub's data means
     * changing these numbers; the loading view must be hidden once they have landed.
     */
    @Test
    public void catalogsLandInTheDatabase() {
        assertEquals(3, count("cat_usuario"));
        assertEquals(2, count("cat_hospital"));
        assertEquals(3, count("cat_procedimiento"));
        assertEquals(5, count("cat_producto"));
        assertEquals(2, count("cat_medico"));
        assertEquals(View.GONE, login.findViewById(R.id.loading).getVisibility());
    }

    @Test
    public void signInOpensTheMenuOfTheUsersJob() {
        type(R.id.username, "1001");
        type(R.id.password, "ana123");
        button.performClick();
        // getNextStartedActivity consumes the intent, so the second sign-in below is checked
        // against its own start and not this one.
        assertEquals(MenuActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, new UserInformation(login).getUser().getId());

        // Employee 1003 has a different job, so the same button routes to the transit menu instead
        // of the main menu.
        type(R.id.username, "1003");
        type(R.id.password, "carla9");
        button.performClick();
        assertEquals(TransitMenuActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * With both fields empty, each TextInputLayout carries its own required-field error.
     */
    @Test
    public void emptyFieldsAndUnknownUsersAreRefused() {
        button.performClick();
        assertEquals(login.getString(R.string.user_name_required), ((TextInputLayout) login.findViewById(R.id.layout_user)).getError());
        assertEquals(login.getString(R.string.password_required), ((TextInputLayout) login.findViewById(R.id.layout_password)).getError());

        // A known employee with a wrong password gets the user_wrong toast and no activity is
        // started.
        type(R.id.username, "1001");
        type(R.id.password, "wrong");
        button.performClick();
        assertEquals(login.getString(R.string.user_wrong), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    /**
     * Employee 1002 has no password yet, so the first click switches the form into registration
     * mode instead of signing in.
     */
    @Test
    public void firstPasswordIsSavedOnTheServerAndSignsIn() throws Exception {
        type(R.id.username, "1002");
        type(R.id.password, "nueva1");
        button.performClick();
        // Registration mode shows the last-name field and relabels the button with
        // confirm_register.
        assertEquals(View.VISIBLE, login.findViewById(R.id.layout_last_name).getVisibility());
        assertEquals(login.getString(R.string.confirm_register), button.getText().toString());

        type(R.id.last_name, "Diaz");
        type(R.id.confirm_password, "nueva1");
        button.performClick();
        // "Diaz" is refused while "díaz" below is accepted, so the test expects the exact accented
        // form from the stub's data.
        assertEquals("Usuario no valido", ShadowToast.getTextOfLatestToast());

        // The save goes to the server, so the test waits for the next activity start before
        // asserting on it.
        type(R.id.last_name, "díaz");
        button.performClick();
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MenuActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // The backend must hold the password in the form Utils.passwordForm gives for this
        // employee and password, and the local database must accept the new pair as well.
        assertEquals(Utils.passwordForm("1002", "nueva1"), backend.find("users", "nempleado", "1002").getString("cpassword"));
        assertTrue(new SQL(login).isValidUser("1002", "nueva1"));
    }
}
