/*
 * Lists the knowledge articles for one of twelve topics, chosen by the int "code" extra that
 * ATKienThucMeltaRex puts on each card's Intent. onCreate sets up the toolbar and an optional
 * banner, maps the code to a KienThucDatabaseHelper query, puts an Integer entry before the
 * articles and binds the list to a KienThucAdapter shown as one column. The search view from
 * onCreateOptionsMenu filters through that adapter, so onCreate must create the adapter before the
 * menu is used.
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
import com.MeltaRex.XinhXinhBaBau.adapter.KienThucAdapter;
import com.MeltaRex.XinhXinhBaBau.database.KienThucDatabaseHelper;
import com.MeltaRex.XinhXinhBaBau.model.ContentItem;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;

public class ATKienThucMeltaRexDetail extends AppCompatActivity {

    RecyclerView recyclerView;
    /**
     * Mixed-type list for the adapter: the Integer 0 at position 0, then one ContentItem per
     * article, so article i sits at position i + 1.
     */
    private List<Object> items = new ArrayList<>();
    KienThucAdapter adapter;
    ArrayList<ContentItem>articles= new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_atkien_thuc_me_bau_detail);
        recyclerView=findViewById(R.id.rvdanhsach);
        Toolbar toolbar = findViewById(R.id.toolba);
        toolbar.setTitle("Kiến Thức Mẹ Bầu");
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        // Index 0 supplies the MobileAds app id and index 1 the banner unit id, so fewer than two
        // entries means no banner is set up.
        if (SplashActivity.adItems.size() > 1) {
            final LinearLayout adContainer = findViewById(R.id.unitquangcao);
            MobileAds.initialize(getApplicationContext(), SplashActivity.adItems.get(0).getAdId());
            AdView adView = new AdView(ATKienThucMeltaRexDetail.this);
            adView.setAdUnitId(SplashActivity.adItems.get(1).getAdId());
            adView.setAdSize(AdSize.BANNER);
            adContainer.addView(adView);
            adView.loadAd(new AdRequest.Builder().build());
            // The container becomes visible only after a successful load, so a banner that never
            // loads leaves the container at its layout visibility.
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adContainer.setVisibility(View.VISIBLE);
                }

            });
        }
        Intent intent=getIntent();
        // A missing extra, or one stored as another type, yields 0, which the switch below treats
        // as no topic.
        int code =intent.getIntExtra("code",0);
        KienThucDatabaseHelper dbHelper= new KienThucDatabaseHelper(getApplicationContext());
        // Each code from 1 to 12 maps to the same topic number; for example, code 4 calls
        // getContentByTopic(4). Any other value, including the default 0, leaves articles as the
        // empty list from its field initializer.
        switch (code)
        {
            case 1:
                articles=dbHelper.getContentByTopic(1);
                break;
            case 2:
                articles=dbHelper.getContentByTopic(2);
                break;
            case 3:
                articles=dbHelper.getContentByTopic(3);
                break;
            case 4:
                articles=dbHelper.getContentByTopic(4);
                break;
            case 5:
                articles=dbHelper.getContentByTopic(5);
                break;
            case 6:
                articles=dbHelper.getContentByTopic(6);
                break;
            case 7:
                articles=dbHelper.getContentByTopic(7);
                break;
            case 8:
                articles=dbHelper.getContentByTopic(8);
                break;
            case 9:
                articles=dbHelper.getContentByTopic(9);
                break;
            case 10:
                articles=dbHelper.getContentByTopic(10);
                break;
            case 11:
                articles=dbHelper.getContentByTopic(11);
                break;
            case 12:
                articles=dbHelper.getContentByTopic(12);
                break;
            default:
                break;
        }
        // The leading Integer is added whatever the query returned, so an unknown code still gives
        // a one-item list rather than an empty one.
        items.add(0);
        items.addAll(articles);
        // A span count of 1 makes the grid a single column of rows.
        GridLayoutManager layoutManager= new GridLayoutManager(getApplicationContext(),1);
        adapter= new KienThucAdapter(getApplicationContext(),items);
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
        // Submitting and typing both call adapter.filter, so results update on every keystroke;
        // returning false keeps the SearchView's default handling.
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
            // The up arrow set up in onCreate arrives as android.R.id.home; finishing returns to
            // the card screen that opened this one.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

}
