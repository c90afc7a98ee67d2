/*
 * Launch screen that gates entry on the app version. A background task asks the web service for
 * the latest version name, and on the UI thread that value is compared with the installed version
 * name. A match routes a logged-in user to the menu for their job id, or anyone else to login. A
 * mismatch shows a dialog that cannot be dismissed, whose button opens a download page in the
 * browser and closes this screen.
 */
package com.jalbetec.esugery.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.jalbetec.esugery.databinding.ActivitySplashBinding;
import com.jalbetec.esugery.utils.UserInformation;
import com.jalbetec.esugery.utils.Utils;
import com.jalbetec.esugery.webservice.GeneralWebservice;

public class SplashActivity extends AppCompatActivity {
    private static final long SPLASH_SCREEN_DELAY = 100L;
    private ActivitySplashBinding binding;
    private boolean isStarting = false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivitySplashBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

        new AsyncTask<Void, Void, Void>() {
            // Empty until doInBackground fills it; later compared by exact string equality with
            // versionName.
            String lastVersion = "";
            @Override
            protected void onPostExecute(Void unused) {
                super.onPostExecute(unused);
                String version = "";
                try {
                    PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                    version = pInfo.versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    throw new RuntimeException(e);
                }
                // Any string that is not identical leads to the update dialog, including an
                // installed version newer than the server's.
                if (lastVersion.equals(version)) {
                    UserInformation userInformation = new UserInformation(SplashActivity.this);
                    Intent mainIntent = null;
                    if (userInformation.hasLogged()) {
                        // Job id 9 opens TransitMenuActivity; any other id opens MenuActivity.
                        if (userInformation.getUser().getJobId() != 9)
                            mainIntent = new Intent(SplashActivity.this, MenuActivity.class);
                        else
                            mainIntent = new Intent(SplashActivity.this, TransitMenuActivity.class);
                    } else {
                        mainIntent = new Intent(SplashActivity.this, LoginActivity.class);
                    }

                    // isStarting stays true after the first launch, so startActivity runs at most
                    // once for this instance.
                    if (!isStarting) startActivity(mainIntent);
                    isStarting = true;
                    // Finishing removes the splash from the back stack.
                    finish();
                } else {
                    Utils.vibrateTwice(SplashActivity.this);
                    new AlertDialog.Builder(SplashActivity.this)
                            .setTitle("No esta actualizada tu versión de la app")
                            .setMessage("Descarga e instala la nueva versión antes de continuar")
                            .setPositiveButton("Descargar", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    // The download page is opened in an external app through
                                    // ACTION_VIEW.
                                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app-updates.example"));
                                    startActivity(browserIntent);
                                    // The splash closes after handing off to the browser, so the
                                    // app does not continue past the version check.
                                    finish();
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setCancelable(false)
                            .show();

                }
            }

            @Override
            protected Void doInBackground(Void... voids) {
                GeneralWebservice generalWebservice = new GeneralWebservice(SplashActivity.this);
                lastVersion = generalWebservice.getLastVersion();
                return null;
            }
        }.execute();
    }
}
