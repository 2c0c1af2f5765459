/*
 * Builds the home screen from three parts: an optional banner ad fed by ad ids from
 * SplashActivity.adItems, an image slider of up to five titled pictures, and four buttons. A
 * repeating timer reshuffles the slider's page transition. Each button opens another activity
 * through ActionDispatcher. The timer is created in onCreateView and cancelled in onDestroyView,
 * and the slider's auto cycle is stopped in onStop; both rely on onCreateView having set the
 * slider and timer fields first.
 */
package com.MeltaRex.XinhXinhBaBau.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.MeltaRex.XinhXinhBaBau.MyActivity.ATCamNangMeltaRex;
import com.MeltaRex.XinhXinhBaBau.MyActivity.ATKienThucMeltaRex;
import com.MeltaRex.XinhXinhBaBau.MyActivity.ATKyNangMeltaRex;
import com.MeltaRex.XinhXinhBaBau.MyActivity.ATThaiKyMeltaRex;
import com.MeltaRex.XinhXinhBaBau.R;
import com.MeltaRex.XinhXinhBaBau.SplashActivity;
import com.MeltaRex.XinhXinhBaBau.common.ActionDispatcher;
import com.daimajia.slider.library.SliderLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class MainFragment extends Fragment {


    private SliderLayout slider;
    private CountDownTimer transitionTimer;

    /**
     * This is a field, so each onCreateView adds all fifteen transitions again; the timer only
     * needs at least two entries, since it reads index 1.
     */
    ArrayList<SliderLayout.Transformer> sliderTransitions = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_fragment_main, container, false);
        // A banner is set up only when adItems holds at least two entries: index 0 goes to
        // MobileAds.initialize and index 1 is the banner's ad unit id.
        if (SplashActivity.adItems.size() > 1) {

            final LinearLayout adLayout = rootView.findViewById(R.id.unitquangcao);

            // Index 0 is passed as the app id to MobileAds.initialize, which runs on every view
            // creation while the list is large enough.
            MobileAds.initialize(getActivity(), SplashActivity.adItems.get(0).getAdId());

            final AdView mAdview = new AdView(getActivity());
            mAdview.setAdUnitId(SplashActivity.adItems.get(1).getAdId());
            mAdview.setAdSize(AdSize.BANNER);
            adLayout.addView(mAdview);
            // The listener is attached after loadAd; the layout becomes visible only when an ad
            // finishes loading, so a failed load leaves it as the layout file set it.
            mAdview.loadAd(new AdRequest.Builder().build());
            mAdview.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adLayout.setVisibility(View.VISIBLE);
                }
            });
        }
        slider = rootView.findViewById(R.id.slider);

        sliderTransitions.add(SliderLayout.Transformer.Fade);
        sliderTransitions.add(SliderLayout.Transformer.DepthPage);
        sliderTransitions.add(SliderLayout.Transformer.FlipPage);
        sliderTransitions.add(SliderLayout.Transformer.ZoomOutSlide);
        sliderTransitions.add(SliderLayout.Transformer.ZoomOut);
        sliderTransitions.add(SliderLayout.Transformer.Accordion);
        sliderTransitions.add(SliderLayout.Transformer.Background2Foreground);
        sliderTransitions.add(SliderLayout.Transformer.CubeIn);
        sliderTransitions.add(SliderLayout.Transformer.Default);
        sliderTransitions.add(SliderLayout.Transformer.FlipHorizontal);
        sliderTransitions.add(SliderLayout.Transformer.RotateDown);
        sliderTransitions.add(SliderLayout.Transformer.RotateUp);
        sliderTransitions.add(SliderLayout.Transformer.Stack);
        sliderTransitions.add(SliderLayout.Transformer.Tablet);
        sliderTransitions.add(SliderLayout.Transformer.ZoomIn);


        // HashMap iteration order is unspecified, so slides need not follow the tieude1 to tieude5
        // order, and two equal titles would leave one slide for both.
        HashMap<String, Integer> file_maps = new HashMap<String, Integer>();
        file_maps.put(getString(R.string.tieude1), R.drawable.h1);
        file_maps.put(getString(R.string.tieude2), R.drawable.h2);
        file_maps.put(getString(R.string.tieude3), R.drawable.h3);
        file_maps.put(getString(R.string.tieude4), R.drawable.h4);
        file_maps.put(getString(R.string.tieude5), R.drawable.h5);

        for (String name : file_maps.keySet()) {
            // Each slide shows its title as the description over its drawable, cropped to fill.
            com.daimajia.slider.library.SliderTypes.TextSliderView textSliderView = new com.daimajia.slider.library.SliderTypes.TextSliderView(getContext());
            textSliderView
                    .description(name)
                    .image(file_maps.get(name))
                    .setScaleType(com.daimajia.slider.library.SliderTypes.BaseSliderView.ScaleType.CenterCrop);

            //add your extra information
            textSliderView.bundle(new Bundle());
            textSliderView.getBundle().putString("extra", name);

            slider.addSlider(textSliderView);
        }

        // ZoomOut is only the starting transition; the timer below soon replaces it.
        slider.setPresetTransformer(SliderLayout.Transformer.ZoomOut);
        slider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        slider.setCustomAnimation(new com.daimajia.slider.library.Animations.DescriptionAnimation());
        // Slides advance every 5 s while the timer changes the transition every 4 s, so
        // consecutive slide changes can use different transitions.
        slider.setDuration(5000);

        // Switches to a random transition every few seconds and restarts itself when finished
        transitionTimer = new CountDownTimer(90000, 4000) {
            @Override
            public void onTick(long l) {
                // Shuffling and then taking index 1 picks a uniformly random entry; with fifteen
                // entries, each transition has a 1 in 15 chance per tick.
                Collections.shuffle(sliderTransitions);
                slider.setPresetTransformer(sliderTransitions.get(1));
            }

            @Override
            public void onFinish() {
                // Restarting from onFinish makes the 90 s countdown loop, so ticks keep coming
                // about every 4 s until onDestroyView cancels the timer.
                start();
            }
        }.start();


        // Each of the four buttons hands its start-activity action to the shared ActionDispatcher:
        // choice1 opens ATCamNangMeltaRex, choice2 ATKienThucMeltaRex, choice3 ATThaiKyMeltaRex
        // and choice4 ATKyNangMeltaRex.
        final Button btn_choice1 = rootView.findViewById(R.id.btn_choice1);
        final Button btn_choice2 = rootView.findViewById(R.id.btn_choice2);
        final Button btn_choice3 = rootView.findViewById(R.id.btn_choice3);
        final Button btn_choice4 = rootView.findViewById(R.id.btn_choice4);

        btn_choice1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The activity is started only when ActionDispatcher runs the listener, not directly
                // on click.
                ActionDispatcher.getInstance().dispatch(new ActionDispatcher.ActionListener() {
                    @Override
                    public void onAction() {
                        // The intent is built with getActivity() at the time onAction runs, not at
                        // the time of the click.
                        Intent intent = new Intent(getActivity(), ATCamNangMeltaRex.class);
                        startActivity(intent);
                    }
                });

            }
        });

        btn_choice2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActionDispatcher.getInstance().dispatch(new ActionDispatcher.ActionListener() {
                    @Override
                    public void onAction() {
                        Intent intent = new Intent(getActivity(), ATKienThucMeltaRex.class);
                        startActivity(intent);
                    }
                });


            }
        });

        btn_choice3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActionDispatcher.getInstance().dispatch(new ActionDispatcher.ActionListener() {
                    @Override
                    public void onAction() {
                        Intent intent = new Intent(getActivity(), ATThaiKyMeltaRex.class);
                        startActivity(intent);
                    }
                });


            }
        });

        btn_choice4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActionDispatcher.getInstance().dispatch(new ActionDispatcher.ActionListener() {
                    @Override
                    public void onAction() {
                        Intent intent = new Intent(getActivity(), ATKyNangMeltaRex.class);
                        startActivity(intent);
                    }
                });

            }
        });

        return rootView;
    }

    @Override
    public void onStop() {
        // Stops the automatic slide advance while the fragment is not visible.
        slider.stopAutoCycle();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Cancelling stops the self-restarting timer; without it, ticks would keep changing the
        // transformer of a slider whose view is gone.
        transitionTimer.cancel();
        super.onDestroyView();
    }
}
