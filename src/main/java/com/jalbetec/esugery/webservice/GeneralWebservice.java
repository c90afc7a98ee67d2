/*
 * Pulls the user, hospital, procedure, product and physician catalogs from the main manager
 * endpoint into the local database, and also posts a password, a push token and a version check.
 * Each catalog method follows the same path. It wraps the catalog name and a fixed date string in
 * a JSON object and posts it as the "cat" form field with action "requestData". On an HTTP 200
 * answer it treats the body as SQL text, deletes the named catalog's rows through SQL and runs the
 * statements one by one. Every request uses the blocking execute() of the inherited client, so
 * callers must run these methods off the Android main thread, and network failures are only
 * printed.
 */
package com.jalbetec.esugery.webservice;

import android.app.Activity;
import android.util.Log;

import com.jalbetec.esugery.constants.Api;
import com.jalbetec.esugery.sql.SQL;

import java.io.IOException;
import java.util.Calendar;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class GeneralWebservice extends InitWebservice {


    public GeneralWebservice(Activity activity) {
        super(activity);
        TAG = "GeneralWebservice_test";
    }

    /**
     * Se obtiene el catalogo de usuarios
     */
    public void getUsers() {
        // The JSON key names the catalog to fetch, and the same name is passed to deleteCatalog
        // further down, so the two must change together when a catalog is added or renamed.
        JSONObject json = new JSONObject();
        try {
            // With a literal key and a string value, put does not throw here; the catch only
            // satisfies the checked JSONException.
            json.put("cat_usuario", "1987-01-01");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i(TAG, json.toString());
        // The server gets form fields rather than a JSON body, with the catalog request carried as
        // JSON text inside the "cat" field.
        RequestBody body = new FormBody.Builder()
                .add("action", "requestData")
                .add("cat", json.toString())
                .build();
        Request newReq = new Request.Builder()
                .url(Api.MAIN_MANAGER)
                .post(body)
                .build();
        try {
            // execute() blocks until the whole answer arrives or one of the 600-second timeouts
            // set in InitWebservice runs out.
            Response response = client.newCall(newReq).execute();
            // An error page is no catalog: the stored one stays.
            if (response.code() != 200) return;

            String jsonReponse = response.body().string();
            Log.i(TAG, jsonReponse);
            // Each line is one SQL statement. String.split drops trailing empty strings, so the
            // body "INSERT a;\nINSERT b;\n" yields exactly two statements.
            String[] sqlArray = jsonReponse.split("\n");
            SQL sql = new SQL(getActivity());
            // The old rows are removed first so that the inserted lines replace the catalog
            // instead of adding to it.
            sql.deleteCatalog("cat_usuario");
            for (int index = 0; index < sqlArray.length; index++) {
                sql.execSQL(sqlArray[index]);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Se obtiene el catalogo de hospitales
     */
    public void getHospitals() {
        JSONObject json = new JSONObject();
        try {
            json.put("cat_hospital", "1987-01-01");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = new FormBody.Builder()
                .add("action", "requestData")
                .add("cat", json.toString())
                .build();
        Request newReq = new Request.Builder()
                .url(Api.MAIN_MANAGER)
                .post(body)
                .build();
        try {
            Response response = client.newCall(newReq).execute();
            if (response.code() != 200) return;

            String[] sqlArray = response.body().string().split("\n");
            // The catalog is replaced only once the server has answered it.
            SQL sql = new SQL(getActivity());
            sql.deleteCatalog("cat_hospital");
            for (int i = 0; i < sqlArray.length; i++) {
                sql.execSQL(sqlArray[i]);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Se obtiene el catalogo de procedimientos
     */
    public void getProcedures() {
        JSONObject json = new JSONObject();
        try {
            json.put("cat_procedimiento", "1987-01-01");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = new FormBody.Builder()
                .add("action", "requestData")
                .add("cat", json.toString())
                .build();
        Request newReq = new Request.Builder()
                .url(Api.MAIN_MANAGER)
                .post(body)
                .build();
        try {
            Response response = client.newCall(newReq).execute();
            if (response.code() != 200) return;

            String jsonReponse = response.body().string();
            String[] sqlArray = jsonReponse.split("\n");
            // Statements are cut at each ';' here rather than at line breaks, so "INSERT
            // a;\nINSERT b;" yields "INSERT a" and "\nINSERT b", and the trailing empty piece is
            // dropped.
            sqlArray = jsonReponse.split(";");
            SQL sql = new SQL(getActivity());
            sql.deleteCatalog("cat_procedimiento");
            for (int i = 0; i < sqlArray.length; i++) {
                sql.execSQL(sqlArray[i]);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Se obtiene el catálogo de materiales
     */
    public void getMaterials() {
        JSONObject json = new JSONObject();
        try {
            json.put("cat_producto", "1987-01-01");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = new FormBody.Builder()
                .add("action", "requestData")
                .add("cat", json.toString())
                .build();
        Request newReq = new Request.Builder()
                .url(Api.MAIN_MANAGER)
                .post(body)
                .build();
        try {
            Response response = client.newCall(newReq).execute();
            if (response.code() != 200) return;

            String[] sqlArray = response.body().string().split("\n");
            SQL sql = new SQL(getActivity());
            sql.deleteCatalog("cat_producto");
            for (int i = 0; i < sqlArray.length; i++) {
                sql.execSQL(sqlArray[i]);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Loads the physician catalog (cat_medico) the same way as the other catalog methods,
     * replacing the stored rows only on a 200 answer.
     */
    public void getSurgeons() {
        JSONObject json = new JSONObject();
        try {
            json.put("cat_medico", "1987-01-01");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = new FormBody.Builder()
                .add("action", "requestData")
                .add("cat", json.toString())
                .build();
        Request newReq = new Request.Builder()
                .url(Api.MAIN_MANAGER)
                .post(body)
                .build();
        try {
            Response response = client.newCall(newReq).execute();
            if (response.code() != 200) return;

            String[] sqlArray = response.body().string().split("\n");
            SQL sql = new SQL(getActivity());
            sql.deleteCatalog("cat_medico");
            for (int i = 0; i < sqlArray.length; i++) {
                sql.execSQL(sqlArray[i]);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Guarda la contraseña en BD Server
     *
     * @param numEmpleado
     * @param cCorreo
     * @param cPasswor
     * @param cConfirma
     */
    public void savePassword(String numEmpleado, String cCorreo, String cPasswor, String cConfirma) {
        // Both passwords are posted exactly as given, and nothing here checks that cPasswor and
        // cConfirma match.
        RequestBody body = new FormBody.Builder()
                .add("action", "registraContrasena")
                .add("nEmpleado", numEmpleado)
                .add("cPassword", cPasswor)
                .add("cConfirma", cConfirma)
                .add("cCorreo", cCorreo)
                .build();
        Request newReq = new Request.Builder()
                .url(Api.MAIN_MANAGER)
                .post(body)
                .build();
        try {
            Response response = client.newCall(newReq).execute();
            // The answer is only logged, so the caller learns nothing about whether the server
            // accepted the password.
            String jsonReponse = response.body().string();
            Log.i(TAG, jsonReponse);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Guarda Token de FireBase
     */
    public void saveFirebaseToken(String token) {
        RequestBody body = new FormBody.Builder()
                .add("action", "registerToken")
                .add("token", token)
                .add("idUser", userInformation.getUser().getId() + "")
                .build();
        Request newReq = new Request.Builder()
                .url(Api.MAIN_MANAGER)
                .post(body)
                .build();
        try {
            Response response = client.newCall(newReq).execute();
            String jsonReponse = response.body().string();
            Log.i(TAG, jsonReponse);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts to the older manager endpoint and returns its raw body, unparsed, as the latest
     * version. An IOException leaves the empty string as the result.
     */
    public String getLastVersion() {
        String lastVersion = "";
        RequestBody body = new FormBody.Builder()
                .add("action", "check_new_version")
                .build();
        Request newReq = new Request.Builder()
                .url(Api.OLD_MANAGER)
                .post(body)
                .build();
        try {
            Response response = client.newCall(newReq).execute();
            lastVersion = response.body().string();
            // The millisecond timestamp only records in the log when the check ran.
            Log.i(TAG , "lastVersion: " + lastVersion + " " + Calendar.getInstance().getTimeInMillis());
        } catch (IOException e) {
            e.printStackTrace();
        }
        return lastVersion;
    }
}
