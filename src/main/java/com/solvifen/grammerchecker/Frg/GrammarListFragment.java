/*
 * Shows the rows returned by CourseDatabaseHelper.getCourses() in a vertical list, with a progress
 * bar while loading and a label when nothing comes back. onCreateView inflates the layout and
 * passes it to initViews, which finds the views, sets up the list and starts LoadGrammarListTask.
 * The task replaces the shared items field on a worker thread, and onPostExecute then reads it to
 * choose between the empty label and a new HistoryAdapter. The views must be found before the task
 * starts, because its first step already uses the progress bar.
 */
package com.solvifen.grammerchecker.Frg;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvifen.grammerchecker.Adapter.HistoryAdapter;
import com.solvifen.grammerchecker.Model.GrammarResult;
import com.solvifen.grammerchecker.R;
import com.solvifen.grammerchecker.Utility.CourseDatabaseHelper;

import java.util.ArrayList;
import java.util.List;

public class GrammarListFragment extends Fragment {
    CourseDatabaseHelper dataStore;
    public HistoryAdapter adapter;
    public List<GrammarResult> items;
    RecyclerView recyclerView;
    ProgressBar progressBar;
    TextView emptyView;

    private void initViews(View view) {
        // A new helper is made each time the view is created, from the activity the fragment is
        // attached to at that moment.
        dataStore = new CourseDatabaseHelper(getActivity());
        recyclerView = view.findViewById(R.id.recycler_view);
        progressBar = view.findViewById(R.id.progress);
        emptyView = view.findViewById(R.id.tvempty);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // execute() runs onPreExecute inside this call, so the three views above must already be
        // found.
        new LoadGrammarListTask().execute();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.grammar_frg, container, false);
        initViews(view);
        return view;

    }

    /**
     * The pre and post steps run on the main thread, which is why view changes are made there; the
     * background step only posts one.
     */
    private class LoadGrammarListTask extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            // Starting from an empty list means that if getCourses throws, onPostExecute still
            // finds a non-null list of size 0 and shows the empty label.
            items = new ArrayList<>();
            items.clear();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public Void doInBackground(Void... voids) {
            try {
                // The field is swapped on the worker thread and read in onPostExecute only after
                // this step has returned.
                items = dataStore.getCourses();

            } catch (Exception e) {
                e.printStackTrace();
                // Hidden through post because this step is off the main thread; onPostExecute
                // hides it again as well.
                progressBar.post(() -> progressBar.setVisibility(View.GONE));
            }
            try {
                //adding some delay
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            //dismissing progressbar
            progressBar.setVisibility(View.GONE);

            // Size 0 covers both an empty table and a failed query, since the list from
            // onPreExecute is then still in place.
            if (items.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
                // Each load builds a new adapter around the new list instead of updating an
                // earlier one.
                adapter = new HistoryAdapter(getActivity(), items);

                recyclerView.setAdapter(adapter);
            }
        }
    }
}
