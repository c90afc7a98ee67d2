/*
 * Keeps the app's local SQLite data: it caches surgeries as raw JSON, unpacks a surgery's
 * remissions and their listed products into relational tables, records each product the user scans
 * against a surgery, and reads catalog tables (cat_producto, cat_usuario, cat_hospital,
 * cat_medico, cat_procedimiento) that it does not create. The usual data path is insertSurgeries
 * to store the JSON, then getSurgeryById to parse one surgery and rewrite its remision and product
 * rows, then addProduct per scan into product_added. After that, getRemissionsAddedBySurgeryId and
 * getNoRemissionsBySurgeryId pack those scans into JSON. Methods share the db field or open a
 * local handle; some close the database when done and others leave it open, and each later call
 * reopens it through getWritableDatabase or getReadableDatabase.
 */
package com.jalbetec.esugery.sql;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.jalbetec.esugery.models.Hospital;
import com.jalbetec.esugery.models.Kit;
import com.jalbetec.esugery.models.Product;
import com.jalbetec.esugery.models.ProductAdded;
import com.jalbetec.esugery.models.Remission;
import com.jalbetec.esugery.models.Surgeon;
import com.jalbetec.esugery.models.Surgery;
import com.jalbetec.esugery.utils.UserInformation;
import com.jalbetec.esugery.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One helper instance is bound to an Activity, which isValidUser needs to build UserInformation.
 */
public class SQL extends SQLiteOpenHelper {

    private static final String TAG = "SQL_test";
    /**
     * Passed to UserInformation when a login succeeds, so the matched user row can be saved.
     */
    public Activity activity;
    /**
     * Holds one surgery per row as its full JSON text; there is no key, so insertSurgeries keeps
     * ids unique by clearing the table before each refill.
     */
    private static final String CREATE_SURGERY_TABLE =
            "CREATE TABLE IF NOT EXISTS surgery(id INTEGER NOT NULL, json TEXT NOT NULL);";
    /**
     * The table name is spelled "remision" in every query below; is_emergency holds 1 or 0 from
     * Remission.isEmergency().
     */
    private static final String CREATE_REMISSION_TABLE =
            "CREATE TABLE IF NOT EXISTS remision(id INTEGER NOT NULL, surgeryId INTEGER NOT NULL, number TEXT NOT NULL, date TEXT NOT NULL, is_emergency INTEGER NOT NULL );";
    /**
     * Items listed on a remission; getproductByMaterilBatch reads this table by column position (0
     * id, 2 quantity, 3 lote, 4 pedimento, 5 name, 6 description, 7 kitNumber), so the column
     * order here must not change.
     */
    private static final String CREATE_PRODUCT_TABLE =
            "CREATE TABLE IF NOT EXISTS product(id INTEGER NOT NULL, remissionId INTEGER NOT NULL, quantity INTEGER NOT NULL, lote TEXT NOT NULL, pedimento TEXT NOT NULL, name TEXT NOT NULL, description TEXT NOT NULL, kitNumber TEXT NOT NULL );";
    /**
     * One row per scan, each with quantity 1; remissionId may be NULL for a product used without a
     * remission. The JSON builders read columns by position: 2 productId, 4 quantity, 5 lote, 6
     * pedimento.
     */
    private static final String CREATE_PRODUCT_ADDED_TABLE =
            "CREATE TABLE IF NOT EXISTS product_added(id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, surgeryId INTEGER NOT NULL, productId INTEGER NOT NULL, remissionId INTEGER, quantity INTEGER NOT NULL, lote TEXT NOT NULL, pedimento TEXT NOT NULL);";
    public static final String DATABASE_NAME = "esurgery.db";
    /**
     * onUpgrade is empty and every table uses IF NOT EXISTS in the constructor, so a table added
     * to that list is created on the next construction without raising this version.
     */
    private static final int DATABASE_VERSION = 1 ;
    /**
     * Shared handle that most methods reassign before use; a method that closes it leaves the next
     * caller to reopen it.
     */
    SQLiteDatabase db;

    /**
     * Remission codes entered by the user, kept as plain text in the order added.
     */
    private static final String CREATE_REMISSIONS_SCANNED_TABLE =
            "CREATE TABLE IF NOT EXISTS remission_added(id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, remission TEXT NOT NULL);";

    /**
     * Kits queued for closing; insertKit keeps at most one row per id.
     */
    private static final String CREATE_KIT_TO_CLOSE_TABLE =
            "CREATE TABLE IF NOT EXISTS kit_to_close(id INTEGER NOT NULL, code TEXT NOT NULL)";

    /**
     * Filled by getSurgeons in the same order as the name list it returns, so position i in either
     * list refers to the same surgeon.
     */
    public ArrayList<Surgeon> surgeonsList;
    /**
     * Filled by getProcedures in the same order as its returned names, matching by position.
     */
    public ArrayList<Procedure> proceduresList = new ArrayList<>();

    /**
     * Opens a writable database at once and runs each CREATE statement; IF NOT EXISTS makes this a
     * no-op for tables that already exist, so constructing the helper many times keeps existing
     * data.
     */
    public SQL(Activity context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        db = getWritableDatabase();
        activity = context;
        // Tables are created here rather than in onCreate
        db.execSQL(CREATE_SURGERY_TABLE);
        db.execSQL(CREATE_REMISSION_TABLE);
        db.execSQL(CREATE_PRODUCT_TABLE);
        db.execSQL(CREATE_PRODUCT_ADDED_TABLE);
        db.execSQL(CREATE_REMISSIONS_SCANNED_TABLE);
        db.execSQL(CREATE_KIT_TO_CLOSE_TABLE);
    }

    /**
     * Runs arbitrary SQL and drops any SQLiteException, so the caller gets no signal that the
     * statement failed.
     */
    public void execSQL(String sql) {
        try {
            db.execSQL(sql);
        } catch (SQLiteException e) {
            
        }
    }

    /**
     * Replaces the whole surgery cache: every row is deleted first, so an empty list leaves the
     * table empty, and each surgery is then stored as id plus JSON. Closes the database at the
     * end.
     */
    public void insertSurgeries(ArrayList<Surgery> surgeries) {
        db = getWritableDatabase();
        db.delete("surgery",null, null);
        for (int i = 0; i < surgeries.size(); i++) {
            Surgery surgery = surgeries.get(i);
            ContentValues values = new ContentValues();
            values.put("id", surgery.getId());
            values.put("json", surgery.getJson());
            db.insert("surgery", null, values);
        }
        db.close();
    }

    /**
     * Returns a blank Surgery when no row has this id; with several rows the last one read wins.
     * It parses column 1 (json) and throws JSONException on bad text. Each call also rewrites this
     * surgery's remision and product rows through insertRemmisions before closing, so reading a
     * surgery is what refreshes those tables.
     */
    public Surgery getSurgeryById(int surgeryId) throws JSONException {
        Surgery surgery = new Surgery();
        db = getReadableDatabase();
        String sql = "SELECT * FROM surgery WHERE id = ?;";
        Cursor cursor = db.rawQuery(sql,new String[] { String.valueOf(surgeryId) });
        if (cursor != null) {
            while(cursor.moveToNext()) {
                surgery = Surgery.getFromJson(new JSONObject(cursor.getString(1)));
            }
            cursor.close();
        }
        // Runs while the database is still open, since insertRemmisions writes through the shared
        // handle before the close below.
        insertRemmisions(surgery);
        db.close();
        return surgery;
    }

    /**
     * Lists scans tied to a remission. The INNER JOIN keeps only scans whose remission id is in
     * remision, while the LEFT JOIN keeps scans whose product is missing from cat_producto, giving
     * a null citem as product name.
     */
    public ArrayList<ProductAdded> getProdutAddedBySurgery (Surgery surgery) {
        ArrayList<ProductAdded> productAddedArrayList = new ArrayList<>();
        db = getReadableDatabase();
        // "remissionId > 0" also leaves out NULL ids, because a comparison with NULL is never true
        // in SQL.
        String sql = "SELECT pa.quantity, pa.lote, pa.pedimento, r.number, p.citem,p._id as productId, r.id as remissionId, pa.id as productAddedId FROM product_added as pa INNER JOIN remision as r on r.id = pa.remissionId LEFT JOIN cat_producto as p on p._id = pa.productId WHERE pa.surgeryId = ? AND remissionId > 0";
        Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf( surgery.getId() ) });
        if (cursor != null) {
            while (cursor.moveToNext()) {
                ProductAdded productAdded = new ProductAdded();
                // Select order is 0 quantity, 1 lote, 2 pedimento, 3 number, 4 citem, 5 productId,
                // 6 remissionId, 7 product_added id; these indexes must follow it.
                productAdded.setId(cursor.getInt(7));
                productAdded.setSurgeryId(surgery.getId());
                productAdded.setProductId(cursor.getInt(5));
                productAdded.setRemissionId(cursor.getInt(6));
                productAdded.setQuantity(cursor.getInt(0));
                productAdded.setBatch(cursor.getString(1));
                productAdded.setPedimento(cursor.getString(2));
                productAdded.setRemissionNumber(cursor.getString(3));
                productAdded.setProductName(cursor.getString(4));
                productAddedArrayList.add(productAdded);
            }
            cursor.close();
        }
        return productAddedArrayList;
    }

    /**
     * Counterpart of getProdutAddedBySurgery for scans stored with remissionId 0 or NULL; the LEFT
     * JOIN on remision keeps them, so the remission number read at index 3 comes back null.
     */
    public ArrayList<ProductAdded> getProdutAddedBySurgeryWithoutRemission (Surgery surgery) {
        ArrayList<ProductAdded> productAddedArrayList = new ArrayList<>();
        db = getReadableDatabase();
        String sql = "SELECT pa.quantity, pa.lote, pa.pedimento, r.number, p.citem,p._id as productId, r.id as remissionId, pa.id FROM product_added as pa LEFT JOIN remision as r on r.id = pa.remissionId LEFT JOIN cat_producto as p on p._id = pa.productId WHERE pa.surgeryId = ? AND (remissionId == 0 or remissionId is null)";
        Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf( surgery.getId() ) });
        if (cursor != null) {
            while (cursor.moveToNext()) {
                ProductAdded productAdded = new ProductAdded();
                productAdded.setId(cursor.getInt(7));
                productAdded.setSurgeryId(surgery.getId());
                productAdded.setProductId(cursor.getInt(5));
                productAdded.setRemissionId(cursor.getInt(6));
                productAdded.setQuantity(cursor.getInt(0));
                productAdded.setBatch(cursor.getString(1));
                productAdded.setPedimento(cursor.getString(2));
                productAdded.setRemissionNumber(cursor.getString(3));
                productAdded.setProductName(cursor.getString(4));
                productAddedArrayList.add(productAdded);
            }
            cursor.close();
        }
        return productAddedArrayList;
    }

    /**
     * Sums the quantity the remission lists for one product name and lot. Both are matched with
     * LIKE, so "%" or "_" in the arguments act as wildcards and ASCII letters match regardless of
     * case.
     */
    public int getQuantityProduct(int remissionId, String productName, String lote) {
        int suma = 0;
        db = getReadableDatabase();
        String sql = "SELECT SUM(quantity) as suma FROM product WHERE remissionId = ? AND  name like ? AND lote LIKE ?";
        Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(remissionId), productName , lote });
        if (cursor != null) {
            while (cursor.moveToNext())
                suma = cursor.getInt(0);
            cursor.close();
        }
        return suma;
    }

    /**
     * Returns "" when the id is not in cat_producto; if several rows match, the last one read
     * wins.
     */
    public String getProductDescriptionById(int id) {
        db = getReadableDatabase();
        String description = "";
        String sql = "SELECT cdescripcion as id FROM cat_producto WHERE _id = ?";
        Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(id) });
        if (cursor != null) {
            while (cursor.moveToNext()) {
                description = cursor.getString(0);
            }
            cursor.close();
        }
        return description;
    }

    /**
     * Exact match on citem; returns 0 when the item is not in the catalog, and callers then store
     * productId 0.
     */
    public int getProductId(String item) {
        int productId = 0;
        db = getReadableDatabase();
        String sql = "SELECT _id as id FROM cat_producto WHERE citem = ?";
        Cursor cursor = db.rawQuery(sql, new String[] { item });
        if (cursor != null) {
            while (cursor.moveToNext()) {
                productId = cursor.getInt(0);
            }
            cursor.close();
        }
        return productId;
    }

    /**
     * Records one scanned unit: the product id comes from the catalog by item code, and each call
     * inserts a new row with quantity 1, so scanning the same item twice gives two rows that are
     * summed later. Leaves the database open.
     */
    public void addProduct(int surgeryId, int remissionId, String productName, String lote, String pedimento) {
        db = getWritableDatabase();
        int productId = getProductId(productName);
        ContentValues values = new ContentValues();
        values.put("surgeryId", surgeryId);
        values.put("productId", productId);
        // Remission 0 is stored as NULL so getNoRemissionsBySurgeryId, which tests "remissionId IS
        // NULL", finds the row; getProdutAddedBySurgeryWithoutRemission also accepts 0.
        values.put("remissionId", remissionId == 0 ? null : remissionId);
        values.put("quantity", 1);
        values.put("lote", lote);
        values.put("pedimento", pedimento);
        db.insert("product_added",null, values);
    }

    /**
     * Same as the overload above, but the caller supplies productId, so no catalog lookup is made.
     */
    public void addProduct(int surgeryId, int remissionId, String productName, String lote, String pedimento, int productId) {
        db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("surgeryId", surgeryId);
        values.put("productId", productId);
        values.put("remissionId", remissionId == 0 ? null : remissionId);
        values.put("quantity", 1);
        values.put("lote", lote);
        values.put("pedimento", pedimento);
        db.insert("product_added",null, values);
    }

    /**
     * Returns a blank Product when nothing matches, otherwise the last matching row; column 1
     * (remissionId) is not copied into the Product.
     */
    public Product getproductByMaterilBatch(int remissionId, String productName, String lote) {
        Product product = new Product();
        db = getReadableDatabase();
        String sql = "SELECT * FROM product WHERE remissionId = ? AND name like ? AND lote LIKE ?";
        Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(remissionId), productName , lote });
        if (cursor != null) {
            while (cursor.moveToNext()) {
                product.setId(cursor.getInt(0));
                product.setQuantity(cursor.getInt(2));
                product.setLote(cursor.getString(3));
                product.setPedimento(cursor.getString(4));
                product.setName(cursor.getString(5));
                product.setDescription(cursor.getString(6));
                product.setKitNumber(cursor.getString(7));
            }
            cursor.close();
        }
        return product;
    }

    /**
     * Counts units of one product and lot already scanned for a surgery and remission. Because
     * rows for "no remission" hold NULL and this uses "remissionId = ?", passing remissionID 0
     * does not match those rows.
     */
    public int getProductAdded(int surgeryId, int remissionID, String productName, String lote) {
        int suma = 0;
        db = getReadableDatabase();
        int productId = getProductId(productName);
        String sql = "SELECT SUM(quantity) as suma FROM product_added WHERE surgeryId = ? AND remissionId = ? AND productId = ? AND lote LIKE ?";
        Log.i(TAG, sql);
        Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(surgeryId), String.valueOf(remissionID), String.valueOf(productId), lote });
        if (cursor != null) {
            while (cursor.moveToNext())
                suma = cursor.getInt(0);
            cursor.close();
        }
        return suma;
    }

    /**
     * Deletes this surgery's remision rows and inserts each remission from the parsed Surgery,
     * then refreshes its products. Products are deleted per remission id inside insertProducts, so
     * product rows of a remission no longer listed stay in the table.
     */
    private void insertRemmisions(Surgery surgery) {
        db = getWritableDatabase();
        ArrayList<Remission> remissions = surgery.getRemissions();
        db.delete("remision", "surgeryId = ? ", new String[] { String.valueOf(surgery.getId()) } );
        for (int i = 0; i < remissions.size(); i++) {
            Remission remission = remissions.get(i);
            ContentValues values = new ContentValues();
            values.put("id", remission.getId());
            values.put("surgeryId", surgery.getId());
            values.put("number", remission.getNumber());
            values.put("date", remission.getDate());
            values.put("is_emergency", remission.isEmergency() ? 1 : 0);
            db.insert("remision", null, values);

            // Called once per remission, after its remision row is written.
            insertProducts(remission);
        }
    }

    /**
     * Replaces the product rows of one remission: deletes by remission id, then inserts each
     * listed product with the remission's id as its foreign key.
     */
    private void insertProducts(Remission remission) {
        db = getWritableDatabase();
        ArrayList<Product> products = remission.getProducts();
        db.delete("product", "remissionId = ? ", new String[] { String.valueOf(remission.getId()) } );
        for (int i = 0; i < products.size(); i++) {
            Product product = products.get(i);
            ContentValues values = new ContentValues();
            values.put("id", product.getId());
            values.put("remissionId", remission.getId());
            values.put("quantity", product.getQuantity());
            values.put("lote", product.getLote());
            values.put("pedimento", product.getPedimento());
            values.put("name", product.getName());
            values.put("description", product.getDescription());
            values.put("kitNumber", product.getKitNumber());
            db.insert("product",null, values);
        }
    }

    /**
     * First-login check: matches an employee number, ignoring case, whose cpassword is still NULL.
     * On a match the row is saved through UserInformation but the user is not marked logged in;
     * returns true if a row was found.
     */
    public boolean isValidUser(String employeeNumber) {
        boolean isExists = false;
        db = getReadableDatabase();
        // LIMIT 1 means the loop body runs at most once, so user information is saved at most once
        // per call.
        String sql = "SELECT * FROM cat_usuario where nempleado = ? COLLATE NOCASE AND cpassword IS NULL LIMIT 1;";
        Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(employeeNumber) });
        if (cursor != null) {
            while (cursor.moveToNext()) {
                JSONObject json = new JSONObject();
                try {
                    // Only integer and string columns are saved; float, blob and null columns
                    // are left out of the saved JSON.
                    for (int i = 0; i < cursor.getColumnCount(); i++)
                        if (cursor.getType(i) == Cursor.FIELD_TYPE_INTEGER) json.put(cursor.getColumnName(i), cursor.getInt(i));
                        else if (cursor.getType(i) == Cursor.FIELD_TYPE_STRING) json.put(cursor.getColumnName(i), cursor.getString(i));
                    // A JSON error skips the save, but the user still counts as valid because
                    // isExists is set after the catch.
                    UserInformation userInformation = new UserInformation(activity);
                    userInformation.saveUserInformation(json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                isExists = true;
            }
        }
        db.close();
        return isExists;
    }

    /**
     * Password login: the stored cpassword is compared, ignoring case, with
     * Utils.passwordForm(employeeNumber, password), not with the plain password. On a match the
     * row is saved and the user is marked logged in.
     */
    public boolean isValidUser(String employeeNumber, String password) {
        boolean isExists = false;
        db = getReadableDatabase();
        String sql = "SELECT * FROM cat_usuario where nempleado = ? COLLATE NOCASE AND cpassword = ? COLLATE NOCASE LIMIT 1;";
        Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(employeeNumber), String.valueOf(Utils.passwordForm(employeeNumber, password)) });
        if (cursor != null) {
            while (cursor.moveToNext()) {
                JSONObject json = new JSONObject();
                try {
                    for (int i = 0; i < cursor.getColumnCount(); i++)
                        if (cursor.getType(i) == Cursor.FIELD_TYPE_INTEGER) json.put(cursor.getColumnName(i), cursor.getInt(i));
                        else if (cursor.getType(i) == Cursor.FIELD_TYPE_STRING) json.put(cursor.getColumnName(i), cursor.getString(i));
                    UserInformation userInformation = new UserInformation(activity);
                    userInformation.saveUserInformation(json.toString());
                    userInformation.setLogged(true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                isExists = true;
            }
        }
        db.close();
        return isExists;
    }

    /**
     * Left empty; tables are created in the constructor.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Removes one scan by the product_added id that the list methods return at index 7.
     */
    public void deleteProductAddedById(int productAddedId) {
        db = getWritableDatabase();
        db.delete("product_added", "id = ?", new String[] { String.valueOf(productAddedId) });
        db.close();
    }

    /**
     * Reads every hospital using column 0 as id and column 1 as name, then closes the database.
     */
    public ArrayList<Hospital> getHospitals() {
        SQLiteDatabase db = getWritableDatabase();
        ArrayList<Hospital> hospitals = new ArrayList<>();
        String sql = "SELECT * FROM cat_hospital;";
        Cursor cursor = db.rawQuery(sql, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                Hospital hospital = new Hospital();
                hospital.setId(cursor.getInt(0));
                hospital.setName(cursor.getString(1));
                hospitals.add(hospital);
            }
        }
        db.close();
        return hospitals;
    }

    /**
     * Builds each display name from columns 2, 3 and 4 joined with single spaces, and reads the
     * email from column 1. surgeonsList is rebuilt on every call, so a position in the returned
     * names indexes the same surgeon there.
     */
    public ArrayList<String> getSurgeons() {
        ArrayList<String> surgeons = new ArrayList<>();
        String sql = "SELECT * FROM cat_medico;";
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(sql, null);
        if (cursor != null) {
            surgeonsList = new ArrayList<>();
            while (cursor.moveToNext()) {
                surgeons.add(cursor.getString(2)+" "+cursor.getString(3)+" "+cursor.getString(4));
                Surgeon surgeon = new Surgeon();
                surgeon.setId(cursor.getInt(0));
                surgeon.setName(cursor.getString(2)+" "+cursor.getString(3)+" "+cursor.getString(4));
                surgeon.setEmail(cursor.getString(1));
                surgeonsList.add(surgeon);
            }
        }
        db.close();
        return surgeons;
    }

    /**
     * Only procedures with alta = 1 are returned; proceduresList is rebuilt in the same order.
     */
    public ArrayList<String> getProcedures() {
        SQLiteDatabase db = getWritableDatabase();
        ArrayList<String> procedures = new ArrayList<>();
        String sql = "SELECT * FROM cat_procedimiento WHERE alta = 1;";
        Cursor cursor = db.rawQuery(sql, null);
        if (cursor != null) {
            proceduresList = new ArrayList<>();
            while (cursor.moveToNext()) {
                procedures.add(cursor.getString(1));
                Procedure procedure = new Procedure();
                procedure.setId(cursor.getInt(0));
                procedure.setName(cursor.getString(1));
                proceduresList.add(procedure);
            }
        }
        db.close();
        return procedures;
    }

    /**
     * Empties the named table; any SQLiteException, for example when the table does not exist, is
     * dropped.
     */
    public void deleteCatalog(String table) {
        try {
            SQLiteDatabase db = getWritableDatabase();
            db.delete(table,null, null);
        } catch (SQLiteException e) {

        }
    }

    /**
     * Appends one remission code; nothing checks for duplicates, so adding the same code twice
     * stores two rows.
     */
    public void addRemission(String remission) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("remission", remission);
        db.insert("remission_added",null, values);
    }

    /**
     * Clears every remission code entered so far.
     */
    public void deleteRemissions() {
        SQLiteDatabase db = getWritableDatabase();
        db.delete("remission_added",null, null);
        db.close();
    }

    /**
     * Returns column 1 (the remission text) of each row.
     */
    public ArrayList<String> getRemissions() {
        ArrayList<String> remissions = new ArrayList<>();
        String sql = "SELECT * FROM remission_added;";
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(sql, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                remissions.add(cursor.getString(1));
            }
        }
        db.close();
        return remissions;
    }

    /**
     * Returns a blank Surgeon when no row has this id; the name is built from columns 2 to 4 as in
     * getSurgeons.
     */
    public Surgeon getsurgeonById(int id) {
        Surgeon surgeon = new Surgeon();
        String sql = "SELECT * FROM cat_medico WHERE _id = " +id+ ";";
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(sql, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {

                surgeon.setId(cursor.getInt(0));
                surgeon.setName( cursor.getString(2) + " " + cursor.getString(3) + " " + cursor.getString(4));
                surgeon.setEmail(cursor.getString(1));
            }
        }
        db.close();
        return surgeon;
    }

    /**
     * Builds {remission number: {productId: [entries]}} for scans tied to a remission. Each entry
     * is "quantity_0_1_lote_pedimento"; for example two scans of product 12 on remission "R1" with
     * lot "L" and pedimento "P" give {"R1":{"12":["1_0_1_L_P","1_0_1_L_P"]}}. A JSONException
     * stops the build and the partial object is returned.
     */
    public JSONObject getRemissionsAddedBySurgeryId(int id) {
        JSONObject jsonObject = new JSONObject();
        try {
            // DISTINCT applies to the pair of remission number and id, so each remission appears
            // once as an outer key.
            String sql = "SELECT DISTINCT(r.number) as remision, pa.remissionId FROM product_added as pa INNER JOIN remision as r ON r.id = pa.remissionId WHERE pa.surgeryId = "+id+";";
            db = getWritableDatabase();
            Cursor cursor = db.rawQuery(sql, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    JSONObject jsonProductAdded = new JSONObject();

                    // Walks every scan row of this remission; a product scanned several times is
                    // visited once per row.
                    String sqlP = "SELECT * FROM product_added WHERE surgeryId = "+id+" AND remissionId = "+cursor.getInt(1);
                    Cursor c = db.rawQuery(sqlP, null);
                    if (c != null) {
                        while (c.moveToNext()) {
                            JSONArray jsonArray = new JSONArray();
                            // Reloads every row of the current product, so its array holds one
                            // entry per scan; repeated visits rebuild and overwrite the same key
                            // with the same array.
                            String s = "SELECT * FROM product_added WHERE surgeryId = "+id+" AND remissionId = "+cursor.getInt(1)+" AND productId = "+c.getInt(2);
                            Log.i(TAG, s);
                            Cursor cu = db.rawQuery(s, null);
                            if (cu != null) {
                                while (cu.moveToNext()) {
                                    // Indexes 4, 5 and 6 of product_added are quantity, lote and
                                    // pedimento.
                                    jsonArray.put(cu.getInt(4)+"_0_1_"+cu.getString( 5)+"_"+ cu.getString(6));
                                }
                                cu.close();
                            }
                            jsonProductAdded.put(c.getString(2), jsonArray );
                        }
                        c.close();
                    }
                    jsonObject.put(cursor.getString(0), jsonProductAdded);
                }
                cursor.close();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        db.close();
        return jsonObject;
    }

    /**
     * Same shape as getRemissionsAddedBySurgeryId but without the remission level: {productId:
     * [entries]} for scans with a NULL remission, each entry "quantity_1_0_lote__pedimento".
     * Product 12, lot L, pedimento P gives {"12":["1_1_0_L__P"]}. Throws JSONException and leaves
     * the database open.
     */
    public JSONObject getNoRemissionsBySurgeryId(int id) throws JSONException {
        JSONObject jsonObject = new JSONObject();

        SQLiteDatabase db = getWritableDatabase();
        // Only NULL is matched here, so rows stored with remissionId 0 through other paths are not
        // included.
        String sqlP = "SELECT * FROM product_added WHERE surgeryId = "+id+" AND remissionId IS NULL";
        Cursor c = db.rawQuery(sqlP, null);


        if (c != null) {
            while (c.moveToNext()) {
                JSONArray jsonArray = new JSONArray();
                String s = "SELECT * FROM product_added WHERE surgeryId = "+id+" AND remissionId IS NULL AND productId = "+c.getInt(2);
                Log.i(TAG, s);
                Cursor cu = db.rawQuery(s, null);
                if (cu != null) {
                    while (cu.moveToNext()) {
                        jsonArray.put(cu.getInt(4)+"_1_0_"+cu.getString( 5)+"__"+ cu.getString(6));
                    }
                    cu.close();
                }
                jsonObject.put(c.getInt(2)+"", jsonArray );
            }
            c.close();
        }
        return jsonObject;
    }

    /**
     * Returns the queued kits sorted by code, with the code placed in each Kit's name.
     */
    public ArrayList<Kit> getKitsToclose() {
        ArrayList<Kit> kitArrayList = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        String sql = "SELECT * FROM kit_to_close ORDER BY code;";
        Cursor cursor = db.rawQuery(sql, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                Kit kit = new Kit();
                kit.setId(cursor.getInt(0));
                kit.setName(cursor.getString(1));
                kitArrayList.add(kit);
            }
        }
        db.close();
        return kitArrayList;
    }

    /**
     * Insert-or-update keyed by kit id: when no row has this id a new one is inserted, otherwise
     * only the code is replaced.
     */
    public void insertKit(Kit kit) {
        SQLiteDatabase db = getWritableDatabase();
        String sql = "SELECT * FROM kit_to_close WHERE id = " + kit.getId();
        Cursor cursor = db.rawQuery(sql, null);
        int count = 0;
        if (cursor != null) {
            while (cursor.moveToNext()) {
                count++;
            }
        }

        if (count == 0) {
            ContentValues values = new ContentValues();
            values.put("id", kit.getId());
            values.put("code", kit.getName());
            db.insert("kit_to_close", null, values);
        } else {
            ContentValues values = new ContentValues();
            values.put("code", kit.getName());
            db.update("kit_to_close", values, "id=?", new String[]{String.valueOf(kit.getId())} );
        }
    }

    /**
     * Returns column 1 of the last catalog row whose citem matches with LIKE, or "" when none
     * does.
     */
    public String getproductbyMaterial(String material) {
        SQLiteDatabase db = getWritableDatabase();
        String product = "";
        String sql = "SELECT * FROM cat_producto WHERE citem like ?";
        Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(material) });

        if (cursor != null) {
            while (cursor.moveToNext()) {
                product = cursor.getString( 1);
            }
            cursor.close();
        }

        return product;
    }

    /**
     * Checks the in-memory Surgery, not the database. Remission 0 means none is selected and
     * always passes; otherwise it is true only when the selected remission lists a product whose
     * name equals the argument exactly.
     */
    public boolean existItem(int remissionSelected, Surgery surgery, String product) {
        if (remissionSelected == 0)
            return true;
        for (int i = 0; i < surgery.getRemissions().size(); i++) {
            if (surgery.getRemissions().get(i).getId() == remissionSelected) {
                for (int j = 0; j < surgery.getRemissions().get(i).getProducts().size(); j++) {
                    if (surgery.getRemissions().get(i).getProducts().get(j).getName().equals(product))
                        return true;
                }
            }
        }
        return false;
    }

    /**
     * Like existItem, but name and lot must both match exactly on the same listed product.
     */
    public boolean existItemLote(int remissionSelected, Surgery surgery, String product, String lote) {
        if (remissionSelected == 0)
            return true;
        for (int i = 0; i < surgery.getRemissions().size(); i++) {
            if (surgery.getRemissions().get(i).getId() == remissionSelected) {
                for (int j = 0; j < surgery.getRemissions().get(i).getProducts().size(); j++) {
                    if (surgery.getRemissions().get(i).getProducts().get(j).getName().equals(product) && surgery.getRemissions().get(i).getProducts().get(j).getLote().equals(lote) )
                        return true;
                }
            }
        }
        return false;
    }

    /**
     * Unlike existItem, a remission of 0 or less returns false; otherwise true when any product of
     * the selected remission carries this kit number.
     */
    public boolean existsKitInRemission(int remissionSelected, Surgery surgery, String kit) {
        if (remissionSelected > 0) {
            ArrayList<Remission> remissions = surgery.getRemissions();

            for (int i = 0; i < remissions.size(); i++) {
                Remission remission = remissions.get(i);
                if (remission.getId() == remissionSelected) {
                    ArrayList<Product> products = remission.getProducts();
                    for (int j = 0; j < products.size(); j++) {
                        Product product = products.get(j);
                        if (product.getKitNumber().equals(kit))
                            return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Stores the value as given; isValidUser compares cpassword with
     * Utils.passwordForm(employeeNumber, password), so later logins only match if the stored value
     * is in that form. Leaves the database open.
     */
    public void updatePassword(String password, int id) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("cpassword", password);
        db.update("cat_usuario", values, "_id=?", new String[] { String.valueOf(id) });
    }

}
