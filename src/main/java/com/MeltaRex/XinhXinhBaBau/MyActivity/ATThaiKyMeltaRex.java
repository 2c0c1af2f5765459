/*
 * Shows a searchable single-column list of pregnancy timeline entries read from
 * ThaiKyDbHelper.getPregnancyTimeline. onCreate sets up the toolbar and an optional banner ad,
 * puts a placeholder Integer 0 before the rows, and gives the list to PregnancyAdapter.
 * onCreateOptionsMenu, which runs after onCreate, connects a SearchView whose text changes and
 * submits go to adapter.filter. The up arrow closes the screen.
 */
package com.MeltaRex.XinhXinhBaBau.MyActivity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.MeltaRex.XinhXinhBaBau.R;
import com.MeltaRex.XinhXinhBaBau.SplashActivity;
import com.MeltaRex.XinhXinhBaBau.adapter.PregnancyAdapter;
import com.MeltaRex.XinhXinhBaBau.model.ContentItem;
import com.MeltaRex.XinhXinhBaBau.database.ThaiKyDbHelper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;

public class ATThaiKyMeltaRex extends AppCompatActivity {
    RecyclerView recyclerView;
    PregnancyAdapter adapter;
    /**
     * The adapter's data: index 0 is the placeholder 0 and the timeline rows follow, so a list of
     * ten rows gives eleven entries.
     */
    private List<Object> items = new ArrayList<>();
    ArrayList<ContentItem> contents = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_atthai_ky_me_bau);

        recyclerView = findViewById(R.id.rvdanhsach);

        Toolbar toolbar = findViewById(R.id.toolba);
        toolbar.setTitle("Thai Kỳ Mẹ Bầu");
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();

        // Safe to dereference because setSupportActionBar was called with the toolbar just before.
        ab.setDisplayHomeAsUpEnabled(true);

        // Ads need at least two entries in adItems, since indexes 0 and 1 are both read.
        if(SplashActivity.adItems.size() > 1){
            // Final so that the AdListener below can make it visible once a banner has loaded.
            final LinearLayout adLayout = findViewById(R.id.unitquangcao);

            MobileAds.initialize(getApplicationContext(),
                    SplashActivity.adItems.get(0).getAdId());

            AdView adView = new AdView(this);
            adView.setAdUnitId(SplashActivity.adItems.get(1).getAdId());
            adView.setAdSize(AdSize.BANNER);
            adLayout.addView(adView);

            adView.loadAd(new AdRequest.Builder().build());

            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();

                    adLayout.setVisibility(View.VISIBLE);
                }
            });
        }

        ThaiKyDbHelper contentDbHelper = new ThaiKyDbHelper(getApplicationContext());

        // Unlike the detail screen, this reads no intent extra and always loads the same timeline.
        contents = contentDbHelper.getPregnancyTimeline();

        // Leading placeholder item before the content rows
        items.add(0);
        items.addAll(contents);


        // With one span the grid behaves as a vertical list.
        GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 1);

        adapter = new PregnancyAdapter(getApplicationContext(),items);

        // Only the RecyclerView's own size is declared fixed; its contents still change when
        // filtering.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();

        inflater.inflate(R.menu.seach, menu);

        MenuItem menuItem = menu.findItem(R.id.mnuSeach);

        // Depends on the menu resource giving mnuSeach a SearchView action view; any other view
        // type fails this cast.
        SearchView searchView = (SearchView) menuItem.getActionView();

        // The inner EditText is found by appcompat's search_src_text id, which is how the hint and
        // text colours are applied.
        EditText searchEditText = searchView.findViewById(android.support.v7.appcompat.R.id.search_src_text);
        searchEditText.setTextColor(Color.WHITE);
        searchEditText.setHint(getString(R.string.search));
        searchEditText.setHintTextColor(Color.LTGRAY);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                adapter.filter(s);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Filters on every keystroke, and returning false leaves SearchView free to show
                // suggestions as usual.
                adapter.filter(s);
                return false;
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Pressing up finishes the activity and returns to whichever screen opened it.
            case android.R.id.home:
                finish();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        // Returned only for the home item. Other items get the superclass's result.
        return true;
    }
}
