/*
 * Shows a searchable single-column list of ContentItem rows, taken from MainDatabaseHelper by the
 * table code in the "code" intent extra. onCreate loads the rows, puts a placeholder Integer 0
 * before them, and gives the combined list to ItemAdapter. onCreateOptionsMenu, which Android
 * calls after onCreate, connects a SearchView so that each keystroke and each submit calls
 * adapter.filter. A banner ad is added only when SplashActivity.adItems holds at least two
 * entries.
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

public class ATKyNangMeltaRexDetail extends AppCompatActivity {

    ItemAdapter adapter;
    RecyclerView recyclerView;
    /**
     * Mixed list handed to ItemAdapter: the placeholder 0 at index 0, then every row from
     * contents. With three rows it holds four entries.
     */
    private List<Object> items = new ArrayList<>();

    ArrayList<ContentItem> contents = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_atkien_thuc_me_bau_detail);

        recyclerView = findViewById(R.id.rvdanhsach);

        Toolbar toolbar = findViewById(R.id.toolba);
        toolbar.setTitle("Kỹ Năng Bà Bầu");
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();

        // getSupportActionBar is non-null here because setSupportActionBar has just installed the
        // toolbar.
        ab.setDisplayHomeAsUpEnabled(true);

        // Reads indexes 0 and 1 of adItems, so it runs only when there are at least two entries.
        if(SplashActivity.adItems.size() > 1){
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

        // If the extra is missing this is null, and null goes straight into getItemsByTable.
        String code = getIntent().getStringExtra("code");

        MainDatabaseHelper contentDbHelper = new MainDatabaseHelper(getApplicationContext());

        contents = contentDbHelper.getItemsByTable(code);

        // Leading placeholder item before the content rows
        items.add(0);
        items.addAll(contents);


        // A span count of 1 makes the grid a plain vertical list.
        GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(),1);

        adapter = new ItemAdapter(getApplicationContext(),items);

        // Tells RecyclerView that its own size doesn't change with adapter updates such as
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

        // The cast relies on the menu XML giving mnuSeach a SearchView action view.
        SearchView searchView = (SearchView) menuItem.getActionView();

        // Reaches the SearchView's inner text field through the appcompat id so that its text and
        // hint colours can be set for the toolbar.
        EditText searchEditText = searchView.findViewById(android.support.v7.appcompat.R.id.search_src_text);
        searchEditText.setTextColor(Color.WHITE);
        searchEditText.setHint(getString(R.string.search));
        searchEditText.setHintTextColor(Color.LTGRAY);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // adapter was assigned in onCreate, which runs before the options menu is built,
                // so it is set by the time a query arrives.
                adapter.filter(s);
                // Returning false lets SearchView also carry out its default submit handling.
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

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow closes this screen instead of navigating to a parent.
            case android.R.id.home:
                finish();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        // True marks the home press as handled. Every other item is left to the superclass.
        return true;
    }

}
