/*
 * Robolectric tests of the SQL helper's local checks. setUp signs in employee 1001 and fetches
 * surgeries through SurgeryWebservice before surgery 100 is looked up and handed to the existence
 * checks. The tests read stock counts and existence flags for remissions 501 and 502, add rows
 * with addProduct and read them back per surgery, remission, material and batch, and expect the
 * close JSON to group added rows first by remission number and then by product. The last test
 * expects the one- and two-argument forms of isValidUser to answer differently for the same
 * employee.
 */
package com.jalbetec.esugery.sql;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.jalbetec.esugery.TestApp;
import com.jalbetec.esugery.models.Surgery;
import com.jalbetec.esugery.utils.UserInformation;
import com.jalbetec.esugery.webservice.SurgeryWebservice;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The local rules that closing a surgery rests on, over surgery 100 of the backend's data:
 * REM000501 (id 501) sent 3 TOR-4550 of batch L2301 and 1 PLA-0310; REM000502 (id 502) holds
 * kit KIT-RODILLA.
 */
@RunWith(RobolectricTestRunner.class)
public class SQLTest {
    private Activity activity;
    private SQL sql;
    private Surgery surgery;

    @Before
    public void setUp() throws Exception {
        TestApp.backend();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        TestApp.signIn(activity, "1001", "ana123");
        new SurgeryWebservice(activity).getSugeries("", "", "");
        sql = new SQL(activity);
        surgery = sql.getSurgeryById(100);
    }

    @Test
    public void stockAndAddedCountsFollowRemissionMaterialAndBatch() {
        assertEquals(3, sql.getQuantityProduct(501, "TOR-4550", "L2301"));
        assertEquals(3, sql.getQuantityProduct(501, "tor-4550", "l2301"));
        assertEquals(0, sql.getQuantityProduct(502, "TOR-4550", "L2301"));
        assertEquals(0, sql.getQuantityProduct(501, "TOR-4550", "L2302"));

        // The two identical adds of quantity 1 sum to 2. The L9 batch row, the surgery 101 lookup
        // and the PLA-0310 lookup all miss that key.
        sql.addProduct(100, 501, "TOR-4550", "L2301", "P-7788", 1);
        sql.addProduct(100, 501, "TOR-4550", "L2301", "P-7788", 1);
        sql.addProduct(100, 501, "TOR-4550", "L9", "P-7788", 1);
        sql.addProduct(100, 0, "TOR-4550", "L2301", "");
        assertEquals(2, sql.getProductAdded(100, 501, "TOR-4550", "L2301"));
        assertEquals(0, sql.getProductAdded(101, 501, "TOR-4550", "L2301"));
        assertEquals(0, sql.getProductAdded(100, 0, "TOR-4550", "L2301"));
        assertEquals(0, sql.getProductAdded(100, 501, "PLA-0310", "L2301"));
    }

    @Test
    public void existenceChecksLookOnlyInTheSelectedRemission() {
        assertTrue(sql.existItem(0, surgery, "ANY"));
        assertTrue(sql.existItem(501, surgery, "PLA-0310"));
        assertFalse(sql.existItem(501, surgery, "pla-0310"));
        assertFalse(sql.existItem(502, surgery, "PLA-0310"));

        assertTrue(sql.existItemLote(0, surgery, "ANY", "ANY"));
        // In remission 501, PLA-0310 is expected under batch L2302 and not L2301.
        assertTrue(sql.existItemLote(501, surgery, "PLA-0310", "L2302"));
        assertFalse(sql.existItemLote(501, surgery, "PLA-0310", "L2301"));

        assertTrue(sql.existsKitInRemission(502, surgery, "KIT-RODILLA"));
        assertFalse(sql.existsKitInRemission(501, surgery, "KIT-RODILLA"));
        // For kits, remission 0 gives false, unlike the two item checks above.
        assertFalse(sql.existsKitInRemission(0, surgery, "KIT-RODILLA"));
    }

    @Test
    public void closeJsonGroupsAddedRowsByRemissionAndProduct() throws Exception {
        sql.addProduct(100, 501, "TOR-4550", "L2301", "P-7788", 1);
        sql.addProduct(100, 501, "TOR-4550", "L2301", "P-7788", 1);
        sql.addProduct(100, 502, "KIT-RODILLA", "", "KIT COMPLETO");
        sql.addProduct(100, 0, "BRO-0320", "LX1", "");

        JSONObject withRemission = sql.getRemissionsAddedBySurgeryId(100);
        // The two identical TOR-4550 adds stay as two separate strings rather than being merged.
        // The kit row has no batch, which leaves two adjacent underscores before its text.
        assertEquals("[\"1_0_1_L2301_P-7788\",\"1_0_1_L2301_P-7788\"]",
                withRemission.getJSONObject("REM000501").getJSONArray("1").toString());
        assertEquals("[\"1_0_1__KIT COMPLETO\"]", withRemission.getJSONObject("REM000502").getJSONArray("4").toString());
        // A fresh SQL object still sees the remission-0 row added above, which comes back under
        // its own product key.
        assertEquals("{\"5\":[\"1_1_0_LX1__\"]}", new SQL(activity).getNoRemissionsBySurgeryId(100).toString());
    }

    @Test
    public void validUserHasTwoForms() {
        // The one-argument form is expected to be false for 1001, who signed in with a password in
        // setUp, and true for 1002.
        assertFalse(sql.isValidUser("1001"));
        assertTrue(sql.isValidUser("1002"));
        UserInformation user = new UserInformation(activity);
        assertEquals("Díaz", user.getUser().getLastName());
        user.setLogged(false);

        assertFalse(sql.isValidUser("1002", ""));
        assertFalse(sql.isValidUser("1001", "ANA123"));
        assertFalse(user.hasLogged());
        assertTrue(sql.isValidUser("1001", "ana123"));
        assertTrue(user.hasLogged());
        assertEquals("1001", user.getUser().getNumEmployee());
    }
}
