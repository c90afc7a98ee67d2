/*
 * Models one surgery record and builds it from a server JSON object, including its nested
 * remission list and each remission's products and kit numbers. The static factory getFromJson
 * fills every field through the setters, then keeps the whole source object as text in json. All
 * scalar fields start at 0 or an empty string, so an instance made with the no-argument
 * constructor has no null fields until a setter is given null. The remaining methods are plain
 * accessors plus a toString for logging.
 */
package com.jalbetec.esugery.models;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Surgery {
    private int id = 0;
    private int hospitalId = 0;
    /**
     * Filled from the nid_medico key by getFromJson; the getter and setter keep the same spelling.
     */
    private int surgeronId = 0;
    private int procedureId = 0;
    private String patient = "";
    private String surgeryDate = "";
    private String surgeryTime = "";
    private String user = "";
    private String surgeon = "";
    private String hospital = "";
    private String procedure = "";
    private String technical = "";
    private int userId = 0;
    private String hospitalNumber = "";
    /**
     * Both technician ids stay 0 when the JSON sends an empty string for nid_tecnico or
     * segundoTecnico; see getFromJson.
     */
    private int technicalId = 0;
    private int secondTechnicalId = 0;
    private String secondTechnical = "";
    private String createdAt = "";
    private String status = "";
    /**
     * Starts empty rather than null, so callers can iterate it before getFromJson or setRemissions
     * runs; setRemissions replaces the list reference rather than copying it.
     */
    private ArrayList<Remission> remissions = new ArrayList<>();
    /**
     * Text of the JSON object this instance was parsed from; empty unless getFromJson or setJson
     * has run.
     */
    private String json = "";
    private boolean isEmergency = false;

    /**
     * String constants for callers; nothing in this class reads them, and status is stored exactly
     * as received.
     */
    public final static  String ROUTE_STATUS = "Ruta";
    public final static  String DELIVERD_STATUS = "Entregada";
    public final static  String EDIT_SURGERY = "EDIT";
    public final static  String CANCEL_SURGERY = "CANCEL";

    public Surgery(){
        super();
    }

    /**
     * Parses one surgery object. A required key that is missing or can't be converted makes the
     * org.json getters throw JSONException, which propagates, so the caller gets either a fully
     * built Surgery or nothing.
     */
    public static Surgery getFromJson(JSONObject object) throws JSONException{
        Surgery surgery = new Surgery();
        surgery.setId(object.getInt("nid_cirugia"));
        surgery.setHospitalId(object.getInt("nid_hospital"));
        surgery.setSurgeronId(object.getInt("nid_medico"));
        surgery.setProcedureId(object.getInt("nid_procedimiento"));
        surgery.setPatient(object.getString("paciente"));
        surgery.setSurgeryDate(object.getString("fechaCirugia"));
        surgery.setSurgeryTime(object.getString("horaCirugia"));
        surgery.setUser(object.getString("usuario"));
        surgery.setSurgeon(object.getString("medico"));
        surgery.setHospital(object.getString("hospital"));
        surgery.setProcedure(object.getString("procedimiento"));
        surgery.setTechnical(object.getString("tecnico"));
        surgery.setUserId(object.getInt("nid_usuario"));
        surgery.setHospitalNumber(object.getString("numHospitalario"));
        // Only the integer 1 marks an emergency; 0 or any other number gives false.
        surgery.setEmergency(object.getInt("emergency") == 1);
        // Both technician ids are first read as strings so an empty value can be skipped, then
        // getInt parses the same key. With nid_tecnico equal to "" technicalId keeps its default
        // 0, while "7" sets it to 7.
        if(!object.getString("nid_tecnico").equals("")) surgery.setTechnicalId(object.getInt("nid_tecnico"));
        if(!object.getString("segundoTecnico").equals("")) surgery.setSecondTechnicalId(object.getInt("segundoTecnico"));
        surgery.setCreatedAt(object.getString("createdAt"));
        surgery.setStatus(object.getString("estado"));
        surgery.setSecondTechnical(object.getString("secondTechnical"));
        // remisiones is required and must be an array; an empty array yields an empty remission
        // list, not null.
        JSONArray remissions = object.getJSONArray("remisiones");
        ArrayList<Remission> listRemissions = new ArrayList<>();
        for (int i = 0; i < remissions.length(); i++){
            JSONObject remi = remissions.getJSONObject(i);
            // Same rule as the surgery flag: esEmergencia of 1 means true, anything else false.
            boolean isEmergency = remi.getInt("esEmergencia") == 1;
            Remission remission = new Remission(remi.getInt("nid_remision"),
                    remi.getString("numeroRemision"),
                    remi.getString("dremision"),
                    isEmergency);

            // products is optional; when it is absent, setKits and setProducts are not called
            // here, so the remission keeps whatever its constructor set.
            if(remi.has("products")){
                JSONArray productsJson = remi.getJSONArray("products");
                ArrayList<Product> products = new ArrayList<>();
                // Collects distinct, non-empty kit numbers in first-seen order.
                ArrayList<String> kits = new ArrayList<>();
                for (int j = 0; j < productsJson.length(); j++){
                    JSONObject productJson = productsJson.getJSONObject(j);
                    Product product = new Product(productJson.getInt("nid_producto"),
                            productJson.getInt("nqty_enviada"),
                                    productJson.getString("crlote"),
                                    productJson.getString("crpedimento"),
                                    productJson.getString("item"),
                                    productJson.getString("description"),
                            productJson.getString("kitNumber"));
                    // kitNumber is read a second time to build the kit list. For products with kit
                    // numbers "K1", "", "K1", "K2" the list becomes [K1, K2]: the blank is dropped
                    // and the repeat is skipped by the contains check.
                    String kitNumber = productJson.getString("kitNumber");
                    if(!kitNumber.equals("") && !kits.contains(kitNumber)){
                        kits.add(kitNumber);
                    }
                    // Every product is kept, including ones with no kit number, so a remission can
                    // have more products than kits.
                    products.add(product);
                }
                remission.setKits(kits);
                remission.setProducts(products);
            }
            listRemissions.add(remission);
        }
        surgery.setRemissions(listRemissions);
        // JSONObject.toString re-serializes the parsed object, so the stored text matches its
        // content but not necessarily the exact text received.
        surgery.setJson(object.toString());
        return surgery;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(int hospitalId) {
        this.hospitalId = hospitalId;
    }

    public int getSurgeronId() {
        return surgeronId;
    }

    public void setSurgeronId(int surgeronId) {
        this.surgeronId = surgeronId;
    }

    public int getProcedureId() {
        return procedureId;
    }

    public void setProcedureId(int procedureId) {
        this.procedureId = procedureId;
    }

    public String getPatient() {
        return patient;
    }

    public void setPatient(String patient) {
        this.patient = patient;
    }

    public String getSurgeryDate() {
        return surgeryDate;
    }

    public void setSurgeryDate(String surgeryDate) {
        this.surgeryDate = surgeryDate;
    }

    public String getSurgeryTime() {
        return surgeryTime;
    }

    public void setSurgeryTime(String surgeryTime) {
        this.surgeryTime = surgeryTime;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getSurgeon() {
        return surgeon;
    }

    public void setSurgeon(String surgeon) {
        this.surgeon = surgeon;
    }

    public String getHospital() {
        return hospital;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public String getProcedure() {
        return procedure;
    }

    public void setProcedure(String procedure) {
        this.procedure = procedure;
    }

    public String getTechnical() {
        return technical;
    }

    public void setTechnical(String technical) {
        this.technical = technical;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getHospitalNumber() {
        return hospitalNumber;
    }

    public void setHospitalNumber(String hospitalNumber) {
        this.hospitalNumber = hospitalNumber;
    }

    public int getTechnicalId() {
        return technicalId;
    }

    public void setTechnicalId(int technicalId) {
        this.technicalId = technicalId;
    }

    public int getSecondTechnicalId() {
        return secondTechnicalId;
    }

    public void setSecondTechnicalId(int secondTechnicalId) {
        this.secondTechnicalId = secondTechnicalId;
    }

    public String getSecondTechnical() {
        return secondTechnical;
    }

    public void setSecondTechnical(String secondTechnical) {
        this.secondTechnical = secondTechnical;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    /**
     * Returns the live list, so changes a caller makes to it show up in this Surgery.
     */
    public ArrayList<Remission> getRemissions() {
        return remissions;
    }

    public void setRemissions(ArrayList<Remission> remissions) {
        this.remissions = remissions;
    }

    public boolean isEmergency() {
        return isEmergency;
    }

    public void setEmergency(boolean emergency) {
        isEmergency = emergency;
    }

    @Override
    public String toString() {
        return "Surgery{" +
                "id=" + id +
                ", hospitalId=" + hospitalId +
                ", surgeronId=" + surgeronId +
                ", procedureId=" + procedureId +
                ", patient='" + patient + '\'' +
                ", surgeryDate='" + surgeryDate + '\'' +
                ", surgeryTime='" + surgeryTime + '\'' +
                ", user='" + user + '\'' +
                ", surgeon='" + surgeon + '\'' +
                ", hospital='" + hospital + '\'' +
                ", procedure='" + procedure + '\'' +
                ", technical='" + technical + '\'' +
                ", userId=" + userId +
                ", hospitalNumber='" + hospitalNumber + '\'' +
                ", technicalId=" + technicalId +
                ", secondTechnicalId=" + secondTechnicalId +
                ", secondTechnical='" + secondTechnical + '\'' +
                ", createdAt='" + createdAt + '\'' +
                ", status='" + status + '\'' +
                ", json='" + json + '\'' +
                '}';
    }
}
