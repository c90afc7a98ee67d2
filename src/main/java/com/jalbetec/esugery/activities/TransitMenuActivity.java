/*
 * Sets up the transit users' menu the same way MenuActivity does, but through view binding and
 * with its own nav host. It also receives barcode scanner results. A scanned value is pushed into
 * TransitFragment through that class's static views and added by clicking its button, so those
 * views must already be set when the scan returns.
 */
package com.jalbetec.esugery.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.navigation.NavigationView;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.jalbetec.esugery.R;
import com.jalbetec.esugery.databinding.ActivityTransitMenuBinding;
import com.jalbetec.esugery.fragments.transit.TransitFragment;

/**
 * The menu of transit users (job id 9): a drawer whose items open the fragments of
 * mobile_navigation2.
 */
public class TransitMenuActivity extends AppCompatActivity {
    /**
     * Assigned in onCreate; getNavigationView reads from it.
     */
    private ActivityTransitMenuBinding binding;
    private AppBarConfiguration appBarConfiguration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTransitMenuBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The toolbar sits inside the included app bar layout, so it is reached through that
        // nested binding.
        appBarConfiguration = MenuActivity.joinDrawer(this, binding.appBarTransitMenu.toolbar, binding.drawerLayout,
                binding.navView, R.id.nav_host_fragment_content_transit_menu);
    }

    @Override
    public boolean onSupportNavigateUp() {
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_content_transit_menu);
        // Returns to the previous screen in the transit menu's navigation, or opens the menu
        // drawer when already at the top level.
        return NavigationUI.navigateUp(navController, appBarConfiguration) || super.onSupportNavigateUp();
    }

    /**
     * A scanned number goes into TransitFragment's field and is added as its Add button adds it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // parseActivityResult returns null for request codes that are not the scanner's, and
        // getContents is null when the scan was cancelled, so both checks filter out everything
        // but a real scan.
        IntentResult intentResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (intentResult != null && intentResult.getContents() != null) {
            // TransitFragment.txtRemision and btnAdd are static fields, so they must already be
            // set when the scan returns.
            TransitFragment.txtRemision.setText(intentResult.getContents());
            TransitFragment.btnAdd.performClick();
        }
    }

    public NavigationView getNavigationView() {
        return binding.navView;
    }
}
