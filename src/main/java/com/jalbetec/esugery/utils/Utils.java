/*
 * Static helpers for trimmed text from input views, an MD5 hex digest of a user and password
 * joined by a hyphen, and a two-pulse vibration.
 */
package com.jalbetec.esugery.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.crashlytics.buildtools.reloc.org.apache.commons.codec.digest.DigestUtils;

public class Utils {

    public static final String getText(EditText field){
        return field.getText().toString().trim();
    }

    public static final String getText(TextView field){
        return field.getText().toString().trim();
    }

    /**
     * For user "ana" and password "x" the hashed input is "ana-x", and the result is 32 lowercase
     * hex characters.
     */
    public static final String passwordForm(String user, String password){
        String value = user + "-" + password;
        return DigestUtils.md5Hex(value);
    }

    public static void vibrateTwice(Activity context){
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if(v.hasVibrator()){
            Log.v("Can Vibrate", "YES");
            // Wait 200 ms, vibrate 200, pause 200, vibrate 200; the repeat index -1 plays the
            // pattern once.
            long[] pattern = {200, 200, 200, 200};
            v.vibrate(pattern, -1);
        }else{
            Log.v("Can Vibrate", "NO");
        }
    }
}
