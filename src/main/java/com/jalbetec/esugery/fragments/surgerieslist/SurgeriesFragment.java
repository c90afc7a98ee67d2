/*
 * Lists surgeries from SurgeryWebservice. They load on every onResume and on each
 * swipe-to-refresh. OnLoad fetches on a background thread, then builds a new SurgeriesAdapter from
 * the result on the main thread and attaches it. The refresh spinner is turned on before the fetch
 * and off when it ends. Creating the view also turns night mode off for the whole app.
 */
package com.jalbetec.esugery.fragments.surgerieslist;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalbetec.esugery.R;
import com.jalbetec.esugery.constants.Api;
import com.jalbetec.esugery.models.Surgery;
import com.jalbetec.esugery.webservice.SurgeryWebservice;

import java.util.ArrayList;

public class SurgeriesFragment extends Fragment {

    private SurgeryWebservice surgeryWebservice;
    private RecyclerView surgeriesList;
    private SurgeriesAdapter adapter;
    private SwipeRefreshLayout refresher;
    private View view;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_surgeries, container, false);
        surgeriesList = view.findViewById(R.id.surgeries_list);
        // Created with the view, before the refresh listener or onResume can start an OnLoad that
        // uses it.
        surgeryWebservice = new SurgeryWebservice(getActivity());

        refresher = view.findViewById(R.id.refresher);
        refresher.setOnRefreshListener(() -> new OnLoad().execute());

        // The default night mode is process-wide, so this keeps every activity in the light theme
        // from here on.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here also refreshes the list after returning from the edit or close screens.
        new OnLoad().execute();
    }

    class OnLoad extends AsyncTask<Void, Void, Void> {

        /**
         * Replaced in doInBackground and read in onPostExecute, which runs only after the
         * background work returns.
         */
        private ArrayList<Surgery> surgeries = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            refresher.setRefreshing(true);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            refresher.setRefreshing(false);
            // A new adapter is built on each load instead of refilling the old one. Its activity
            // is set before it is attached, as its binding requires.
            adapter = new SurgeriesAdapter();
            adapter.setActivity(getActivity());
            adapter.setSurgeries(surgeries);
            surgeriesList.setAdapter(adapter);
            surgeriesList.setLayoutManager(new LinearLayoutManager(getActivity()));
            adapter.notifyDataSetChanged();
            Log.i("_test", Api.APP_MANAGER);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Both calls block, so they run here off the main thread. The surgeries are fetched
            // before the kits request.
            surgeries = surgeryWebservice.getSugeries("", "", "");
            surgeryWebservice.getKitsToClose();
            return null;
        }
    }
}
