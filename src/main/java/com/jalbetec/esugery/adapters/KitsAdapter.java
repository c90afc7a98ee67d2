/*
 * Feeds Kit entries to a drop-down list that shows each kit's name and narrows as text is typed.
 * The kits field is the same list given to ArrayAdapter, so the clear and add calls made after
 * filtering change what getItem, getItemId and getView read. Meanwhile tmpKits keeps a copy of the
 * starting kits, and every filter run searches that copy. Android runs performFiltering on a
 * worker thread and publishResults on the main thread.
 */
package com.jalbetec.esugery.adapters;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalbetec.esugery.R;
import com.jalbetec.esugery.models.Kit;

import java.util.ArrayList;
import java.util.List;

public class KitsAdapter extends ArrayAdapter<Kit> {
    Activity context;
    ArrayList<Kit> kits;
    /**
     * Copied once at construction, so later clear() calls on kits never shrink the set that
     * matches are drawn from.
     */
    ArrayList<Kit> tmpKits;
    ArrayList<Kit> suggestions;
    public KitsAdapter(@NonNull Activity context,  @NonNull ArrayList<Kit> objects) {
        super(context, R.layout.item_sugeron, objects);
        this.context = context;
        kits = objects;
        tmpKits = new ArrayList<>(kits);
        // Each filter run fills a new list on the worker thread, so the list handed to
        // publishResults is never changed while the main thread reads it.
        suggestions = new ArrayList<>();
    }

    @Nullable
    @Override
    public Kit getItem(int position) {
        return kits.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row ID is the kit's own ID rather than its position.
        return kits.get(position).getId();
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        Kit kit = getItem(position);
        Log.i("_test", kit.getName());
        LayoutInflater inflater = LayoutInflater.from(context);
        // A new row is inflated on every call, and convertView is not reused.
        View view = inflater.inflate(R.layout.item_sugeron, parent, false);
        TextView textViewName = view.findViewById(R.id.tv_surgeron);
        textViewName.setText(kit.getName());
        return view;
    }

    @NonNull
    @Override
    public Filter getFilter() {
        return nameFilter;
    }

    Filter nameFilter = new Filter(){
        @Override
        public CharSequence convertResultToString(Object resultValue) {
            // Makes a picked suggestion fill the text field with the kit's name.
            return ((Kit) resultValue).getName();
        }
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            if (constraint != null) {
                suggestions = new ArrayList<>();
                for (Kit kit : tmpKits) {
                    // Case-insensitive substring test: the constraint "hip" matches a kit named
                    // "Hip Kit".
                    if (kit.getName().toLowerCase().contains(constraint.toString().toLowerCase())) {
                        suggestions.add(kit);
                    }
                }
                FilterResults filterResults = new FilterResults();
                // This run's own list is handed over; the next run starts a new one.
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
                return filterResults;
            } else {
                // Holds count 0, which publishResults treats as nothing to show.
                return new FilterResults();
            }
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            List<Kit> filterList = (ArrayList<Kit>) results.values;
            // With zero matches the list keeps the kits from the previous run.
            if (results != null && results.count > 0) {
                clear();
                for (Kit kit : filterList) {
                    add(kit);
                    notifyDataSetChanged();
                }
            }
        }
    };

}
