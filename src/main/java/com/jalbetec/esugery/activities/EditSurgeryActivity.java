/*
 * Screen for rescheduling or cancelling one surgery. onCreate loads the surgery from the local SQL
 * store by the "surgeryId" intent extra, init fills the labels and wires the clicks, and onClick
 * routes to the date and time pickers or to editSurgery. The pickers write each chosen value into
 * both the on-screen label and the surgery object. editSurgery calls the web service on a
 * background thread, then returns to the UI thread to report the outcome, closing the screen on
 * success.
 */
package com.jalbetec.esugery.activities;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import com.jalbetec.esugery.R;
import com.jalbetec.esugery.databinding.ActivityEditSurgeryBinding;
import com.jalbetec.esugery.models.Surgery;
import com.jalbetec.esugery.utils.Utils;
import com.jalbetec.esugery.webservice.SurgeryWebservice;

import java.util.Calendar;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;

public class EditSurgeryActivity extends DefaultActivity {

    private ActivityEditSurgeryBinding binding;
    private TextView tvFolio, tvHospital, tvSurgeon, tvSurgeryDate, tvSurgeryTime;
    private LinearLayout llDate, llTime;
    private Surgery surgery;
    /**
     * Date sent to the web service. It starts as the stored surgery date string, and the date
     * picker replaces it with year, month and day joined by dashes.
     */
    private String dateSelected;
    private SurgeryWebservice surgeryWebservice;
    private ProgressBar loader, loaderCancel;
    private Button btnChange;
    private AppCompatButton btnCancel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEditSurgeryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        try {
            // A missing extra falls back to id 0.
            surgery = sql.getSurgeryById(getIntent().getIntExtra("surgeryId", 0));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        init();
    }

    @Override
    protected void init() {
        tvFolio = binding.tvFolio;
        tvFolio.setText(String.valueOf(surgery.getId()));
        tvHospital = binding.tvHospital;
        tvHospital.setText(surgery.getHospital());
        tvSurgeon = binding.tvSurgeon;
        tvSurgeon.setText(surgery.getSurgeon());
        tvSurgeryDate = binding.tvSurgeryDate;
        tvSurgeryDate.setText(surgery.getSurgeryDate());
        // Seeded here so a save without opening the date picker sends the existing date.
        dateSelected = surgery.getSurgeryDate();
        tvSurgeryTime = binding.tvSurgeryTime;
        tvSurgeryTime.setText(surgery.getSurgeryTime());
        llDate = binding.llDate;
        llDate.setOnClickListener(this);
        llTime = binding.llTime;
        llTime.setOnClickListener(this);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        surgeryWebservice = new SurgeryWebservice(getActivity());
        loader = binding.loader;
        loaderCancel = binding.loaderCancel;
        btnChange = binding.btnChangeDate;
        btnChange.setOnClickListener(this);
        btnCancel = binding.btnCancel;
        btnCancel.setOnClickListener(this);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes this screen, returning to whatever activity started it.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
    private void openCalendar() {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dpd = new DatePickerDialog(getActivity(), (view, selectedYear, monthOfYear, dayOfMonth) -> {
            // Day and month are zero-padded to two digits, and monthOfYear is 0-based. For
            // example, year Y with monthOfYear 2 and dayOfMonth 5 gives "Y-03-05" for the web
            // service and "05/03/Y" on the label.
            String dayString = (dayOfMonth < 10) ? "0" + dayOfMonth : dayOfMonth + "";
            String monthString = (monthOfYear + 1 < 10) ? "0" + (monthOfYear + 1) : (monthOfYear + 1) + "";
            dateSelected = selectedYear + "-" + monthString + "-" + dayString;
            surgery.setSurgeryDate(dateSelected);
            tvSurgeryDate.setText(dayString + "/" + monthString + "/" + selectedYear);
        }, year, month, day);
        // Not cancelable, so back presses or outside taps do not dismiss the picker.
        dpd.setCancelable(false);
        // The minimum is the current moment, so days before today cannot be picked.
        dpd.getDatePicker().setMinDate(System.currentTimeMillis());
        dpd.show();
    }
    private void openTime() {
        Calendar c = Calendar.getInstance();
        int mHour = c.get(Calendar.HOUR_OF_DAY);
        int mMinute = c.get(Calendar.MINUTE);
        final TimePickerDialog tpd = new TimePickerDialog(getActivity(), (view, hourOfDay, minute) -> {
            String hora, minutos;
            // Hour 9 and minute 5 give the label "09:05", while the surgery stores "09:05:00".
            hora = String.valueOf((hourOfDay < 10) ? "0"+ hourOfDay : hourOfDay);
            minutos = String.valueOf((minute < 10) ? "0"+ minute: minute);
            String time = hora + ":" +minutos;
            tvSurgeryTime.setText(time);
            time = hora + ":" +minutos + ":00";
            surgery.setSurgeryTime(time);
        }, mHour, mMinute, true);
        tpd.setCancelable(false);
        tpd.show();
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_date:
                openCalendar();
                break;
            case R.id.ll_time:
                openTime();
                break;
            case R.id.btn_change_date:
                editSurgery(Surgery.EDIT_SURGERY);
                break;
            case R.id.btn_cancel:
                editSurgery(Surgery.CANCEL_SURGERY);
                break;
            default:
                break;
        }
    }
    public void editSurgery(String action){
        // A new pool is created on every call, and shutdown is called right after the single task
        // is queued. Shutdown still lets that queued task run to completion before the threads
        // end.
        ExecutorService executor = Executors.newFixedThreadPool(10);
        // Both buttons stay disabled until the result is back, so a second request cannot start
        // meanwhile.
        btnCancel.setEnabled(false);
        btnChange.setEnabled(false);
        // Only the loader next to the pressed button is shown.
        if (action.equals(Surgery.CANCEL_SURGERY)){
            loaderCancel.setVisibility(View.VISIBLE);
        }else if (action.equals(Surgery.EDIT_SURGERY)){
            loader.setVisibility(View.VISIBLE);
        }
        executor.execute(new Runnable() {
            boolean saved = false;
            @Override
            public void run() {
                if (action.equals(Surgery.CANCEL_SURGERY)){
                    // Cancelling sends the surgery id with a fixed reason text.
                    saved =  surgeryWebservice.cancelSurgery(surgery.getId(), "Otro");

                }else if (action.equals(Surgery.EDIT_SURGERY)){
                    // Editing sends the time as currently shown on the label (HH:mm after a pick),
                    // not the seconds form stored on the surgery.
                    saved = surgeryWebservice.editSurgery(surgery.getId(), dateSelected, Utils.getText(tvSurgeryTime));

                }
                // Views may only be changed on the UI thread, so the result is applied there. Both
                // loaders are hidden, whichever one was shown.
                runOnUiThread(() -> {
                    loader.setVisibility(View.GONE);
                    loaderCancel.setVisibility(View.GONE);
                    btnCancel.setEnabled(true);
                    btnChange.setEnabled(true);
                    // On success the screen closes. On failure the device vibrates and the
                    // re-enabled buttons allow a retry.
                    if (saved){
                        Toast.makeText(getActivity(), getString(R.string.saved), Toast.LENGTH_LONG).show();
                        getActivity().finish();
                    }else {
                        Utils.vibrateTwice(getActivity());
                        Toast.makeText(getActivity(), getString(R.string.error_saved), Toast.LENGTH_LONG).show();
                    }

                });
            }
        });
        executor.shutdown();
    }
}
