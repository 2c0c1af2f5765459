/*
 * Shows a searchable single-column list of the rows that getPregnancyTracking returns for the key
 * in the launching intent's "code" extra. This is the only screen here that uses
 * PregnancyItemAdapter instead of ItemAdapter. onCreate sets the toolbar and adds a banner only if
 * two or more ad ids were loaded. It then queries the database and passes the adapter the Integer
 * 0 followed by the rows. The search box filters through adapter.filter, relying on the adapter
 * that onCreate built, and the up arrow finishes the activity.
 */
package com.MeltaRex.XinhXinhBaBau.ActivityChiTietBaBau;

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
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.MeltaRex.XinhXinhBaBau.R;
import com.MeltaRex.XinhXinhBaBau.SplashActivity;
import com.MeltaRex.XinhXinhBaBau.adapter.PregnancyItemAdapter;
import com.MeltaRex.XinhXinhBaBau.model.ContentItem;
import com.MeltaRex.XinhXinhBaBau.database.MainDatabaseHelper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;

public class ATThaiKyBaBau extends AppCompatActivity {

    RecyclerView recyclerView;
    PregnancyItemAdapter adapter;
    /**
     * Rows for PregnancyItemAdapter: the Integer 0 and then every entry of contentList. Populated
     * once in onCreate.
     */
    private List<Object> items;
    /**
     * Empty at construction and overwritten by the result of getPregnancyTracking in onCreate.
     */
    ArrayList<ContentItem> contentList;
    public ATThaiKyBaBau() {
        items = new ArrayList<>();
        contentList=new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_atkien_thuc_me_bau_detail);
        recyclerView = findViewById(R.id.rvdanhsach);

        // Create Toolbar
        Toolbar toolbar = findViewById(R.id.toolba);
        toolbar.setTitle("Cẩm Nang Mẹ Bầu");
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // Non-null since setSupportActionBar ran on the previous line. The up arrow comes back as
        // android.R.id.home.
        actionBar.setDisplayHomeAsUpEnabled(true);

        // Ads are set up only when SplashActivity.adItems has at least two entries. Entry 0 goes to MobileAds.initialize and
        // entry 1 becomes the banner's unit id.
        if(SplashActivity.adItems.size()>1){
            final LinearLayout adContainer=findViewById(R.id.unitquangcao);
            MobileAds.initialize(getApplicationContext(),SplashActivity.adItems.get(0).getAdId());
            AdView adView = new AdView(ATThaiKyBaBau.this);
            adView.setAdUnitId(SplashActivity.adItems.get(1).getAdId());
            adView.setAdSize(AdSize.BANNER);
            adContainer.addView(adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            // Visibility changes only in onAdLoaded, so the container stays as the layout sets it
            // until a banner loads.
            adView.setAdListener(new AdListener(){
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adContainer.setVisibility(View.VISIBLE);
                }

            });
        }


    // Create Items
        Intent intent = getIntent();
        // The key is read from the "code" extra. If the extra is missing, getStringExtra yields
        // null, and that null is what reaches getPregnancyTracking.
        String key = intent.getStringExtra("code");
        MainDatabaseHelper db = new MainDatabaseHelper(getApplicationContext());
        contentList=db.getPregnancyTracking(key);
        // The Integer 0 is the only entry ahead of the rows; an empty query result leaves a
        // one-entry list.
        items.add(0);
        items.addAll(contentList);


        // Span count 1 produces a single-column grid.
        GridLayoutManager gridLayoutManager=new GridLayoutManager(getApplicationContext(),1);
        adapter=new PregnancyItemAdapter(getApplicationContext(),items);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);


    }
    /* Sửa Lại Search View có xích chữ màu trắng */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.seach, menu);
        MenuItem itemsearch = menu.findItem(R.id.mnuSeach);
        // The cast holds only if the menu item's action view is the support SearchView.
        SearchView searchView = (SearchView) itemsearch.getActionView();

        // Cài Đặt Màu Xích Chữ Đã Nhập
        // search_src_text is the support library's id for the SearchView's text field. White text
        // and a light grey hint suit the toolbar.
        EditText et = searchView.findViewById(R.id.search_src_text);
        et.setTextColor(Color.WHITE);
        et.setHint(getString(R.string.search));
        et.setHintTextColor(Color.LTGRAY);


        // Every keystroke and every submit passes the raw query to adapter.filter. Returning false
        // lets the SearchView run its default handling.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                adapter.filter(s);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                adapter.filter(s);
                return false;
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    /* Hàm Khi Kích Vào Toolbar */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Finishes the activity, returning to the previous screen.
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }



}
