/*
 * Base for the app's screens: on creation it builds the user-information holder and SQL helper
 * that subclasses share, and forces the light theme. Subclasses supply init() and handle clicks
 * through the View.OnClickListener it implements.
 */
package com.jalbetec.esugery.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.jalbetec.esugery.sql.SQL;
import com.jalbetec.esugery.utils.UserInformation;

public abstract class DefaultActivity extends AppCompatActivity implements  View.OnClickListener{
    protected String TAG = "Default_test";
    protected int PERMISSION_REQUEST_CODE = 1987;
    protected static final int PERMISSION_REQUEST_CODE_2 = 1988;
    protected UserInformation userInformation;
    protected boolean showLocationMessage = false;
    protected SQL sql;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built after super.onCreate, so a subclass can use userInformation and sql once its own
        // onCreate has called super.
        userInformation = new UserInformation(this);
        sql = new SQL(getActivity());
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }
    protected Activity getActivity(){
        return this;
    }

    protected abstract void init();

}
