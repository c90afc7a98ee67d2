/*
 * The activity loads one surgery from the local database and shows its header data. It lets the
 * user pick a remission (or "Sin remisión") and records used items, each given as a material and
 * batch, typed or scanned, or as a kit number. It then sends the close request to the web service.
 * Shared fields hold the chosen remission id, the quantity counter and the two lists of recorded
 * items. The inner adapters read those fields directly, so updateWithRemissionProducts reloads the
 * lists before notifying. PreviewDialog shows the same data without delete buttons, and
 * SelectProduct feeds chosen remission products back through the activity's fields and add button.
 */
package com.jalbetec.esugery.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.jalbetec.esugery.R;
import com.jalbetec.esugery.adapters.KitsAdapter;
import com.jalbetec.esugery.databinding.ActivityCloseSurgeryBinding;
import com.jalbetec.esugery.models.Kit;
import com.jalbetec.esugery.models.Product;
import com.jalbetec.esugery.models.ProductAdded;
import com.jalbetec.esugery.models.Remission;
import com.jalbetec.esugery.models.Surgery;
import com.jalbetec.esugery.sql.SQL;
import com.jalbetec.esugery.utils.Utils;
import com.jalbetec.esugery.webservice.SurgeryWebservice;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;

/**
 * Every button on this screen registers the activity itself as its click listener, so all clicks
 * arrive in onClick and are told apart by view id.
 */
public class CloseSurgeryActivity extends DefaultActivity {
    private ActivityCloseSurgeryBinding binding;
    private TextView tvFolio;
    private TextView tvHospital;
    private TextView tvSurgeon;
    private TextView tvSurgeryDate;
    private TextInputLayout layoutHospitalNumber;
    private TextInputLayout layoutPatient;
    private EditText etPatient;
    private EditText etHospitalNumber;
    private LinearLayout llRemissions;
    /**
     * Holds -1 until a choice is made. It holds 0 for the inserted "Sin remisión" row or for a
     * surgery without remissions, and a remission id otherwise; addItem refuses to add while it is
     * -1 and remissions exist.
     */
    private int remissionSelected = -1;
    /**
     * Created when the activity object is constructed. After closeSurgery it is also read for the
     * sales document and the error message of that request.
     */
    private SurgeryWebservice surgeryWebservice = new SurgeryWebservice(getActivity());
    /**
     * Loaded in onCreate from the "surgeryId" extra; its remissions list gains an extra row at
     * index 0 when it is not empty.
     */
    private Surgery surgery;
    private AutoCompleteTextView acKit;
    private Button btnClose;
    private ProgressBar loader;
    private EditText etProduct;
    private EditText etBatch;
    /**
     * Rows recorded under a remission for this surgery; replaced on every call to
     * updateWithRemissionProducts and read by WithRemissionAdapter when it binds.
     */
    private ArrayList<ProductAdded> productAddeds;
    /**
     * Rows recorded without a remission, kept the same way as productAddeds and read by the
     * adapter whose isWithoutRemission flag is set.
     */
    private ArrayList<ProductAdded> productAddedsWithout;
    private Button btnAddItem;
    private Button btnPreview;
    private EditText etQty;
    private Button btnMinus;
    private Button btnPlus;
    /**
     * How many times addItem is repeated for one add; the add button and a scan reset it to 1
     * afterwards.
     */
    private int qty = 1;

    private static final int REQUEST_CAMERA_PERMISSION = 2020;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // TAG is an inherited field used as the log tag by the calls below.
        TAG = "CloseSurgeryActivity_test";
        binding = ActivityCloseSurgeryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitle(getString(R.string.close_surgery));

        tvFolio = binding.tvFolio;
        tvHospital = binding.tvHospital;
        tvSurgeon = binding.tvSurgeon;
        tvSurgeryDate = binding.tvSurgeryDate;
        layoutHospitalNumber = binding.layoutHospitalNumber;
        layoutPatient = binding.layoutPatient;
        etPatient = binding.etPatient;
        etHospitalNumber = binding.etHospitalNumber;
        llRemissions = binding.llRemissions;
        // Both scan buttons go through onClick to startScanCode, one for the material and one for
        // the batch.
        binding.btnProduct.setOnClickListener(this);
        binding.btnBatch.setOnClickListener(this);
        etBatch = binding.etBatch;
        etProduct = binding.etProduct;

        etProduct.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The description is looked up on every edit but only shown once the text has more
                // than four characters; at four or fewer the label keeps whatever it showed
                // before. Example: "AB12" changes nothing, "AB123" shows the description if the
                // lookup returns a non-empty one and hides the label otherwise.
                String productDescription = sql.getproductbyMaterial(Utils.getText(etProduct));
                if(!Utils.getText(etProduct).equals("") && Utils.getText(etProduct).length() > 4){
                    TextView textView = binding.tvMaterialDescription;
                    textView.setText(productDescription);
                    textView.setVisibility(View.GONE);
                    if(!productDescription.equals("")){
                        textView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        acKit = binding.acKit;
        // Kits offered in the autocomplete come from the local database through KitsAdapter.
        ArrayList<Kit> kits = sql.getKitsToclose();
        KitsAdapter kitsAdapter = new KitsAdapter(getActivity(), kits);

        acKit.setAdapter(kitsAdapter);

        // This runs only on a user tap, after onCreate has loaded surgery, and stores the adapter
        // item id of the chosen kit through setSurgeronId.
        acKit.setOnItemClickListener((adapterView, view, i, id) -> {
            Log.i(TAG,"id_selected: " + id);
            surgery.setSurgeronId((int) id);
        });

        loader = binding.loader;
        // The extra defaults to 0 when absent. A JSONException is only printed, and the lines
        // after it read surgery's fields directly.
        try {
            surgery = sql.getSurgeryById(getIntent().getIntExtra("surgeryId", 0));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        tvFolio.setText(String.valueOf(surgery.getId()));
        tvHospital.setText(surgery.getHospital());
        tvSurgeon.setText(surgery.getSurgeon());
        tvSurgeryDate.setText(surgery.getSurgeryDate()+" "+surgery.getSurgeryTime());
        etPatient.setText(surgery.getPatient());
        // With remissions, a row with id 0 is inserted at index 0 so that choosing it sets
        // remissionSelected to 0. Example: two remissions become three rows. Without remissions
        // the id is set to 0 directly, so addItem never asks for a choice.
        if(surgery.getRemissions().size() > 0) {
            surgery.getRemissions().add(0, new Remission(0, "Sin remisión", "", false));
            llRemissions.setVisibility(View.VISIBLE);
            RemissionsAdapter remissionsAdapter = new RemissionsAdapter();
            RecyclerView remissionsList = binding.remissionsList;
            remissionsList.setLayoutManager(new LinearLayoutManager(getActivity()));
            remissionsList.setAdapter(remissionsAdapter);
            // Each row, including the inserted one, is marked changed after the adapter is
            // attached.
            for (int i = 0; i <  surgery.getRemissions().size(); i++){
                remissionsAdapter.notifyItemChanged(i);
            }
        }else{
            remissionSelected = 0;
        }


        if(getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        btnClose = binding.btnClose;
        btnClose.setOnClickListener(this);
        btnAddItem = binding.btnAddItem;
        btnAddItem.setOnClickListener(this);
        btnPreview = binding.btnPreview;
        btnPreview.setOnClickListener(this);
        etQty = binding.etQty;
        btnMinus = binding.btnMinus;
        btnMinus.setOnClickListener(this);
        btnPlus = binding.btnPlus;
        btnPlus.setOnClickListener(this);

        // init rebuilds the two lists of recorded items from the database.
        init();
    }

    /**
     * Rebuilds both recorded-item lists from the database with fresh adapters, hiding each list
     * while it is empty. addItem and the delete dialog call it after every change.
     */
    private void updateWithRemissionProducts(){
        //With remission
        RecyclerView  withRemissionList = binding.withRemissionList;
        withRemissionList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Loaded before the adapter is attached, since the adapter reads this field for both its
        // count and its rows.
        productAddeds = sql.getProdutAddedBySurgery(surgery);

        withRemissionList.setVisibility(View.GONE);
        if(productAddeds.size() > 0){
            withRemissionList.setVisibility(View.VISIBLE);
        }

        WithRemissionAdapter withRemissionAdapter = new WithRemissionAdapter();
        withRemissionList.setAdapter(withRemissionAdapter);
        withRemissionAdapter.notifyDataSetChanged();

        //Without remission
        RecyclerView withoutRemissionList = binding.withoutRemissionList;
        withoutRemissionList.setLayoutManager(new LinearLayoutManager(getActivity()));
        withoutRemissionList.setVisibility(View.GONE);
        // A second instance of the same adapter class, switched by its flag to read
        // productAddedsWithout instead.
        WithRemissionAdapter withoutRemissionAdapter = new WithRemissionAdapter();
        withoutRemissionAdapter.isWithoutRemission = true;
        withoutRemissionList.setAdapter(withoutRemissionAdapter);
        // The adapter reads productAddedsWithout only when it binds, so loading the list after
        // setAdapter still shows current rows.
        productAddedsWithout = sql.getProdutAddedBySurgeryWithoutRemission(surgery);

        if(productAddedsWithout.size() > 0){
            withoutRemissionList.setVisibility(View.VISIBLE);
        }

        withoutRemissionAdapter.notifyDataSetChanged();
    }

    @Override
    protected void init() {
        updateWithRemissionProducts();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private boolean isBatch;
    /**
     * Stores the scan target in isBatch, because onActivityResult needs it to know which field
     * receives the scanned text. It then opens the ZXing scanner with a matching prompt and the
     * orientation unlocked.
     */
    public void startScanCode(boolean isBatch) {
        this.isBatch = isBatch;
        IntentIntegrator intentIntegrator = new IntentIntegrator(this);
        String textToShow = (this.isBatch) ? getString(R.string.scan_batch) : getString(R.string.scan_product);
        intentIntegrator.setPrompt(textToShow);
        intentIntegrator.setOrientationLocked(false);
        intentIntegrator.initiateScan();
    }

    @Override
    public void onClick(View v) {
        // The quantity may have been typed, so the counter starts from what the field shows.
        if(!Utils.getText(etQty).equals("")) qty = Integer.parseInt(Utils.getText(etQty));
        switch(v.getId()){
            // Both checks always run, so a missing patient and a missing hospital number are
            // flagged together before the close is refused.
            case R.id.btn_close:
                boolean passed = true;

                if(Utils.getText(etPatient).equals("")){
                    Toast.makeText(getActivity(), getString(R.string.patient_name_required), Toast.LENGTH_LONG).show();
                    etPatient.setError(getString(R.string.patient_name_required));
                    passed = false;
                }

                if(Utils.getText(etHospitalNumber).equals("")){
                    Toast.makeText(getActivity(), getString(R.string.hospital_number_required), Toast.LENGTH_LONG).show();
                    etHospitalNumber.setError(getString(R.string.hospital_number_required));
                    passed = false;
                }

                if(passed) {
                    //Close surgery
                    closeSurgery();
                }

                break;
            case R.id.btn_product:
                startScanCode(false);
                break;
            case R.id.btn_batch:
                startScanCode(true);
                break;
            // addItem reads the same field values on each pass. When every check passes, a
            // quantity of 3 records the same material and batch three times. The product and batch
            // fields are then cleared; the kit field is left as it is.
            case R.id.btn_add_item:
                for(int i=0; i < qty; i++){
                    addItem();
                }
                resetFields();
                qty = 1;
                etQty.setText(String.valueOf(qty));
                break;
            // Uses the same two checks as closing, then opens the preview with the surgery and the
            // text the fields hold now.
            case R.id.btn_preview:
                boolean passed1 = true;

                if(Utils.getText(etPatient).equals("")){
                    Toast.makeText(getActivity(), getString(R.string.patient_name_required), Toast.LENGTH_LONG).show();
                    etPatient.setError(getString(R.string.patient_name_required));
                    passed1 = false;
                }

                if(Utils.getText(etHospitalNumber).equals("")){
                    Toast.makeText(getActivity(), getString(R.string.hospital_number_required), Toast.LENGTH_LONG).show();
                    etHospitalNumber.setError(getString(R.string.hospital_number_required));
                    passed1 = false;
                }

                if(passed1) {
                    PreviewDialog dialog = new PreviewDialog(surgery, Utils.getText(etPatient), Utils.getText(etHospitalNumber));
                    dialog.show(getSupportFragmentManager(), "preview");
                }

                break;
            // There is no upper bound on the counter.
            case R.id.btn_plus:
                ++qty;
                etQty.setText(String.valueOf(qty));
                break;
            case R.id.btn_minus:
                // Lowers qty only while it is more than 1.
                if(qty > 1){
                    --qty;
                    etQty.setText(String.valueOf(qty));
                }
                break;
        }
    }

    /**
     * Clears the material and batch fields and hides the description, then returns focus to the
     * material field for the next entry.
     */
    private void resetFields(){
        etProduct.setText("");
        etBatch.setText("");

        TextView textView = binding.tvMaterialDescription;
        textView.setText("");
        textView.setVisibility(View.GONE);

        etProduct.requestFocus();


    }

    /**
     * Disables the close buttons and shows the loader. It runs the web request on a worker thread
     * and then handles the result on the main thread. On success it shows the sales document and
     * finishes. On failure it re-enables the preview button, vibrates, shows the error, and starts
     * a new instance of this activity for the same surgery before finishing this one, so the
     * screen reloads from the database.
     */
    public void closeSurgery(){
        ExecutorService executor = Executors.newFixedThreadPool(10);
        btnClose.setEnabled(false);
        loader.setVisibility(View.VISIBLE);
        try {
            // The static preview button is null while no preview dialog is shown. The catch lets
            // closing work straight from the main button.
            PreviewDialog.btnClose.setEnabled(false);
        }catch (NullPointerException ex){
            ex.printStackTrace();
        }
        executor.execute(new Runnable() {
            // Kept as a field of the Runnable because the lambda below can only capture
            // effectively final locals; a field can be assigned and still read from it.
            boolean saved = false;
            @Override
            public void run() {
                // Blocks this worker thread until the web service returns whether the close
                // succeeded.
                saved = surgeryWebservice.closeSurgery(surgery.getId(), Utils.getText(etHospitalNumber), Utils.getText(etPatient));
                // View and Toast calls must run on the main thread, so the result is handled
                // there.
                runOnUiThread(() -> {
                    loader.setVisibility(View.GONE);
                    btnClose.setEnabled(true);
                    if(saved){
                        Toast.makeText(getActivity(), getString(R.string.sales_document_generated) + " "+ surgeryWebservice.getSalesDocument(), Toast.LENGTH_LONG).show();
                        getActivity().finish();
                    }else{
                        try {
                            PreviewDialog.btnClose.setEnabled(true);
                        }catch (NullPointerException ex){
                            ex.printStackTrace();
                        }
                        Utils.vibrateTwice(getActivity());
                        Toast.makeText(getActivity(), surgeryWebservice.getErrorMessage(), Toast.LENGTH_LONG).show();
                        // The new instance receives the same "surgeryId" extra that onCreate
                        // reads.
                        Intent intentClose = new Intent(getActivity(), CloseSurgeryActivity.class);
                        intentClose.putExtra("surgeryId", surgery.getId());
                        startActivity(intentClose);
                        getActivity().finish();

                    }
                });
            }
        });
        // shutdown lets the task already submitted run to its end and then releases the pool's
        // threads.
        executor.shutdown();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode,data);
        IntentResult intentResult = IntentIntegrator.parseActivityResult(requestCode,resultCode,data);
        if(intentResult.getContents() == null){
            Toast.makeText(getBaseContext(),"Cancelled", Toast.LENGTH_SHORT).show();
        }else{
            if(isBatch){
                Log.i(TAG,intentResult.getContents());
                etBatch.requestFocus();
                etBatch.setText(intentResult.getContents());
            }else{
                Log.i(TAG,intentResult.getContents());
                etProduct.requestFocus();
                etProduct.setText(intentResult.getContents());
            }
            for(int i=0; i < qty; i++){
                addItem();
            }
            qty = 1;
            etQty.setText(String.valueOf(qty));
        }

    }

    /**
     * Hides the soft keyboard before a Snackbar is shown, using the window token of the focused
     * view.
     */
    public void hideKeyboard(){
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            // A fresh view is only needed for its getWindowToken call, so the keyboard call has a
            // view to use.
            view = new View(getActivity());
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Records one item for the current surgery and the selected remission. It refuses while a
     * remission is still required. It then handles a kit alone, or a material and batch that both
     * exist in the database. A remission must have stock left; without a remission the material
     * need only be known. Every refusal vibrates and shows a Snackbar, and every successful add
     * refreshes the lists.
     */
    private void addItem(){
        if(remissionSelected == -1 && surgery.getRemissions().size() > 0){
            hideKeyboard();
            Utils.vibrateTwice(getActivity());
            Snackbar.make(getWindow().getDecorView(), getString(R.string.you_must_select_a_remission_or_no_remission), Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        }else if(!Utils.getText(this.etBatch).equals("") && !Utils.getText(this.etProduct).equals("") || !Utils.getText(acKit).equals("")){
            // Both existence checks are done up front, with the material and batch as typed,
            // scoped by the selected remission id.
            boolean existItem = this.sql.existItem(remissionSelected, this.surgery, Utils.getText(etProduct));
            boolean existLote = this.sql.existItemLote(remissionSelected, this.surgery, Utils.getText(etProduct), Utils.getText(etBatch));
            // Only a kit number with empty material and batch counts as a kit entry; it is stored
            // with an empty batch and the marker "KIT COMPLETO", which the adapters later use to
            // show a kit row.
            if(!Utils.getText(acKit).equals("") && Utils.getText(etProduct).equals("") && Utils.getText(etBatch).equals("")) {
                boolean existeKitInRemission = sql.existsKitInRemission(remissionSelected, surgery, Utils.getText(acKit));
                if(existeKitInRemission){
                    sql.addProduct(surgery.getId(), remissionSelected, Utils.getText(acKit),"", "KIT COMPLETO");
                    updateWithRemissionProducts();
                }else{
                    Utils.vibrateTwice(getActivity());
                    Snackbar.make(getWindow().getDecorView(), getString(R.string.there_is_not_the_kit_in_remission), Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                }
            }else if(existItem && existLote) {
                // count is what the remission holds for this material and batch; countAdded is
                // what this surgery already recorded for it.
                int count = this.sql.getQuantityProduct(remissionSelected, Utils.getText(etProduct), Utils.getText(etBatch));
                int countAdded = this.sql.getProductAdded(surgery.getId(), remissionSelected, Utils.getText(etProduct), Utils.getText(etBatch));
                // Rewrites both fields in upper case after the lookups, which also re-runs the
                // description watcher.
                this.etProduct.setText(this.etProduct.getText().toString().toUpperCase());
                this.etBatch.setText(this.etBatch.getText().toString().toUpperCase());

                // Example: count 5 and countAdded 3 leave 2, so the item is added with the
                // pedimento and id of the matching product. count 3 and countAdded 3 leave 0 and
                // lead to the "no more products" Snackbar below.
                if(remissionSelected > 0 && (count - countAdded) > 0 ){

                    Product product = this.sql.getproductByMaterilBatch(remissionSelected, Utils.getText(etProduct), Utils.getText(etBatch));
                    this.sql.addProduct(surgery.getId(), remissionSelected, Utils.getText(etProduct), Utils.getText(etBatch), product.getPedimento(), product.getId());
                    updateWithRemissionProducts();

                }else if(remissionSelected > 0 ){

                    hideKeyboard();
                    Utils.vibrateTwice(getActivity());
                    Snackbar.make(getWindow().getDecorView(), getString(R.string.no_more_products_available), Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();

                }else if(this.sql.getProductId(Utils.getText(etProduct)) > 0){
                    // Items with no remission are stored under id 0, with the kit text as the last
                    // argument.
                    remissionSelected = 0;
                    this.sql.addProduct(surgery.getId(), remissionSelected, Utils.getText(etProduct), Utils.getText(etBatch), Utils.getText(acKit));
                    updateWithRemissionProducts();
                }else{
                    hideKeyboard();
                    Utils.vibrateTwice(getActivity());
                    Snackbar.make(getWindow().getDecorView(), getString(R.string.material_doesnt_exist), Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                }

            }else{

                hideKeyboard();
                Utils.vibrateTwice(getActivity());
                // Tells the user whether the material itself is unknown or only its batch is.
                if(!existItem){
                    Snackbar.make(getWindow().getDecorView(), getString(R.string.no_exist_item), Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                }else{
                    Snackbar.make(getWindow().getDecorView(), getString(R.string.no_existe_item_batch), Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                }

            }

        }
    }

    /**
     * Lists the surgery's remissions, including the inserted row with id 0, and marks the one
     * whose id equals remissionSelected.
     */
    class RemissionsAdapter extends RecyclerView.Adapter<RemissionsAdapter.RemissionViewHolder> {
        @NonNull
        @Override
        public RemissionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_remission, parent, false);
            return new RemissionViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RemissionViewHolder holder, int position) {
            Remission remission = surgery.getRemissions().get(position);
            holder.tvRemission.setText(remission.getNumber());
            holder.tvShowMessage.setVisibility(View.GONE);
            if(remission.getKits().size() > 0){
                holder.tvShowMessage.setVisibility(View.VISIBLE);
            }
            // The mark follows ids, not positions, so the inserted row is marked when
            // remissionSelected is 0. With remissions present, no row is marked until the user
            // picks one.
            holder.imgSelected.setVisibility(remission.getId() == remissionSelected ? View.VISIBLE : View.INVISIBLE);

            // Holders are recycled, so the show button and its listener are cleared first; a
            // holder reused from a real remission would otherwise keep both.
            holder.btnShowProduct.setVisibility(View.GONE);
            holder.btnShowProduct.setOnClickListener(null);

            // Only real remissions (id above 0) get a button to open their product list.
            if(remission.getId() > 0){
                holder.btnShowProduct.setVisibility(View.VISIBLE);
                holder.btnShowProduct.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Selects this remission first, so items added from the dialog are
                        // recorded under it.
                        holder.btnSelect.performClick();

                        SelectProduct selectProduct = new SelectProduct((CloseSurgeryActivity)getActivity(), remission);
                        selectProduct.show(getSupportFragmentManager(), "products");

                    }
                });
            }

            // Each other row is marked changed, and RecyclerView rebinds them on a later layout
            // pass. By then remissionSelected already holds the new id, so their marks clear. This
            // row's mark is set at once.
            holder.btnSelect.setOnClickListener(v -> {
                for(int i= 0; i < surgery.getRemissions().size(); i++){
                    if(i != holder.getAdapterPosition()){
                        notifyItemChanged(i);
                    }
                }
                holder.imgSelected.setVisibility(View.VISIBLE);
                remissionSelected = remission.getId();
            });
        }

        @Override
        public int getItemCount() {
            // The count includes the inserted "Sin remisión" row.
            return surgery.getRemissions().size();
        }

        public class RemissionViewHolder extends RecyclerView.ViewHolder {
            TextView tvRemission;
            TextView tvShowMessage;
            ImageView imgSelected;
            Button btnSelect;
            Button btnShowProduct;
            public RemissionViewHolder(@NonNull View itemView) {
                super(itemView);
                tvRemission = itemView.findViewById(R.id.tv_remision);
                tvShowMessage = itemView.findViewById(R.id.tv_show_message);
                imgSelected = itemView.findViewById(R.id.img_selected);
                btnSelect = itemView.findViewById(R.id.btn_select);
                btnShowProduct = itemView.findViewById(R.id.btn_show);
            }
        }
    }

    /**
     * Serves both recorded-item lists; isWithoutRemission chooses which activity field backs it.
     * Each row offers a delete after confirmation.
     */
    public class WithRemissionAdapter extends RecyclerView.Adapter<WithRemissionAdapter.WithRemissionViewHolder>{

        /**
         * Set right after construction and before the adapter is attached, since every bind and
         * count reads it.
         */
        public boolean isWithoutRemission = false;

        @NonNull
        @Override
        public WithRemissionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_added, parent, false);
            return new WithRemissionViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull WithRemissionViewHolder holder, int position) {
            ProductAdded productAdded = null;

            if(!isWithoutRemission){
                productAdded = productAddeds.get(position);
            }else{
                productAdded = productAddedsWithout.get(position);
            }

            holder.tvRemission.setText(productAdded.getRemissionNumber());
            holder.tvMaterial.setText(productAdded.getProductName());
            holder.tvBatch.setText(productAdded.getBatch());
            // The description is fetched from the database on each bind.
            holder.tvDescription.setText(sql.getProductDescriptionById(productAdded.getProductId()));
            int productAddedId = productAdded.getId();
            // Copied to a final local so the delete lambda can capture it; productAdded itself is
            // assigned twice.
            ProductAdded finalProductAdded = productAdded;
            holder.btnDelete.setOnClickListener(v -> {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setCancelable(true);
                builder.setTitle("Atención ");
                builder.setMessage(getString(R.string.delete_confirm_message) + " " + finalProductAdded.getProductName());
                builder.setPositiveButton(getString(R.string.yes), (dialog, which) -> {
                    // Deletes by row id and then rebuilds both lists, since the row may belong to
                    // either.
                    sql.deleteProductAddedById(productAddedId);
                    updateWithRemissionProducts();
                });
                builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    dialog.dismiss();
                });
                AlertDialog dialog = builder.create();
                dialog.show();
            });

            // A kit row is one with the marker "KIT COMPLETO" and an empty batch, which is exactly
            // what addItem writes for a kit. It shows the kit layout, with the description looked
            // up by the kit name used as a material.
            if(productAdded.getPedimento().equals("KIT COMPLETO") && productAdded.getBatch().equals("")){
                holder.kitDescription.setVisibility(View.VISIBLE);
                holder.itemDescription.setVisibility(View.GONE);
                holder.tvKit.setText(productAdded.getProductName());
                holder.tvDescriptionKit.setText(sql.getproductbyMaterial(productAdded.getProductName()));
                holder.tvRemisionKit.setText(productAdded.getRemissionNumber());
            }else{
                holder.kitDescription.setVisibility(View.GONE);
                holder.itemDescription.setVisibility(View.VISIBLE);
            }

        }

        @Override
        public int getItemCount() {
            // The count comes from the list the flag selects, the same one onBindViewHolder reads.
            if(isWithoutRemission){
                return productAddedsWithout.size();
            }
            return productAddeds.size();
        }

        public class WithRemissionViewHolder extends RecyclerView.ViewHolder {
            Button btnDelete;
            TextView tvRemission;
            TextView tvMaterial;
            TextView tvBatch;
            TextView tvDescription;
            TextView tvKit;
            TextView tvDescriptionKit;
            TextView tvRemisionKit;
            LinearLayout kitDescription;
            LinearLayout itemDescription;
            public WithRemissionViewHolder(@NonNull View itemView) {
                super(itemView);
                btnDelete = itemView.findViewById(R.id.btn_delete);
                tvRemission = itemView.findViewById(R.id.tv_remision);
                tvMaterial = itemView.findViewById(R.id.tv_material);
                tvBatch = itemView.findViewById(R.id.tv_batch);
                tvDescription = itemView.findViewById(R.id.tv_description);
                tvKit = itemView.findViewById(R.id.tv_kit);
                tvDescriptionKit = itemView.findViewById(R.id.tv_description_kit);
                tvRemisionKit = itemView.findViewById(R.id.tv_remision_kit);
                kitDescription = itemView.findViewById(R.id.kit_description);
                itemDescription =itemView.findViewById(R.id.item_description);
            }
        }
    }

    /**
     * Shows a full-screen summary of the surgery, the typed patient and hospital number, and both
     * recorded lists. Its own close button hands off to the activity's close button.
     */
    public static class PreviewDialog extends DialogFragment {

        private Surgery surgery;

        private ArrayList<ProductAdded> productAddeds;
        private ArrayList<ProductAdded> productAddedsWithout;
        private SQL sql;

        private TextView tvFolio;
        private TextView tvHospital;
        private TextView tvSurgeon;
        private TextView tvSurgeryDate;
        private TextView tvPatient;
        private TextView tvHospitalNumber;
        private String patient;
        private String hospitalNum;
        /**
         * Static so the activity can disable and re-enable it around the request. It holds the
         * button of the preview on screen, and is cleared when that view goes.
         */
        public static Button btnClose;
        private ProgressBar loader;

        /**
         * The surgery and the two strings are passed in and kept only in these fields.
         */
        public PreviewDialog(Surgery surgery, String patient, String hospitalNum){
            this.surgery = surgery;
            this.patient = patient;
            this.hospitalNum = hospitalNum;
        }

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            return inflater.inflate(R.layout.dialog_show_preview, container);
        }

        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // Asks for the soft keyboard to be shown while the dialog is open.
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            tvFolio = view.findViewById(R.id.tv_folio);
            tvHospital = view.findViewById(R.id.tv_hospital);
            tvSurgeon = view.findViewById(R.id.tv_surgeon);
            tvSurgeryDate = view.findViewById(R.id.tv_surgery_date);
            tvFolio.setText(String.valueOf(surgery.getId()));
            tvHospital.setText(surgery.getHospital());
            tvSurgeon.setText(surgery.getSurgeon());
            tvSurgeryDate.setText(surgery.getSurgeryDate() + " " + surgery.getSurgeryTime());

            tvPatient = view.findViewById(R.id.tv_patient);
            tvPatient.setText(this.patient);

            tvHospitalNumber = view.findViewById(R.id.tv_hospital_number);
            tvHospitalNumber.setText(this.hospitalNum);

            //WITH REMISSION
            RecyclerView withRemissionList = view.findViewById(R.id.with_remission_list);
            withRemissionList.setLayoutManager(new LinearLayoutManager(getActivity()));
            // The dialog opens its own SQL instance before loading, and its adapter uses this
            // field for descriptions.
            sql = new SQL(getActivity());
            productAddeds = sql.getProdutAddedBySurgery(surgery);

            withRemissionList.setVisibility(View.GONE);
            if(productAddeds.size() > 0){
                withRemissionList.setVisibility(View.VISIBLE);
            }

            WithRemissionAdapter withRemissionAdapter = new WithRemissionAdapter();
            withRemissionList.setAdapter(withRemissionAdapter);
            withRemissionAdapter.notifyDataSetChanged();

            RecyclerView  withoutRemissionList = view.findViewById(R.id.without_remission_list);
            withoutRemissionList.setLayoutManager(new LinearLayoutManager(getActivity()));
            withoutRemissionList.setVisibility(View.GONE);
            WithRemissionAdapter withoutRemissionAdapter = new WithRemissionAdapter();
            withoutRemissionAdapter.isWithoutRemission = true;
            withoutRemissionList.setAdapter(withoutRemissionAdapter);
            productAddedsWithout = sql.getProdutAddedBySurgeryWithoutRemission(surgery);
            if(productAddedsWithout.size() > 0){
                withoutRemissionList.setVisibility(View.VISIBLE);
            }

            withoutRemissionAdapter.notifyDataSetChanged();

            // Stretches the dialog window to fill the screen in both directions.
            int width = WindowManager.LayoutParams.MATCH_PARENT;
            int height = WindowManager.LayoutParams.MATCH_PARENT;
            getDialog().getWindow().setLayout(width, height);

            // Assigned to the static field so the activity's closeSurgery can reach this button.
            btnClose = view.findViewById(R.id.btn_close);
            loader = view.findViewById(R.id.loader);
            // Shows this dialog's loader and clicks the activity's close button, so the same
            // checks and closeSurgery run from here.
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loader.setVisibility(View.VISIBLE);
                    CloseSurgeryActivity activity = (CloseSurgeryActivity) getActivity();
                    activity.btnClose.performClick();
                }
            });
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            // Clearing the static field sends closeSurgery into its NullPointerException catch
            // once this view is gone.
            btnClose = null;
        }

        /**
         * Same binding as the activity's adapter, but it reads this dialog's lists and its own
         * sql, and never offers a delete.
         */
        public class WithRemissionAdapter extends RecyclerView.Adapter<WithRemissionAdapter.WithRemissionViewHolder>{

            public boolean isWithoutRemission = false;

            @NonNull
            @Override
            public WithRemissionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_added, parent, false);
                return new WithRemissionViewHolder(view);
            }

            @Override
            public void onBindViewHolder(@NonNull WithRemissionViewHolder holder, int position) {
                ProductAdded productAdded = null;

                if(!isWithoutRemission){
                    productAdded = productAddeds.get(position);
                }else{
                    productAdded = productAddedsWithout.get(position);
                }

                holder.tvRemission.setText(productAdded.getRemissionNumber());
                holder.tvMaterial.setText(productAdded.getProductName());
                holder.tvBatch.setText(productAdded.getBatch());
                holder.tvDescription.setText(sql.getProductDescriptionById(productAdded.getProductId()));
                // Hidden on every bind, so the preview stays read only.
                holder.btnDelete.setVisibility(View.GONE);

                if(productAdded.getPedimento().equals("KIT COMPLETO") && productAdded.getBatch().equals("")){
                    holder.kitDescription.setVisibility(View.VISIBLE);
                    holder.itemDescription.setVisibility(View.GONE);
                    holder.tvKit.setText(productAdded.getProductName());
                    holder.tvDescriptionKit.setText(sql.getproductbyMaterial(productAdded.getProductName()));
                    holder.tvRemisionKit.setText(productAdded.getRemissionNumber());
                }else{
                    holder.kitDescription.setVisibility(View.GONE);
                    holder.itemDescription.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public int getItemCount() {
                if(isWithoutRemission){
                    return productAddedsWithout.size();
                }
                return productAddeds.size();
            }

            public class WithRemissionViewHolder extends RecyclerView.ViewHolder {
                Button btnDelete;
                TextView tvRemission;
                TextView tvMaterial;
                TextView tvBatch;
                TextView tvDescription;
                TextView tvKit;
                TextView tvDescriptionKit;
                TextView tvRemisionKit;
                LinearLayout kitDescription;
                LinearLayout itemDescription;
                public WithRemissionViewHolder(@NonNull View itemView) {
                    super(itemView);
                    btnDelete = itemView.findViewById(R.id.btn_delete);
                    tvRemission = itemView.findViewById(R.id.tv_remision);
                    tvMaterial = itemView.findViewById(R.id.tv_material);
                    tvBatch = itemView.findViewById(R.id.tv_batch);
                    tvDescription = itemView.findViewById(R.id.tv_description);
                    tvKit = itemView.findViewById(R.id.tv_kit);
                    tvDescriptionKit = itemView.findViewById(R.id.tv_description_kit);
                    tvRemisionKit = itemView.findViewById(R.id.tv_remision_kit);
                    kitDescription = itemView.findViewById(R.id.kit_description);
                    itemDescription =itemView.findViewById(R.id.item_description);
                }
            }
        }
    }

    /**
     * Lists a remission's products with multi-select by row tap. A product counts as selected
     * while it is in itemsSelected, which the SelectProduct dialog reads when adding.
     */
    static class ProductsAdapter extends RecyclerView.Adapter<ProductsAdapter.ProductViewHolder> {

        CloseSurgeryActivity closeSurgeryActivity;
        private Dialog dialog;
        private ArrayList<Product> products = new ArrayList<>();
        private ArrayList<Product> itemsSelected = new ArrayList<>();

        public CloseSurgeryActivity getCloseSurgeryActivity() {
            return closeSurgeryActivity;
        }

        public void setCloseSurgeryActivity(CloseSurgeryActivity closeSurgeryActivity) {
            this.closeSurgeryActivity = closeSurgeryActivity;
        }

        public ArrayList<Product> getProducts() {
            return products;
        }

        public void setProducts(ArrayList<Product> products) {
            this.products = products;
        }

        public ArrayList<Product> getItemsSelected(){
            return this.itemsSelected;
        }

        public void setItemsSelected(ArrayList<Product> itemsSelected) {
            this.itemsSelected = itemsSelected;
        }

        @NonNull
        @Override
        public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product, parent, false);
            return new ProductViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ProductViewHolder holder, int position) {
            // Each row shows the product's name, description, lot and quantity; the kit line
            // appears only when the product has a kit number.
            Product product = getProducts().get(position);
            holder.tvMaterial.setText(product.getName());
            holder.tvDescription.setText(product.getDescription());
            holder.tvLote.setText(product.getLote());
            holder.tvQty.setText(product.getQuantity()+"");
            holder.llKit.setVisibility(View.GONE);
            if(!product.getKitNumber().equals("")){
                holder.llKit.setVisibility(View.VISIBLE);
                holder.tvKit.setText(product.getKitNumber());
            }

            // The search filter builds its lists from the same Product objects as
            // remission.getProducts(), so this check still matches them after filtering.
            if(itemsSelected.contains(product)){
                holder.checkBtn.setVisibility(View.VISIBLE);
            }else{
                holder.checkBtn.setVisibility(View.INVISIBLE);
            }

            // A tap on the row toggles membership in itemsSelected and flips the check image to
            // match.
            holder.llItem.setOnClickListener(view -> {

                if(itemsSelected.contains(product)){
                    holder.checkBtn.setVisibility(View.INVISIBLE);
                    itemsSelected.remove(product);
                }else{
                    holder.checkBtn.setVisibility(View.VISIBLE);
                    itemsSelected.add(product);
                }
                // Rebinds this row so its check image follows itemsSelected.
                notifyItemChanged(holder.getAdapterPosition());

                Log.i("_test", itemsSelected.toString());
            });
        }

        @Override
        public int getItemCount() {
            return products.size();
        }

        public void setDialog(Dialog dialog) {
            this.dialog = dialog;
        }

        static class ProductViewHolder extends RecyclerView.ViewHolder {

            TextView tvMaterial;
            TextView tvDescription;
            TextView tvLote;
            TextView tvQty;
            TextView tvKit;
            LinearLayout llKit;
            LinearLayout llItem;
            ImageView checkBtn;

            public ProductViewHolder(@NonNull View itemView) {
                super(itemView);
                tvMaterial = itemView.findViewById(R.id.tv_name);
                tvDescription = itemView.findViewById(R.id.tv_description);
                tvLote = itemView.findViewById(R.id.tv_lote);
                tvQty = itemView.findViewById(R.id.tv_qty);
                tvKit = itemView.findViewById(R.id.tv_kit);
                llKit = itemView.findViewById(R.id.ll_kit);
                llItem = itemView.findViewById(R.id.ll_item);
                checkBtn = itemView.findViewById(R.id.check_btn);
            }
        }
    }

    /**
     * Shows the products of one remission with a name search. On confirm, each selected product is
     * passed through the activity's material, batch and kit fields and its add button, and the
     * dialog is then dismissed.
     */
    public static class SelectProduct extends DialogFragment {

        private Remission remission;
        private RecyclerView productList;
        private EditText etSearch;
        private CloseSurgeryActivity activity;

        public SelectProduct(CloseSurgeryActivity activity, Remission remission){
            this.remission = remission;
            this.activity = activity;
        }

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            return inflater.inflate(R.layout.dialog_show_items, container);
        }

        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            productList = view.findViewById(R.id.product_list);
            productList.setLayoutManager(new LinearLayoutManager(getActivity()));
            TextView tvTitle = view.findViewById(R.id.tv_title);
            tvTitle.setText(getString(R.string.remission_products) + " " + remission.getNumber());

            // One adapter instance serves the full list and every filtered list, so itemsSelected
            // survives changes to the search text.
            ProductsAdapter productsAdapter = new ProductsAdapter();

            etSearch = view.findViewById(R.id.et_search);
            etSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Matching ignores case and looks for the search text anywhere in the name;
                    // empty text matches all. Example: "ab" matches "XAB-1".
                    ArrayList<Product> productsLocated = new ArrayList<>();
                    for(int i = 0; i < remission.getProducts().size(); i++){
                        Product product = remission.getProducts().get(i);
                        if(product.getName().toUpperCase().contains(Utils.getText(etSearch).toUpperCase())){
                            productsLocated.add(product);
                        }
                    }
                    productsAdapter.setCloseSurgeryActivity((CloseSurgeryActivity)getActivity());
                    productsAdapter.setProducts(productsLocated);
                    productsAdapter.setDialog(getDialog());
                    // Sets the same adapter with the new list, then marks each filtered row
                    // changed.
                    productList.setAdapter(productsAdapter);
                    for(int i = 0; i < productsLocated.size(); i++){
                        productsAdapter.notifyItemChanged(i);
                    }
                }
            });

            productsAdapter.setCloseSurgeryActivity((CloseSurgeryActivity)getActivity());
            productsAdapter.setProducts(remission.getProducts());
            productsAdapter.setDialog(getDialog());
            productList.setAdapter(productsAdapter);

            Button btnAddItems = view.findViewById(R.id.btn_add_items);
            btnAddItems.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each product fills the activity's fields, then clicks its add button. That
                    // runs addItem qty times, clears the material and batch and resets qty to 1.
                    // So only the first product uses the typed quantity, and a kit number set for
                    // an earlier product stays for later ones.
                    for(Product product : productsAdapter.getItemsSelected()){
                        activity.etProduct.setText(product.getName());
                        activity.etBatch.setText(product.getLote());

                        if(!product.getKitNumber().equals("")){
                            activity.acKit.setText(product.getKitNumber());
                        }

                        activity.btnAddItem.performClick();
                    }

                    // Closes the dialog after every selected product has been passed to the
                    // activity.
                    dismiss();
                }
            });
        }
    }
}
