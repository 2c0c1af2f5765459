/*
 * Shows a searchable, single-column list of baby names fetched from the database helper in two
 * groups. onCreate sets up the toolbar and adds a banner ad when SplashActivity.adItems holds at
 * least two ids. It then fills one Object list with the Integer 0, a label, the rows for key "1",
 * a second label and the rows for key "0", and hands that list to the adapter. The search field in
 * the options menu forwards every query to the adapter's filter, and the up arrow finishes the
 * activity.
 */
package com.MeltaRex.XinhXinhBaBau.ActivityChiTietMeltaRex;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.MeltaRex.XinhXinhBaBau.R;
import com.MeltaRex.XinhXinhBaBau.SplashActivity;
import com.MeltaRex.XinhXinhBaBau.adapter.ItemAdapter;
import com.MeltaRex.XinhXinhBaBau.database.MeltaRexDbHelper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;

public class ATDatTenChoCon extends AppCompatActivity {
    RecyclerView recyclerView;
    ItemAdapter nameAdapter;
    /**
     * Holds Integer, String and database row objects together, in the order onCreate adds them.
     * The adapter receives this same list instance.
     */
    private List<Object> entries = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_atkien_thuc_me_bau_detail);
        recyclerView = findViewById(R.id.rvdanhsach);
        Toolbar toolbar = findViewById(R.id.toolba);
        toolbar.setTitle("Cẩm Nang Mẹ Bầu");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Ads need two ids: element 0 initializes MobileAds and element 1 is the banner's ad unit,
        // so the block is skipped when adItems has fewer than two entries.
        if(SplashActivity.adItems.size()>1){
            final LinearLayout adContainer = findViewById(R.id.unitquangcao);
            MobileAds.initialize(getApplicationContext(), SplashActivity.adItems.get(0).getAdId());
            final AdView mAdView = new AdView(this);
            mAdView.setAdUnitId(SplashActivity.adItems.get(1).getAdId());
            mAdView.setAdSize(AdSize.BANNER);
            adContainer.addView(mAdView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // The container becomes visible only once a banner has loaded.
                    adContainer.setVisibility(View.VISIBLE);
                }
            });
        }
        MeltaRexDbHelper dbHelper = new MeltaRexDbHelper(getApplicationContext());
        // The order of these calls is the display order. With two names under "1" and three under
        // "0", entries is [0, "Tên Con Trai", b1, b2, "Tên Con Gái", g1, g2, g3], which is eight
        // items.
        entries.add(0);
        entries.add("Tên Con Trai");
        entries.addAll(dbHelper.getBabyNames("1"));
        entries.add("Tên Con Gái");
        entries.addAll(dbHelper.getBabyNames("0"));

        // Span count 1 means one column, so items stack vertically.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(getApplicationContext(),1);
        nameAdapter = new ItemAdapter(getApplicationContext(), entries);
        // Lets RecyclerView skip re-measuring itself when filtering changes the adapter's
        // contents.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(nameAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.seach, menu);
        MenuItem searchItem = menu.findItem(R.id.mnuSeach);
        SearchView searchView = (SearchView) searchItem.getActionView();
        // The SearchView's inner text field is reached by its appcompat id to recolour its text
        // and hint.
        EditText search = searchView.findViewById(R.id.search_src_text);
        search.setTextColor(Color.WHITE);
        search.setHint(getString(R.string.search));
        search.setHintTextColor(Color.LTGRAY);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String s) {
                // Submit and every text change both call filter with the current text. This relies
                // on onCreate having already assigned nameAdapter. Returning false keeps
                // SearchView's default behaviour.
                nameAdapter.filter(s);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                nameAdapter.filter(s);
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow enabled in onCreate arrives as android.R.id.home and closes the screen.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
