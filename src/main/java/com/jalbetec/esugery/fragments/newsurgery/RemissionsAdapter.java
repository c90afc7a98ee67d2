/*
 * Shows each string of a list as one row of item_remission, with text only. The adapter reads the
 * list it holds by reference. setRemissions swaps that list without any notify call, so whoever
 * sets it must call notifyDataSetChanged afterwards.
 */
package com.jalbetec.esugery.fragments.newsurgery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalbetec.esugery.R;

import java.util.ArrayList;

public class RemissionsAdapter extends RecyclerView.Adapter<RemissionsAdapter.RemissionViewHolder> {

    /**
     * Starts empty, so a fresh adapter shows zero rows until a list is set.
     */
    private ArrayList<String> remissions = new ArrayList<>();

    public ArrayList<String> getRemissions() {
        return remissions;
    }

    public void setRemissions(ArrayList<String> remissions) {
        this.remissions = remissions;
    }

    @Override
    public RemissionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_remission, parent, false);
        return new RemissionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RemissionViewHolder holder, int position) {
        String remission = remissions.get(position);

        holder.tvRemision.setText(remission);
        // Both buttons of the shared row layout are hidden on every bind, so rows here take no
        // clicks and recycled rows never show them.
        holder.btnShow.setVisibility(View.GONE);
        holder.btnSelect.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return remissions.size();
    }

    public static class RemissionViewHolder extends RecyclerView.ViewHolder {

        TextView tvRemision;
        Button btnSelect;
        Button btnShow;

        public RemissionViewHolder(View itemView) {
            super(itemView);
            tvRemision = itemView.findViewById(R.id.tv_remision);
            btnSelect = itemView.findViewById(R.id.btn_select);
            btnShow = itemView.findViewById(R.id.btn_show);
        }
    }
}
