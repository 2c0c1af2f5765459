/*
 * Builds a one-column list of stories and poems with a search box in the toolbar and a banner that
 * appears only once an ad has loaded. In onCreate, the items list is filled in a fixed order: an
 * Integer 0, then the heading "Kể Truyện Cho Con" with getStories("2"), then "Đọc Thơ Cho Con"
 * with getStories("1"). That list goes to one ItemAdapter. The search listeners later send every
 * query to the same adapter's filter method, and the toolbar's up arrow closes the screen.
 */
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

public class ATThoTruyenChoCon extends AppCompatActivity {

    RecyclerView recyclerView;
    ItemAdapter adapter;
    /**
     * Holds mixed types, an Integer, String headings and the objects returned by getStories, so it
     * stays a List of Object. ItemAdapter receives this same list.
     */
    private List<Object> items = new ArrayList<>();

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
        // getSupportActionBar returns the bar for the toolbar just installed, so it has to run
        // after setSupportActionBar.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);


        // Runs only when the adItems list has at least two entries. Entry 0 is used for
        // MobileAds.initialize and entry 1 for the banner unit id.
        if (SplashActivity.adItems.size() > 1) {
            final LinearLayout adContainer = findViewById(R.id.unitquangcao);
            // add quảng cáo
            final AdView adView ;
            // Google Mobile Ads SDK.
            MobileAds.initialize(getApplicationContext(), SplashActivity.adItems.get(0).getAdId());

            adView = new AdView(this);
            adView.setAdUnitId(SplashActivity.adItems.get(1).getAdId());
            adView.setAdSize(AdSize.BANNER);
            adContainer.addView(adView);
            AdRequest adRequest = new AdRequest.Builder().build();

            // init quảng cáo
            adView.loadAd(adRequest);
            // The ad container is shown only when this listener's onAdLoaded callback fires.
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

        // The Integer 0 stays first, ahead of every heading and story, and the adapter receives it
        // as its first item.
        items.add(0);
        items.add("Kể Truyện Cho Con");
        // The keys run opposite to the headings: "2" is queried under the stories heading and "1"
        // under the poems heading. Each heading must stay directly before the results of its own
        // query.
        items.addAll(mbdb.getStories("2"));
        items.add("Đọc Thơ Cho Con");
        items.addAll(mbdb.getStories("1"));

        GridLayoutManager manager = new GridLayoutManager(getApplicationContext(), 1);
        adapter = new ItemAdapter(getApplicationContext(), items);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);


    }

    // hàm khởi tạo search menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // adapter is assigned in onCreate, so it is set before either query listener can call
        // filter.
        getMenuInflater().inflate(R.menu.seach, menu);
        MenuItem searchItem = menu.findItem(R.id.mnuSeach);
        SearchView searchView = (SearchView) searchItem.getActionView();

        // search_src_text is the support SearchView's inner text field. Its text is set to white
        // and its hint to light grey.
        EditText searchPlate = searchView.findViewById(R.id.search_src_text);
        searchPlate.setTextColor(Color.WHITE);
        searchPlate.setHint(getString(R.string.search));
        searchPlate.setHintTextColor(Color.LTGRAY);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                adapter.filter(query);
                // Returning false leaves the SearchView free to run its own default submit
                // handling after filtering.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Runs on every edit, including an empty string when the box is cleared, so the
                // list is refiltered on each keystroke.
                adapter.filter(newText);
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // android.R.id.home is the up arrow turned on by setDisplayHomeAsUpEnabled. finish closes
        // this screen and returns to the one below it.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
