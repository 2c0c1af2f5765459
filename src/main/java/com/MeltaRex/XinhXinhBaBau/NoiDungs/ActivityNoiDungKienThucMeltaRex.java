/*
 * Shows one article whose body arrives as HTML in the "noidung" extra, rendered in a WebView under
 * a marquee title taken from "tieude", with an optional banner ad. onCreate first sets up the ad,
 * then the WebView settings and a WebViewClient that drives a progress bar. It then wires two
 * buttons that change the text zoom through the shared fontSize field. The content is loaded last,
 * after all of this is in place.
 */
package com.MeltaRex.XinhXinhBaBau.NoiDungs;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.MeltaRex.XinhXinhBaBau.R;
import com.MeltaRex.XinhXinhBaBau.SplashActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class ActivityNoiDungKienThucMeltaRex extends AppCompatActivity {

    /**
     * Text zoom in percent for WebSettings.setTextZoom, where 100 is the page's normal size.
     * Starting at 320, the text opens at 3.2 times that size, and each tap moves it 15 points,
     * e.g. 320, 335, 350.
     */
    private int fontSize = 320;

    @SuppressLint({"SetJavaScriptEnabled", "SetTextI18n"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_noi_dung_kien_thuc_me_bau);

        final Intent intent = getIntent();
        String noidung = intent.getStringExtra("noidung");
        String tieude = intent.getStringExtra("tieude");

        final LinearLayout adLayout;

        //<-------------------Quang Cao------------------->
        if (SplashActivity.adItems.size() > 1) {
            // Both ad entries 0 and 1 are read, so this block needs at least two. Otherwise no
            // banner is built.
            adLayout = findViewById(R.id.unitquangcao);
            // Index 0 of adItems goes to MobileAds.initialize and index 1 is the ad unit id.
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
                    // The ad container becomes visible only after onAdLoaded, so nothing changes
                    // on screen if the request fails.
                    adLayout.setVisibility(View.VISIBLE);
                }
            });
        }
        //<------------------Het Quang Cao ------------------>

        final WebView wvNoiDung = findViewById(R.id.wvtruyen);
        TextView tentieude = findViewById(R.id.tentieude);
        tentieude.setText(tieude);
        // Selected so a marquee-ellipsized title can scroll.
        tentieude.setSelected(true);

        ImageView zoomin = findViewById(R.id.zoomin);
        ImageView zoomout = findViewById(R.id.zoomout);
        final ProgressBar progressBar = findViewById(R.id.progressdialog);

        final WebSettings webSettings = wvNoiDung.getSettings();
        webSettings.setTextZoom(fontSize);
        webSettings.setJavaScriptEnabled(true);
        // Wide viewport lets the page's own viewport width set the layout, and overview mode then
        // zooms out so that width fits the screen. The text zoom is applied on top of this.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        wvNoiDung.setWebViewClient(new WebViewClient());

        wvNoiDung.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Hidden on finish and on error alike, so the bar does not stay up when a load
                // ends either way.
                progressBar.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Shown at each page start, including the load of the article at the end of
                // onCreate.
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                progressBar.setVisibility(View.INVISIBLE);
            }
        });

        zoomin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fontSize = fontSize + 15;
                // The new percentage goes into the same WebSettings object that set the starting
                // zoom.
                webSettings.setTextZoom(fontSize);
            }
        });

        zoomout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fontSize = fontSize - 15;
                webSettings.setTextZoom(fontSize);
            }
        });

        // Loaded only after the client is set, so onPageStarted and onPageFinished fire for this
        // content and drive the progress bar. With a base URL the HTML is taken as it is, so a "#"
        // or "%" in the article is not read as a URL fragment or escape.
        wvNoiDung.loadDataWithBaseURL(null, noidung, "text/html", "UTF-8", null);
        // Focus goes to the WebView so key and scroll input reach the article.
        wvNoiDung.requestFocus();

    }
}
