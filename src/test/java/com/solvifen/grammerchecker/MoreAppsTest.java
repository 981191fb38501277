/*
 * Tests the more-apps screen against a running server whose address is read from "moreapps.url".
 * The first test waits for the grid to bind, checks the listed names, and checks that tapping an
 * app starts a view intent for its store page. The second test points the shared static
 * RetrofitClient at a path the server does not serve and clears its cached instance, so the next
 * getClient builds a new one. It restores both in finally, so other tests get the normal client.
 */
package com.solvifen.grammerchecker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvifen.grammerchecker.UI.GrammarMoreAppActivity;
import com.solvifen.grammerchecker.UI.IGrammerMainActivity;
import com.solvifen.grammerchecker.UI.Retrofit.RetrofitClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import okhttp3.OkHttpClient;

/**
 * The drawer's more-apps entry lists the apps of the more-apps server without this app, and
 * tapping one opens its store page.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {

    @Test
    public void listsOtherAppsAndOpensTheStorePage() {
        // The Retrofit setup is prepared before anything in the app first uses RetrofitClient.
        TestSupport.retrofitAsOnDevice();
        TestSupport.waitForServer("moreapps.url", 60000);
        IGrammerMainActivity home = Robolectric.buildActivity(IGrammerMainActivity.class).setup().get();
        home.findViewById(R.id.ll_more_app).performClick();

        GrammarMoreAppActivity moreApps = TestSupport.follow(home, GrammarMoreAppActivity.class);
        RecyclerView grid = moreApps.findViewById(R.id.recy_more_apps);
        // The list arrives from an asynchronous Retrofit call, so the test polls until position 0
        // is bound.
        TestSupport.waitFor(() -> grid.findViewHolderForAdapterPosition(0) != null, 30000);
        // Three apps are listed; the server's list without this app.
        assertEquals(3, grid.getAdapter().getItemCount());
        View first = grid.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Unit Converter", ((TextView) first.findViewById(R.id.txt_cate_name)).getText().toString());
        assertEquals("Flash Cards", ((TextView) grid.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.txt_cate_name)).getText().toString());

        first.performClick();
        Intent store = shadowOf(moreApps).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store page URL is built from the tapped app's package id.
        assertEquals("http://play.google.com/store/apps/details?id=org.example.unitconverter", store.getDataString());
    }

    @Test
    public void anErrorAnswerLeavesTheListEmpty() throws Exception {
        TestSupport.retrofitAsOnDevice();
        TestSupport.waitForServer("moreapps.url", 60000);
        String baseUrl = RetrofitClient.baseUrl;
        // The cached Retrofit instance is a private static field, so reflection is the only way to
        // clear it. Clearing it makes getClient build a new instance from the changed baseUrl.
        Field built = RetrofitClient.class.getDeclaredField("retrofit");
        built.setAccessible(true);
        // The servers answer 404 for a path they do not serve.
        RetrofitClient.baseUrl = baseUrl.replace("/more_app/", "/no_apps/");
        // Passing null as the target sets the static field.
        built.set(null, null);
        try {
            GrammarMoreAppActivity moreApps = Robolectric.buildActivity(GrammarMoreAppActivity.class).setup().get();
            // This is the client the screen's call went through. A running-call count of zero on
            // its dispatcher means the 404 answer has come back.
            OkHttpClient client = (OkHttpClient) RetrofitClient.getClient().callFactory();
            TestSupport.waitFor(() -> client.dispatcher().runningCallsCount() == 0, 30000);
            // Idling delivers the call's callback on the main thread before the list is inspected.
            shadowOf(Looper.getMainLooper()).idle();

            // The error branch never sets an adapter, so the grid has none.
            assertNull(((RecyclerView) moreApps.findViewById(R.id.recy_more_apps)).getAdapter());
        } finally {
            // Both the base URL and the cached instance are restored even if an assertion fails.
            RetrofitClient.baseUrl = baseUrl;
            built.set(null, null);
        }
    }
}
