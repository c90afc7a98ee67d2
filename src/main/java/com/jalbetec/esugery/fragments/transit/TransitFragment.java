/*
 * Collects remission numbers and sends them to SurgeryWebservice. A number is typed in and added
 * with Add, or read by the ZXing scanner started from the host activity. The numbers are shown in
 * a single-column list where each row has a delete button. Save sends the list in a background
 * task behind a progress dialog. On success the list is replaced by the service's answer. The
 * inner RemissionesAdapter reads the fragment's remisiones field directly, so there is only one
 * list to keep in step.
 */
package com.jalbetec.esugery.fragments.transit;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.integration.android.IntentIntegrator;
import com.jalbetec.esugery.R;
import com.jalbetec.esugery.webservice.SurgeryWebservice;

import java.util.ArrayList;

public class TransitFragment extends Fragment implements View.OnClickListener {

    /**
     * These are static, so the host activity can hand a scan to the view on screen. They are set
     * each time a view is created and cleared when it is destroyed.
     */
    public static Button btnAdd;
    public static EditText txtRemision;

    RecyclerView recyclerView;
    RemisionesAdapter adapter;
    ImageButton btnScan;
    Button btnSave;

    /**
     * Read directly by the inner adapter, so every change needs a notify call or a new adapter
     * before the rows show it.
     */
    ArrayList<String> remisiones = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_transit, container, false);
        recyclerView = view.findViewById(R.id.rv_profileview_allactivities);
        btnAdd = view.findViewById(R.id.btn_add_tracking);
        btnSave = view.findViewById(R.id.btn_save_tracking);
        btnScan = view.findViewById(R.id.btn_scan);
        txtRemision = view.findViewById(R.id.txt_remision_tracking);

        // One grid column, so the rows stack as a plain vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));

        btnAdd.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        btnScan.setOnClickListener(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the static references keeps the destroyed view from being held, so any code
        // using them must check for null.
        btnAdd = null;
        txtRemision = null;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add_tracking:
                // Trimmed, so "  123 " is stored as "123", and input made only of spaces becomes
                // empty and is rejected.
                String remission = txtRemision.getText().toString().trim();

                if (!remission.equals("")) {
                    // Duplicates are not checked, so adding the same number twice shows two rows.
                    remisiones.add(remission);
                    // A new adapter binds every row afresh from remisiones. The loop that follows
                    // asks each position from 0 to the last to rebind.
                    adapter = new RemisionesAdapter();
                    recyclerView.setAdapter(adapter);

                    for (int i = 0; i < remisiones.size(); i++) {
                        adapter.notifyItemChanged(i);
                    }
                    // The field is cleared only after a successful add, so rejected input stays
                    // for correction.
                    txtRemision.setText("");
                } else {
                    Toast.makeText(getActivity(), "Debe agregar un numero de remisi\u00f3n", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.btn_save_tracking:
                // With an empty list nothing is sent, so nothing is reported as saved.
                if (remisiones.size() == 0) {
                    Toast.makeText(getActivity(), "Debe agregar un numero de remisi\u00f3n", Toast.LENGTH_LONG).show();
                    break;
                }
                // The network call must stay off the main thread, and the dialog blocks input
                // until it returns.
                new AsyncTask<Void, String, Void>() {

                    ProgressDialog dialog;
                    ArrayList<String> answer;

                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                        dialog = new ProgressDialog(getActivity());
                        dialog.setMessage("Guardando...");
                        // The dialog cannot be dismissed by back or by touch, so the list cannot
                        // be edited while the request runs.
                        dialog.setCancelable(false);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        super.onPostExecute(aVoid);
                        // The dialog is closed first, on both success and failure.
                        dialog.cancel();
                        // A failed request answers null, and the list that was sent stays.
                        if (answer == null) {
                            Toast.makeText(getActivity(), R.string.error_saved, Toast.LENGTH_LONG).show();
                            return;
                        }
                        Toast.makeText(getActivity(), "Guardado correctamente", Toast.LENGTH_LONG).show();
                        // The list the service returned replaces the one that was sent, here on
                        // the main thread, and the rows are bound anew from it, as the Add button
                        // does.
                        remisiones = answer;
                        adapter = new RemisionesAdapter();
                        recyclerView.setAdapter(adapter);
                    }

                    @Override
                    protected Void doInBackground(Void... voids) {
                        // The same list object that the screen shows is sent, and the answer is
                        // kept in a field for onPostExecute.
                        SurgeryWebservice surgeryWebservice = new SurgeryWebservice(getActivity());
                        answer = surgeryWebservice.sendRemisiones(remisiones);
                        return null;
                    }
                }.execute();
                break;
            case R.id.btn_scan:
                startScanCode();
                break;
        }
    }

    public void startScanCode() {
        // Built with the activity, so the scan result is delivered to the activity's
        // onActivityResult rather than to this fragment.
        IntentIntegrator intentIntegrator = new IntentIntegrator(getActivity());
        intentIntegrator.setPrompt(getString(R.string.remission_number));
        // Unlocking the orientation lets the scanner rotate with the device.
        intentIntegrator.setOrientationLocked(false);
        intentIntegrator.initiateScan();
    }


    /**
     * Inner and non-static, so it always reads the fragment's current remisiones, including a list
     * swapped in after saving.
     */
    class RemisionesAdapter extends RecyclerView.Adapter<RemisionesAdapter.ResultViewHolder> {

        @Override
        public ResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_remission_added, parent, false);
            return new ResultViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ResultViewHolder holder, final int position) {
            holder.txtRemision.setText(remisiones.get(position));

            holder.btnDeleteValue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position was fixed when the row was bound. notifyDataSetChanged rebinds
                    // every row, so each delete button gets its new position. Example: in [A, B,
                    // C], deleting B at 1 leaves [A, C], and C is rebound at position 1.
                    remisiones.remove(position);
                    RemisionesAdapter.this.notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return remisiones.size();
        }

        public class ResultViewHolder extends RecyclerView.ViewHolder {

            TextView txtRemision;
            Button btnDeleteValue;

            /**
             * The row views are found once per inflated row and reused when the holder is rebound.
             */
            public ResultViewHolder(View view) {
                super(view);
                txtRemision = view.findViewById(R.id.txt_remision_item_remision);
                btnDeleteValue = view.findViewById(R.id.btn_delete_value_item_remision);
            }
        }
    }
}
