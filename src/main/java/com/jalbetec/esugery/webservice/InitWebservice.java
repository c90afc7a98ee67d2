/*
 * Base class for the webservice classes. Each instance builds its own OkHttp client and a
 * UserInformation for the given activity. It also holds state the subclasses share: the log TAG
 * they overwrite in their constructors, and an errorMessage that request methods set for callers
 * to read afterwards.
 */
package com.jalbetec.esugery.webservice;

import android.app.Activity;

import com.jalbetec.esugery.utils.UserInformation;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;

public class InitWebservice {
    protected OkHttpClient client;
    public static final MediaType JSON =
            MediaType.parse("application/json; charset=utf-8");
    protected String errorMessage = "";
    protected String TAG = "initWebservice_test";
    protected Activity activity;
    protected UserInformation userInformation;

    public InitWebservice(Activity activity) {
        this.activity = activity;
        // Connect, write and read each get 600 seconds, so a stalled server holds the calling
        // thread for up to ten minutes before an IOException.
        client = new OkHttpClient.Builder()
                .connectTimeout(600, TimeUnit.SECONDS)
                .writeTimeout(600, TimeUnit.SECONDS)
                .readTimeout(600, TimeUnit.SECONDS)
                .build();
        userInformation = new UserInformation(getActivity());
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getTAG() {
        return TAG;
    }

    public void setTAG(String TAG) {
        this.TAG = TAG;
    }

    public Activity getActivity() {
        return activity;
    }
}
