/*
 * Shows the rows returned by CourseDatabaseHelper.getNumberToWordList() in a vertical list, using
 * TranslateHistoryAdapter with its numberToWord flag turned on. onCreateView inflates the layout
 * and hands it to initViews, which finds the views, sets the list's layout manager and animator,
 * and starts LoadGrammarTask. The task shows the progress bar, replaces the shared items field on
 * a worker thread, then on the main thread hides the bar and shows either the empty label or the
 * filled list. The views must be bound before the task starts, since onPreExecute touches the
 * progress bar at once.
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
import androidx.viewpager.widget.ViewPager;

import com.solvifen.grammerchecker.Adapter.TranslateHistoryAdapter;
import com.solvifen.grammerchecker.Model.GrammarResult;
import com.solvifen.grammerchecker.R;
import com.solvifen.grammerchecker.Utility.CourseDatabaseHelper;

import java.util.ArrayList;
import java.util.List;

public class GrammarPagerFragment extends Fragment {
    CourseDatabaseHelper dataStore;
    public TranslateHistoryAdapter adapter;
    public List<GrammarResult> items;
    RecyclerView recyclerView;
    ProgressBar progressBar;
    TextView emptyView;
    ViewPager viewPager;

    private void initViews(View view) {
        // A new helper is created on every view creation, using the activity the fragment is
        // attached to.
        dataStore = new CourseDatabaseHelper(getActivity());
        recyclerView = view.findViewById(R.id.recycler_view);
        progressBar = view.findViewById(R.id.progress);
        emptyView = view.findViewById(R.id.tvempty);
        viewPager = view.findViewById(R.id.viewP);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // execute() calls onPreExecute right away on this thread, so this must come after the
        // findViewById calls.
        new LoadGrammarTask().execute();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.grammar_frg, container, false);

        initViews(view);
        return view;

    }

    /**
     * onPreExecute and onPostExecute run on the main thread, so only those two touch the progress
     * bar, the empty label and the list view; the background step posts its one change.
     */
    private class LoadGrammarTask extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            // An empty list here keeps onPostExecute working if the query throws: it then sees
            // size 0 and shows the empty label.
            items = new ArrayList<>();
            items.clear();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public Void doInBackground(Void... voids) {
            try {
                // Replaces the list reference on the worker thread; onPostExecute reads it only
                // after this method returns.
                items = dataStore.getNumberToWordList();

            } catch (Exception e) {
                e.printStackTrace();
                // post is used because this code is off the main thread; the bar is hidden again
                // in onPostExecute anyway.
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

            // Both an empty result and a failed query end here, as the empty list from
            // onPreExecute remains.
            if (items.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
                adapter = new TranslateHistoryAdapter(getActivity(), items);
                // The flag is set after construction but before the adapter is attached, so it is
                // already in place when the first rows bind.
                adapter.numberToWord = true;

                recyclerView.setAdapter(adapter);
            }
        }
    }
}
