/*
 * Shows one article passed in by Intent: the "tieude" extra becomes the scrolling title and
 * "noidung" the body of a plain TextView, with a banner ad above them when ad ids are present. All
 * work happens in onCreate. It fills the views once and wires two buttons that share the fontSize
 * field to step the body text size up or down.
 */
package com.MeltaRex.XinhXinhBaBau.NoiDungs;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.MeltaRex.XinhXinhBaBau.R;
import com.MeltaRex.XinhXinhBaBau.SplashActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class ActivityNoiDungCamNangMeltaRex extends AppCompatActivity {

    /**
     * Body text size in sp, read and written by both zoom listeners. Each click moves it by 1, so
     * two taps on zoomin go 17, 18, 19.
     */
    private int fontSize = 17;

    @SuppressLint({"SetJavaScriptEnabled", "SetTextI18n"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_noidungchitiet);

        final Intent intent = getIntent();
        final String noidung = intent.getStringExtra("noidung");
        final String tieude = intent.getStringExtra("tieude");
        final LinearLayout adLayout;

        //<-------------------Quang Cao------------------->
        if (SplashActivity.adItems.size() > 1) {
            // Reached only with at least two ad entries, since both index 0 and index 1 are read.
            // With fewer, no AdView is made and the container keeps whatever visibility the layout
            // gives it.
            adLayout = findViewById(R.id.unitquangcao);
            // Index 0 of adItems goes to MobileAds.initialize and index 1 is the ad unit id, so the
            // order of that list matters.
            MobileAds.initialize(getApplicationContext(),
                    SplashActivity.adItems.get(0).getAdId());
            final AdView adView = new AdView(this);
            adView.setAdUnitId(SplashActivity.adItems.get(1).getAdId());
            adView.setAdSize(AdSize.BANNER);
            adLayout.addView(adView);
            adView.loadAd(new AdRequest.Builder().build());
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // The container is shown only once an ad has loaded, so a failed request
                    // changes nothing on screen.
                    adLayout.setVisibility(View.VISIBLE);
                }
            });
        }
        //<------------------Het Quang Cao ------------------>

        final TextView tvNoiDung = findViewById(R.id.tvtruyen);
        TextView tentieude = findViewById(R.id.tentieude);
        tentieude.setText(tieude);
        // A TextView ellipsized as a marquee only scrolls while it is selected, so this is what
        // lets a long title move.
        tentieude.setSelected(true);

        ImageView zoomin = findViewById(R.id.zoomin);
        ImageView zoomout = findViewById(R.id.zoomout);

        tvNoiDung.setText(noidung);
        tvNoiDung.requestFocus();

        zoomin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // setTextSize with a single argument takes sp, so the value follows the user's
                // font scale setting.
                fontSize = fontSize+1;
                tvNoiDung.setTextSize(fontSize);

            }
        });

        zoomout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fontSize = fontSize-1;
                tvNoiDung.setTextSize(fontSize);
            }
        });
    }

}
