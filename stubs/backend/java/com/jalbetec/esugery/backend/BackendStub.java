package com.jalbetec.esugery.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the app's PHP backend, which can't be had here: an HTTP server on this machine that
 * answers each action that the app sends, from the data file stubs/backend/data.json and the state
 * that requests change. main starts it on a port (its argument or -Dbackend.port, else 8080); the
 * app reaches it through the system property esugery.server = http://127.0.0.1:port/ (constants/Api).
 */
public class BackendStub {
    static final String MAIN_MANAGER = "/app/Connections/manager/main.php";
    static final String APP_MANAGER = "/app/Connections/manager/app_manager.php";
    static final String OLD_MANAGER = "/Connections/manager/main.php";
    private static final String[][] CATALOGS = {
            {"cat_usuario", "users", "_id INTEGER, cnombre TEXT, cpaterno TEXT, cmaterno TEXT, ccorreo TEXT, nempleado TEXT, nid_puesto INTEGER, cpassword TEXT"},
            {"cat_hospital", "hospitals", "id INTEGER, name TEXT"},
            {"cat_procedimiento", "procedures", "id INTEGER, name TEXT, alta INTEGER"},
            {"cat_producto", "products", "_id INTEGER, cnombre TEXT, citem TEXT, cdescripcion TEXT"},
            {"cat_medico", "surgeons", "_id INTEGER, email TEXT, cnombre TEXT, cpaterno TEXT, cmaterno TEXT"}};

    private final HttpServer server;
    private final String dataFile;
    private JSONObject data;
    private final Map<Integer, String> firebaseTokens = new HashMap<>();
    private final Set<String> trackedRemissions = new HashSet<>();
    private int salesDocuments = 0;

    public BackendStub(int port, String dataFile) throws IOException, JSONException {
        this.dataFile = dataFile;
        reload();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("backend.port", 8080);
        BackendStub backend = new BackendStub(port, "stubs/backend/data.json");
        System.out.println("Backend stand-in at " + backend.baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Back to the data file's state; users with a password get it as cpassword, the app's md5 form. */
    public synchronized void reload() throws IOException, JSONException {
        data = new JSONObject(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));
        JSONArray users = data.getJSONArray("users");
        for (int i = 0; i < users.length(); i++) {
            JSONObject user = users.getJSONObject(i);
            String password = (String) user.remove("password");
            user.put("cpassword", password == null ? JSONObject.NULL : md5(user.getString("nempleado") + "-" + password));
        }
        firebaseTokens.clear();
        trackedRemissions.clear();
        salesDocuments = 0;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        int status = 200;
        String answer;
        try {
            synchronized (this) {
                answer = answer(exchange.getRequestURI().getPath(), form.getOrDefault("action", ""), form,
                        exchange.getRequestHeaders().getFirst("Authorization"));
            }
            if (answer == null) {
                status = 401;
                answer = new JSONObject().put("msg", "Sesión no válida").toString();
            }
        } catch (JSONException | RuntimeException e) {
            status = 400;
            answer = "{\"msg\": \"Petición no válida\"}";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The answer to one action, or null for HTTP 401 when an authorised action has no valid token. */
    private String answer(String path, String action, Map<String, String> form, String token) throws JSONException {
        switch (path + " " + action) {
            case OLD_MANAGER + " check_new_version":
                return data.getString("version");
            case OLD_MANAGER + " register_tracking_remision":
                return registerTracking(new JSONArray(form.get("remisiones")));
            case MAIN_MANAGER + " requestData":
                return catalog(new JSONObject(form.get("cat")).keys().next());
            case MAIN_MANAGER + " registraContrasena":
                return savePassword(form);
            case MAIN_MANAGER + " registerToken":
                firebaseTokens.put(Integer.parseInt(form.get("idUser")), form.get("token"));
                return new JSONObject().put("status", true).toString();
            case MAIN_MANAGER + " buscarShipTo":
                JSONObject hospital = find("hospitals", "id", Integer.parseInt(form.get("term")));
                return new JSONObject()
                        .put("materials", hospital == null ? new JSONArray() : hospital.getJSONArray("shipTos"))
                        .put("towers", hospital == null ? new JSONArray() : hospital.getJSONArray("towers")).toString();
        }
        JSONObject user = token == null ? null : find("users", "cpassword", token);
        if (user == null) {
            return null;
        }
        switch (path + " " + action) {
            case APP_MANAGER + " get_sugeries":
                JSONArray surgeries = new JSONArray();
                JSONArray all = data.getJSONArray("surgeries");
                for (int i = 0; i < all.length(); i++) {
                    JSONObject surgery = all.getJSONObject(i);
                    if (surgery.optInt("nid_usuario") == user.getInt("_id") || surgery.optInt("nid_tecnico") == user.getInt("_id")
                            || surgery.optInt("segundoTecnico") == user.getInt("_id")) {
                        surgeries.put(surgery);
                    }
                }
                return new JSONObject().put("status", "success").put("surgeries", surgeries).toString();
            case APP_MANAGER + " get_kits":
                return data.getJSONArray("kits").toString();
            case MAIN_MANAGER + " registrarCirugia":
                return saveSurgery(user, new JSONObject(form.get("json")));
            case MAIN_MANAGER + " surgeryCancel":
            case MAIN_MANAGER + " surgeryEdit":
                JSONObject surgery = find("surgeries", "nid_cirugia", Integer.parseInt(form.get("id")));
                if (surgery == null) {
                    return new JSONObject().put("status", false).put("msg", "Cirugía no encontrada").toString();
                }
                if (action.equals("surgeryCancel")) {
                    surgery.put("estado", "Cancelada").put("motivoCancelacion", form.get("textCancel"));
                } else {
                    surgery.put("fechaCirugia", form.get("fechaCirugia")).put("horaCirugia", form.get("horaCirugia"));
                }
                return new JSONObject().put("status", true).toString();
            case MAIN_MANAGER + " registrarFormaEntrega":
                return closeSurgery(form);
        }
        return new JSONObject().put("msg", "Acción desconocida: " + action).toString();
    }

    /** SQL that creates and fills one catalogue; procedures are separated by ';', the rest by lines. */
    private String catalog(String table) throws JSONException {
        for (String[] catalog : CATALOGS) {
            if (catalog[0].equals(table)) {
                StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table + "(" + catalog[2] + ")");
                String separator = table.equals("cat_procedimiento") ? ";\n" : "\n";
                JSONArray rows = data.getJSONArray(catalog[1]);
                for (int i = 0; i < rows.length(); i++) {
                    StringBuilder values = new StringBuilder();
                    for (String column : catalog[2].split(", ")) {
                        Object value = rows.getJSONObject(i).opt(column.split(" ")[0]);
                        values.append(values.length() == 0 ? "" : ", ").append(value == null || value == JSONObject.NULL ? "NULL"
                                : value instanceof Number ? value.toString() : "'" + value.toString().replace("'", "''") + "'");
                    }
                    sql.append(separator).append("INSERT INTO ").append(table).append(" VALUES(").append(values).append(")");
                }
                return sql.toString();
            }
        }
        return "";
    }

    private String savePassword(Map<String, String> form) throws JSONException {
        JSONObject user = find("users", "nempleado", form.get("nEmpleado"));
        if (user == null || !user.isNull("cpassword") || !form.get("cPassword").equals(form.get("cConfirma"))) {
            return new JSONObject().put("status", false).put("msg", "No se pudo registrar la contraseña").toString();
        }
        user.put("cpassword", md5(form.get("nEmpleado") + "-" + form.get("cPassword")));
        return new JSONObject().put("status", true).toString();
    }

    private String saveSurgery(JSONObject user, JSONObject json) throws JSONException {
        JSONObject hospital = find("hospitals", "id", json.getInt("hospital"));
        JSONObject surgeon = find("surgeons", "_id", json.getJSONObject("medico").getInt("id"));
        JSONObject procedure = find("procedures", "id", json.getInt("procedimiento"));
        if (hospital == null || surgeon == null || procedure == null || json.getString("shipTo").isEmpty()) {
            return new JSONObject().put("msg", "Faltan datos de la cirugía").toString();
        }
        JSONArray surgeries = data.getJSONArray("surgeries");
        int folio = 100;
        for (int i = 0; i < surgeries.length(); i++) {
            folio = Math.max(folio, surgeries.getJSONObject(i).getInt("nid_cirugia") + 1);
        }
        JSONArray remissions = new JSONArray();
        for (String number : json.getString("emergencia").split(",")) {
            remissions.put(new JSONObject().put("nid_remision", folio * 10 + remissions.length()).put("numeroRemision", number)
                    .put("dremision", json.getString("fechaCirugia")).put("esEmergencia", 1).put("products", new JSONArray()));
        }
        surgeries.put(new JSONObject().put("nid_cirugia", folio).put("nid_hospital", hospital.getInt("id"))
                .put("nid_medico", surgeon.getInt("_id")).put("nid_procedimiento", procedure.getInt("id"))
                .put("paciente", json.getString("paciente")).put("fechaCirugia", json.getString("fechaCirugia"))
                .put("horaCirugia", json.getString("horaCirugia"))
                .put("usuario", user.getString("cnombre") + " " + user.getString("cpaterno"))
                .put("medico", json.getJSONObject("medico").getString("nombre")).put("hospital", hospital.getString("name"))
                .put("procedimiento", procedure.getString("name")).put("tecnico", "").put("nid_usuario", user.getInt("_id"))
                .put("numHospitalario", "").put("emergency", 0).put("nid_tecnico", "").put("segundoTecnico", "")
                .put("createdAt", json.getString("fechaDeProgramacion")).put("estado", "Programada").put("secondTechnical", "")
                .put("shipTo", json.getString("shipTo")).put("rent_id", json.get("rent_id")).put("nid_maquila", json.getInt("maquila"))
                .put("remisiones", remissions));
        return new JSONObject().put("folio", folio).toString();
    }

    /**
     * Checks each closed item against the surgery's remissions (material, batch, quantity sent, or a
     * whole kit) and the items without remission against the catalogue.
     */
    private String closeSurgery(Map<String, String> form) throws JSONException {
        JSONObject surgery = find("surgeries", "nid_cirugia", Integer.parseInt(form.get("id")));
        if (surgery == null || !surgery.getString("estado").equals("Entregada")) {
            return new JSONObject().put("msg", "La cirugía no está entregada").toString();
        }
        JSONObject close = new JSONObject(form.get("json"));
        JSONArray errors = new JSONArray();
        int items = 0;
        JSONObject byRemission = close.optJSONObject("remisiones");
        for (Iterator<String> numbers = byRemission.keys(); numbers.hasNext(); ) {
            String number = numbers.next();
            JSONArray products = null;
            for (int i = 0; i < surgery.getJSONArray("remisiones").length(); i++) {
                JSONObject remission = surgery.getJSONArray("remisiones").getJSONObject(i);
                if (remission.getString("numeroRemision").equals(number)) {
                    products = remission.getJSONArray("products");
                }
            }
            JSONObject closed = byRemission.getJSONObject(number);
            for (Iterator<String> ids = closed.keys(); ids.hasNext(); ) {
                String productId = ids.next();
                JSONObject catalog = find("products", "_id", Integer.parseInt(productId));
                Map<String, Integer> quantities = new HashMap<>();
                JSONArray entries = closed.getJSONArray(productId);
                for (int i = 0; i < entries.length(); i++, items++) {
                    String[] entry = entries.getString(i).split("_", -1);
                    quantities.merge(entry[3] + "_" + entry[4], Integer.parseInt(entry[0]), Integer::sum);
                }
                for (Map.Entry<String, Integer> batch : quantities.entrySet()) {
                    boolean wholeKit = batch.getKey().equals("_KIT COMPLETO");
                    int sent = -1;
                    for (int i = 0; products != null && i < products.length(); i++) {
                        JSONObject product = products.getJSONObject(i);
                        if (wholeKit ? catalog != null && product.getString("kitNumber").equals(catalog.getString("citem"))
                                : product.getString("nid_producto").equals(productId) && batch.getKey().startsWith(product.getString("crlote") + "_")) {
                            sent = wholeKit ? 1 : product.getInt("nqty_enviada");
                        }
                    }
                    if (sent < batch.getValue()) {
                        errors.put(new JSONObject().put("Type", "E").put("MessageText", "Material " + productId + " lote "
                                + batch.getKey().split("_")[0] + ": no está en la remisión " + number + " o excede lo enviado"));
                    }
                }
            }
        }
        JSONObject withoutRemission = close.optJSONObject("no_remisionados");
        for (Iterator<String> ids = withoutRemission.keys(); ids.hasNext(); items++) {
            String productId = ids.next();
            if (find("products", "_id", Integer.parseInt(productId)) == null) {
                errors.put(new JSONObject().put("Type", "E").put("MessageText", "Material " + productId + ": no existe"));
            }
        }
        if (items == 0) {
            return new JSONObject().put("error", new JSONObject().put("message", new JSONObject()
                    .put("value", "No se registraron materiales"))).toString();
        }
        JSONObject sap = new JSONObject();
        if (errors.length() > 0) {
            sap.put("SalesDocument", "").put("HeadToMessNav", new JSONObject().put("results", errors));
        } else {
            sap.put("SalesDocument", String.format("%010d", 90000000 + ++salesDocuments));
            surgery.put("estado", "Cerrada").put("paciente", form.get("paciente")).put("numHospitalario", form.get("numHospitalario"))
                    .put("cierre", close);
        }
        return new JSONObject().put("sap", new JSONObject().put("d", sap)).toString();
    }

    /** Numbers that no stored remission has come back; the others are marked as in transit. */
    private String registerTracking(JSONArray numbers) throws JSONException {
        Set<String> known = new HashSet<>();
        JSONArray surgeries = data.getJSONArray("surgeries");
        for (int i = 0; i < surgeries.length(); i++) {
            JSONArray remissions = surgeries.getJSONObject(i).getJSONArray("remisiones");
            for (int j = 0; j < remissions.length(); j++) {
                known.add(remissions.getJSONObject(j).getString("numeroRemision"));
            }
        }
        JSONArray notExist = new JSONArray();
        for (int i = 0; i < numbers.length(); i++) {
            if (known.contains(numbers.getString(i))) {
                trackedRemissions.add(numbers.getString(i));
            } else {
                notExist.put(numbers.getString(i));
            }
        }
        return new JSONObject().put("not_exist", notExist).toString();
    }

    /** The row of a data table whose field equals value, compared as text. */
    public synchronized JSONObject find(String table, String field, Object value) throws JSONException {
        JSONArray rows = data.getJSONArray(table);
        for (int i = 0; i < rows.length(); i++) {
            if (!rows.getJSONObject(i).isNull(field) && rows.getJSONObject(i).getString(field).equals(String.valueOf(value))) {
                return rows.getJSONObject(i);
            }
        }
        return null;
    }

    public synchronized Set<String> trackedRemissions() {
        return new HashSet<>(trackedRemissions);
    }

    private static String md5(String value) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(value.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
