/*
 * Supplies Procedure rows to an autocomplete box and filters them by a case-insensitive substring
 * of the name. Filtering rewrites the list passed in through clear and add, so the constructor
 * keeps a full copy in tmpProcedures and each query searches that copy. getItemId returns the
 * procedure's id, which is how a pick reaches the caller's click listener.
 */
package com.jalbetec.esugery.fragments.newsurgery;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.jalbetec.esugery.R;
import com.jalbetec.esugery.sql.Procedure;

import java.util.ArrayList;
import java.util.List;

public class ProcedureAdapter extends ArrayAdapter<Procedure> {
    Activity context;
    ArrayList<Procedure> procedures;
    ArrayList<Procedure> tmpProcedures;
    ArrayList<Procedure> suggestions;

    public ProcedureAdapter(Activity context, ArrayList<Procedure> procedures) {
        super(context, R.layout.item_sugeron, procedures);
        this.context=context;
        this.procedures=procedures;
        // A separate copy: clear() in publishResults empties procedures, the same list the adapter
        // shows, and this copy keeps the full set for later queries.
        tmpProcedures=new ArrayList<Procedure>(procedures);
        suggestions=new ArrayList<Procedure>();
    }

    public Procedure getItem(int position){
        return procedures.get(position);
    }


    /**
     * Reads the list currently shown, so the id matches the row the user tapped.
     */
    public long getItemId(int position){
        return procedures.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
       Procedure procedure=getItem(position);
        Log.i("_test", procedure.getName());
        LayoutInflater inflater =LayoutInflater.from(context);
        // Each row is inflated anew; convertView is not reused.
        View view=inflater.inflate(R.layout.item_sugeron, parent, false);
        TextView procedureTxt=view.findViewById(R.id.tv_surgeron);
        procedureTxt.setText(procedure.getName());

        return view;
    }

    @Override
    public Filter getFilter() {
        return nameFilter;
    }

    Filter nameFilter = new Filter() {
        // Puts the procedure's name, not its toString, into the text box after a pick.
        public CharSequence convertResultToString(Object resultValue) {
            return ((Procedure)resultValue).getName();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // A null constraint returns empty results with count 0, which leaves the shown list
            // unchanged.
            if(constraint!=null) {
                suggestions=new ArrayList<Procedure>();
                for (Procedure procedure : tmpProcedures) {
                    // Both sides are lower-cased, so typing art matches names that contain Art or
                    // ART.
                    if(procedure.getName().toLowerCase().contains(constraint.toString().toLowerCase())){
                        suggestions.add(procedure);
                    }
                }
                FilterResults filterResults=new FilterResults();
                filterResults.values=suggestions;
                filterResults.count=suggestions.size();
                return filterResults;
            } else {
                return new FilterResults();
            }
        }
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            List<Procedure> filterList=(ArrayList<Procedure>)results.values;
            // Only a non-empty result replaces the shown list; a query with no matches keeps the
            // previous suggestions.
            if(results!=null && results.count>0) {
                clear();
                for (Procedure procedure : filterList) {
                    add(procedure);
                    notifyDataSetChanged();
                }
            }
        }
    };

}
