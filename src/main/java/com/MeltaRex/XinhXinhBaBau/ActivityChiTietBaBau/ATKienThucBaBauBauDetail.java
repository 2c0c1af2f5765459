/*
 * Shows a searchable single-column list of the rows that getItemsByTable returns for the key
 * passed in the launching intent's "code" extra. onCreate sets the toolbar and adds a banner ad
 * only when at least two ad ids are available. It then reads the extra, queries the database and
 * gives ItemAdapter the Integer 0 followed by the rows. onCreateOptionsMenu hooks the search box
 * to adapter.filter, so the adapter from onCreate must already exist. The up arrow finishes the
 * screen.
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
import com.MeltaRex.XinhXinhBaBau.adapter.ItemAdapter;
import com.MeltaRex.XinhXinhBaBau.model.ContentItem;
import com.MeltaRex.XinhXinhBaBau.database.MainDatabaseHelper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;

public class ATKienThucBaBauBauDetail extends AppCompatActivity {

    RecyclerView recyclerView;
    ItemAdapter adapter;
    /**
     * Rows handed to the adapter: the Integer 0 followed by the contents of contentList. It is
     * filled once in onCreate.
     */
    private List<Object> items;
    /**
     * Starts empty and is replaced by the database result in onCreate.
     */
    ArrayList<ContentItem> contentList;
    public ATKienThucBaBauBauDetail() {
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
        toolbar.setTitle("Kỹ Năng Bà Bầu");
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar is non-null after setSupportActionBar. The up arrow enabled here is
        // handled as android.R.id.home.
        actionBar.setDisplayHomeAsUpEnabled(true);

        // Ads run only when SplashActivity.adItems has at least two entries. Entry 0 feeds MobileAds.initialize and entry 1 is
        // the banner's unit id.
        if(SplashActivity.adItems.size()>1){
            final LinearLayout adContainer=findViewById(R.id.unitquangcao);
            MobileAds.initialize(getApplicationContext(),SplashActivity.adItems.get(0).getAdId());
            AdView adView = new AdView(ATKienThucBaBauBauDetail.this);
            adView.setAdUnitId(SplashActivity.adItems.get(1).getAdId());
            adView.setAdSize(AdSize.BANNER);
            adContainer.addView(adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            // The container is shown only when a banner actually loads. If the load fails, the
            // container keeps the visibility set in the layout.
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
        // The caller must put the key in the "code" extra. getStringExtra returns null when it is
        // absent, and that null is passed unchanged to getItemsByTable.
        String code = intent.getStringExtra("code");
        MainDatabaseHelper db = new MainDatabaseHelper(getApplicationContext());
        contentList=db.getItemsByTable(code);

        // Only the Integer 0 comes before the rows; this screen has no section headings. If the
        // query is empty, the list holds just that single entry.
        items.add(0);
        items.addAll(contentList);


        // A span count of 1 gives a one-column grid.
        GridLayoutManager gridLayoutManager=new GridLayoutManager(getApplicationContext(),1);
        adapter=new ItemAdapter(getApplicationContext(),items);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);


    }

    /* Sửa Lại Search View có xích chữ màu trắng */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.seach, menu);
        MenuItem itemsearch = menu.findItem(R.id.mnuSeach);
        // The action view must be the support SearchView for this cast to succeed.
        SearchView searchView = (SearchView) itemsearch.getActionView();

        // Cài Đặt Màu Xích Chữ Đã Nhập
        // search_src_text is the support library's id for the SearchView's text field. It is
        // recoloured for the toolbar.
        EditText et = searchView.findViewById(R.id.search_src_text);
        et.setTextColor(Color.WHITE);
        et.setHint(getString(R.string.search));
        et.setHintTextColor(Color.LTGRAY);


        // Both typing and submitting run adapter.filter with the raw query, keeping the list in
        // step with the text. Returning false preserves the SearchView's default handling.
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
                // Closes this activity and goes back to the screen that opened it.
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }



}
