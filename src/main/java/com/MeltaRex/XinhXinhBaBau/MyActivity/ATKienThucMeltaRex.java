/*
 * Builds the knowledge menu screen: a toolbar with an up arrow, an optional banner ad, an image
 * slider whose transition effect keeps changing, and twelve cards that each open
 * ATKienThucMeltaRexDetail with their own int topic code. onCreate installs the toolbar as the
 * action bar before calling initViews, because initViews reads getSupportActionBar. initViews
 * starts a self-restarting CountDownTimer that reshuffles transitions and updates slider, so
 * onDestroy has to stop both that timer and the slider's auto cycle. initCardClicks routes every
 * card tap through ActionDispatcher, so each Intent is built only inside the dispatched onAction
 * callback.
 */
package com.MeltaRex.XinhXinhBaBau.MyActivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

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

public class ATKienThucMeltaRex extends AppCompatActivity {

// tạo 1 biến khởi tạo
    private SliderLayout slider;
    /**
     * Kept as a field so onDestroy can cancel it; it is created in initViews, so onDestroy relies
     * on initViews having run.
     */
    private CountDownTimer transitionTimer;
    //Danh sách các hiệu ứng chuyển slide, được xáo trộn để đổi hiệu ứng liên tục
    ArrayList<SliderLayout.Transformer> transitions = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_atkien_thuc_me_bau);

        //Ánh xạ tới các Id
        Toolbar toolbar = findViewById(R.id.toolba);
        //đặt tên cho toolbar
        toolbar.setTitle("Kiến Thức Mẹ Bầu");
        //gọi toolbox ra
        setSupportActionBar(toolbar);
        // initViews must come after setSupportActionBar, since its first step asks
        // getSupportActionBar for the bar this toolbar provides.
        initViews();
        initCardClicks();
    }

    /**
     * Sets up the up arrow, the optional banner, the slider content and the transition timer; the
     * slider and transitions fields are filled here and read later by the timer callbacks and
     * onDestroy.
     */
    private void initViews() {

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        // Two ad entries are needed because index 0 gives the MobileAds app id and index 1 the
        // banner unit id; with fewer entries the screen gets no banner.
        if (SplashActivity.adItems.size() > 1) {
            //linearLayout để chứa quảng cáo
            final LinearLayout adContainer = findViewById(R.id.unitquangcao);
            MobileAds.initialize(getApplicationContext(), SplashActivity.adItems.get(0).getAdId());
            //khởi tạo 1 mẫu quảng cáo mới
            AdView adView = new AdView(ATKienThucMeltaRex.this);
            adView.setAdUnitId(SplashActivity.adItems.get(1).getAdId());
            adView.setAdSize(AdSize.BANNER);
            //đồng thời đặt 1 layout cho loadView load quảng cáo lên
            adContainer.addView(adView);
            //hiển thị quảng cáo lên
            adView.loadAd(new AdRequest.Builder().build());

            // The container is shown only once a banner has loaded, so a failed load adds no
            // visible space.
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adContainer.setVisibility(View.VISIBLE);
                }

            });
        }
        slider = findViewById(R.id.slider);

        //Thêm các animator
        transitions.add(SliderLayout.Transformer.Fade);
        transitions.add(SliderLayout.Transformer.DepthPage);
        transitions.add(SliderLayout.Transformer.FlipPage);
        transitions.add(SliderLayout.Transformer.ZoomOutSlide);
        transitions.add(SliderLayout.Transformer.ZoomOut);
        transitions.add(SliderLayout.Transformer.Accordion);
        transitions.add(SliderLayout.Transformer.Background2Foreground);
        transitions.add(SliderLayout.Transformer.CubeIn);
        transitions.add(SliderLayout.Transformer.Default);
        transitions.add(SliderLayout.Transformer.FlipHorizontal);
        transitions.add(SliderLayout.Transformer.RotateDown);
        transitions.add(SliderLayout.Transformer.RotateUp);
        transitions.add(SliderLayout.Transformer.Stack);
        transitions.add(SliderLayout.Transformer.Tablet);
        transitions.add(SliderLayout.Transformer.ZoomIn);
        // Maps each slide caption, read from string resources, to its drawable. Because captions
        // are the keys, two equal strings would leave only one slide, and HashMap iteration order,
        // not insertion order, decides the order of the slides.
        HashMap<String, Integer> file_maps = new HashMap<>();
        file_maps.put(getString(R.string.tieude1), R.drawable.h1);
        file_maps.put(getString(R.string.tieude2), R.drawable.h2);
        file_maps.put(getString(R.string.tieude3), R.drawable.h3);
        file_maps.put(getString(R.string.tieude4),R.drawable.h4);
        file_maps.put(getString(R.string.tieude5), R.drawable.h5);
        // One TextSliderView is built per map entry: the caption becomes its description and the
        // mapped drawable its image, center-cropped to fill the view.
        for(String name : file_maps.keySet()){
            com.daimajia.slider.library.SliderTypes.TextSliderView textSliderView = new com.daimajia.slider.library.SliderTypes.TextSliderView(getApplicationContext());
            // initialize a slide view
            textSliderView
                    .description(name)
                    .image(file_maps.get(name))
                    .setScaleType(com.daimajia.slider.library.SliderTypes.BaseSliderView.ScaleType.CenterCrop);

            //add your extra information
            textSliderView.bundle(new Bundle());
            // The caption is also stored under "extra" in the slide's own bundle, so the caption
            // travels with the slide object.
            textSliderView.getBundle().putString("extra",name);

            slider.addSlider(textSliderView);
        }
        // ZoomOut is only the starting effect; the timer replaces it on every tick.
        slider.setPresetTransformer(SliderLayout.Transformer.ZoomOut);
        slider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        slider.setCustomAnimation(new com.daimajia.slider.library.Animations.DescriptionAnimation());
        // Sets the slider's auto-cycle interval to 5000 ms, so each slide stays about five seconds
        // while the timer changes the effect about every four.
        slider.setDuration(5000);

        // restarts itself when finished, so the transition keeps changing every tick
        transitionTimer = new CountDownTimer(90000,4000){
            public void onFinish(){start();}
            public void onTick(long l){
                // Shuffling and then reading index 1 picks a random effect on each tick; any of
                // the fifteen can come up, and the same effect may repeat on consecutive ticks.
                Collections.shuffle(transitions);
                slider.setPresetTransformer(transitions.get(1));
            }
        }.start();

    }

    /**
     * Card n, from 1 to 12, sends the int extra "code" = n, which ATKienThucMeltaRexDetail maps to
     * topic n; for example, card7 opens topic 7. All twelve ids must exist in this layout, because
     * each lookup is used directly to attach a listener.
     */
    private void initCardClicks() {
        CardView card1 = findViewById(R.id.card1);
        CardView card2 = findViewById(R.id.card2);
        CardView card3 = findViewById(R.id.card3);
        CardView card4 = findViewById(R.id.card4);
        CardView card5 = findViewById(R.id.card5);
        CardView card6 = findViewById(R.id.card6);
        CardView card7 = findViewById(R.id.card7);
        CardView card8 = findViewById(R.id.card8);
        CardView card9 = findViewById(R.id.card9);
        CardView card10 = findViewById(R.id.card10);
        CardView card11 = findViewById(R.id.card11);
        CardView card12 = findViewById(R.id.card12);
        card1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is not handled directly; the listener is handed to ActionDispatcher, and
                // the detail screen opens only when that dispatcher calls onAction.
                ActionDispatcher.getInstance().dispatch(new ActionDispatcher.ActionListener() {
                    @Override
                    public void onAction() {
                        Intent intent = new Intent(getApplicationContext(), ATKienThucMeltaRexDetail.class);
                        // Put as an int so the detail screen's getIntExtra finds it; a value of
                        // another type would be read there as the default 0 and give an empty
                        // list.
                        intent.putExtra("code", 1);
                        startActivity(intent);
                    }
                });
            }
        });
        card2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionDispatcher.getInstance().dispatch(new ActionDispatcher.ActionListener() {
                    @Override
                    public void onAction() {
                        Intent intent = new Intent(getApplicationContext(), ATKienThucMeltaRexDetail.class);
                        intent.putExtra("code", 2);
                        startActivity(intent);
                    }
                });
            }
        });
        card3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionDispatcher.getInstance().dispatch(new ActionDispatcher.ActionListener() {
                    @Override
                    public void onAction() {
                        Intent intent = new Intent(getApplicationContext(), ATKienThucMeltaRexDetail.class);
                        intent.putExtra("code", 3);
                        startActivity(intent);
                    }
                });
            }
        });
        card4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionDispatcher.getInstance().dispatch(new ActionDispatcher.ActionListener() {
                    @Override
                    public void onAction() {
                        Intent intent = new Intent(getApplicationContext(), ATKienThucMeltaRexDetail.class);
                        intent.putExtra("code", 4);
                        startActivity(intent);
                    }
                });
            }
        });
        card5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionDispatcher.getInstance().dispatch(new ActionDispatcher.ActionListener() {
                    @Override
                    public void onAction() {
                        Intent intent = new Intent(getApplicationContext(), ATKienThucMeltaRexDetail.class);
                        intent.putExtra("code", 5);
                        startActivity(intent);
                    }
                });
            }
        });
        card6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionDispatcher.getInstance().dispatch(new ActionDispatcher.ActionListener() {
                    @Override
                    public void onAction() {
                        Intent intent = new Intent(getApplicationContext(), ATKienThucMeltaRexDetail.class);
                        intent.putExtra("code", 6);
                        startActivity(intent);
                    }
                });
            }
        });
        card7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionDispatcher.getInstance().dispatch(new ActionDispatcher.ActionListener() {
                    @Override
                    public void onAction() {
                        Intent intent = new Intent(getApplicationContext(),  ATKienThucMeltaRexDetail.class);
                        intent.putExtra("code", 7);
                        startActivity(intent);
                    }
                });
            }
        });
        card8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionDispatcher.getInstance().dispatch(new ActionDispatcher.ActionListener() {
                    @Override
                    public void onAction() {
                        Intent intent = new Intent(getApplicationContext(), ATKienThucMeltaRexDetail.class);
                        intent.putExtra("code", 8);
                        startActivity(intent);
                    }
                });
            }
        });
        card9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionDispatcher.getInstance().dispatch(new ActionDispatcher.ActionListener() {
                    @Override
                    public void onAction() {
                        Intent intent = new Intent(getApplicationContext(),  ATKienThucMeltaRexDetail.class);
                        intent.putExtra("code", 9);
                        startActivity(intent);
                    }
                });
            }
        });
        card10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionDispatcher.getInstance().dispatch(new ActionDispatcher.ActionListener() {
                    @Override
                    public void onAction() {
                        Intent intent = new Intent(getApplicationContext(),  ATKienThucMeltaRexDetail.class);
                        intent.putExtra("code", 10);
                        startActivity(intent);
                    }
                });
            }
        });
        card11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionDispatcher.getInstance().dispatch(new ActionDispatcher.ActionListener() {
                    @Override
                    public void onAction() {
                        Intent intent = new Intent(getApplicationContext(),  ATKienThucMeltaRexDetail.class);
                        intent.putExtra("code", 11);
                        startActivity(intent);
                    }
                });
            }
        });
        // Code 12 is the highest value the detail screen's switch handles; any higher code would
        // show only the leading entry there.
        card12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionDispatcher.getInstance().dispatch(new ActionDispatcher.ActionListener() {
                    @Override
                    public void onAction() {
                        Intent intent = new Intent(getApplicationContext(),  ATKienThucMeltaRexDetail.class);
                        intent.putExtra("code", 12);
                        startActivity(intent);
                    }
                });
            }
        });

    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId())
        {
            // The up arrow enabled in initViews arrives as android.R.id.home and simply finishes
            // this screen.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Cancelling the timer stops onFinish from restarting it, which would otherwise keep shuffling
     * and updating slider after the screen is gone; stopping the auto cycle halts the slider's own
     * slide changes. Both run before super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        transitionTimer.cancel();
        slider.stopAutoCycle();
        super.onDestroy();
    }
}
