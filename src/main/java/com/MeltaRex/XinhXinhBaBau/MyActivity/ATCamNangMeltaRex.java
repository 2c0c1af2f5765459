/*
 * Runs a menu screen. When adItems has at least two entries, a banner is set up and stays hidden
 * until an ad loads. Five captioned images auto-cycle in a slider, and a CountDownTimer swaps the
 * slider's transition effect every four seconds, restarting itself on each finish. Each button
 * click hands a listener to the object from ActionDispatcher.getInstance(), and that listener
 * starts the target activity, adding a "code" extra for the detail screen. onDestroy cancels the
 * timer and stops the slider's cycling, the two pieces of state that keep running on their own.
 */
package com.MeltaRex.XinhXinhBaBau.MyActivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.MeltaRex.XinhXinhBaBau.ActivityChiTietMeltaRex.ATBenhMeltaRexDetail;
import com.MeltaRex.XinhXinhBaBau.ActivityChiTietMeltaRex.ATDatTenChoCon;
import com.MeltaRex.XinhXinhBaBau.ActivityChiTietMeltaRex.ATDoDungChuanBi;
import com.MeltaRex.XinhXinhBaBau.ActivityChiTietMeltaRex.ATMeltaRexKT;
import com.MeltaRex.XinhXinhBaBau.ActivityChiTietMeltaRex.ATMonAnChoMeltaRex;
import com.MeltaRex.XinhXinhBaBau.ActivityChiTietMeltaRex.ATThoTruyenChoCon;
import com.MeltaRex.XinhXinhBaBau.R;
import com.MeltaRex.XinhXinhBaBau.SplashActivity;
import com.MeltaRex.XinhXinhBaBau.common.ActionDispatcher;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * Menu screen with an optional banner, an auto-animating image slider and thirteen buttons. Seven
 * of the buttons open ATCamNangMeltaRexDetail and differ only in the "code" extra.
 */
public class ATCamNangMeltaRex extends AppCompatActivity {

    /**
     * Kept as a field because the timer's onTick changes its transformer and onDestroy stops its
     * cycling.
     */
    private SliderLayout slider;
    /**
     * Kept as a field so onDestroy can cancel it. Its onFinish restarts it, so nothing else stops
     * it.
     */
    private CountDownTimer transitionTimer;
    /**
     * Filled in onCreate with fifteen transformers. onTick reshuffles it in place, so no position
     * in it keeps a fixed meaning.
     */
    ArrayList<SliderLayout.Transformer> transformers = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_atcam_nang_me_bau);

        // Ad setup is skipped unless adItems holds two or more entries, since entries 0 and 1 are
        // both read.
        if (SplashActivity.adItems.size() > 1) {
        final LinearLayout adContainer = findViewById(R.id.unitquangcao);
        // add quảng cáo Banner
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
        // The container becomes visible only when this listener's onAdLoaded callback runs.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adContainer.setVisibility(View.VISIBLE);
            }
        });
        }

        // init slider view
        slider = findViewById(R.id.slider);
        transformers.add(SliderLayout.Transformer.Fade);
        transformers.add(SliderLayout.Transformer.DepthPage);
        transformers.add(SliderLayout.Transformer.FlipPage);
        transformers.add(SliderLayout.Transformer.ZoomOutSlide);
        transformers.add(SliderLayout.Transformer.ZoomOut);
        transformers.add(SliderLayout.Transformer.Accordion);
        transformers.add(SliderLayout.Transformer.Background2Foreground);
        transformers.add(SliderLayout.Transformer.CubeIn);
        transformers.add(SliderLayout.Transformer.Default);
        transformers.add(SliderLayout.Transformer.FlipHorizontal);
        transformers.add(SliderLayout.Transformer.RotateDown);
        transformers.add(SliderLayout.Transformer.RotateUp);
        transformers.add(SliderLayout.Transformer.Stack);
        transformers.add(SliderLayout.Transformer.Tablet);
        transformers.add(SliderLayout.Transformer.ZoomIn);


        // Keyed by caption text, so the slides follow HashMap iteration order, not the order of
        // these puts. If two caption strings are equal, the later put replaces the earlier one and
        // only four slides are made.
        HashMap<String, Integer> file_maps = new HashMap<String, Integer>();
        file_maps.put(getString(R.string.tieude1), R.drawable.h1);
        file_maps.put(getString(R.string.tieude2), R.drawable.h2);
        file_maps.put(getString(R.string.tieude3), R.drawable.h3);
        file_maps.put(getString(R.string.tieude4), R.drawable.h4);
        file_maps.put(getString(R.string.tieude5), R.drawable.h5);

        for (String name : file_maps.keySet()) {
            com.daimajia.slider.library.SliderTypes.TextSliderView textSliderView = new com.daimajia.slider.library.SliderTypes.TextSliderView(getApplicationContext());
            // set up one slide
            textSliderView
                    .description(name)
                    .image(file_maps.get(name))
                    .setScaleType(com.daimajia.slider.library.SliderTypes.BaseSliderView.ScaleType.CenterCrop);
            // Each slide carries its own Bundle holding its caption under the key "extra".
            textSliderView.bundle(new Bundle());
            textSliderView.getBundle().putString("extra", name);
            slider.addSlider(textSliderView);
        }

        // ZoomOut is only the starting effect. The timer's onTick replaces it every four seconds
        // with a random one from the list.
        slider.setPresetTransformer(SliderLayout.Transformer.ZoomOut);
        slider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        slider.setCustomAnimation(new DescriptionAnimation());
        // Slides advance every 5000 ms while the effect changes every 4000 ms, so the two drift.
        // For example, effects switch at 4 s and 8 s while slides move at 5 s and 10 s, so the
        // move at 5 s uses the effect picked at 4 s.
        slider.setDuration(5000);

        // switch to a random transformer every 4 seconds
        transitionTimer = new CountDownTimer(90000, 4000) {
            @Override
            public void onTick(long l) {
                // After the shuffle, index 1 is a random one of the fifteen effects. The same
                // effect can be picked on two ticks in a row.
                Collections.shuffle(transformers);
                slider.setPresetTransformer(transformers.get(1));
            }

            @Override
            public void onFinish() {
                // Restarting from onFinish makes the countdown repeat until onDestroy cancels it.
                start();
            }
        }.start();

        // init button
        Button btn1= findViewById(R.id.btn_choice1);
        Button btn2= findViewById(R.id.btn_choice2);
        Button btn3= findViewById(R.id.btn_choice3);
        Button btn4= findViewById(R.id.btn_choice4);
        Button btn5= findViewById(R.id.btn_choice5);
        Button btn6= findViewById(R.id.btn_choice6);
        Button btn7= findViewById(R.id.btn_choice7);
        Button btn8= findViewById(R.id.btn_choice8);
        Button btn9= findViewById(R.id.btn_choice9);
        Button btn10= findViewById(R.id.btn_choice10);
        Button btn11= findViewById(R.id.btn_choice11);
        Button btn12= findViewById(R.id.btn_choice12);
        Button btn13= findViewById(R.id.btn_choice13);

        // button click handlers
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click does not start the activity itself. The intent is built and started
                // inside onAction, so when and whether it runs is up to dispatch.
                ActionDispatcher.getInstance().dispatch(new ActionDispatcher.ActionListener() {
                    @Override
                    public void onAction() {
                        // Only ATBenhMeltaRexDetail receives "BenhMeltaRex" as its "code" extra.
                        Intent intent = new Intent(getApplicationContext(), ATBenhMeltaRexDetail.class);
                        // The target reads this value from the intent under the key "code".
                        intent.putExtra("code","BenhMeltaRex");
                        startActivity(intent);
                    }
                });
            }
        });

        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionDispatcher.getInstance().dispatch(new ActionDispatcher.ActionListener() {
                    @Override
                    public void onAction() {
                        // ATDatTenChoCon, ATDoDungChuanBi, ATMeltaRexKT, ATMonAnChoMeltaRex and
                        // ATThoTruyenChoCon are started without extras.
                        Intent intent = new Intent(getApplicationContext(), ATDatTenChoCon.class);
                        startActivity(intent);
                    }
                });
            }
        });

        // The detail buttons differ only in their "code": btn3 DauHieuNguyHiemMeltaRex, btn5
        // DungThuocMeltaRex, btn7 MeoHayMeltaRex, btn9 ThaiGiaoMeltaRex, btn11 ThoiTrangMeltaRex,
        // btn12 TinhDucMeltaRex and btn13 YNghiaTenCon12ConGiap.
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionDispatcher.getInstance().dispatch(new ActionDispatcher.ActionListener() {
                    @Override
                    public void onAction() {
                        // ATCamNangMeltaRexDetail is used here without an import, so it sits in
                        // this same package.
                        Intent intent = new Intent(getApplicationContext(), ATCamNangMeltaRexDetail.class);
                        intent.putExtra("code","DauHieuNguyHiemMeltaRex");
                        startActivity(intent);
                    }
                });
            }
        });

        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionDispatcher.getInstance().dispatch(new ActionDispatcher.ActionListener() {
                    @Override
                    public void onAction() {
                        Intent intent = new Intent(getApplicationContext(), ATDoDungChuanBi.class);
                        startActivity(intent);
                    }
                });
            }
        });

        btn5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionDispatcher.getInstance().dispatch(new ActionDispatcher.ActionListener() {
                    @Override
                    public void onAction() {
                        Intent intent = new Intent(getApplicationContext(), ATCamNangMeltaRexDetail.class);
                        intent.putExtra("code","DungThuocMeltaRex");
                        startActivity(intent);
                    }
                });
            }
        });

        btn6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionDispatcher.getInstance().dispatch(new ActionDispatcher.ActionListener() {
                    @Override
                    public void onAction() {
                        Intent intent = new Intent(getApplicationContext(), ATMeltaRexKT.class);
                        startActivity(intent);
                    }
                });
            }
        });

        btn7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionDispatcher.getInstance().dispatch(new ActionDispatcher.ActionListener() {
                    @Override
                    public void onAction() {
                        Intent intent = new Intent(getApplicationContext(), ATCamNangMeltaRexDetail.class);
                        intent.putExtra("code","MeoHayMeltaRex");
                        startActivity(intent);
                    }
                });
            }
        });

        btn8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionDispatcher.getInstance().dispatch(new ActionDispatcher.ActionListener() {
                    @Override
                    public void onAction() {
                        // Opens the food list, which is grouped under three period headings.
                        Intent intent = new Intent(getApplicationContext(), ATMonAnChoMeltaRex.class);
                        startActivity(intent);
                    }
                });
            }
        });

        btn9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionDispatcher.getInstance().dispatch(new ActionDispatcher.ActionListener() {
                    @Override
                    public void onAction() {
                        Intent intent = new Intent(getApplicationContext(), ATCamNangMeltaRexDetail.class);
                        intent.putExtra("code","ThaiGiaoMeltaRex");
                        startActivity(intent);
                    }
                });
            }
        });

        btn10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionDispatcher.getInstance().dispatch(new ActionDispatcher.ActionListener() {
                    @Override
                    public void onAction() {
                        // Opens the screen that lists stories under one heading and poems under
                        // another.
                        Intent intent = new Intent(getApplicationContext(), ATThoTruyenChoCon.class);
                        startActivity(intent);
                    }
                });
            }
        });

        btn11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionDispatcher.getInstance().dispatch(new ActionDispatcher.ActionListener() {
                    @Override
                    public void onAction() {
                        Intent intent = new Intent(getApplicationContext(), ATCamNangMeltaRexDetail.class);
                        intent.putExtra("code","ThoiTrangMeltaRex");
                        startActivity(intent);
                    }
                });
            }
        });

        btn12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionDispatcher.getInstance().dispatch(new ActionDispatcher.ActionListener() {
                    @Override
                    public void onAction() {
                        Intent intent = new Intent(getApplicationContext(), ATCamNangMeltaRexDetail.class);
                        intent.putExtra("code","TinhDucMeltaRex");
                        startActivity(intent);
                    }
                });
            }
        });

        btn13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionDispatcher.getInstance().dispatch(new ActionDispatcher.ActionListener() {
                    @Override
                    public void onAction() {
                        Intent intent = new Intent(getApplicationContext(), ATCamNangMeltaRexDetail.class);
                        intent.putExtra("code","YNghiaTenCon12ConGiap");
                        startActivity(intent);
                    }
                });
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Without this cancel, the self-restarting timer would keep calling setPresetTransformer
        // on the slider after the activity is gone. It runs before super.onDestroy so no tick
        // fires during teardown.
        transitionTimer.cancel();
        slider.stopAutoCycle();
        super.onDestroy();
    }

}
