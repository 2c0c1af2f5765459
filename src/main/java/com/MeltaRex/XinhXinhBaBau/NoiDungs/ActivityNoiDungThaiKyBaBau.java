/*
 * Shows a topic with a title, an image from the app's assets and two text blocks, all chosen by
 * Intent extras, plus an optional banner ad. onCreate fills everything once. It then wires two
 * buttons that share fontSize and resize both text blocks together, so they stay at the same size.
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
import com.squareup.picasso.Picasso;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class ActivityNoiDungThaiKyBaBau extends AppCompatActivity {

    /**
     * Size in sp for both body TextViews. Each tap changes it by 1, e.g. 17 becomes 16 after one
     * zoomout.
     */
    private int fontSize = 17;

    @SuppressLint({"SetJavaScriptEnabled", "SetTextI18n"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_noidungthaiky);

        final Intent intent = getIntent();
        final String noidung = intent.getStringExtra("noidung");
        final String tieude = intent.getStringExtra("tieude");
        final String hinhanh = intent.getStringExtra("hinhanh");
        final String noidung2 = intent.getStringExtra("noidung2");
        final LinearLayout adLayout;
        //<-------------------Quang Cao------------------->
        if (SplashActivity.adItems.size() > 1) {
            // Index 0 of adItems goes to MobileAds.initialize and index 1 is the ad unit id.
            adLayout = findViewById(R.id.unitquangcao);
            // Initialize and load run only when adItems has two or more entries. The container is
            // revealed in onAdLoaded once a banner arrives.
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
                    adLayout.setVisibility(View.VISIBLE);
                }
            });
        }
        //<------------------Het Quang Cao ------------------>

        final TextView tvNoiDung = findViewById(R.id.tvtruyen);
        final TextView tvNoiDung2 = findViewById(R.id.tvtruyen2);
        final ImageView imghinhchude = findViewById(R.id.hinhchude);
        TextView tentieude = findViewById(R.id.tentieude);

        tentieude.setText(tieude);
        tentieude.setSelected(true);

        Picasso.with(getApplicationContext()).load("file:///android_asset/BaBauDB/"+ hinhanh +".jpg").into(imghinhchude);

        ImageView zoomin = findViewById(R.id.zoomin);
        ImageView zoomout = findViewById(R.id.zoomout);

        tvNoiDung.setText(noidung);
        tvNoiDung2.setText(noidung2);
        tvNoiDung.requestFocus();
        // If both views can take focus, the second request is the one that holds.
        tvNoiDung2.requestFocus();

        zoomin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                fontSize = fontSize+1;
                // Both views get the same value, so the two blocks stay the same size after every
                // tap.
                tvNoiDung.setTextSize(fontSize);
                tvNoiDung2.setTextSize(fontSize);
            }
        });

        zoomout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fontSize = fontSize-1;
                tvNoiDung.setTextSize(fontSize);
                tvNoiDung2.setTextSize(fontSize);
            }
        });
    }

}
