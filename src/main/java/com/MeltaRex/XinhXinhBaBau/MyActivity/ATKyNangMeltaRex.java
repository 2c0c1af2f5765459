/*
 * Builds a home screen with a banner ad, an auto-cycling image slider and ten buttons that each
 * open another screen. onCreate sets up the ad only when SplashActivity.adItems has enough
 * entries, fills the slider from a title-to-drawable map, and starts a repeating CountDownTimer
 * that swaps the slider's page transition at random. Each button's click goes through
 * ActionDispatcher, and the target activity starts inside the listener's onAction. Some targets
 * get a "code" extra naming the content to show, and several buttons share ATKyNangMeltaRexDetail,
 * differing only in that code. onDestroy stops the timer and the slider cycle that onCreate
 * started.
 */
package com.MeltaRex.XinhXinhBaBau.MyActivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.MeltaRex.XinhXinhBaBau.ActivityChiTietBaBau.ATChuanBiSinh;
import com.MeltaRex.XinhXinhBaBau.ActivityChiTietBaBau.ATDatTenChoBe;
import com.MeltaRex.XinhXinhBaBau.ActivityChiTietBaBau.ATDinhDuongBaBau;
import com.MeltaRex.XinhXinhBaBau.ActivityChiTietBaBau.ATKienThucBaBauBauDetail;
import com.MeltaRex.XinhXinhBaBau.ActivityChiTietBaBau.ATThaiKyBaBau;
import com.MeltaRex.XinhXinhBaBau.ActivityChiTietBaBau.ATTiemPhong;
import com.MeltaRex.XinhXinhBaBau.R;
import com.MeltaRex.XinhXinhBaBau.SplashActivity;
import com.MeltaRex.XinhXinhBaBau.common.ActionDispatcher;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class ATKyNangMeltaRex extends AppCompatActivity {
    private SliderLayout slider;
    /**
     * Held in a field so that onDestroy can cancel it, because onFinish restarts the timer and
     * nothing else ends it.
     */
    private CountDownTimer transitionTimer;
    /**
     * Pool of 15 transformers. Each timer tick shuffles it in place, so its order changes every
     * time and only its contents stay fixed.
     */
    ArrayList<SliderLayout.Transformer> transitions = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_atky_nang_ba_bau);

        // Ads need at least two entries in adItems. Index 0 goes to MobileAds and index 1
        // becomes the ad unit id, so a single entry sets up no banner.
        if(SplashActivity.adItems.size() > 1){
            // Declared final because the anonymous AdListener below reads it when the ad finishes
            // loading.
            final LinearLayout adLayout = findViewById(R.id.unitquangcao);
            MobileAds.initialize(getApplicationContext(),
                    SplashActivity.adItems.get(0).getAdId());
            AdView adView = new AdView(this);
            adView.setAdUnitId(SplashActivity.adItems.get(1).getAdId());
            adView.setAdSize(AdSize.BANNER);
            adLayout.addView(adView);
            adView.loadAd(new AdRequest.Builder().build());
            // The ad row is made visible only from onAdLoaded, so if loading fails the layout
            // keeps whatever visibility the XML gives it.
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adLayout.setVisibility(View.VISIBLE);
                }
            });
        }

        slider = findViewById(R.id.slider);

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

        // Keyed by title, so iteration order follows HashMap hashing rather than insertion: slides
        // need not appear as h1 to h5. If two title strings are equal, the later put replaces the
        // earlier drawable and one slide is lost.
        HashMap<String, Integer> file_maps = new HashMap<>();

        file_maps.put(getString(R.string.tieude1), R.drawable.h1);
        file_maps.put(getString(R.string.tieude2), R.drawable.h2);
        file_maps.put(getString(R.string.tieude3), R.drawable.h3);
        file_maps.put(getString(R.string.tieude4), R.drawable.h4);
        file_maps.put(getString(R.string.tieude5), R.drawable.h5);

        for (String name : file_maps.keySet()) {
            // One slide per map entry, with the title as its caption and the drawable cropped to
            // fill the slide.
            com.daimajia.slider.library.SliderTypes.TextSliderView textSliderView = new com.daimajia.slider.library.SliderTypes.TextSliderView(getApplicationContext());
            textSliderView.description(name)
                    .image(file_maps.get(name))
                    .setScaleType(BaseSliderView.ScaleType.CenterCrop);

            // Each slide carries its own bundle with the title under "extra". Nothing in this
            // class reads it back.
            textSliderView.bundle(new Bundle());
            textSliderView.getBundle()
                    .putString("extra", name);

            slider.addSlider(textSliderView);
        }

        // ZoomOut applies only until the first timer tick replaces it with a random transformer.
        slider.setPresetTransformer(SliderLayout.Transformer.ZoomOut);
        slider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        slider.setCustomAnimation(new DescriptionAnimation());
        // Slides advance every 5000 ms, while the timer below changes the transition every 4000
        // ms, so consecutive slide changes usually use different effects.
        slider.setDuration(5000);

        // Switch to a random transition every few seconds, restarting until onDestroy
        transitionTimer = new CountDownTimer(90000, 4000) {
            @Override
            public void onTick(long l) {
                // The shuffle reorders the shared list, and index 1 then holds a random one of the
                // 15 transformers. For example, if the shuffle puts Stack second, the next slide
                // change uses Stack.
                Collections.shuffle(transitions);
                slider.setPresetTransformer(transitions.get(1));
            }

            @Override
            public void onFinish() {
                // Calling start() from onFinish reruns the same 90 s countdown with 4 s ticks, so
                // the timer keeps cycling until cancel() in onDestroy.
                start();
            }
        }.start();

        // The ten buttons map in order to btn_choice1 through btn_choice10 in the layout.
        Button btnDinhDuong,btnChuanBiSinh,btnDanhNgon,btnDatTenChoBe,btnHoiDap,btnKeTruyen,btnKienThuc,btnLichKhamThai,btnTiemPhong,btnTheoDoiThaiKy;

        btnDinhDuong = findViewById(R.id.btn_choice1);
        btnChuanBiSinh = findViewById(R.id.btn_choice2);
        btnDanhNgon = findViewById(R.id.btn_choice3);
        btnDatTenChoBe = findViewById(R.id.btn_choice4);
        btnHoiDap = findViewById(R.id.btn_choice5);
        btnKeTruyen = findViewById(R.id.btn_choice6);
        btnKienThuc = findViewById(R.id.btn_choice7);
        btnLichKhamThai = findViewById(R.id.btn_choice8);
        btnTiemPhong = findViewById(R.id.btn_choice9);
        btnTheoDoiThaiKy = findViewById(R.id.btn_choice10);

        btnDinhDuong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every button follows this pattern: the click only hands a listener to
                // ActionDispatcher, and the screen opens only when the dispatcher calls onAction.
                ActionDispatcher.getInstance().dispatch(new ActionDispatcher.ActionListener() {
                    @Override
                    public void onAction() {
                        Intent intent = new Intent(getApplicationContext(), ATDinhDuongBaBau.class);
                        startActivity(intent);
                    }
                });
            }
        });

        btnChuanBiSinh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActionDispatcher.getInstance().dispatch(new ActionDispatcher.ActionListener() {
                    @Override
                    public void onAction() {
                        Intent intent = new Intent(getApplicationContext(), ATChuanBiSinh.class);
                        startActivity(intent);
                    }
                });
            }
        });

        btnDanhNgon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActionDispatcher.getInstance().dispatch(new ActionDispatcher.ActionListener() {
                    @Override
                    public void onAction() {
                        Intent intent = new Intent(getApplicationContext(), ATKyNangMeltaRexDetail.class);
                        // ATKyNangMeltaRexDetail passes this "code" string unchanged to
                        // getItemsByTable, so the string selects which rows that screen lists.
                        intent.putExtra("code", "DanhNgonBaBau");
                        startActivity(intent);
                    }
                });
            }
        });

        btnDatTenChoBe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActionDispatcher.getInstance().dispatch(new ActionDispatcher.ActionListener() {
                    @Override
                    public void onAction() {
                        Intent intent = new Intent(getApplicationContext(), ATDatTenChoBe.class);
                        startActivity(intent);
                    }
                });
            }
        });

        btnHoiDap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActionDispatcher.getInstance().dispatch(new ActionDispatcher.ActionListener() {
                    @Override
                    public void onAction() {
                        // Same detail screen as btnDanhNgon. Only the "code" value differs, and it
                        // picks which rows that screen loads.
                        Intent intent = new Intent(getApplicationContext(), ATKyNangMeltaRexDetail.class);
                        intent.putExtra("code", "HoiDapChuyenGia");
                        startActivity(intent);
                    }
                });
            }
        });
        btnKeTruyen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActionDispatcher.getInstance().dispatch(new ActionDispatcher.ActionListener() {
                    @Override
                    public void onAction() {
                        Intent intent = new Intent(getApplicationContext(), ATKyNangMeltaRexDetail.class);
                        intent.putExtra("code", "KeTruyenChoCon");
                        startActivity(intent);
                    }
                });
            }
        });

        btnKienThuc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActionDispatcher.getInstance().dispatch(new ActionDispatcher.ActionListener() {
                    @Override
                    public void onAction() {
                        // This "code" goes to ATKienThucBaBauBauDetail, not to
                        // ATKyNangMeltaRexDetail.
                        Intent intent = new Intent(getApplicationContext(), ATKienThucBaBauBauDetail.class);
                        intent.putExtra("code", "KienThucMeltaRex");
                        startActivity(intent);
                    }
                });
            }
        });

        btnLichKhamThai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActionDispatcher.getInstance().dispatch(new ActionDispatcher.ActionListener() {
                    @Override
                    public void onAction() {
                        Intent intent = new Intent(getApplicationContext(), ATKyNangMeltaRexDetail.class);
                        intent.putExtra("code", "LichKhamThai");
                        startActivity(intent);
                    }
                });
            }
        });

        btnTiemPhong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActionDispatcher.getInstance().dispatch(new ActionDispatcher.ActionListener() {
                    @Override
                    public void onAction() {
                        // Opened without extras, unlike the buttons that pass a "code".
                        Intent intent = new Intent(getApplicationContext(), ATTiemPhong.class);
                        startActivity(intent);
                    }
                });
            }
        });

        btnTheoDoiThaiKy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActionDispatcher.getInstance().dispatch(new ActionDispatcher.ActionListener() {
                    @Override
                    public void onAction() {
                        Intent intent = new Intent(getApplicationContext(), ATThaiKyBaBau.class);
                        // Passes a "code" even though the target is a dedicated activity, so any
                        // use of it rests with ATThaiKyBaBau.
                        intent.putExtra("code", "TheoDoiThaiKy");
                        startActivity(intent);
                    }
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling before super.onDestroy stops the ticks that would keep calling
        // setPresetTransformer on the slider of a destroyed activity.
        transitionTimer.cancel();
        slider.stopAutoCycle();
        super.onDestroy();
    }
}
