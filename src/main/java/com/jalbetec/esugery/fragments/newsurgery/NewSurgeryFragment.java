/*
 * Builds and submits a new surgery from one form. Selections collect in the shared surgery object:
 * a chosen hospital sets its id and starts a background fetch that fills the ship-to and rent
 * spinners, the surgeon and procedure boxes store the ids of the picked items, and the pickers
 * store a date and a time. Remissions are kept in a local SQL table rather than in memory; they
 * come from the add button or from a barcode scan whose result the host activity passes to the
 * static onResult. Saving checks every required field, then sends the surgery, the table's
 * remissions and the ship-to in the background, and reopens MenuActivity on success.
 */
package com.jalbetec.esugery.fragments.newsurgery;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.jalbetec.esugery.R;
import com.jalbetec.esugery.activities.MenuActivity;
import com.jalbetec.esugery.models.Hospital;
import com.jalbetec.esugery.models.ShipTo;
import com.jalbetec.esugery.models.Surgery;
import com.jalbetec.esugery.models.TowerProduct;
import com.jalbetec.esugery.sql.SQL;
import com.jalbetec.esugery.utils.Utils;
import com.jalbetec.esugery.webservice.SurgeryWebservice;

import java.util.ArrayList;
import java.util.Calendar;

public class NewSurgeryFragment extends Fragment implements View.OnClickListener{

    public NewSurgeryFragment() {
        // Required empty public constructor
    }
    private View view;
    private AutoCompleteTextView txtPatient;

    private TextView txtDate;
    private TextView txtTime;
    private SwitchCompat swRent;
    Spinner cboRent;
    private EditText txtRemission;
    /**
     * Static and reassigned in each onCreateView, so it points at the list from the most recently
     * created form.
     */
    private static RecyclerView remissionList;
    private ImageButton btnBarcode;
    private Button btnAdd;
    private Button btnSave;

    /**
     * Lets the static onResult, which has no fragment instance, reach the views of the most
     * recently created form.
     */
    private static View viewStatic;
    private String dateSelected = "";
    private ProgressBar loader;
    public ArrayList<String> remissions;

    private AutoCompleteTextView txtHospital;
    private AutoCompleteTextView txtSurgeon;
    private AutoCompleteTextView txtSecondSurgeon;
    private AutoCompleteTextView txtProcedure;
    ProgressBar loaderShipTo;
    Spinner cboShipTo;

    SurgeryWebservice surgeryWebservice;
    private String TAG="NewSurgeryFragment_test";

    /**
     * Each field is stored here when it is chosen and save reads it from here, so ids from earlier
     * picks stay set until this fragment is created again.
     */
    Surgery surgery = new Surgery();

    /**
     * Id of the second surgeon, passed to saveSurgery separately from the surgery object; it stays
     * 0 unless a second surgeon is picked.
     */
    private int maquilaSurgeonId = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_new_surgery, container, false);
        viewStatic = view;

        txtHospital = view.findViewById(R.id.txt_hospital);

        SQL sql = new SQL(getActivity());

        // Clears any remissions left from an earlier form, because validation and saving read
        // remissions from this table rather than from a field of this fragment.
        sql.deleteRemissions();

        ArrayList<Hospital> hospitals = sql.getHospitals();
        ArrayList<String> hospitalsString = new ArrayList<String>();

        // Names are added in the same order as hospitals. The dropdown shows only names, so a pick
        // is mapped back to a Hospital by its name.
        for(Hospital hospital : hospitals){
            hospitalsString.add(hospital.getName());
        }
        ArrayAdapter<String> hospitalAdapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_dropdown_item, hospitalsString);
        txtHospital.setAdapter(hospitalAdapter);



        surgeryWebservice = new SurgeryWebservice(getActivity());

        loaderShipTo = view.findViewById(R.id.loader_ship_to);
        cboShipTo = view.findViewById(R.id.cbo_ship_to);


        txtHospital.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Kept across clicks: when no hospital name equals the picked text, the previous match
            // is used again.
            Hospital hospital = new Hospital();
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String selected = parent.getAdapter().getItem(position)+"";
                Log.i("_test", parent.getAdapter().getItem(position)+"");

                // The first hospital with an equal name wins, so duplicate names resolve to the
                // earliest one in the list.
                for(int i =0; i < hospitals.size(); i++){
                    if(hospitals.get(i).getName().equals(selected)) {
                        hospital = hospitals.get(i);
                        break;
                    }
                }

                surgery.setHospitalId(hospital.getId());
                Log.i("_test", hospital.getId()+" "+hospital.getName());

                // The ship-to request runs on a background thread. onPreExecute and onPostExecute
                // run on the main thread, so the spinners are filled only in onPostExecute, after
                // doInBackground has set shipTos.
                new AsyncTask<Void, Void, Void>(){
                    ArrayList<ShipTo> shipTos;
                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                        loaderShipTo.setVisibility(View.VISIBLE);
                    }

                    @Override
                    protected void onPostExecute(Void unused) {
                        super.onPostExecute(unused);
                        loaderShipTo.setVisibility(View.GONE);
                        ArrayList<String> shipToString = new ArrayList<String>();


                        for(ShipTo shipTo : shipTos) {
                            shipToString.add(shipTo.getCustomerNumber());
                        }


                        // Customer numbers become the spinner items, and the selected one is later
                        // sent as the ship-to string on save.
                        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getActivity(),
                                android.R.layout.simple_spinner_dropdown_item,
                                shipToString);
                        cboShipTo.setAdapter(arrayAdapter);

                        ArrayList<String> rentString = new ArrayList<String>();

                        // The rent spinner lists tower names; save turns the chosen name back into
                        // an id by searching the same getTowerProducts list.
                        for (TowerProduct tower : surgeryWebservice.getTowerProducts()){
                            rentString.add(tower.getName());
                        }

                        ArrayAdapter<String> rentAdapter = new ArrayAdapter<>(getActivity(),
                                android.R.layout.simple_spinner_dropdown_item,
                                rentString);
                        cboRent.setAdapter(rentAdapter);

                    }

                    @Override
                    protected Void doInBackground(Void... voids) {

                        shipTos =surgeryWebservice.getShiptos(hospital.getId());
                        return null;
                    }
                }.execute();

            }
        });



        // Called before the surgeon adapters below read sql.surgeonsList; the return value is not
        // used.
        sql.getSurgeons();

        txtSurgeon = view.findViewById(R.id.txt_surgeon);
        SurgeonAdapter surgeonAdapter = new SurgeonAdapter(getActivity(), sql.surgeonsList);
         txtSurgeon.setAdapter(surgeonAdapter);
        // For an AutoCompleteTextView the click id is the value the adapter's getItemId returns
        // for that row; here it is cast to int and stored as the surgeon id.
        txtSurgeon.setOnItemClickListener((parent, view, position, id) -> {
            Log.i(TAG, "id_selected: "+id);
            surgery.setSurgeronId((int)id);
        });


        txtSecondSurgeon = view.findViewById(R.id.txt_second_surgeon);
        txtSecondSurgeon.setAdapter(new SurgeonAdapter(getActivity(), sql.surgeonsList));
        txtSecondSurgeon.setOnItemClickListener((parent, view, position, id) -> {
            Log.i(TAG, "object_selected: "+id);
            maquilaSurgeonId = (int)id ;
        });



        txtProcedure = view.findViewById(R.id.txt_procedure);
        ArrayList<String> procedures =sql.getProcedures();
        ArrayAdapter<String> procedureAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_dropdown_item_1line, procedures);

        // ProcedureAdapter.getItemId returns the procedure's own id, so the click id below is the
        // procedure id even after filtering changes the order of the rows.
        txtProcedure.setAdapter(new ProcedureAdapter(getActivity(), sql.proceduresList));
        txtProcedure.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                surgery.setProcedureId((int)id);
            }
        });

        txtPatient = view.findViewById(R.id.txt_patient);

        txtDate = view.findViewById(R.id.txt_date);
        txtDate.setOnClickListener(this);
        // A view keeps only the last click listener set on it, so a tap on the date opens the
        // calendar.
        txtDate.setOnClickListener(v -> openCalendar());

        txtTime = view.findViewById(R.id.txt_time);
        txtTime.setOnClickListener((v) -> openTime());

        swRent = view.findViewById(R.id.sw_rent);
        // cboRent is assigned a few lines below; this callback runs only when the user toggles the
        // switch, and by then the field is set. The spinner is hidden first and shown again only
        // when the switch is checked.
        swRent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                cboRent.setVisibility(View.GONE);
                if(isChecked){
                    cboRent.setVisibility(View.VISIBLE);

                }
            }
        });

        cboRent = view.findViewById(R.id.cbo_rent);

        txtRemission = view.findViewById(R.id.txt_remission);
        remissionList = view.findViewById(R.id.remission_list);

        btnBarcode = view.findViewById(R.id.btn_barcode);
        btnBarcode.setOnClickListener(this);

        btnAdd = view.findViewById(R.id.btn_add);
        btnAdd.setOnClickListener(this);

        btnSave = view.findViewById(R.id.btn_save);
        btnSave.setOnClickListener(this);

        loader = view.findViewById(R.id.loader);

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        return view;
    }

    /**
     * IntentIntegrator is built with the activity, so the scan result arrives in the activity's
     * onActivityResult and not in this fragment's; the activity has to forward it to onResult.
     */
    public void startScanCode() {
        IntentIntegrator intentIntegrator = new IntentIntegrator(getActivity());
        intentIntegrator.setPrompt(getString(R.string.remission));
        intentIntegrator.setOrientationLocked(true);
        intentIntegrator.initiateScan();

    }

    /**
     * Static entry point that the host activity calls with results. A non-null scan joins the
     * remissions table, and the list is reloaded from it.
     */
    public static void onResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // parseActivityResult returns null for request codes that are not the scanner's, so those
        // results pass through with no effect.
        IntentResult intentResult = IntentIntegrator
                .parseActivityResult(requestCode, resultCode, data);

        if (intentResult != null) {
            if (intentResult.getContents() == null) {
                Toast.makeText(activity, "Cancelled", Toast.LENGTH_SHORT).show();
            } else {

                // Needs onCreateView to have run, since viewStatic supplies the list. A new
                // adapter is filled from the whole table, so the shown list includes the new code
                // and every earlier remission.
                RecyclerView remissionList = viewStatic.findViewById(R.id.remission_list);
                remissionList.setLayoutManager(new LinearLayoutManager(activity));
                RemissionsAdapter adapter = new RemissionsAdapter();
                remissionList.setAdapter(adapter);
                SQL sql = new SQL(activity);
                sql.addRemission(intentResult.getContents());
                ArrayList<String> remissions = sql.getRemissions();
                adapter.setRemissions(remissions);
                for(int i = 0; i < remissions.size(); i++){
                    adapter.notifyItemChanged(i);
                }

            }
        }
    }



    /**
     * Only logs; scan results do not arrive here because the scan is started from the activity.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(TAG, "ENTRE");
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        Log.i(TAG, "ENTRE1");
    }

    /**
     * The picker opens on today and its minimum date is the current time, so past days cannot be
     * chosen.
     */
    private void openCalendar() {
        final Calendar c = Calendar.getInstance();
        int year  = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day   = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog dialog = new DatePickerDialog(getActivity(),  (view, selectedYear, selectedMonth, dayOfMonth) -> {
            String dayString ="";
            String monthDate ="";


            // The month is zero-based and both parts are padded with a zero: dayOfMonth 5 and
            // selectedMonth 2 become 05 and 03, so the surgery gets year-03-05 and the field shows
            // 05/03/year.
            dayString = (dayOfMonth < 10)? ("0"+dayOfMonth):(""+dayOfMonth);
            monthDate = (selectedMonth+1 < 10)? ("0"+(selectedMonth+1)):((selectedMonth+1)+"");

            String dateValue =selectedYear+"-"+ monthDate+"-"+  dayString;
            dateSelected=dateValue;
            surgery.setSurgeryDate(dateValue);
            txtDate.setText(dayString+"/"+monthDate+"/"+selectedYear);
        },
                year, month, day);
        dialog.setCancelable(false);
        dialog.getDatePicker().setMinDate(System.currentTimeMillis());
        dialog.show();
    }


    private void openTime(){
        final Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);

        // The last argument selects a 24-hour picker; hourOfDay 9 and minute 5 show 09:05 and
        // store 09:05:00.
        TimePickerDialog dialog = new TimePickerDialog(getActivity(),(view, hourOfDay, selectedMinute) -> {
            String min = (selectedMinute < 10)?"0"+selectedMinute:selectedMinute+"";
            String hourS = (hourOfDay < 10)?"0"+hourOfDay:hourOfDay+"";
            txtTime.setText(hourS+":"+min);
            surgery.setSurgeryTime(hourS+":"+min+":00");
        }
        , hour, minute, true);
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_add:

                // The length test also covers empty text: 8 characters or fewer are refused and 9
                // or more are accepted. A refusal breaks out of the switch with nothing stored.
                if(Utils.getText(txtRemission).equals("") || Utils.getText(txtRemission).length() <= 8){
                    Toast.makeText(getActivity(), R.string.add_a_valid_remission, Toast.LENGTH_LONG).show();
                    break;
                }

                SQL sql = new SQL(getActivity());
                sql.addRemission(Utils.getText(txtRemission));
                // The list is rebuilt from the table after each insert, so it shows every stored
                // remission, including scanned ones.
                remissionList.setLayoutManager(new LinearLayoutManager(getActivity()));
                RemissionsAdapter adapter = new RemissionsAdapter();
                remissionList.setAdapter(adapter);
                ArrayList<String> remissions = sql.getRemissions();
                adapter.setRemissions(remissions);

                for(int i = 0; i < remissions.size(); i++){
                    adapter.notifyItemChanged(i);
                }
                txtRemission.setText("");


                break;

            case R.id.btn_barcode:
                startScanCode();
                break;
            case R.id.btn_save:
                surgery.setPatient(Utils.getText(txtPatient));

                int rentId =0;

                // The rent spinner has no items until a hospital has been chosen, and its
                // selection counts only while the rent switch is on
                if(swRent.isChecked() && cboRent.getSelectedItem() != null) {
                    // Rent towers are matched by name and the last match wins. rentId stays 0 when
                    // nothing matches.
                    for (TowerProduct tower : surgeryWebservice.getTowerProducts()){
                        if(tower.getName().equals(cboRent.getSelectedItem().toString())){
                            rentId = tower.getId();
                        }
                    }
                }

                // Every check runs even after an earlier one fails, so all missing fields are
                // flagged on a single tap.
                boolean pass = true;

                if(surgery.getHospitalId() == 0){
                    txtHospital.setError(getString(R.string.hospita_required));
                    pass =false;
                }
                // Without a hospital the ship-to spinner has no items, so a missing hospital also
                // raises the ship-to message. The placeholder text and an empty string both count
                // as no selection.
                if(surgery.getHospitalId() == 0 || cboShipTo.getSelectedItem() == null ||
                cboShipTo.getSelectedItem().equals(getString(R.string.select_a_shipto)) ||
                cboShipTo.getSelectedItem().equals("")){
                    Toast.makeText(getActivity(), getString(R.string.shipto_required),Toast.LENGTH_LONG).show();
                    pass =false;
                }
                // Ids of 0 are treated as not chosen.
                if(surgery.getSurgeronId() == 0){
                    txtSurgeon.setError(getString(R.string.surgeon_required));
                    pass =false;
                }
                if(surgery.getProcedureId() == 0){
                    txtProcedure.setError(getString(R.string.procedure_required ));
                    pass =false;
                }
                // Date and time are checked by their displayed text, which only the pickers fill.
                if(Utils.getText(txtDate).equals("")){
                    Toast.makeText(getActivity(), getString(R.string.date_required), Toast.LENGTH_LONG).show();
                    pass =false;
                }
                if(Utils.getText(txtTime).equals("")){
                    Toast.makeText(getActivity(),getString(R.string.time_required),Toast.LENGTH_LONG).show();
                    pass =false;
                }
                // At least one remission must be in the table.
                if(new SQL(getActivity()).getRemissions().size() == 0){
                    Toast.makeText(getActivity(), getString(R.string.remissions_required), Toast.LENGTH_LONG).show();
                    pass =false;
                }
                if(pass){
                    // Copied into an effectively final local so that the anonymous task can read
                    // it.
                    int finalRentId = rentId;
                    new AsyncTask<Void, Void, Void>() {
                        // Holds the result of saveSurgery: a value above 0 is appended to the
                        // folio message, and any other value counts as failure.
                        int saved = 0;
                        @Override
                        protected void onPreExecute() {
                            super.onPreExecute();
                            // Disabling the button keeps a second tap from starting another save
                            // while this one runs.
                            btnSave.setEnabled(false);
                            loader.setVisibility(View.VISIBLE);
                        }

                        @Override
                        protected void onPostExecute(Void unused) {
                            super.onPostExecute(unused);

                            btnSave.setEnabled(true);
                            loader.setVisibility(View.GONE);
                            // A form left while saving has no activity to report to.
                            if (!isAdded()) return;

                            if (saved > 0) {
                                Toast.makeText(getActivity(), getString(R.string.folio_created) + " " +  saved, Toast.LENGTH_SHORT).show();

                                // A new MenuActivity is started and the current one finished,
                                // which removes the form from the back stack.
                                Intent intent = new Intent(getContext(), MenuActivity.class);
                                getActivity().startActivity(intent);
                                getActivity().finish();

                            }else{
                                // On failure the message comes from the web service's
                                // getErrorMessage.
                                Toast.makeText(getActivity(),surgeryWebservice.getErrorMessage(), Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        protected Void doInBackground(Void... voids) {
                            // Remissions and the ship-to are read when the request is sent, so the
                            // values at that moment are the ones saved.
                            saved =surgeryWebservice.saveSurgery(surgery, maquilaSurgeonId,
                                    finalRentId, new SQL(getActivity()).getRemissions(),
                                    cboShipTo.getSelectedItem().toString());
                            return null;
                        }
                    }.execute();
                }
                break;
        }
    }
}
