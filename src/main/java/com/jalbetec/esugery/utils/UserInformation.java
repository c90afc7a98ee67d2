/*
 * Stores and reads the signed-in user's data in one private SharedPreferences file opened through
 * the given activity. saveUserInformation keeps the user as a JSON string that getUser later
 * parses into a User, while setLogged/hasLogged and saveTokenFirebase/getTokenFirebase keep a
 * login flag and a Firebase token beside it. Every write goes through an editor and commit, which
 * writes synchronously before returning. No call order is required; reads before any write give
 * defaults.
 */
package com.jalbetec.esugery.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.jalbetec.esugery.models.User;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInformation {
    private final static String MyPREFERENCES = "userInformation";
    private final static String USER_INFORMATION = "UserInformation";
    private final static String IS_LOGGED = "isLogged";
    private final static String LAST_UPDATED_HOSPITALS = "last_updated_hospitals";
    private final static String USER_TOKEN_FIREBASE = "user_token_firebase";

    /**
     * Only used to open the preferences, so it must be non-null whenever a method is called.
     */
    private Activity activity;

    public UserInformation(Activity activity){
        this.activity = activity;
    }

    private SharedPreferences getSharedPreferences(){
        SharedPreferences sharedpreferences;
        try {
            sharedpreferences = activity.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        }catch(NullPointerException ex){
            sharedpreferences = activity.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        }
        return sharedpreferences;
    }

    /**
     * Expects a JSON object string with the keys getUser reads; the text is stored unchecked and
     * replaces any earlier value.
     */
    public void saveUserInformation(String user){
        SharedPreferences sharedpreferences = getSharedPreferences();
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(USER_INFORMATION, user);
        editor.commit();
    }

    private String getUserInfomation(){
        return getSharedPreferences().getString(USER_INFORMATION, "");
    }

    /**
     * Returns a new User on every call, never null. With nothing saved, or when _id is missing or
     * not an int, the User keeps its defaults because the JSONException is caught and logged. The
     * other keys are optional, since isNull is true for both absent keys and JSON null; a type
     * error on one of them leaves the fields set before it in place.
     */
    public User getUser(){
        String json = getUserInfomation();
        User user = new User();
        if(!json.equals("")){
            try {
                JSONObject object = new JSONObject(json);
                user.setId(object.getInt("_id"));
                if(!object.isNull("cnombre")) user.setName(object.getString("cnombre"));
                if(!object.isNull("cpaterno")) user.setLastName(object.getString("cpaterno"));
                if(!object.isNull("cmaterno")) user.setSecondLastName(object.getString("cmaterno"));
                if(!object.isNull("ccorreo")) user.setEmail(object.getString("ccorreo"));
                if(!object.isNull("nempleado")) user.setNumEmployee(object.getString("nempleado"));
                if(!object.isNull("nid_puesto")) user.setJobId(object.getInt("nid_puesto"));
                if(!object.isNull("cpassword")) user.setToken(object.getString("cpassword"));
            } catch (JSONException e) {
                Log.e("test", e.getMessage());
                e.printStackTrace();
            }
        }
        return user;
    }

    public void setLogged(boolean isLogged){
        SharedPreferences sharedpreferences = getSharedPreferences();
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putBoolean(IS_LOGGED, isLogged);
        editor.commit();
    }

    /**
     * False until setLogged(true) has been committed.
     */
    public boolean hasLogged(){
        return getSharedPreferences().getBoolean(IS_LOGGED, false);
    }

    public void saveTokenFirebase(String token){
        SharedPreferences sharedpreferences = getSharedPreferences();
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(USER_TOKEN_FIREBASE, token);
        editor.commit();
    }

    /**
     * Empty string until saveTokenFirebase has run.
     */
    public String getTokenFirebase(){
        return getSharedPreferences().getString(USER_TOKEN_FIREBASE, "");
    }


}
