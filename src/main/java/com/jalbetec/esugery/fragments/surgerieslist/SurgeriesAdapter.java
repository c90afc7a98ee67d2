/*
 * Shows one card per surgery, with its folio, date and time, surgeon, hospital, both technicians
 * and status. Edit on every card opens EditSurgeryActivity. Close appears only when the surgery is
 * delivered and the logged-in user is one of its two technicians, and it opens
 * CloseSurgeryActivity. Both buttons pass the surgery id under the key "surgeryId". setActivity
 * must be called before the first bind, because binding builds UserInformation from that activity
 * and starts the activities with it.
 */
package com.jalbetec.esugery.fragments.surgerieslist;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalbetec.esugery.R;
import com.jalbetec.esugery.activities.CloseSurgeryActivity;
import com.jalbetec.esugery.activities.EditSurgeryActivity;
import com.jalbetec.esugery.models.Surgery;
import com.jalbetec.esugery.utils.UserInformation;

import java.util.ArrayList;

public class SurgeriesAdapter extends RecyclerView.Adapter<SurgeriesAdapter.SurgeriesHolder> {

    private ArrayList<Surgery> surgeries = new ArrayList<>();
    private Activity activity;
    /**
     * Rebuilt on every bind, so it reflects the user stored at that moment.
     */
    private UserInformation userInformation;

    public ArrayList<Surgery> getSurgeries() {
        return surgeries;
    }

    public void setSurgeries(ArrayList<Surgery> surgeries) {
        this.surgeries = surgeries;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public SurgeriesHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_surgery, parent, false);
        return new SurgeriesHolder(view);
    }

    @Override
    public void onBindViewHolder(SurgeriesHolder holder, int position) {
        userInformation = new UserInformation(getActivity());

        Surgery surgery = surgeries.get(position);

        holder.tvFolio.setText(String.valueOf(surgery.getId()));
        // Date and time are joined by one space.
        holder.tvSurgeryDate.setText(surgery.getSurgeryDate() + " " + surgery.getSurgeryTime());
        holder.tvSurgeon.setText(surgery.getSurgeon());
        holder.tvHospital.setText(surgery.getHospital());
        // Shown as "first/second", with the second technician after the slash.
        holder.tvTechnicians.setText(surgery.getTechnical()
                + "/" + surgery.getSecondTechnical());
        holder.tvStatus.setText(surgery.getStatus());

        // Reset before the check because holders are recycled. Otherwise a holder that showed
        // Close for a delivered surgery would keep the button and its old listener when rebound to
        // another surgery.
        holder.btnClose.setVisibility(View.GONE);
        holder.btnClose.setOnClickListener(null);

        // Example: if the user id is 7 and the technician ids are 3 and 7 on a delivered surgery,
        // Close is shown. If the status differs, it stays hidden whatever the ids are.
        if (surgery.getStatus().equals(Surgery.DELIVERD_STATUS) && (surgery.getTechnicalId() == userInformation.getUser().getId()
                || surgery.getSecondTechnicalId() == userInformation.getUser().getId())) {
            holder.btnClose.setVisibility(View.VISIBLE);

            // The lambda captures this bind's surgery, so the click sends the id of the card being
            // shown.
            holder.btnClose.setOnClickListener(view -> {
                Intent intent = new Intent(getActivity(), CloseSurgeryActivity.class);
                intent.putExtra("surgeryId", surgery.getId());
                Log.i("_test", surgery.getJson());
                getActivity().startActivity(intent);
            });
        } else {
            holder.btnClose.setVisibility(View.GONE);
            holder.btnClose.setOnClickListener(null);
        }

        // Set on every bind, which replaces the listener left from the holder's previous surgery.
        holder.btnEdit.setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), EditSurgeryActivity.class);
            intent.putExtra("surgeryId", surgery.getId());
            getActivity().startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return surgeries.size();
    }

    /**
     * The views are looked up once per inflated row and reused on each rebind.
     */
    public class SurgeriesHolder extends RecyclerView.ViewHolder {

        TextView tvFolio;
        TextView tvSurgeryDate;
        TextView tvSurgeon;
        TextView tvHospital;
        TextView tvTechnicians;
        TextView tvStatus;
        Button btnEdit;
        Button btnClose;

        public SurgeriesHolder(View view) {
            super(view);
            tvFolio = view.findViewById(R.id.tv_folio);
            tvSurgeryDate = view.findViewById(R.id.tv_surgery_date);
            tvSurgeon = view.findViewById(R.id.tv_surgeon);
            tvHospital = view.findViewById(R.id.tv_hospital);
            tvTechnicians = view.findViewById(R.id.tv_technicians);
            tvStatus = view.findViewById(R.id.tv_status);
            btnEdit = view.findViewById(R.id.btn_edit);
            btnClose = view.findViewById(R.id.btn_close);
        }
    }
}
