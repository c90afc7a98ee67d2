/*
 * Runs the transit screen's remission tracking against the backend stub: empty actions are
 * refused, remission numbers are added by typing or by scanner result, a row can be deleted, and
 * saving sends the list to the backend. After the save, only the numbers the backend did not
 * accept stay in the list, and the stub records the tracked ones.
 */
package com.jalbetec.esugery.fragments;

import static com.jalbetec.esugery.TestApp.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.client.android.Intents;
import com.jalbetec.esugery.R;
import com.jalbetec.esugery.TestApp;
import com.jalbetec.esugery.activities.TransitMenuActivity;
import com.jalbetec.esugery.backend.BackendStub;

import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TransitFragmentTest {

    @Test
    public void remissionsTypedOrScannedAreSentAndTheUnknownOnesStay() throws Exception {
        BackendStub backend = TestApp.backend();
        TestApp.signIn(Robolectric.buildActivity(Activity.class).setup().get(), "1003", "carla9");
        TransitMenuActivity transit = Robolectric.buildActivity(TransitMenuActivity.class).setup().get();
        View screen = MenuFragmentsTest.shown(transit, R.id.nav_host_fragment_content_transit_menu).getView();
        EditText number = screen.findViewById(R.id.txt_remision_tracking);
        RecyclerView list = screen.findViewById(R.id.rv_profileview_allactivities);

        // Saving with an empty list must open no dialog.
        screen.findViewById(R.id.btn_save_tracking).performClick();
        assertNull(ShadowDialog.getLatestDialog());
        screen.findViewById(R.id.btn_add_tracking).performClick();
        // Two toasts have been shown by now, the latest being the missing-number message from
        // adding with an empty field.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Debe agregar un numero de remisi\u00f3n", ShadowToast.getTextOfLatestToast());
        for (String typed : new String[] {"REM000501", "REM999999", "REM888888"}) {
            number.setText(typed);
            screen.findViewById(R.id.btn_add_tracking).performClick();
        }
        screen.findViewById(R.id.btn_scan).performClick();
        Intent scanner = shadowOf(transit).peekNextStartedActivityForResult().intent;
        // The scanner result is delivered as the activity result, adding REM000502 as the fourth
        // row.
        shadowOf(transit).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, "REM000502"));
        assertEquals(4, list.getAdapter().getItemCount());

        // Deleting row 2 removes REM888888, so the scanned REM000502 moves up to that position.
        TestApp.row(list, 2).findViewById(R.id.btn_delete_value_item_remision).performClick();
        assertEquals("REM000502", ((TextView) TestApp.row(list, 2).findViewById(R.id.txt_remision_item_remision)).getText().toString());

        screen.findViewById(R.id.btn_save_tracking).performClick();
        // The test waits for the success toast, since the save completes asynchronously.
        await(() -> "Guardado correctamente".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, list.getAdapter().getItemCount());
        // REM999999 is unknown to the backend, so it is the only row left; the other two are
        // recorded as tracked.
        assertEquals("REM999999", ((TextView) TestApp.row(list, 0).findViewById(R.id.txt_remision_item_remision)).getText().toString());
        assertEquals(Set.of("REM000501", "REM000502"), backend.trackedRemissions());
    }
}
