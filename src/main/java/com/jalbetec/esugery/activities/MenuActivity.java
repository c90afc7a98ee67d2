/*
 * Shows the surgeries menu: the content layout is inflated, then joinDrawer ties the toolbar,
 * drawer and navigation view to the NavController of the layout's host fragment. joinDrawer is
 * shared with TransitMenuActivity, which passes its own views and host id. The configuration it
 * returns is kept for up navigation. Every activity result is handed to
 * NewSurgeryFragment.onResult.
 */
package com.jalbetec.esugery.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.navigation.NavigationView;
import com.jalbetec.esugery.R;
import com.jalbetec.esugery.fragments.newsurgery.NewSurgeryFragment;

/**
 * The surgeries menu: a drawer whose items open the fragments of mobile_navigation.
 */
public class MenuActivity extends AppCompatActivity {
    /**
     * Kept only so getNavigationView can return it to callers.
     */
    private NavigationView navigationView;
    /**
     * Set in onCreate and read by onSupportNavigateUp; it is null until onCreate has run.
     */
    private AppBarConfiguration appBarConfiguration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        navigationView = findViewById(R.id.nav_view);
        // This must follow setContentView, because findNavController looks the host id up in the
        // inflated views.
        appBarConfiguration = joinDrawer(this, findViewById(R.id.toolbar), findViewById(R.id.drawer_layout),
                navigationView, R.id.nav_host_fragment_content_menu);
    }

    /**
     * Sets the toolbar as action bar and joins the drawer and its items to the NavHostFragment.
     */
    static AppBarConfiguration joinDrawer(AppCompatActivity activity, Toolbar toolbar, DrawerLayout drawer,
                                          NavigationView navigationView, int navHostId) {
        // The toolbar must be the action bar before setupActionBarWithNavController, which changes
        // that action bar's title and up button.
        activity.setSupportActionBar(toolbar);
        // Building from the drawer menu makes each of its items a top-level destination: those get
        // the drawer icon instead of an up arrow, and setOpenableLayout lets that icon open the
        // drawer.
        AppBarConfiguration configuration = new AppBarConfiguration.Builder(navigationView.getMenu())
                .setOpenableLayout(drawer)
                .build();
        NavController navController = Navigation.findNavController(activity, navHostId);
        NavigationUI.setupActionBarWithNavController(activity, navController, configuration);
        // Tapping an item now navigates to the destination with the same id and marks the current
        // one as checked.
        NavigationUI.setupWithNavController(navigationView, navController);
        return configuration;
    }

    @Override
    public boolean onSupportNavigateUp() {
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_content_menu);
        // navigateUp opens the drawer on a top-level destination, or pops the back stack
        // elsewhere; when it returns false, the activity's own handling runs.
        return NavigationUI.navigateUp(navController, appBarConfiguration) || super.onSupportNavigateUp();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on whatever their request code; it is up to onResult to pick the ones
        // it handles.
        NewSurgeryFragment.onResult(this, requestCode, resultCode, data);
    }

    public NavigationView getNavigationView() {
        return navigationView;
    }
}
