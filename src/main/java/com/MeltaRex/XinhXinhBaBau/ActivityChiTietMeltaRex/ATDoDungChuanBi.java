/*
 * Shows a searchable, single-column list of preparation items loaded from the database helper in
 * two labelled groups. onCreate sets up the toolbar, adds a banner ad when SplashActivity.adItems
 * has at least two ids, and builds one Object list in display order: the Integer 0, a label, the
 * rows for the first key, a second label, then the rows for the second key. That list goes to the
 * adapter. Queries typed into the options-menu search field are forwarded to the adapter's filter,
 * and the up arrow finishes the activity.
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

//Activity cam nang meltarex
public class ATDoDungChuanBi extends AppCompatActivity {
    RecyclerView recyclerView;
    ItemAdapter supplyAdapter;
    /**
     * Mixed list of the Integer 0, label strings and database rows, filled once in onCreate and
     * passed to the adapter as is.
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
        // setSupportActionBar must run before this line, because getSupportActionBar returns the
        // bar that call installed.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Ads are set up only when SplashActivity.adItems has at least two entries. Elements 0 and 1 are read, and
        // the view is added to the container before loading.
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
                    // Visibility changes only on a successful load, so the container stays as the
                    // layout declares it until a banner arrives.
                    adContainer.setVisibility(View.VISIBLE);
                }
            });
        }
        MeltaRexDbHelper dbHelper = new MeltaRexDbHelper(getApplicationContext());
        // Entries follow the order of these calls. With one row per group the list is [0, "Cho
        // Bé", p1, "Cho Mẹ Sau Sinh", m1], five items.
        entries.add(0);
        entries.add("Cho Bé");
        // The key passed to getProducts is capitalised differently from the label above it ("Cho
        // bé" versus "Cho Bé"). Editing the label text therefore does not change which rows are
        // fetched.
        entries.addAll(dbHelper.getProducts("Cho bé"));
        entries.add("Cho Mẹ Sau Sinh");
        // The same applies here: the lowercase key "cho mẹ sau sinh" is separate from the
        // capitalised label "Cho Mẹ Sau Sinh".
        entries.addAll(dbHelper.getProducts("cho mẹ sau sinh"));
        // A single span makes the grid a one-column vertical list.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(getApplicationContext(),1);
        supplyAdapter = new ItemAdapter(getApplicationContext(), entries);
        // Lets RecyclerView skip re-measuring itself when filtering changes the item count.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(supplyAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.seach, menu);
        MenuItem searchItem = menu.findItem(R.id.mnuSeach);
        SearchView searchView = (SearchView) searchItem.getActionView();
        // The inner EditText is found by the appcompat id search_src_text so its colours can be
        // set directly.
        EditText search = searchView.findViewById(R.id.search_src_text);
        search.setTextColor(Color.WHITE);
        search.setHint(getString(R.string.search));
        search.setHintTextColor(Color.LTGRAY);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String s) {
                // Each submit and each text change calls filter on the adapter built in onCreate.
                // Returning false leaves SearchView's default handling in place.
                supplyAdapter.filter(s);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                supplyAdapter.filter(s);
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow enabled in onCreate arrives here as android.R.id.home and finishes the
            // activity.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
