/*
 * Login screen with a second, password-setting mode. On creation it refreshes users, hospitals,
 * procedures, materials and surgeons from the web service on a background thread, keeping the
 * login button disabled until that finishes. A click checks the typed credentials against the
 * local SQL store and opens the menu that matches the user's job. A known username with a wrong
 * password switches the form to registration mode, where the last name and password confirmation
 * are checked before the new password goes to the server and the local store. The handler then
 * runs again as a normal login.
 */
package com.jalbetec.esugery.activities;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputLayout;
import com.jalbetec.esugery.R;
import com.jalbetec.esugery.databinding.ActivityLoginBinding;
import com.jalbetec.esugery.utils.Utils;
import com.jalbetec.esugery.webservice.GeneralWebservice;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LoginActivity extends DefaultActivity {
    private ActivityLoginBinding binding;
    private EditText usernameEditText;
    private EditText passwordEditText, etConfirmPassword, etLastName;
    private Button loginButton;
    private ProgressBar loadingProgressBar;
    private TextInputLayout layoutUser, layoutPassword, layoutLastName, layoutConfirmPassword;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        usernameEditText = binding.username;
        passwordEditText = binding.password;
        loginButton = binding.btnLogin;
        loadingProgressBar = binding.loading;
        layoutUser = binding.layoutUser;
        layoutPassword = binding.layoutPassword;
        layoutLastName = binding.layoutLastName;
        layoutConfirmPassword = binding.layoutConfirmPassword;
        etConfirmPassword = binding.confirmPassword;
        etLastName = binding.lastName;

        // The loader is shown and the button disabled while the refresh runs, so no login is
        // attempted before those web service calls have returned.
        loadingProgressBar.setVisibility(View.VISIBLE);
        ExecutorService executor = Executors.newFixedThreadPool(10);
        loginButton.setEnabled(false);
        TextView version = binding.version;
        try {
            // The version name comes from the installed package; a NameNotFoundException for the
            // app's own package is rethrown unchecked.
            PackageInfo pInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
            String versionText = pInfo.versionName;
            version.setText(getString(R.string.app_version)+" "+versionText);
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }
        executor.execute(new Runnable() {
            boolean isCorrect = false;
            @Override
            public void run() {
                GeneralWebservice generalWebservice = new GeneralWebservice(getActivity());
                // The five fetches run one after another on a single worker thread. Their results
                // are not read, and the button is re-enabled once they have all returned.
                generalWebservice.getUsers();
                generalWebservice.getHospitals();
                generalWebservice.getProcedures();
                generalWebservice.getMaterials();
                generalWebservice.getSurgeons();

                runOnUiThread(() -> {
                    loadingProgressBar.setVisibility(View.GONE);
                    loginButton.setEnabled(true);

                });
            }
        });
        executor.shutdown();

        loginButton.setOnClickListener(this);
    }

    @Override
    protected void init() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_login:
                // The button label doubles as the mode flag: it equals the confirm-register text
                // only after a known username was entered with a wrong password.
                if(loginButton.getText().equals(getString(R.string.confirm_register))){
                    // Registration requires the typed last name to match the last name of the user
                    // held by userInformation (case-insensitive, with the stored side trimmed),
                    // and both password fields to be equal.
                    if(Utils.getText(etLastName).equalsIgnoreCase(userInformation.getUser().getLastName().trim()) && Utils.getText(passwordEditText).equals(Utils.getText(etConfirmPassword))){
                        new AsyncTask<Void, Void, Void>() {
                            @Override
                            protected void onPreExecute() {
                                super.onPreExecute();
                                loginButton.setEnabled(false);
                                loadingProgressBar.setVisibility(View.VISIBLE);
                            }

                            @Override
                            protected void onPostExecute(Void unused) {
                                super.onPostExecute(unused);
                                loginButton.setEnabled(true);
                                // Runs on the UI thread after the server call, whose result is not
                                // read. The local password is set to Utils.passwordForm of the
                                // typed username and password. The label then goes back to
                                // sign-in, and performClick reruns this handler in login mode with
                                // the same fields.
                                sql.updatePassword(Utils.passwordForm(Utils.getText(usernameEditText), Utils.getText(passwordEditText)), userInformation.getUser().getId());
                                loginButton.setText(getString(R.string.action_sign_in));
                                loginButton.performClick();
                                loadingProgressBar.setVisibility(View.GONE);
                            }

                            @Override
                            protected Void doInBackground(Void... voids) {
                                GeneralWebservice generalWebservice = new GeneralWebservice(getActivity());
                                // The server call runs off the UI thread, inside doInBackground.
                                generalWebservice.savePassword(Utils.getText(usernameEditText), userInformation.getUser().getEmail(), Utils.getText(passwordEditText), Utils.getText(etConfirmPassword));
                                return null;
                            }
                        }.execute();
                    }else{
                        Toast.makeText(getActivity(), "Usuario no valido", Toast.LENGTH_SHORT).show();
                    }
                }else{
                    // Login mode clears and hides the registration fields, so a later switch into
                    // registration starts empty.
                    etLastName.setText("");
                    etConfirmPassword.setText("");
                    layoutConfirmPassword.setVisibility(View.GONE);
                    layoutLastName.setVisibility(View.GONE);
                    if(!Utils.getText(usernameEditText).equals("") && !Utils.getText(passwordEditText).equals("")){
                        // If the username and password pair fails but the one-argument check on
                        // the username passes, the form switches to registration mode instead of
                        // showing the wrong-user message.
                        boolean isValid = sql.isValidUser(Utils.getText(usernameEditText), Utils.getText(passwordEditText));
                        if (isValid) {
                            loadingProgressBar.setVisibility(View.VISIBLE);
                            Intent startMainActivity = new Intent(this, MenuActivity.class);
                            // Job id 9 opens TransitMenuActivity; any other id opens MenuActivity.
                            if (userInformation.getUser().getJobId() != 9)
                                startMainActivity = new Intent(this, MenuActivity.class);
                            else
                                startMainActivity = new Intent(this, TransitMenuActivity.class);
                            startActivity(startMainActivity);
                            // Finishing removes the login screen from the back stack.
                            getActivity().finish();
                        } else {
                            if(sql.isValidUser(Utils.getText(usernameEditText))){
                                layoutConfirmPassword.setVisibility(View.VISIBLE);
                                layoutLastName.setVisibility(View.VISIBLE);
                                loginButton.setText(getString(R.string.confirm_register));
                                View view1 = this.getCurrentFocus();
                                InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
                                // The keyboard is closed once the registration fields appear.
                                imm.hideSoftInputFromWindow(view1.getWindowToken(), 0);
                            }else{
                                Toast.makeText(getActivity(), R.string.user_wrong, Toast.LENGTH_LONG).show();
                            }
                        }
                    }else{
                        // Each empty field gets its own error, so both errors can show at once.
                        if (Utils.getText(usernameEditText).equals("")){
                            layoutUser.setError(getString(R.string.user_name_required));
                        }
                        if (Utils.getText(passwordEditText).equals("")){
                            layoutPassword.setError(getString(R.string.password_required));
                        }
                    }
                }
                break;
        }
    }

}
