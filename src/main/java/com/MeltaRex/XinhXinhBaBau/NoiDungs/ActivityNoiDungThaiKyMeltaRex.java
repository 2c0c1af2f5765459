/*
 * Shows one entry picked by the integer "id" extra: the title reads "Thai Tuần" plus that number,
 * the image comes from the asset baby_<id>.jpg, the "tieude" extra fills the first text block and
 * "noidung" the second. It reuses the layout of ActivityNoiDungThaiKyBaBau. onCreate fills the
 * views once, adds an optional banner ad and wires two buttons that resize both text blocks
 * through the shared fontSize.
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

public class ActivityNoiDungThaiKyMeltaRex extends AppCompatActivity {

    /**
     * Size in sp shared by both body TextViews. Each tap adds or removes 1.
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
        // Defaults to 0 when the extra is absent, which gives the title "Thai Tuần 0" and the
        // image baby_0.jpg.
        final int id = intent.getIntExtra("id", 0);
        final LinearLayout adLayout;
          //<-------------------Quang Cao------------------->
        if (SplashActivity.adItems.size() > 1) {
             // Index 0 of adItems goes to MobileAds.initialize and index 1 is the ad unit id.
             adLayout = findViewById(R.id.unitquangcao);
            // This block runs only with at least two ad entries. The banner container is shown
            // from onAdLoaded.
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

        tentieude.setText("Thai Tuần " + id);
        tentieude.setSelected(true);

        Picasso.with(getApplicationContext()).load("file:///android_asset/ThaiKyBaBau/"+ "baby_" + id +".jpg").into(imghinhchude);

        ImageView zoomin = findViewById(R.id.zoomin);
        ImageView zoomout = findViewById(R.id.zoomout);

        // Here the title string is shown as the first text block and the body as the second.
        // ActivityNoiDungThaiKyBaBau, on the same layout, puts two body extras there instead.
        tvNoiDung.setText(tieude);
        tvNoiDung2.setText(noidung);
        tvNoiDung.requestFocus();
        tvNoiDung2.requestFocus();

        zoomin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                fontSize = fontSize+1;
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
