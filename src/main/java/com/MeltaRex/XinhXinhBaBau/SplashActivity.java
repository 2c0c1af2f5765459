/*
 * Runs once at launch. The four database helpers put their bundled files in place synchronously,
 * and then the ad-id request is sent asynchronously. Both outcomes of that request lead to
 * openMain, which stores the ids in adItems and swaps the splash for MainActivity. The splash
 * stays on screen until the request answers or fails.
 */
package com.MeltaRex.XinhXinhBaBau;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.MeltaRex.XinhXinhBaBau.api.AdItem;
import com.MeltaRex.XinhXinhBaBau.api.ApiClient;
import com.MeltaRex.XinhXinhBaBau.database.KienThucDatabaseHelper;
import com.MeltaRex.XinhXinhBaBau.database.MainDatabaseHelper;
import com.MeltaRex.XinhXinhBaBau.database.MeltaRexDbHelper;
import com.MeltaRex.XinhXinhBaBau.database.ThaiKyDbHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The launcher: copies the bundled databases into place, fetches the ad ids, then opens
 * MainActivity whether or not the ad-id server answered.
 */
public class SplashActivity extends AppCompatActivity {

    /**
     * The ad ids of the last start: entry 0 initialises Mobile Ads and entry 1 is the banner's
     * unit id. Empty when the server gave none, and then no screen shows a banner.
     */
    public static final List<AdItem> adItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A failed copy ends the start with an unchecked exception rather than opening screens
        // over missing databases.
        try {
            MainDatabaseHelper.getInstance(getApplicationContext()).ensureDatabase();
            KienThucDatabaseHelper.getInstance(getApplicationContext()).ensureDatabase();
            MeltaRexDbHelper.getInstance(getApplicationContext()).ensureDatabase();
            ThaiKyDbHelper.getInstance(getApplicationContext()).ensureDatabase();
        } catch (IOException e) {
            throw new IllegalStateException("Could not copy the bundled databases", e);
        }

        ApiClient.getService().getGuides().enqueue(new Callback<List<AdItem>>() {
            @Override
            public void onResponse(Call<List<AdItem>> call, Response<List<AdItem>> response) {
                // An unsuccessful HTTP status also lands here, with a null body, so it is handled
                // like a failure and no ids are kept.
                openMain(response.body());
            }

            @Override
            public void onFailure(Call<List<AdItem>> call, Throwable t) {
                openMain(null);
            }
        });
    }

    /** Retrofit may call back on another thread: the ids and the next screen go to the main one. */
    private void openMain(final List<AdItem> items) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Cleared first so the list holds only this start's ids, never ones appended on
                // top of an earlier start's.
                adItems.clear();
                if (items != null) {
                    adItems.addAll(items);
                }
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                // Finishing keeps the splash out of the back stack, so Back from the home screen
                // does not return to it.
                finish();
            }
        });
    }
}
