/*
 * Shows the rows returned by CourseDatabaseHelper.getHistory() in a vertical list through
 * TranslateHistoryAdapter, with a progress bar while loading and an empty label when no rows come
 * back. onCreateView inflates the layout and passes it to initViews, which binds the views,
 * configures the list and starts LoadGrammarHistoryTask. The task replaces the shared items field
 * on a worker thread; onPostExecute then hides the bar and picks the label or a new adapter by the
 * list's size. The views have to be found before the task is started, because onPreExecute uses
 * the progress bar immediately.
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

public class GrammarPagerHistoryFragment extends Fragment {
    CourseDatabaseHelper dataStore;
    public TranslateHistoryAdapter adapter;
    public List<GrammarResult> items;
    RecyclerView recyclerView;
    ProgressBar progressBar;
    TextView emptyView;
    ViewPager viewPager;


    private void initViews(View view) {
        // Each view creation builds its own helper from the current activity.
        dataStore = new CourseDatabaseHelper(getActivity());

        recyclerView = view.findViewById(R.id.recycler_view);
        progressBar = view.findViewById(R.id.progress);
        emptyView = view.findViewById(R.id.tvempty);
        viewPager = view.findViewById(R.id.viewP);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // onPreExecute runs inside execute(), so the views found above are needed by then.
        new LoadGrammarHistoryTask().execute();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.grammar_frg, container, false);

        initViews(view);
        return view;

    }

    /**
     * onPreExecute and onPostExecute run on the main thread, so the progress bar, empty label and
     * list are only changed there or through a post.
     */
    private class LoadGrammarHistoryTask extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            // A fresh empty list guarantees onPostExecute a non-null list of size 0 if getHistory
            // throws.
            items = new ArrayList<>();
            items.clear();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public Void doInBackground(Void... voids) {
            try {
                // The field is reassigned on the worker thread and read only once onPostExecute
                // runs, after this step returns.
                items = dataStore.getHistory();

            } catch (Exception e) {
                e.printStackTrace();
                // Posted to the bar because this runs off the main thread; onPostExecute hides it
                // a second time regardless.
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

            // An empty history and a failed query both give size 0 here, showing the empty label.
            if (items.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
                // Unlike GrammarPagerFragment, numberToWord is not set on this adapter.
                adapter = new TranslateHistoryAdapter(getActivity(), items);

                recyclerView.setAdapter(adapter);
            }
        }
    }
}
