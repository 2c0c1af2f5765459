/*
 * Shows a long, searchable, single-column list of pregnancy knowledge rows, grouped by section
 * keys read from the database helper. onCreate first sets up the toolbar and an optional banner ad
 * from SplashActivity.adItems. It then builds one Object list: the Integer 0, then 44 pairs of a
 * label string and the rows getKnowledge returns for that same string. The pairs run three
 * trimester groups, the week groups from 1&2 to 39, and three topic groups. Search text from the
 * options menu is forwarded to the adapter's filter, and the up arrow finishes the activity.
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

public class ATMeltaRexKT extends AppCompatActivity {
    RecyclerView recyclerView;
    ItemAdapter weekAdapter;
    /**
     * Holds the Integer 0, each section label and each fetched row, in insertion order. The
     * adapter receives this list once the list is complete.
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
        // getSupportActionBar returns the bar set by setSupportActionBar above, so the two calls
        // must stay in this order.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The ad block runs only when SplashActivity.adItems has at least two entries, then reads elements 0 and 1.
        if(SplashActivity.adItems.size()>1){
            final LinearLayout adContainer = findViewById(R.id.unitquangcao);
            MobileAds.initialize(getApplicationContext(), SplashActivity.adItems.get(0).getAdId());
            // The banner is created with the activity as its context and attached to the container
            // before loadAd runs.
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
                    // The container is made visible only when a banner actually loads. A failed
                    // load leaves it unchanged.
                    adContainer.setVisibility(View.VISIBLE);
                }
            });
        }
        MeltaRexDbHelper dbHelper = new MeltaRexDbHelper(getApplicationContext());
        // After this Integer 0, the list alternates between a label string and the rows
        // getKnowledge returns for that same string.
        entries.add(0);
        // The three trimester sections come first, ahead of the week-by-week sections.
        entries.add("Ba tháng đầu");
        entries.addAll(dbHelper.getKnowledge("Ba tháng đầu"));
        entries.add("Ba tháng giữa");
        entries.addAll(dbHelper.getKnowledge("Ba tháng giữa"));
        entries.add("Ba tháng cuối");
        entries.addAll(dbHelper.getKnowledge("Ba tháng cuối"));
        // Weeks 1 and 2 share one section under the single key "Thai 1&2 tuần tuổi". From week 3
        // on, each week has its own label and query.
        entries.add("Thai 1&2 tuần tuổi");
        entries.addAll(dbHelper.getKnowledge("Thai 1&2 tuần tuổi"));
        entries.add("Thai 3 tuần tuổi");
        entries.addAll(dbHelper.getKnowledge("Thai 3 tuần tuổi"));
        entries.add("Thai 4 tuần tuổi");
        entries.addAll(dbHelper.getKnowledge("Thai 4 tuần tuổi"));
        entries.add("Thai 5 tuần tuổi");
        entries.addAll(dbHelper.getKnowledge("Thai 5 tuần tuổi"));
        entries.add("Thai 6 tuần tuổi");
        entries.addAll(dbHelper.getKnowledge("Thai 6 tuần tuổi"));
        entries.add("Thai 7 tuần tuổi");
        entries.addAll(dbHelper.getKnowledge("Thai 7 tuần tuổi"));
        entries.add("Thai 8 tuần tuổi");
        entries.addAll(dbHelper.getKnowledge("Thai 8 tuần tuổi"));
        entries.add("Thai 9 tuần tuổi");
        entries.addAll(dbHelper.getKnowledge("Thai 9 tuần tuổi"));
        entries.add("Thai 10 tuần tuổi");
        entries.addAll(dbHelper.getKnowledge("Thai 10 tuần tuổi"));
        // Each label here is also the exact key passed to getKnowledge. A label change has to be
        // made in both arguments of the pair, or the section's rows will come from a different
        // key.
        entries.add("Thai 11 tuần tuổi");
        entries.addAll(dbHelper.getKnowledge("Thai 11 tuần tuổi"));
        entries.add("Thai 12 tuần tuổi");
        entries.addAll(dbHelper.getKnowledge("Thai 12 tuần tuổi"));
        entries.add("Thai 13 tuần tuổi");
        entries.addAll(dbHelper.getKnowledge("Thai 13 tuần tuổi"));
        entries.add("Thai 14 tuần tuổi");
        entries.addAll(dbHelper.getKnowledge("Thai 14 tuần tuổi"));
        entries.add("Thai 15 tuần tuổi");
        entries.addAll(dbHelper.getKnowledge("Thai 15 tuần tuổi"));
        entries.add("Thai 16 tuần tuổi");
        entries.addAll(dbHelper.getKnowledge("Thai 16 tuần tuổi"));
        entries.add("Thai 17 tuần tuổi");
        entries.addAll(dbHelper.getKnowledge("Thai 17 tuần tuổi"));
        entries.add("Thai 18 tuần tuổi");
        entries.addAll(dbHelper.getKnowledge("Thai 18 tuần tuổi"));
        entries.add("Thai 19 tuần tuổi");
        entries.addAll(dbHelper.getKnowledge("Thai 19 tuần tuổi"));
        // Week sections continue one per week in ascending order. Their position in the list is
        // fixed purely by the order of these calls.
        entries.add("Thai 20 tuần tuổi");
        entries.addAll(dbHelper.getKnowledge("Thai 20 tuần tuổi"));
        entries.add("Thai 21 tuần tuổi");
        entries.addAll(dbHelper.getKnowledge("Thai 21 tuần tuổi"));
        entries.add("Thai 22 tuần tuổi");
        entries.addAll(dbHelper.getKnowledge("Thai 22 tuần tuổi"));
        entries.add("Thai 23 tuần tuổi");
        entries.addAll(dbHelper.getKnowledge("Thai 23 tuần tuổi"));
        entries.add("Thai 24 tuần tuổi");
        entries.addAll(dbHelper.getKnowledge("Thai 24 tuần tuổi"));
        entries.add("Thai 25 tuần tuổi");
        entries.addAll(dbHelper.getKnowledge("Thai 25 tuần tuổi"));
        entries.add("Thai 26 tuần tuổi");
        entries.addAll(dbHelper.getKnowledge("Thai 26 tuần tuổi"));
        entries.add("Thai 27 tuần tuổi");
        entries.addAll(dbHelper.getKnowledge("Thai 27 tuần tuổi"));
        entries.add("Thai 28 tuần tuổi");
        entries.addAll(dbHelper.getKnowledge("Thai 28 tuần tuổi"));
        entries.add("Thai 29 tuần tuổi");
        entries.addAll(dbHelper.getKnowledge("Thai 29 tuần tuổi"));
        entries.add("Thai 30 tuần tuổi");
        entries.addAll(dbHelper.getKnowledge("Thai 30 tuần tuổi"));
        entries.add("Thai 31 tuần tuổi");
        entries.addAll(dbHelper.getKnowledge("Thai 31 tuần tuổi"));
        entries.add("Thai 32 tuần tuổi");
        entries.addAll(dbHelper.getKnowledge("Thai 32 tuần tuổi"));
        entries.add("Thai 33 tuần tuổi");
        entries.addAll(dbHelper.getKnowledge("Thai 33 tuần tuổi"));
        entries.add("Thai 34 tuần tuổi");
        entries.addAll(dbHelper.getKnowledge("Thai 34 tuần tuổi"));
        entries.add("Thai 35 tuần tuổi");
        entries.addAll(dbHelper.getKnowledge("Thai 35 tuần tuổi"));
        entries.add("Thai 36 tuần tuổi");
        entries.addAll(dbHelper.getKnowledge("Thai 36 tuần tuổi"));
        entries.add("Thai 37 tuần tuổi");
        entries.addAll(dbHelper.getKnowledge("Thai 37 tuần tuổi"));
        entries.add("Thai 38 tuần tuổi");
        entries.addAll(dbHelper.getKnowledge("Thai 38 tuần tuổi"));
        // Week 39 is the last week section. The three topic sections that follow close the list.
        entries.add("Thai 39 tuần tuổi");
        entries.addAll(dbHelper.getKnowledge("Thai 39 tuần tuổi"));
        // Topic sections use the same label-then-rows pattern with their own keys.
        entries.add("Dinh dưỡng");
        entries.addAll(dbHelper.getKnowledge("Dinh dưỡng"));
        entries.add("Sức khỏe");
        entries.addAll(dbHelper.getKnowledge("Sức khỏe"));
        entries.add("Tư vấn sức khỏe mẹ");
        entries.addAll(dbHelper.getKnowledge("Tư vấn sức khỏe mẹ"));
        // The list now holds 44 labels from 44 queries: 3 trimesters, 1 for weeks 1 and 2, 37 for
        // weeks 3 to 39, and 3 topics. If every key returned two rows, entries would hold 1 + 44 +
        // 88 = 133 items. The single span gives one column.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(getApplicationContext(),1);
        // All 44 queries run synchronously in onCreate before the adapter is created, so the first
        // layout already includes every section.
        weekAdapter = new ItemAdapter(getApplicationContext(), entries);
        // Lets RecyclerView skip re-measuring itself when filtering changes how many items are
        // shown.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(weekAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.seach, menu);
        MenuItem searchItem = menu.findItem(R.id.mnuSeach);
        SearchView searchView = (SearchView) searchItem.getActionView();
        // The SearchView's inner EditText is found by the appcompat id search_src_text so its text
        // and hint colours can be set directly.
        EditText search = searchView.findViewById(R.id.search_src_text);
        search.setTextColor(Color.WHITE);
        search.setHint(getString(R.string.search));
        search.setHintTextColor(Color.LTGRAY);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String s) {
                // Submit and every text change both call filter on the adapter built in onCreate.
                // Returning false keeps SearchView's default handling.
                weekAdapter.filter(s);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                weekAdapter.filter(s);
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // android.R.id.home is the up arrow enabled in onCreate, and selecting it finishes
            // this screen.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
