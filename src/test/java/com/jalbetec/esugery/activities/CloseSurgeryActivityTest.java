/*
 * Tests the surgery close screen against the backend stub. Each test starts from the data file's
 * state, signs in as employee 1001, downloads surgeries and kits to close, then opens the screen
 * for surgery 100. The helpers drive the screen only through its views: choose a remission row,
 * type and add an item, read the latest snackbar, count a list's rows. The tests cover the stock
 * and existence messages, a full close that yields a sales document, a close the server rejects,
 * and the required patient fields.
 */
package com.jalbetec.esugery.activities;

import static com.jalbetec.esugery.TestApp.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.client.android.Intents;
import com.jalbetec.esugery.R;
import com.jalbetec.esugery.TestApp;
import com.jalbetec.esugery.backend.BackendStub;
import com.jalbetec.esugery.webservice.SurgeryWebservice;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CloseSurgeryActivityTest {
    private BackendStub backend;
    private CloseSurgeryActivity close;

    @Before
    public void setUp() throws Exception {
        // backend() reloads the data file, so changes another test made to the stub are gone.
        backend = TestApp.backend();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // signIn downloads the catalogues and fails the test at once if this employee and password
        // are not valid.
        TestApp.signIn(home, "1001", "ana123");
        SurgeryWebservice webservice = new SurgeryWebservice(home);
        // Surgeries (with empty filter arguments) and kits are fetched before the screen is built;
        // the first test expects three remission rows straight after setup.
        webservice.getSugeries("", "", "");
        webservice.getKitsToClose();
        // The surgeryId extra chooses which surgery the screen closes; setup carries it through
        // resume.
        close = Robolectric.buildActivity(CloseSurgeryActivity.class, new Intent().putExtra("surgeryId", 100)).setup().get();
    }

    private void selectRemission(int position) {
        // TestApp.row lays the list out on a large area, so the row at position has a view holder
        // to click.
        TestApp.row(close.findViewById(R.id.remissions_list), position).findViewById(R.id.btn_select).performClick();
    }

    /** Types material, batch and kit, and presses Add. */
    private void add(String material, String batch, String kit) {
        ((EditText) close.findViewById(R.id.et_product)).setText(material);
        ((EditText) close.findViewById(R.id.et_batch)).setText(batch);
        ((EditText) close.findViewById(R.id.ac_kit)).setText(kit);
        close.findViewById(R.id.btn_add_item).performClick();
        // Posted work runs here, so the lists and snackbar reflect this Add before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The text of the snackbar shown last. It is then left to time out, so the next one shows at
     * once: one that waits in line is held only weakly and may be collected before its turn.
     */
    private String snackbar() {
        // 800 ms of looper time lets the snackbar be added to the window before it is looked for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        TextView text = findSnackbar(close.getWindow().getDecorView());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // A null result means no snackbar was in the window.
        return text == null ? null : text.getText().toString();
    }

    /**
     * Searches depth-first and lets a later match replace an earlier one, so with several
     * snackbars the last one in view order wins.
     */
    private static TextView findSnackbar(View view) {
        TextView found = null;
        if (view.getId() == com.google.android.material.R.id.snackbar_text) {
            found = (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView child = findSnackbar(((ViewGroup) view).getChildAt(i));
                found = child != null ? child : found;
            }
        }
        return found;
    }

    private int rows(int list) {
        // This counts adapter items, so it needs no layout, unlike reading a row's view.
        return ((RecyclerView) close.findViewById(list)).getAdapter().getItemCount();
    }

    /**
     * Both fields are checked on close, as closeNeedsPatientAndHospitalNumber shows.
     */
    private void fillPatient() {
        ((EditText) close.findViewById(R.id.et_patient)).setText("Pedro Ramírez");
        ((EditText) close.findViewById(R.id.et_hospital_number)).setText("HC-4471");
    }

    @Test
    public void stockAndExistenceRulesGiveTheirMessages() {
        assertEquals(3, rows(R.id.remissions_list));
        // With no remission chosen yet, Add is refused with the message that asks for one.
        add("TOR-4550", "L2301", "");
        assertEquals(close.getString(R.string.you_must_select_a_remission_or_no_remission), snackbar());

        selectRemission(1);
        EditText qty = close.findViewById(R.id.et_qty);
        // Pressing minus on an empty quantity must not throw; the test only continues if it does
        // not.
        qty.setText("");
        close.findViewById(R.id.btn_minus).performClick();
        qty.setText("3");
        close.findViewById(R.id.btn_minus).performClick();
        // Minus lowers 3 to 2.
        assertEquals("2", qty.getText().toString());
        add("TOR-4550", "L2301", "");
        // Adding with quantity 2 gives two rows in the with-remission list.
        assertEquals(2, rows(R.id.with_remission_list));
        // Plus raises the quantity to 3, yet the next Add grows the list by only one row and shows
        // no_more_products_available.
        close.findViewById(R.id.btn_plus).performClick();
        add("TOR-4550", "L2301", "");
        assertEquals(3, rows(R.id.with_remission_list));
        assertEquals(close.getString(R.string.no_more_products_available), snackbar());

        // The next three Adds each fail a different check on the chosen remission: a material it
        // lacks, a known material with an unknown batch (L9999), and a kit it lacks.
        add("ANC-0500", "L2401", "");
        assertEquals(close.getString(R.string.no_exist_item), snackbar());
        add("PLA-0310", "L9999", "");
        assertEquals(close.getString(R.string.no_existe_item_batch), snackbar());
        add("", "", "KIT-RODILLA");
        assertEquals(close.getString(R.string.there_is_not_the_kit_in_remission), snackbar());

        // Row 0 sends items to the without-remission list, as the close test shows; even there an
        // unknown material is refused, and neither list grows.
        selectRemission(0);
        add("XXX-0001", "L1", "");
        assertEquals(close.getString(R.string.material_doesnt_exist), snackbar());
        assertEquals(3, rows(R.id.with_remission_list));
        assertEquals(0, rows(R.id.without_remission_list));
    }

    @Test
    public void closingWithMaterialsKitAndPickedProductsGivesTheSalesDocument() throws Exception {
        selectRemission(1);
        // Each scan button starts the scanner for a result; feeding back Intents.Scan.RESULT
        // stands in for the scan. A batch and then a product scanned this way add one row.
        close.findViewById(R.id.btn_batch).performClick();
        Intent scanner = shadowOf(close).peekNextStartedActivityForResult().intent;
        shadowOf(close).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, "L2302"));
        close.findViewById(R.id.btn_product).performClick();
        scanner = shadowOf(close).peekNextStartedActivityForResult().intent;
        shadowOf(close).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, "PLA-0310"));
        assertEquals(1, rows(R.id.with_remission_list));

        add("TOR-4550", "L2301", "");
        View added = TestApp.row(close.findViewById(R.id.with_remission_list), 1);
        // Delete asks for confirmation; only the positive button removes the row, taking the list
        // back to one row.
        added.findViewById(R.id.btn_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, rows(R.id.with_remission_list));

        // In remission 2 a kit is added, then the products dialog (tag "products") is opened from
        // its row, its first product is picked, and the pick is added, leaving three rows.
        selectRemission(2);
        add("", "", "KIT-RODILLA");
        TestApp.row(close.findViewById(R.id.remissions_list), 2).findViewById(R.id.btn_show).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment products = (DialogFragment) close.getSupportFragmentManager().findFragmentByTag("products");
        TestApp.row(products.getView().findViewById(R.id.product_list), 0).findViewById(R.id.ll_item).performClick();
        products.getView().findViewById(R.id.btn_add_items).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, rows(R.id.with_remission_list));

        selectRemission(0);
        // With row 0 chosen, BRO-0320 goes to the without-remission list.
        add("BRO-0320", "LX1", "");
        assertEquals(1, rows(R.id.without_remission_list));

        fillPatient();
        // The preview dialog (tag "preview") must show the typed hospital number and the same
        // three with-remission rows.
        close.findViewById(R.id.btn_preview).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment preview = (DialogFragment) close.getSupportFragmentManager().findFragmentByTag("preview");
        assertEquals("HC-4471", ((TextView) preview.getView().findViewById(R.id.tv_hospital_number)).getText().toString());
        assertEquals(3, ((RecyclerView) preview.getView().findViewById(R.id.with_remission_list)).getAdapter().getItemCount());

        preview.getView().findViewById(R.id.btn_close).performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        // The toast must end with the sales document number the stub returns; the surgery is then
        // stored closed ("Cerrada"), with the hospital number.
        assertEquals(close.getString(R.string.sales_document_generated) + " 0090000001", ShadowToast.getTextOfLatestToast());
        assertTrue(close.isFinishing());
        assertEquals("Cerrada", backend.find("surgeries", "nid_cirugia", 100).getString("estado"));
        assertEquals("HC-4471", backend.find("surgeries", "nid_cirugia", 100).getString("numHospitalario"));
    }

    @Test
    public void itemsTheServerRejectsShowItsSapErrorsAndReopenTheScreen() throws Exception {
        selectRemission(1);
        add("PLA-0310", "L2302", "");
        // The app downloaded this remission in setUp, so changing the stub's batch for that
        // product now leaves the app accepting L2302 while the server refuses it.
        backend.find("surgeries", "nid_cirugia", 100).getJSONArray("remisiones").getJSONObject(0)
                .getJSONArray("products").getJSONObject(1).put("crlote", "L0000");
        fillPatient();
        close.findViewById(R.id.btn_close).performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        // The server's error text reaches the toast; the screen finishes and restarts itself for
        // surgery 100, and the surgery keeps its "Entregada" state.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("lote L2302: no está en la remisión REM000501"));
        assertTrue(close.isFinishing());
        Intent again = shadowOf(close).getNextStartedActivity();
        assertEquals(100, again.getIntExtra("surgeryId", 0));
        assertEquals("Entregada", backend.find("surgeries", "nid_cirugia", 100).getString("estado"));
    }

    @Test
    public void closeNeedsPatientAndHospitalNumber() {
        ((EditText) close.findViewById(R.id.et_patient)).setText("");
        // The hospital number was never filled, so both checks fire: the patient field shows its
        // error, and a toast asks for the number.
        close.findViewById(R.id.btn_close).performClick();
        assertEquals(close.getString(R.string.patient_name_required), ((EditText) close.findViewById(R.id.et_patient)).getError().toString());
        assertEquals(close.getString(R.string.hospital_number_required), ShadowToast.getTextOfLatestToast());
        // The loader stays hidden, which shows that no close request was started.
        assertEquals(View.GONE, close.findViewById(R.id.loader).getVisibility());
    }
}
