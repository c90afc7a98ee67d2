/*
 * Robolectric test of SurgeryWebservice.closeSurgery. It signs in as employee 1001, fetches
 * surgeries, then makes one close call per case and reads getErrorMessage and getSalesDocument
 * after each.
 */
package com.jalbetec.esugery.webservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.jalbetec.esugery.TestApp;
import com.jalbetec.esugery.sql.SQL;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The branches of closeSurgery's answer, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SurgeryWebserviceTest {
    private Activity activity;
    private SurgeryWebservice webservice;

    @Before
    public void setUp() throws Exception {
        TestApp.backend();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        TestApp.signIn(activity, "1001", "ana123");
        webservice = new SurgeryWebservice(activity);
        webservice.getSugeries("", "", "");
        new SQL(activity).getSurgeryById(100);
    }

    @Test
    public void closeAnswersSalesDocumentSapErrorsErrorOrMessage() throws Exception {
        // Nothing has been added for surgery 100 yet, so the expected message is the one for a
        // close without materials.
        assertFalse(webservice.closeSurgery(100, "HC-1", "Pedro"));
        assertEquals("No se registraron materiales", webservice.getErrorMessage());

        SQL sql = new SQL(activity);
        sql.addProduct(100, 501, "PLA-0310", "L2302", "P-7789", 2);
        sql.addProduct(100, 501, "PLA-0310", "L2302", "P-7789", 2);
        assertFalse(webservice.closeSurgery(100, "HC-1", "Pedro"));
        // Material 2 in the message is the product id of PLA-0310, and the expected text ends with
        // a newline.
        assertEquals("Material 2 lote L2302: no está en la remisión REM000501 o excede lo enviado\n", webservice.getErrorMessage());

        assertFalse(webservice.closeSurgery(101, "HC-1", "Lucía"));
        assertEquals("La cirugía no está entregada", webservice.getErrorMessage());

        sql.deleteProductAddedById(1);
        // Once the added row with id 1 is deleted, the close is expected to succeed with an empty
        // error message.
        assertTrue(webservice.closeSurgery(100, "HC-1", "Pedro"));
        assertEquals("", webservice.getErrorMessage());
        // The expected document is 90000000 plus one, zero-padded to ten digits.
        assertEquals("0090000001", webservice.getSalesDocument());
    }
}
