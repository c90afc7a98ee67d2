/*
 * Tests the screen that reschedules or cancels a surgery, against the backend stub. setUp signs in
 * and downloads surgeries before any screen opens. edit builds the screen for one surgery id,
 * pickTime works its time dialog, and save presses a button then waits for the toast that carries
 * the server's answer. Each test then checks both the toast and the record the stub holds.
 */
package com.jalbetec.esugery.activities;

import static com.jalbetec.esugery.TestApp.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.jalbetec.esugery.R;
import com.jalbetec.esugery.TestApp;
import com.jalbetec.esugery.backend.BackendStub;
import com.jalbetec.esugery.webservice.SurgeryWebservice;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EditSurgeryActivityTest {
    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.backend();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        TestApp.signIn(home, "1001", "ana123");
        // Surgeries are downloaded with empty filter arguments, before edit builds a screen for
        // one of them.
        new SurgeryWebservice(home).getSugeries("", "", "");
    }

    private EditSurgeryActivity edit(int surgeryId) {
        Intent intent = new Intent().putExtra("surgeryId", surgeryId);
        return Robolectric.buildActivity(EditSurgeryActivity.class, intent).setup().get();
    }

    private static void pickTime(EditSurgeryActivity edit, int hour, int minute) {
        edit.findViewById(R.id.ll_time).performClick();
        // Clicking ll_time has just opened a dialog, so the latest dialog is that time picker.
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, minute);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button delivers the time; idling lets that reach the screen before the next
        // step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void save(EditSurgeryActivity edit, int button) {
        edit.findViewById(button).performClick();
        // The toast is the first visible sign of the server's answer, so waiting for it replaces
        // waiting on the request itself.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void changeDateSavesTheNewDateAndTime() throws Exception {
        EditSurgeryActivity edit = edit(101);
        assertEquals("Clínica Norte", ((TextView) edit.findViewById(R.id.tv_hospital)).getText().toString());
        edit.findViewById(R.id.ll_date).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero: month argument 1 is the second month, so the label
        // shows 02 in day/month/year order, and the saved date uses year-month-day.
        date.updateDate(2030, 1, 3);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        pickTime(edit, 14, 30);
        assertEquals("03/02/2030", ((TextView) edit.findViewById(R.id.tv_surgery_date)).getText().toString());

        save(edit, R.id.btn_change_date);
        assertEquals(edit.getString(R.string.saved), ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());
        JSONObject saved = backend.find("surgeries", "nid_cirugia", 101);
        assertEquals("2030-02-03", saved.getString("fechaCirugia"));
        // The picked 14:30 is stored exactly as hours and minutes.
        assertEquals("14:30", saved.getString("horaCirugia"));
    }

    @Test
    public void changingTheTimeAloneKeepsTheDate() throws Exception {
        EditSurgeryActivity edit = edit(100);
        pickTime(edit, 7, 15);
        save(edit, R.id.btn_change_date);
        JSONObject saved = backend.find("surgeries", "nid_cirugia", 100);
        // Only the time was picked, so the date is still the one in the data file; 7:15 is stored
        // zero-padded as "07:15".
        assertEquals("2026-12-20", saved.getString("fechaCirugia"));
        assertEquals("07:15", saved.getString("horaCirugia"));
    }

    @Test
    public void aChangeTheServerRefusesIsReported() throws Exception {
        // Renumbering the stub's record means surgery 101 no longer exists on the server, so the
        // save is refused with error_saved and the screen stays open.
        backend.find("surgeries", "nid_cirugia", 101).put("nid_cirugia", 999);
        EditSurgeryActivity edit = edit(101);
        save(edit, R.id.btn_change_date);
        assertEquals(edit.getString(R.string.error_saved), ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
    }

    @Test
    public void cancelCancelsTheSurgeryOnTheServer() throws Exception {
        EditSurgeryActivity edit = edit(101);
        // Cancel needs no date or time; the stub then holds the surgery as "Cancelada".
        save(edit, R.id.btn_cancel);
        assertEquals(edit.getString(R.string.saved), ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());
        assertEquals("Cancelada", backend.find("surgeries", "nid_cirugia", 101).getString("estado"));
    }
}
