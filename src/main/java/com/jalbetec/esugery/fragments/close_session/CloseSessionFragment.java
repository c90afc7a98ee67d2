/*
 * Shows a confirmation dialog that cannot be cancelled as soon as the fragment's view is created,
 * asking whether to end the session. Accepting calls saveUserInformation with an empty string and
 * setLogged(false), finishes the host and opens LoginActivity. Declining runs a navigation menu
 * action on the host, and the menu item depends on the host's type. The dialog lives outside the
 * inflated view and is dismissed when the view is destroyed.
 */
package com.jalbetec.esugery.fragments.close_session;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;

import com.jalbetec.esugery.R;
import com.jalbetec.esugery.activities.LoginActivity;
import com.jalbetec.esugery.activities.MenuActivity;
import com.jalbetec.esugery.activities.TransitMenuActivity;
import com.jalbetec.esugery.utils.UserInformation;

public class CloseSessionFragment extends Fragment {

    private View view;
    private AlertDialog alertDialog;

    public CloseSessionFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        // The inflated layout is returned without any wiring; all interaction happens through the
        // dialog built below.
        view = inflater.inflate(R.layout.fragment_close_session, container, false);


        AlertDialog.Builder alertDialogBuilder= new AlertDialog.Builder(getActivity());
       // Turning off cancel means the back key and taps outside cannot close the dialog, so the
       // user must press one of its two buttons.
       alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.setTitle(R.string.are_you_sure_you_want_to_close_your_session)
                .setCancelable(false)
                .setPositiveButton(getActivity().getString(R.string.accept),
                        new DialogInterface.OnClickListener(){
                    public void onClick(DialogInterface dialog, int id) {
                        UserInformation userInformation = new UserInformation (getActivity());
                        userInformation.saveUserInformation ("");
                        userInformation.setLogged(false);
                        // The host is finished before LoginActivity starts, so pressing back on
                        // the login screen does not return to it.
                        getActivity().finish();
                        startActivity(new Intent (getActivity(), LoginActivity.class));
                    }
                })
                .setNegativeButton(getActivity().getString(R.string.cancel),(dialog, which) -> {

                    // The host must be a MenuActivity or a TransitMenuActivity, because every
                    // other type goes to the TransitMenuActivity cast below.
                    if(getActivity() instanceof MenuActivity){
                        MenuActivity menuActivity=(MenuActivity)getActivity();
                        menuActivity.getNavigationView().getMenu().
                                performIdentifierAction(R.id.nav_surgery_list,0);

                    }else{
                        TransitMenuActivity menuActivity = (TransitMenuActivity)getActivity();
                        menuActivity.getNavigationView().getMenu()
                        .performIdentifierAction(R.id.nav_transit,0);
                    }

                });

        alertDialog = alertDialogBuilder.create();
        alertDialog.show();

        // Forces light mode for the whole app each time this view is created.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The dialog belongs to this view's activity; a recreated view shows its own.
        alertDialog.dismiss();
    }
}
