/*
 * Feeds surgeon names to a filterable text field, usually a dropdown of suggestions. The filter
 * matches names by case-insensitive substring. It publishes the matches by clearing the adapter
 * and adding each match, and getView then draws one name per row. The constructor keeps a copy of
 * the starting list in tmpSurgeons, which every filtering run searches. Later queries can
 * therefore bring back surgeons that an earlier query removed from the shown list.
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
import com.jalbetec.esugery.models.Surgeon;

import java.util.ArrayList;
import java.util.List;

public class SurgeonAdapter extends ArrayAdapter<Surgeon> {
    Activity context;
    ArrayList<Surgeon> surgeons;
    /**
     * Snapshot taken once in the constructor, so surgeons added to the adapter later are never
     * searched.
     */
    ArrayList<Surgeon> tmpSurgeons;
    ArrayList<Surgeon> suggestions;

    public SurgeonAdapter(Activity context, ArrayList<Surgeon> surgeons) {
        super(context, R.layout.item_sugeron, surgeons);
        this.context = context;
        this.surgeons = surgeons;
        this.tmpSurgeons = new ArrayList<>(surgeons);
        this.suggestions = new ArrayList<>();
    }

    public Surgeon getItem(int posicion) {
        return surgeons.get(posicion);
    }

    public long getItemId(int posicion) {
        // The surgeon's own id serves as the row id instead of the position.
        return surgeons.get(posicion).getId();
    }

    public View getView(int posicion, View convertView, ViewGroup parent) {
        // The row text comes from the backing list, which publishResults fills with the latest
        // matches on the main thread.
        Surgeon surgeon = getItem(posicion);
        Log.i("_test", surgeon.getName());
        LayoutInflater inflater = LayoutInflater.from(context);
        // A new row is inflated on every call and convertView is ignored, so no row view is
        // recycled.
        View rowView = inflater.inflate(R.layout.item_sugeron, parent, false);

        TextView textViewName = rowView.findViewById(R.id.tv_surgeron);
        textViewName.setText(surgeon.getName());

        return rowView;
    }

    @Override
    public Filter getFilter() {
        return nameFilter;
    }

    Filter nameFilter = new Filter() {
        @Override
        public CharSequence convertResultToString(Object resultValue) {
            // When a suggestion is picked, the text field receives the surgeon's name rather than
            // the object's toString.
            return ((Surgeon) resultValue).getName();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // A null constraint returns empty results with count 0, so publishResults leaves the
            // shown list unchanged.
            if (constraint != null) {
                suggestions = new ArrayList<>();
                for (Surgeon people : tmpSurgeons) {
                    // Both sides are lowercased, so the constraint "AN" matches any name that
                    // contains "an", "An" or "AN" at any position.
                    if (people.getName().toLowerCase().contains(constraint.toString().toLowerCase())) {
                        suggestions.add(people);
                    }
                }
                FilterResults filterResults = new FilterResults();
                // Each run returns a new list, so the one being published is never cleared by the
                // next filtering run.
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
                return filterResults;
            } else {
                return new FilterResults();
            }
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            List<Surgeon> filterList = (ArrayList<Surgeon>) results.values;
            // With zero matches the previous suggestions stay in place instead of emptying the
            // list.
            if (results != null && results.count > 0) {
                // The adapter is emptied and refilled with the matches, and notifyDataSetChanged
                // runs once for each surgeon added.
                clear();
                for (Surgeon people : filterList) {
                    add(people);
                    notifyDataSetChanged();
                }
            }
        }
    };
}
