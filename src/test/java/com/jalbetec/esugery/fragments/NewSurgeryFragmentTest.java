/*
 * Drives the new-surgery form inside MenuActivity: suggestions picked from autocomplete lists,
 * ship-to, date and time dialogs, remissions typed or scanned, and the save that posts to the
 * backend stub. setUp signs in user 1001, opens the form through the drawer and keeps the
 * controller so a test can end the activity's lifecycle mid-save. fillForm fills every checked
 * field through pick, which waits for the filter results before selecting the first suggestion.
 */
package com.jalbetec.esugery.fragments;

import static com.jalbetec.esugery.TestApp.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.client.android.Intents;
import com.jalbetec.esugery.R;
import com.jalbetec.esugery.TestApp;
import com.jalbetec.esugery.activities.MenuActivity;
import com.jalbetec.esugery.backend.BackendStub;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewSurgeryFragmentTest {
    private BackendStub backend;
    /**
     * Kept so a test can pause, stop and destroy the activity while a save is still running.
     */
    private ActivityController<MenuActivity> controller;
    private MenuActivity menu;
    private View form;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.backend();
        TestApp.signIn(Robolectric.buildActivity(Activity.class).setup().get(), "1001", "ana123");
        // The menu also gets window focus, which the autocomplete dropdowns opened later in pick
        // rely on.
        controller = Robolectric.buildActivity(MenuActivity.class).setup().windowFocusChanged(true);
        menu = controller.get();
        menu.getNavigationView().getMenu().performIdentifierAction(R.id.nav_new_surgery, 0);
        shadowOf(Looper.getMainLooper()).idle();
        form = MenuFragmentsTest.shown(menu, R.id.nav_host_fragment_content_menu).getView();
    }

    /** Types into the field and picks the first suggestion that the list shows. */
    private void pick(int id, String text) {
        AutoCompleteTextView field = form.findViewById(id);
        field.requestFocus();
        // A one-element array lets the anonymous observer set a flag that the lambda below reads.
        boolean[] filtered = {false};
        field.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                filtered[0] = true;
            }
        });
        // Setting the text starts filtering; the adapter's onChanged marks when the filtered
        // results are published.
        field.setText(text);
        await(() -> filtered[0]);
        // Without waiting for the results above, the dropdown could open on an empty list and the
        // completion would pick nothing.
        field.showDropDown();
        shadowOf(Looper.getMainLooper()).idle();
        // Selecting row 0 and then performing completion picks the first suggestion as a tap
        // would.
        field.setListSelection(0);
        field.performCompletion();
    }

    private void addRemission(String number) {
        ((EditText) form.findViewById(R.id.txt_remission)).setText(number);
        form.findViewById(R.id.btn_add).performClick();
    }

    /** Fills every field that save checks but the remissions, with the rent switch as given. */
    private void fillForm(boolean rent) {
        pick(R.id.txt_hospital, "Central");
        Spinner shipTo = form.findViewById(R.id.cbo_ship_to);
        // The ship-to spinner is filled only after the hospital is picked, so the test waits for
        // its adapter.
        await(() -> shipTo.getAdapter() != null);
        assertEquals(menu.getString(R.string.select_a_shipto), shipTo.getItemAtPosition(0));
        // Position 0 holds the select_a_shipto prompt, so 1 is the first real ship-to; it is saved
        // as "5001".
        shipTo.setSelection(1);
        pick(R.id.txt_surgeon, "juan");
        pick(R.id.txt_second_surgeon, "maría");
        pick(R.id.txt_procedure, "rodilla");
        ((EditText) form.findViewById(R.id.txt_patient)).setText("Rosa Núñez");
        ((SwitchCompat) form.findViewById(R.id.sw_rent)).setChecked(rent);

        form.findViewById(R.id.txt_date).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are zero-based here, so 0 is January and the saved date becomes "2030-01-15".
        date.updateDate(2030, 0, 15);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        form.findViewById(R.id.txt_time).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Hour 9 and minute 5 are saved zero-padded with seconds as "09:05:00".
        time.updateTime(9, 5);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void completeFormSavesTheSurgery() throws Exception {
        fillForm(true);
        addRemission("REM000777");
        // The barcode button starts the scanner for a result; feeding a result with
        // Intents.Scan.RESULT adds REM000888 after the typed REM000777.
        form.findViewById(R.id.btn_barcode).performClick();
        Intent scanner = shadowOf(menu).peekNextStartedActivityForResult().intent;
        shadowOf(menu).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, "REM000888"));
        RecyclerView remissions = form.findViewById(R.id.remission_list);
        assertEquals(2, remissions.getAdapter().getItemCount());

        form.findViewById(R.id.btn_save).performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        // The stub assigns folio 102, the next after the two existing surgeries, and the toast
        // appends it to folio_created.
        assertEquals(menu.getString(R.string.folio_created) + " 102", ShadowToast.getTextOfLatestToast());
        JSONObject saved = backend.find("surgeries", "nid_cirugia", 102);
        assertNotNull(saved);
        assertEquals("2030-01-15", saved.getString("fechaCirugia"));
        assertEquals("09:05:00", saved.getString("horaCirugia"));
        assertEquals("5001", saved.getString("shipTo"));
        assertEquals(2, saved.getInt("nid_maquila"));
        // With the rent switch on, the saved surgery carries rent_id 7 and nid_maquila 2.
        assertEquals(7, saved.getInt("rent_id"));
        JSONArray numbers = saved.getJSONArray("remisiones");
        assertEquals("REM000777", numbers.getJSONObject(0).getString("numeroRemision"));
        assertEquals("REM000888", numbers.getJSONObject(1).getString("numeroRemision"));
        // Saving successfully finishes the menu activity.
        assertEquals(menu.isFinishing(), true);
    }

    @Test
    public void rentOffSendsNoTowerAndAFormLeftWhileSavingStaysQuiet() throws Exception {
        fillForm(false);
        addRemission("REM000777");
        form.findViewById(R.id.btn_save).performClick();
        // The activity is destroyed right after the click, so the save completes with no live
        // screen.
        controller.pause().stop().destroy();
        // The save button being enabled again marks the end of the save.
        await(() -> form.findViewById(R.id.btn_save).isEnabled());
        JSONObject saved = backend.find("surgeries", "nid_cirugia", 102);
        // With rent off, rent_id is sent as an empty string.
        assertEquals("", saved.getString("rent_id"));
        // No toast may appear, because the activity was gone when the save finished.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void missingFieldsAndShortRemissionsAreFlagged() {
        // REM0001 is refused while the longer REM000777 in the other tests is accepted, so nothing
        // reaches the list.
        addRemission("REM0001");
        assertEquals(menu.getString(R.string.add_a_valid_remission), ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((RecyclerView) form.findViewById(R.id.remission_list)).getChildCount());

        form.findViewById(R.id.btn_save).performClick();
        assertEquals(menu.getString(R.string.hospita_required), ((EditText) form.findViewById(R.id.txt_hospital)).getError().toString());
        assertEquals(menu.getString(R.string.surgeon_required), ((EditText) form.findViewById(R.id.txt_surgeon)).getError().toString());
        assertEquals(menu.getString(R.string.procedure_required), ((EditText) form.findViewById(R.id.txt_procedure)).getError().toString());
        assertEquals(menu.getString(R.string.remissions_required), ShadowToast.getTextOfLatestToast());
        // The count covers every toast since the test began, including the one from the refused
        // remission.
        assertEquals(5, ShadowToast.shownToastCount());
    }
}
