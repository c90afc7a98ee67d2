/*
 * Drives the main and transit drawer menus end to end with Robolectric: which fragment each nav
 * host shows, the surgeries list and its row actions, pull-to-refresh, closing the session, an
 * expired session, and the push token service. menu signs a user in through a throwaway activity
 * and then builds MenuActivity, and loadedList waits for the refresher to stop before reading
 * rows. shown is static so the other fragment tests use it to reach the fragment currently on
 * screen.
 */
package com.jalbetec.esugery.fragments;

import static com.jalbetec.esugery.TestApp.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalbetec.esugery.MyFirebaseInstanceIDService;
import com.jalbetec.esugery.R;
import com.jalbetec.esugery.TestApp;
import com.jalbetec.esugery.activities.EditSurgeryActivity;
import com.jalbetec.esugery.activities.LoginActivity;
import com.jalbetec.esugery.activities.MenuActivity;
import com.jalbetec.esugery.activities.TransitMenuActivity;
import com.jalbetec.esugery.fragments.close_session.CloseSessionFragment;
import com.jalbetec.esugery.fragments.newsurgery.NewSurgeryFragment;
import com.jalbetec.esugery.fragments.surgerieslist.SurgeriesFragment;
import com.jalbetec.esugery.fragments.transit.TransitFragment;
import com.jalbetec.esugery.models.Kit;
import com.jalbetec.esugery.sql.SQL;
import com.jalbetec.esugery.utils.UserInformation;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The two drawer menus and what they host: the surgeries list, closing the session, an expired
 * session, and the push token service.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuFragmentsTest {

    @Before
    public void setUp() throws Exception {
        TestApp.backend();
    }

    /**
     * Looks up the NavHostFragment by its container id and returns the child manager's primary
     * navigation fragment, which is the destination currently on screen.
     */
    static Fragment shown(FragmentActivity activity, int navHost) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(navHost);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Signing in first matters because MenuActivity reads the stored user when it is created.
     */
    private MenuActivity menu(String employee, String password) {
        TestApp.signIn(Robolectric.buildActivity(Activity.class).setup().get(), employee, password);
        return Robolectric.buildActivity(MenuActivity.class).setup().get();
    }

    /**
     * The list is read only after the refresher reports it is no longer refreshing, so rows come
     * from the finished load.
     */
    private static RecyclerView loadedList(MenuActivity menu) {
        SwipeRefreshLayout refresher = menu.findViewById(R.id.refresher);
        await(() -> !refresher.isRefreshing());
        return TestApp.laidOut(menu.findViewById(R.id.surgeries_list));
    }

    @Test
    public void surgeriesListShowsTheUsersSurgeriesWithTheirActions() {
        MenuActivity menu = menu("1001", "ana123");
        assertTrue(shown(menu, R.id.nav_host_fragment_content_menu) instanceof SurgeriesFragment);
        RecyclerView list = loadedList(menu);
        // User 1001 owns two surgeries in the stub: folio 100 at position 0 and folio 101 at
        // position 1.
        assertEquals(2, list.getAdapter().getItemCount());

        View delivered = list.findViewHolderForAdapterPosition(0).itemView;
        View inRoute = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("100", ((TextView) delivered.findViewById(R.id.tv_folio)).getText().toString());
        // The close button shows on the first surgery and stays hidden on the second, whose state
        // does not allow closing.
        assertEquals(View.VISIBLE, delivered.findViewById(R.id.btn_close).getVisibility());
        assertEquals(View.GONE, inRoute.findViewById(R.id.btn_close).getVisibility());
        // The kits waiting to be closed are read back from the local database, and the first one
        // must be KIT-RODILLA.
        ArrayList<Kit> kits = new SQL(menu).getKitsToclose();
        assertEquals("KIT-RODILLA", kits.get(0).getName());

        // Editing the second row must open EditSurgeryActivity with that surgery's id, 101, as the
        // surgeryId extra.
        inRoute.findViewById(R.id.btn_edit).performClick();
        Intent edit = shadowOf(menu).getNextStartedActivity();
        assertEquals(EditSurgeryActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(101, edit.getIntExtra("surgeryId", 0));
    }

    /** The refresher's own listener, as a pull calls it. */
    private static void pullToRefresh(MenuActivity menu) throws Exception {
        // mListener is a private field of SwipeRefreshLayout; getDeclaredField throws
        // NoSuchFieldException if the library ever names it otherwise.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(menu.findViewById(R.id.refresher))).onRefresh();
    }

    @Test
    public void pullToRefreshLoadsAgainAndAnotherTechnicianGetsNoClose() throws Exception {
        MenuActivity menu = menu("1001", "ana123");
        loadedList(menu);
        // Moving surgery 100 to technician and user 2 on the backend leaves one surgery for this
        // user after the reload.
        TestApp.backend().find("surgeries", "nid_cirugia", 100).put("nid_tecnico", 2).put("nid_usuario", 2);
        pullToRefresh(menu);
        RecyclerView list = loadedList(menu);
        assertEquals(1, list.getAdapter().getItemCount());
        // The remaining surgery belongs to another technician, so its close button must stay
        // hidden.
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_close).getVisibility());
    }

    @Test
    public void drawerItemOpensItsFragment() {
        MenuActivity menu = menu("1001", "ana123");
        // Selecting the drawer item only queues the navigation; idling the main looper runs it
        // before the check.
        menu.getNavigationView().getMenu().performIdentifierAction(R.id.nav_new_surgery, 0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(shown(menu, R.id.nav_host_fragment_content_menu) instanceof NewSurgeryFragment);
    }

    /**
     * nav_slideshow is the drawer item that opens the close-session fragment; after the looper
     * idles, its confirmation dialog is the latest dialog.
     */
    private static AlertDialog closeSession(FragmentActivity activity, com.google.android.material.navigation.NavigationView nav) {
        nav.getMenu().performIdentifierAction(R.id.nav_slideshow, 0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void closeSessionClearsTheUserOrGoesBack() {
        MenuActivity menu = menu("1001", "ana123");
        AlertDialog dialog = closeSession(menu, menu.getNavigationView());
        assertTrue(shown(menu, R.id.nav_host_fragment_content_menu) instanceof CloseSessionFragment);
        // The negative button cancels and returns the nav host to the surgeries list.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(shown(menu, R.id.nav_host_fragment_content_menu) instanceof SurgeriesFragment);

        dialog = closeSession(menu, menu.getNavigationView());
        // The positive button clears the stored user, starts LoginActivity and finishes the menu.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(menu.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        assertEquals(false, new UserInformation(menu).hasLogged());
    }

    /**
     * The transit menu hosts the same close-session flow, but cancelling keeps TransitFragment on
     * screen and the activity alive.
     */
    @Test
    public void transitMenuClosesSessionToo() {
        TestApp.signIn(Robolectric.buildActivity(Activity.class).setup().get(), "1003", "carla9");
        TransitMenuActivity transit = Robolectric.buildActivity(TransitMenuActivity.class).setup().get();
        assertTrue(shown(transit, R.id.nav_host_fragment_content_transit_menu) instanceof TransitFragment);
        AlertDialog dialog = closeSession(transit, transit.getNavigationView());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(shown(transit, R.id.nav_host_fragment_content_transit_menu) instanceof TransitFragment);
        assertEquals(false, transit.isFinishing());

        dialog = closeSession(transit, transit.getNavigationView());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(transit).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void expiredSessionGoesBackToLogin() throws Exception {
        MenuActivity menu = menu("1001", "ana123");
        loadedList(menu);
        // Changing the stored password of user 1 on the backend makes the next refresh see the
        // session as no longer valid.
        TestApp.backend().find("users", "_id", 1).put("cpassword", "another");
        pullToRefresh(menu);
        loadedList(menu);
        // An invalid session must send the user to login, clear the stored user and finish the
        // menu.
        assertEquals(LoginActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        assertEquals(false, new UserInformation(menu).hasLogged());
        assertTrue(menu.isFinishing());
    }

    @Test
    public void newPushTokenIsLogged() {
        // The service is only created, not started, and onNewToken is called directly; the check
        // looks for the message under the "tk" log tag.
        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().get().onNewToken("token-1");
        assertTrue(ShadowLog.getLogsForTag("tk").stream().anyMatch(log -> log.msg.equals("new token received")));
    }
}
