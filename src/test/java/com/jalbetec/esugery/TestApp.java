package com.jalbetec.esugery;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jalbetec.esugery.backend.BackendStub;
import com.jalbetec.esugery.sql.SQL;
import com.jalbetec.esugery.webservice.GeneralWebservice;

import java.util.function.BooleanSupplier;

/**
 * Starts the backend stand-in once per sandbox and points the app's setting at it; waits for the
 * app's background work as its main thread would see it.
 */
public final class TestApp {
    private static BackendStub backend;

    private TestApp() {
    }

    /** The backend, back at its data file's state. */
    public static BackendStub backend() throws Exception {
        if (backend == null) {
            backend = new BackendStub(0, "stubs/backend/data.json");
            System.setProperty("esugery.server", backend.baseUrl());
        }
        backend.reload();
        return backend;
    }

    /** Runs the main looper until the condition holds, or fails after ten seconds. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("condition not reached");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Catalogues downloaded and the user signed in, as LoginActivity does it. */
    public static void signIn(Activity activity, String employee, String password) {
        GeneralWebservice webservice = new GeneralWebservice(activity);
        webservice.getUsers();
        webservice.getHospitals();
        webservice.getProcedures();
        webservice.getMaterials();
        webservice.getSurgeons();
        if (!new SQL(activity).isValidUser(employee, password)) {
            fail("user not valid: " + employee);
        }
    }

    /** Lays the list out on a large screen, so that each of its rows has a view. */
    public static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list;
    }

    /** The row views of a list, laid out. */
    public static View row(RecyclerView list, int position) {
        return laidOut(list).findViewHolderForAdapterPosition(position).itemView;
    }
}
