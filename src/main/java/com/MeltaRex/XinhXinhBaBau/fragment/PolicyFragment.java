/*
 * Shows the privacy policy from a bundled HTML page in a WebView with JavaScript and zoom controls
 * on, and adds a banner ad when SplashActivity.adItems holds at least two ids.
 */
package com.MeltaRex.XinhXinhBaBau.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.MeltaRex.XinhXinhBaBau.R;
import com.MeltaRex.XinhXinhBaBau.SplashActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class PolicyFragment extends Fragment {

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public PolicyFragment() {
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_policy, container, false);

        // Index 0 goes to MobileAds.initialize and index 1 becomes the banner's unit id; the
        // layout turns visible only once an ad loads.
        if (SplashActivity.adItems.size() > 1) {

            final LinearLayout adLayout = rootView.findViewById(R.id.unitquangcao);

            MobileAds.initialize(getActivity(), SplashActivity.adItems.get(0).getAdId());

            final AdView mAdview = new AdView(getActivity());
            mAdview.setAdUnitId(SplashActivity.adItems.get(1).getAdId());
            mAdview.setAdSize(AdSize.BANNER);
            adLayout.addView(mAdview);
            mAdview.loadAd(new AdRequest.Builder().build());
            mAdview.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adLayout.setVisibility(View.VISIBLE);
                }
            });

        }

        final WebView webView = rootView.findViewById(R.id.policy);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDisplayZoomControls(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        // The page comes from the app's assets folder, so no network is needed to show it.
        webView.loadUrl("file:///android_asset/privacy_policy/privacy_policy.html");

        return rootView;
    }

}
