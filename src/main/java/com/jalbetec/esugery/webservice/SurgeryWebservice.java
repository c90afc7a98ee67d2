/*
 * Sends surgery operations to the server and turns its JSON answers into return values, local
 * database rows and messages. Each public call builds a form body, posts it with the blocking
 * execute() and parses the reply. closeSurgery, saveSurgery, getSugeries and sendSurgeryChange
 * send the user's token in an Authorization header. On a 401 they clear the stored user, mark it
 * logged out, open LoginActivity and finish the current activity, then keep parsing the same body.
 * Results beyond the return value go into fields: errorMessage for the caller to show,
 * salesDocument after a successful close, and towerProducts after getShiptos.
 */
package com.jalbetec.esugery.webservice;

import android.app.Activity;
import android.content.Intent;
import android.os.NetworkOnMainThreadException;
import android.util.Log;

import com.jalbetec.esugery.R;
import com.jalbetec.esugery.constants.Api;
import com.jalbetec.esugery.activities.LoginActivity;
import com.jalbetec.esugery.models.Kit;
import com.jalbetec.esugery.models.ShipTo;
import com.jalbetec.esugery.models.Surgeon;
import com.jalbetec.esugery.models.Surgery;
import com.jalbetec.esugery.models.TowerProduct;
import com.jalbetec.esugery.sql.SQL;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SurgeryWebservice extends InitWebservice {
    /**
     * Filled by getShiptos from the "towers" array of its answer. The list is replaced, not
     * appended to, on each answer that has that key, so read it after getShiptos returns.
     */
    private ArrayList<TowerProduct> towerProducts = new ArrayList<>();

    public ArrayList<TowerProduct> getTowerProducts() {
        return towerProducts;
    }

    public void setTowerProducts(ArrayList<TowerProduct> towerProducts) {
        this.towerProducts = towerProducts;
    }

    public SurgeryWebservice(Activity activity) {
        super(activity);
        TAG = "SurgeryWebservice_test";
    }


    /**
     * Set only by closeSurgery when the answer carries a non-blank SalesDocument. Otherwise it
     * keeps its earlier value, which is null on a new instance.
     */
    private String salesDocument;

    public String getSalesDocument() {
        return salesDocument;
    }

    public void setSalesDocument(String salesDocument) {
        this.salesDocument = salesDocument;
    }

    /**
     * Posts the close of a surgery along with its remissions and non-remitted items read from the
     * local database. Returns true only when the server reports success; in every other case
     * errorMessage holds the text to show.
     */
    public boolean closeSurgery(int surgeryId, String hospitalNum, String paciente) {
        boolean saved = false;
        JSONObject close = new JSONObject();
        JSONObject remissions = new JSONObject();
        // If reading either part throws JSONException, the close object is still sent, only
        // without that key.
        try {
            SQL sql = new SQL(getActivity());
            remissions = sql.getRemissionsAddedBySurgeryId(surgeryId);
            close.put("remisiones", remissions);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            SQL sql = new SQL(getActivity());
            JSONObject noRemisionados = sql.getNoRemissionsBySurgeryId(surgeryId);
            close.put("no_remisionados", noRemisionados);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i(TAG, close.toString());
        RequestBody body = new FormBody.Builder()
                .add("action", Api.SURGERY_CLOSE)
                .add("id", String.valueOf(surgeryId))
                .add("numHospitalario", hospitalNum)
                .add("id_usuario", String.valueOf(userInformation.getUser().getId()))
                .add("paciente", paciente)
                .add("json", close.toString())
                .build();
        Request request = new Request.Builder()
                .url(Api.MAIN_MANAGER)
                .header("Authorization", userInformation.getUser().getToken())
                .post(body)
                .build();
        try {
            Response response = client.newCall(request).execute();
            String jsonReponse = response.body().string();
            Log.i(TAG, response.code() + "");
            // This branch does not return: after LoginActivity is opened, the body is still parsed
            // below and may still set errorMessage.
            if (response.code() == 401) {
                userInformation.saveUserInformation("");
                userInformation.setLogged(false);
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                getActivity().startActivity(intent);
                getActivity().finish();
            }
            Log.i(TAG, jsonReponse);
            JSONObject json = new JSONObject(jsonReponse);
            setErrorMessage("");
            // A "sap" key that is present but null means no SAP document came back. The plain
            // "status" then decides, and any value other than "error" counts as saved.
            if (json.has("sap") && json.isNull("sap")) {
                if (json.has("status") && !json.getString("status").equals("error")) {
                    saved = true;
                } else {
                    setErrorMessage(getActivity().getString(R.string.sap_error_communication));
                    saved = false;
                }
            } else if (json.has("sap") && !json.isNull("sap")) {
                // When SAP answers, success means a non-blank SalesDocument under "d". For
                // example, "  " trims to "" and counts as a failure.
                JSONObject sap = json.getJSONObject("sap").getJSONObject("d");
                if (sap.has("SalesDocument") && !sap.getString("SalesDocument").trim().equals("")) {
                    saved = true;
                    setSalesDocument(sap.getString("SalesDocument"));
                } else {
                    if (sap.has("HeadToMessNav")) {
                        JSONArray errors = sap.getJSONObject("HeadToMessNav").getJSONArray("results");
                        StringBuilder msgs = new StringBuilder();
                        // Only messages of Type "E" are kept, each followed by a newline. Results
                        // [E "A", W "x", E "B"] give the message "A\nB\n".
                        for (int index = 0; index < errors.length(); index++) {
                            JSONObject error = errors.getJSONObject(index);
                            if (error.getString("Type").equals("E")) {
                                msgs.append(error.getString("MessageText") + "\n");
                            }
                        }
                        setErrorMessage(msgs.toString());
                    } else {
                        setErrorMessage(activity.getString(R.string.sap_error_communication));
                    }
                    saved = false;
                }
            } else if (json.has("error") && !json.isNull("error")) {
                if (json.getJSONObject("error").has("message") && json.getJSONObject("error").getJSONObject("message").has("value")) {
                    setErrorMessage(json.getJSONObject("error").getJSONObject("message").getString("value"));
                } else {
                    setErrorMessage(getActivity().getString(R.string.value_data_error));
                }
                saved = false;
            } else {
                // With none of the keys, the server's "msg" becomes the error and saved stays
                // false. A missing "msg" throws JSONException, which ends in the generic
                // error_saved text below.
                setErrorMessage(json.getString("msg"));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            setErrorMessage(getActivity().getString(R.string.error_saved));
        }
        return saved;
    }

    /**
     * Guarda una nueva cirugía
     *
     * @param surgery
     */
    public int saveSurgery(Surgery surgery, int maquilaSurgeonId, int rentId, ArrayList<String> remissions, String shipTo) {
        int saved = 0;
        JSONObject surgeryJson = new JSONObject();
        Surgeon surgeon = null;
        Surgeon maquila = null;
        JSONObject surgeonJson = new JSONObject();
        try {
            SQL sql = new SQL(getActivity());
            // The surgeon comes from the local database, and the maquila falls back to that same
            // surgeon. Only a positive maquilaSurgeonId picks another one, so with 0 both ids sent
            // are equal.
            surgeon = sql.getsurgeonById(surgery.getSurgeronId());
            maquila = surgeon;
            if (maquilaSurgeonId > 0) {
                maquila = sql.getsurgeonById(maquilaSurgeonId);
            }
            surgeonJson.put("id", surgeon.getId());
            surgeonJson.put("nombre", surgeon.getName());
            surgeonJson.put("mail", surgeon.getEmail());

            // The programmed and the surgery date and time get the same values, and several fields
            // are sent as constants. Remissions are joined with commas, so ["R1","R2"] is sent as
            // "R1,R2". A rentId of 0 sends rentaequipo false and an empty rent_id string.
            surgeryJson
                    .put("nempleado", userInformation.getUser().getNumEmployee())
                    .put("hospital", surgery.getHospitalId())
                    .put("medico", surgeonJson)
                    .put("maquila", maquila.getId())
                    .put("procedimiento", surgery.getProcedureId())
                    .put("fechaDeProgramacion", surgery.getSurgeryDate())
                    .put("horaDeProgramacion", surgery.getSurgeryTime())
                    .put("paciente", surgery.getPatient())
                    .put("fechaCirugia", surgery.getSurgeryDate())
                    .put("horaCirugia", surgery.getSurgeryTime())
                    .put("viaticos", false)
                    .put("rentaequipo", rentId > 0)
                    .put("tecnico", true)
                    .put("tecnical_id", 0)
                    .put("segundoTecnico", 0)
                    .put("consumibles", new JSONArray())
                    .put("observacionesConsumibles", "")
                    .put("instrumentales", new JSONArray())
                    .put("observacionesInstrumentales", "")
                    .put("productos", new JSONArray())
                    .put("equipos", new JSONArray())
                    .put("observacionesProducto", "")
                    .put("emergencia", String.join(",", remissions))
                    .put("isInHouse", false)
                    .put("shipTo", shipTo)
                    .put("rent_id", rentId > 0 ? rentId : "");


        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i(TAG, surgeryJson.toString());
        RequestBody body = new FormBody.Builder()
                .add("action", Api.SURGERY_REGISTER)
                .add("json", surgeryJson.toString())
                .build();
        Request request = new Request.Builder()
                .url(Api.MAIN_MANAGER)
                .header("Authorization", userInformation.getUser().getToken())
                .post(body)
                .build();
        try {
            Response response = client.newCall(request).execute();

            String jsonReponse = response.body().string();
            Log.i(TAG, response.code() + "");
            if (response.code() == 401) {
                userInformation.saveUserInformation("");
                userInformation.setLogged(false);
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                getActivity().startActivity(intent);
                getActivity().finish();
            }
            Log.i(TAG, jsonReponse);
            JSONObject json = new JSONObject(jsonReponse);
            setErrorMessage("");
            // A found folio is returned at once, with errorMessage left empty by the reset above.
            if (json.has("folio")) {
                return json.getInt("folio");
            } else {
                setErrorMessage(json.getString("msg"));
            }

        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        // 0 is the result on every path except a returned folio, including IO and JSON failures.
        return saved;
    }

    /**
     * Answers the remissions that the server does not know, or null when the request failed.
     */
    public ArrayList<String> sendRemisiones(ArrayList<String> remisiones) {
        ArrayList<String> noExist = new ArrayList<>();
        JSONArray json = new JSONArray();
        for (String remision : remisiones) {
            json.put(remision);
        }
        Log.i("_test", json.toString());
        // This local client has OkHttp's default timeouts instead of the inherited 600-second
        // ones, and the request carries no Authorization header.
        OkHttpClient client = new OkHttpClient();
        RequestBody body = new FormBody.Builder()
                .add("action", "register_tracking_remision")
                .add("userId", userInformation.getUser().getNumEmployee())
                .add("remisiones", json.toString())
                .build();
        Request request = new Request.Builder()
                .url(Api.OLD_MANAGER)
                .post(body)
                .build();
        try {
            Response response = client.newCall(request).execute();
            String jsonReponse = response.body().string();
            Log.i("DEV TOKEN RESPONSE", jsonReponse);
            JSONObject answer = new JSONObject(jsonReponse);
            // Without "not_exist" the result is an empty list, which callers must tell apart from
            // the null returned on failure.
            if (answer.has("not_exist")) {
                JSONArray notExistJson = answer.getJSONArray("not_exist");
                for (int index = 0; index < notExistJson.length(); index++) {
                    noExist.add(notExistJson.getString(index));
                }
            }
        } catch (NetworkOnMainThreadException | IOException | JSONException e) {
            e.printStackTrace();
            noExist = null;
        }
        return noExist;
    }

    /**
     * Obtiene las cirugías por rango de fecha
     *
     * @param dateFrom
     * @param dateTo
     */
    public ArrayList<Surgery> getSugeries(String dateFrom, String dateTo, String status) {
        ArrayList<Surgery> surgeries = new ArrayList<>();
        RequestBody body = new FormBody.Builder()
                .add("from", dateFrom)
                .add("to", dateTo)
                .add("status", status)
                .add("action", Api.GET_SURGERIES)
                .build();
        Request newReq = new Request.Builder()
                .url(Api.APP_MANAGER)
                .header("Authorization", userInformation.getUser().getToken())
                .post(body)
                .build();
        try {
            Response response = client.newCall(newReq).execute();
            String jsonReponse = response.body().string();
            Log.i(TAG, response.code() + "");
            if (response.code() == 401) {
                userInformation.saveUserInformation("");
                userInformation.setLogged(false);
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                getActivity().startActivity(intent);
                getActivity().finish();
            }
            Log.i(TAG, jsonReponse);
            JSONObject json = new JSONObject(jsonReponse);
            setErrorMessage("");
            // A reply without "status" throws JSONException here and ends with an empty list.
            if (json.getString("status").equals(Api.SUCCESS)) {
                JSONArray array = json.getJSONArray("surgeries");
                for (int index = 0; index < array.length(); index++) {
                    surgeries.add(Surgery.getFromJson(array.getJSONObject(index)));
                }
                // Rows are stored only after every surgery has been parsed. A JSON error part-way
                // through returns the surgeries parsed so far without storing them.
                SQL sql = new SQL(getActivity());
                sql.insertSurgeries(surgeries);
            } else {
                setErrorMessage(json.getString("msg"));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        return surgeries;
    }

    /**
     * Looks up the ship-to entries for a hospital id and, from the same answer, the tower
     * products. The ship-tos are returned with a prompt entry first.
     */
    public ArrayList<ShipTo> getShiptos(int hospitalId) {
        ArrayList<ShipTo> shipTos = new ArrayList<>();
        String url = Api.MAIN_MANAGER;
        RequestBody body = new FormBody.Builder()
                .add("action", "buscarShipTo")
                .add("term", String.valueOf(hospitalId))
                .build();
        Log.i(TAG, "salesOrder: " + hospitalId);
        Request newReq = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        try {
            Response response = client.newCall(newReq).execute();
            String jsonReponse = response.body().string();
            Log.i(TAG, jsonReponse);
            // The body is parsed before the code check, so a non-JSON body on any code ends in the
            // catch with an empty list.
            JSONObject json = new JSONObject(jsonReponse);
            if (response.code() == 200) {
                if (json.has("materials")) {
                    JSONArray jsonArray = json.getJSONArray("materials");

                    // The prompt entry exists only when "materials" does. With two materials the
                    // list has three entries, and the real ones start at index 1.
                    ShipTo placeholder = new ShipTo();
                    placeholder.setCustomerNumber("Selecciona un Ship To");
                    placeholder.setHospital("Selecciona un shipTo");
                    shipTos.add(placeholder);

                    for (int index = 0; index < jsonArray.length(); index++) {
                        Log.i(TAG, jsonArray.getString(index));
                        JSONObject shipToJson = jsonArray.getJSONObject(index);
                        ShipTo shipTo = new ShipTo();
                        shipTo.setCustomerNumber(shipToJson.getString("id"));
                        shipTo.setHospital(shipToJson.getString("value"));
                        shipTos.add(shipTo);
                    }
                }
                if (json.has("towers")) {
                    towerProducts = new ArrayList<>();
                    JSONArray jsonArray = json.getJSONArray("towers");
                    for (int index = 0; index < jsonArray.length(); index++) {
                        Log.i(TAG, jsonArray.getString(index));
                        JSONObject js = jsonArray.getJSONObject(index);
                        TowerProduct towerProduct = new TowerProduct();
                        towerProduct.setId(js.getInt("priceId"));
                        towerProduct.setName(js.getString("item"));
                        towerProduct.setPrice(js.getDouble("price"));
                        // When productId is null, setProductId is skipped and the product keeps
                        // TowerProduct's default.
                        if (!js.isNull("productId")) {
                            towerProduct.setProductId(js.getInt("productId"));
                        }
                        towerProduct.setPriceFormated(js.getString("priceFormated"));
                        towerProducts.add(towerProduct);
                    }
                }
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        return shipTos;
    }

    /**
     * Downloads kits as a top-level JSON array and inserts each one into the local database. Kits
     * already stored are not removed first. Non-200 answers store nothing, and no 401 handling is
     * done here.
     */
    public void getKitsToClose() {
        String url = Api.APP_MANAGER;
        RequestBody body = new FormBody.Builder()
                .add("action", "get_kits")
                .build();
        Request newReq = new Request.Builder()
                .url(url)
                .header("Authorization", userInformation.getUser().getToken())
                .post(body)
                .build();
        try {
            Response response = client.newCall(newReq).execute();
            String jsonReponse = response.body().string();
            Log.i(TAG, jsonReponse);
            JSONArray json = new JSONArray(jsonReponse);
            if (response.code() == 200) {
                SQL sql = new SQL(activity);
                for (int index = 0; index < json.length(); index++) {
                    Kit kit = Kit.getFromJsonString(json.getString(index));
                    sql.insertKit(kit);
                }
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a new date and time for a surgery. The result and the 401 handling come from
     * sendSurgeryChange.
     */
    public boolean editSurgery(int surgeryId, String dateSelected, String text) {
        RequestBody body = new FormBody.Builder()
                .add("action", "surgeryEdit")
                .add("id", String.valueOf(surgeryId))
                .add("fechaCirugia", dateSelected)
                .add("horaCirugia", text)
                .build();
        return sendSurgeryChange(body);
    }

    /**
     * Sends a cancellation with its reason text. The result and the 401 handling come from
     * sendSurgeryChange.
     */
    public boolean cancelSurgery(int surgeryId, String textCancel) {
        RequestBody body = new FormBody.Builder()
                .add("action", Api.CANCEL_SURGERY)
                .add("id", String.valueOf(surgeryId))
                .add("textCancel", textCancel)
                .build();
        return sendSurgeryChange(body);
    }

    /**
     * Sends a change of one surgery and answers whether the server saved it.
     */
    private boolean sendSurgeryChange(RequestBody body) {
        boolean saved = false;
        Request request = new Request.Builder()
                .url(Api.MAIN_MANAGER)
                .header("Authorization", userInformation.getUser().getToken())
                .post(body)
                .build();
        try {
            Response response = client.newCall(request).execute();
            String jsonReponse = response.body().string();
            if (response.code() == 401) {
                userInformation.saveUserInformation("");
                userInformation.setLogged(false);
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                getActivity().startActivity(intent);
                getActivity().finish();
            }
            Log.i(TAG, jsonReponse);
            JSONObject json = new JSONObject(jsonReponse);
            setErrorMessage("");
            // Only a status that reads as boolean true counts as saved. A missing or false status
            // gives false, and a value like "ok" throws and also ends in false. errorMessage is
            // only reset here, never filled.
            if (json.has("status") && json.getBoolean("status")) {
                saved = true;
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        return saved;
    }
}
