/*
 * Shows a three-column grid of other apps fetched from a remote list and opens an app's store page
 * when one is tapped. onCreate sets the layout and full-screen flag, binds the grid and calls
 * loadMoreApps, which queues the request through Retrofit; the grid gets its adapter and layout
 * manager only inside onResponse. MoreAppAdapter reports taps back through onAppClick, which
 * passes the package name on to openPlayStore. If the call fails or returns no body, the grid
 * never gets an adapter and stays blank.
 */
package com.solvifen.grammerchecker.UI;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvifen.grammerchecker.R;
import com.solvifen.grammerchecker.UI.Learning.Adapter.MoreAppAdapter;
import com.solvifen.grammerchecker.UI.Retrofit.ApiService;
import com.solvifen.grammerchecker.UI.Retrofit.AppsResponse;
import com.solvifen.grammerchecker.UI.Retrofit.RetrofitClient;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GrammarMoreAppActivity extends AppCompatActivity implements MoreAppAdapter.AppClickListener {
    RecyclerView moreAppsView;
    /**
     * Stays null until onResponse assigns the fetched list.
     */
    List<AppsResponse.AppInfo> apps;

    private void loadMoreApps() {
        try {
            // The try only covers building and queuing the call; network errors arrive in
            // onFailure instead.
            ApiService service = RetrofitClient.getClient().create(ApiService.class);

            Call<AppsResponse> call = service.getMoreApps();
            // enqueue returns at once; on Android, Retrofit delivers both callbacks on the main
            // thread, which is why onResponse can change the views directly.
            call.enqueue(new Callback<AppsResponse>() {
                @Override
                public void onResponse(@NonNull Call<AppsResponse> call, @NonNull Response<AppsResponse> response) {
                    AppsResponse appsResponse = response.body();
                    // An error status or an empty answer has no body, and the list stays empty.
                    if (appsResponse == null) {
                        return;
                    }
                    Log.e("Tag", "Size--" + appsResponse.result.size());
                    // apps and appsResponse.result are the same list, so the entry removed below is gone
                    // from both.
                    apps = appsResponse.result;

                    // Drops the entry whose package name equals this app's own, so the grid does
                    // not offer the running app.
                    for (int x = 0; x < appsResponse.result.size(); x++) {
                        if (appsResponse.result.get(x).packageName.equals(getPackageName())) {
                            apps.remove(x);
                        }
                    }

                    MoreAppAdapter adapter = new MoreAppAdapter(GrammarMoreAppActivity.this, apps, GrammarMoreAppActivity.this);
                    moreAppsView.setAdapter(adapter);
                    // Three columns, scrolling vertically.
                    RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getApplicationContext(), 3, GridLayoutManager.VERTICAL, false);
                    moreAppsView.setLayoutManager(mLayoutManager);
                    moreAppsView.setItemAnimator(new DefaultItemAnimator());
                    moreAppsView.setAdapter(adapter);
                }

                @Override
                public void onFailure(@NonNull Call<AppsResponse> call, @NonNull Throwable t) {
                    Log.e("TAG", "onFailure " + t.toString());
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Tag", "Exception--" + e.getMessage());
        }
    }

    private void openPlayStore(String packageName) {
        // The package name is appended as the id query value of the store details page.
        final Uri uri = Uri.parse("http://play.google.com/store/apps/details?id=" + packageName);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the page off the back stack once left; NEW_DOCUMENT together with
        // MULTIPLE_TASK opens it as a separate task in recents.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // If no activity accepts the flagged intent, the same address is tried again with a
            // plain view intent and no extra flags.
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    @Override
    public void onAppClick(String packageName) {
        openPlayStore(packageName);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grammar_more_app_layout);
        // Hides the status bar while this screen is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        moreAppsView = findViewById(R.id.recy_more_apps);
        // Called after moreAppsView is found, because onResponse sets the adapter on it.
        loadMoreApps();

        ImageView backBtn = findViewById(R.id.img_back);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
