/*
 * Shows a searchable, single-column list of articles for the category whose String "code" arrives
 * in the launching Intent. onCreate sets up the toolbar with an up arrow, adds a banner ad when
 * SplashActivity.adItems has enough entries, loads rows through MeltaRexDbHelper.loadTable and
 * hands them to an ItemAdapter. The search field built in onCreateOptionsMenu sends every query to
 * that same adapter, so onCreate must assign adapter before the menu is used.
 */
package com.MeltaRex.XinhXinhBaBau.MyActivity;

import android.content.Intent;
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
import com.MeltaRex.XinhXinhBaBau.adapter.ItemAdapter;
import com.MeltaRex.XinhXinhBaBau.database.MeltaRexDbHelper;
import com.MeltaRex.XinhXinhBaBau.model.ContentItem;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;

public class ATCamNangMeltaRexDetail extends AppCompatActivity {

    RecyclerView recyclerView;
    /**
     * Mixed-type list handed to the adapter: position 0 holds the Integer 0 and every later
     * position holds a ContentItem, so article i sits at position i + 1.
     */
    private List<Object> items = new ArrayList<>();
    ItemAdapter adapter;
    ArrayList<ContentItem>articles= new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_atkien_thuc_me_bau_detail);
        recyclerView=findViewById(R.id.rvdanhsach);
        Toolbar toolbar = findViewById(R.id.toolba);
        toolbar.setTitle("Cẩm Nang Mẹ Bầu");
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        // Entry 0 supplies the app id for MobileAds.initialize and entry 1 the banner unit id, so
        // both must exist; with fewer than two entries no ad view is created at all.
        if (SplashActivity.adItems.size() > 1) {
            final LinearLayout adContainer = findViewById(R.id.unitquangcao);
            MobileAds.initialize(getApplicationContext(), SplashActivity.adItems.get(0).getAdId());
            AdView adView = new AdView(ATCamNangMeltaRexDetail.this);
            adView.setAdUnitId(SplashActivity.adItems.get(1).getAdId());
            adView.setAdSize(AdSize.BANNER);
            adContainer.addView(adView);
            adView.loadAd(new AdRequest.Builder().build());
            // The container is made visible only from onAdLoaded, so a banner that never loads
            // leaves the container at whatever visibility the layout gives it.
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adContainer.setVisibility(View.VISIBLE);
                }

            });
        }
        Intent intent=getIntent();
        // The category key is read as a String, while ATKienThucMeltaRexDetail reads its key with
        // getIntExtra, so each sender must use the type its target screen expects.
        String code=intent.getStringExtra("code");
        MeltaRexDbHelper dbHelper= new MeltaRexDbHelper(getApplicationContext());
        articles=dbHelper.loadTable(code);
        // The Integer 0 goes in before the articles, so the adapter always sees one extra leading
        // item; with an empty query result the list holds only that entry.
        items.add(0);
        items.addAll(articles);
        // A grid with a span count of 1 lays the rows out as a single column.
        GridLayoutManager layoutManager= new GridLayoutManager(getApplicationContext(),1);
        adapter= new ItemAdapter(getApplicationContext(),items);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }



    // Set Menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.seach, menu);
        SearchView find = (SearchView) menu.findItem(R.id.mnuSeach).getActionView();
        EditText searchEditText = find.findViewById(R.id.search_src_text);
        searchEditText.setTextColor(Color.WHITE);
        searchEditText.setHint(getString(R.string.search));
        searchEditText.setHintTextColor(Color.LTGRAY);
        // Both a submitted query and each keystroke re-run adapter.filter, so the list narrows as
        // the user types; returning false leaves the SearchView's default handling in place.
        find.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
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


    // Hàm kiểm tra lần Item được chọn
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()){
            // The up arrow enabled in onCreate arrives as android.R.id.home; finishing returns to
            // whichever screen started this one.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

}
