/*
 * Shows a single-column, searchable list of the rows the database helper loads for the table key
 * passed in the launching intent under "code". onCreate builds the screen in a fixed order: first
 * the toolbar as action bar, then an optional banner ad from SplashActivity.adItems, then the
 * list. The list is the Integer 0 followed by the loaded rows. onCreateOptionsMenu adds a search
 * field that forwards every change and submit to the adapter's filter. The toolbar's up arrow
 * finishes the activity.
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
import com.MeltaRex.XinhXinhBaBau.model.ContentItem;
import com.MeltaRex.XinhXinhBaBau.database.MeltaRexDbHelper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;

public class ATBenhMeltaRexDetail extends AppCompatActivity {
    RecyclerView recyclerView;
    ItemAdapter healthAdapter;
    /**
     * Mixed-type list handed to the adapter: the Integer 0 at index 0, then every ContentItem
     * loaded in onCreate.
     */
    private List<Object> entries = new ArrayList<>();
    /**
     * Replaced in onCreate by the list loadTable returns, so the empty list from this initializer
     * is discarded.
     */
    ArrayList<ContentItem> articles= new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_atkien_thuc_me_bau_detail);
        recyclerView = findViewById(R.id.rvdanhsach);
        Toolbar toolbar = findViewById(R.id.toolba);
        toolbar.setTitle("Cẩm Nang Mẹ Bầu" );
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the bar installed by setSupportActionBar just above, so that
        // call must come first. The up arrow enabled here is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The ad block runs only when SplashActivity.adItems has at least two entries, and it then reads elements 0
        // and 1. With a shorter list no ad view is created at all.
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
                    // The container is shown only after a banner has loaded. Nothing here changes
                    // it when a load fails.
                    adContainer.setVisibility(View.VISIBLE);
                }
            });
        }

        // If the intent has no "code" extra, getStringExtra returns null and that null is what
        // reaches loadTable.
        String code =getIntent().getStringExtra("code");
        MeltaRexDbHelper dbHelper = new MeltaRexDbHelper(getApplicationContext());
        articles=dbHelper.loadTable(code);
        // The Integer 0 goes in before the rows. For three loaded articles the list is [0, a1, a2,
        // a3], so the first article sits at adapter position 1.
        entries.add(0);
        entries.addAll(articles);
        // A span count of 1 gives a single column, so the grid lays items out as a plain vertical
        // list.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(getApplicationContext(),1);
        healthAdapter = new ItemAdapter(getApplicationContext(), entries);
        // Tells RecyclerView that adapter changes do not alter its own size, so it can skip
        // re-measuring itself when filtering changes the items.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(healthAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.seach, menu);
        MenuItem searchItem = menu.findItem(R.id.mnuSeach);
        SearchView searchView = (SearchView) searchItem.getActionView();
        // The SearchView's inner text field is found by its appcompat id so its text and hint
        // colours can be set directly.
        EditText search = searchView.findViewById(R.id.search_src_text);
        search.setTextColor(Color.WHITE);
        search.setHint(getString(R.string.search));
        search.setHintTextColor(Color.LTGRAY);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String s) {
                // Both callbacks pass the same text to filter, so the list is filtered on every
                // keystroke as well as on submit. Returning false leaves SearchView's default
                // handling in place.
                healthAdapter.filter(s);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                healthAdapter.filter(s);
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // android.R.id.home is the up arrow enabled in onCreate. Finishing closes this screen.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
