package com.MeltaRex.XinhXinhBaBau.ActivityChiTietMeltaRex;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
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

public class ATMonAnChoMeltaRex extends AppCompatActivity {

    RecyclerView recyclerView;
    ItemAdapter adapter;
    private List<Object> items = new ArrayList<>();

    /**
     * Builds the screen: toolbar, an optional banner ad, and one list holding period headings,
     * each followed by that period's foods.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_atkien_thuc_me_bau_detail);

        // find view
        recyclerView = findViewById(R.id.rvdanhsach);

        // setup toolbar
        Toolbar toolbar = findViewById(R.id.toolba);
        toolbar.setTitle("Cẩm Nang Mẹ Bầu");
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);


        // Ads are set up only when SplashActivity.adItems has at least two entries. Entry 0 goes to
        // MobileAds.initialize and entry 1 is the banner's unit id.
        if (SplashActivity.adItems.size() > 1) {
            final LinearLayout adContainer = findViewById(R.id.unitquangcao);
            // add quảng cáo
            AdView adView ;
            // Google Mobile Ads SDK.
            MobileAds.initialize(getApplicationContext(), SplashActivity.adItems.get(0).getAdId());

            adView = new AdView(this);
            adView.setAdUnitId(SplashActivity.adItems.get(1).getAdId());
            adView.setAdSize(AdSize.BANNER);
            adContainer.addView(adView);
            AdRequest adRequest = new AdRequest.Builder().build();

            // init quảng cáo
            adView.loadAd(adRequest);
            // The container is made visible only from this listener's onAdLoaded callback, so the banner
            // area stays as the layout defines it until that callback runs.
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adContainer.setVisibility(View.VISIBLE);
                }
            });
        }

        // data for the recyclerview
        MeltaRexDbHelper mbdb = new MeltaRexDbHelper(getApplicationContext());

        // The list mixes types: an Integer 0 first, then each heading String directly followed by
        // its foods. The adapter gets the objects in this order, so the order decides which items
        // sit under which heading.
        items.add(0);
        items.add("Thời kỳ 3 tháng đầu");
        // Each period label is written twice, once as the heading and once as the query key for
        // getFoods. Keep both copies identical when editing.
        items.addAll(mbdb.getFoods("Thời kỳ 3 tháng đầu"));
        items.add("Thời kỳ 3 tháng giữa");
        items.addAll(mbdb.getFoods("Thời kỳ 3 tháng giữa"));
        items.add("Thời kỳ 3 tháng cuối");
        items.addAll(mbdb.getFoods("Thời kỳ 3 tháng cuối"));

        // A span count of 1 makes the grid a single column.
        GridLayoutManager manager = new GridLayoutManager(getApplicationContext(), 1);
        adapter = new ItemAdapter(getApplicationContext(), items);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

    }

    // hàm khởi tạo search menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflates the search menu and restyles the SearchView text field: white text and a light
        // gray hint.
        getMenuInflater().inflate(R.menu.seach, menu);
        MenuItem searchItem = menu.findItem(R.id.mnuSeach);
        SearchView searchView = (SearchView) searchItem.getActionView();

        EditText searchPlate = searchView.findViewById(R.id.search_src_text);
        searchPlate.setTextColor(Color.WHITE);
        searchPlate.setHint(getString(R.string.search));
        searchPlate.setHintTextColor(Color.LTGRAY);

        // Both callbacks pass their text straight to adapter.filter. Filtering therefore happens
        // on every change as well as on submit, over the mixed heading and food list.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                adapter.filter(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                adapter.filter(newText);
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's home button closes this activity and returns to the previous screen. It
        // does not start a new one.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
