/*
 * Starts the app under Robolectric and checks the home screen, the privacy policy page and the
 * banner ads. launch, startAdServer and fetchedAdIds from AppTestBase drive the start, and the ids
 * it fetches land in the static list SplashActivity.adItems. The tests also add items to that list
 * or remove them directly, and its contents decide whether the screens they open afterwards set up
 * a banner. With two ids every screen gets one AdView; with no server, a server error or a single
 * id none does, and the start still goes on to MainActivity. Tests that open screens reading the
 * databases call copyDatabases first.
 */
package com.MeltaRex.XinhXinhBaBau;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.MeltaRex.XinhXinhBaBau.ActivityChiTietBaBau.*;
import com.MeltaRex.XinhXinhBaBau.ActivityChiTietMeltaRex.*;
import com.MeltaRex.XinhXinhBaBau.MyActivity.*;
import com.MeltaRex.XinhXinhBaBau.NoiDungs.*;
import com.MeltaRex.XinhXinhBaBau.api.AdItem;
import com.MeltaRex.XinhXinhBaBau.fragment.MainFragment;
import com.MeltaRex.XinhXinhBaBau.fragment.PolicyFragment;
import com.daimajia.slider.library.SliderLayout;
import com.google.android.gms.ads.AdView;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The start, the home screen, the privacy policy and the banners. */
public class StartTest extends AppTestBase {

    /**
     * Reads the static list as it stands, in order, so the result reflects whatever the last start
     * or test left in it.
     */
    private static List<String> adIds() {
        List<String> ids = new ArrayList<>();
        for (AdItem item : SplashActivity.adItems) {
            ids.add(item.getAdId());
        }
        return ids;
    }

    @Test
    public void startCopiesTheDatabasesFetchesTheAdIdsAndOpensHome() throws Exception {
        // The server is started before launch so that the start can reach it, and it is stopped in
        // finally so that a failing launch doesn't leave it bound for later tests.
        HttpServer server = startAdServer();
        try {
            Intent next = launch();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            server.stop(0);
        }
        // List equality also checks order: the app id comes first, then the banner id that
        // assertBanner looks for.
        assertEquals(Arrays.asList("app-id-thu", "banner-id-thu"), adIds());
        // File.length returns 0 for a missing file, so each database must both exist and be larger
        // than 4096 bytes.
        for (String db : new String[]{"BaBauDB.jpg", "KienThucChoMeltaRex.jpg", "MeltaRexDB.jpg", "ThaiKyBaBau.jpg"}) {
            assertTrue(db, app.getDatabasePath(db).length() > 4096);
        }
    }

    @Test
    public void withNoAdServerTheAppGoesOnWithoutBanners() throws Exception {
        // Nothing is listening for the ad ids here, yet the start must still hand on to home and
        // leave the list empty.
        Intent next = launch();
        assertTrue(SplashActivity.adItems.isEmpty());
        Activity home = open(next);
        ViewGroup banner = home.findViewById(R.id.unitquangcao);
        // With no ids the banner container is hidden and gets no child at all.
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void aServerErrorLeavesNoAdIds() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 0);
        server.createContext("/", exchange -> {
            // Every path answers 500 with no body, since a length of -1 tells HttpServer to send
            // none.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        server.start();
        try {
            // A leftover item goes in first, so the final check shows that the failed fetch
            // emptied the list rather than just never filling it.
            SplashActivity.adItems.add(new AdItem());
            assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
        } finally {
            server.stop(0);
        }
        assertTrue(SplashActivity.adItems.isEmpty());
    }

    @Test
    public void homeShowsFiveSlidesWithChangingTransitionsAndOpensTheSections() throws Exception {
        copyDatabases();
        MainActivity home = open(MainActivity.class);
        SliderLayout slider = home.findViewById(R.id.slider);
        Set<String> titles = new HashSet<>();
        // Five steps collect each slide's description into a set: order doesn't matter, but a
        // repeated slide leaves the set short of the five titles tieude1 to tieude5, provided
        // those five strings differ.
        for (int i = 0; i < 5; i++) {
            titles.add(slider.getCurrentSlider().getDescription());
            // Passing false moves to the next slide without a smooth scroll, so the current slide
            // changes at once.
            slider.moveNextPosition(false);
        }
        Set<String> expected = new HashSet<>();
        for (int id : new int[]{R.string.tieude1, R.string.tieude2, R.string.tieude3, R.string.tieude4, R.string.tieude5}) {
            expected.add(home.getString(id));
        }
        assertEquals(expected, titles);

        // While home stays open, 4 seconds of looper time must replace the transformer, the
        // opposite of what the closed-screen and policy checks expect after 8.
        Object before = transformer(slider);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNotSame(before, transformer(slider));

        // Buttons and sections pair up by index: for example, the third button must open
        // ATThaiKyMeltaRex and the fourth ATKyNangMeltaRex.
        int[] buttons = {R.id.btn_choice1, R.id.btn_choice2, R.id.btn_choice3, R.id.btn_choice4};
        Class<?>[] sections = {ATCamNangMeltaRex.class, ATKienThucMeltaRex.class, ATThaiKyMeltaRex.class, ATKyNangMeltaRex.class};
        for (int i = 0; i < buttons.length; i++) {
            assertEquals(sections[i].getName(), click(home, buttons[i]).getComponent().getClassName());
        }
    }

    private static Fragment shown(MainActivity home) {
        // Returns whatever fragment now sits in R.id.content, or null if none does.
        return home.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    @Test
    public void theMenuShowsThePrivacyPolicyAndBackReturnsHome() throws Exception {
        copyDatabases();
        MainActivity home = open(MainActivity.class);
        assertTrue(shown(home) instanceof MainFragment);
        SliderLayout slider = home.findViewById(R.id.slider);
        // clickMenuItem hands back the activity's own result for the click, so false would mean
        // that the item went unhandled.
        assertTrue(shadowOf(home).clickMenuItem(R.id.mnuPolicy));
        idle();
        assertTrue(shown(home) instanceof PolicyFragment);
        // The slider belongs to MainFragment's view; once PolicyFragment is shown, 8 seconds of
        // looper time must leave its transformer unchanged.
        Object before = transformer(slider);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertSame("the home slider's timer outlived its view", before, transformer(slider));
        WebView page = home.findViewById(R.id.policy);
        String url = shadowOf(page).getLastLoadedUrl();
        assertEquals("file:///android_asset/privacy_policy/privacy_policy.html", url);
        // AssetManager.open throws if the asset is not packaged, so opening and closing it checks
        // that the loaded page actually exists.
        app.getAssets().open(url.substring("file:///android_asset/".length())).close();

        // Back must undo the menu's switch and put MainFragment in R.id.content again.
        home.onBackPressed();
        idle();
        assertTrue(shown(home) instanceof MainFragment);
    }

    /** Every screen that sets up a banner, with the extras it needs. */
    private List<Intent> screens() {
        List<Intent> screens = new ArrayList<>();
        for (Class<?> screen : Arrays.asList(MainActivity.class, ATCamNangMeltaRex.class, ATKienThucMeltaRex.class,
                ATThaiKyMeltaRex.class, ATKyNangMeltaRex.class, ATMeltaRexKT.class, ATMonAnChoMeltaRex.class,
                ATThoTruyenChoCon.class, ATDatTenChoCon.class, ATDoDungChuanBi.class, ATDinhDuongBaBau.class,
                ATTiemPhong.class, ATChuanBiSinh.class, ATDatTenChoBe.class, ATThaiKyBaBau.class,
                ActivityNoiDungCamNangMeltaRex.class, ActivityNoiDungKienThucMeltaRex.class,
                ActivityNoiDungThaiKyMeltaRex.class, ActivityNoiDungThaiKyBaBau.class)) {
            // Every plain screen gets the same "tieude" and "noidung" extras, whether or not it
            // reads them.
            screens.add(new Intent(app, screen).putExtra("tieude", "Tiêu đề").putExtra("noidung", "Nội dung"));
        }
        // Detail screens need a "code" of the type they read: an int for ATKienThucMeltaRexDetail
        // and a string for the other four.
        screens.add(new Intent(app, ATKienThucMeltaRexDetail.class).putExtra("code", 1));
        screens.add(new Intent(app, ATCamNangMeltaRexDetail.class).putExtra("code", "MeoHayMeltaRex"));
        screens.add(new Intent(app, ATBenhMeltaRexDetail.class).putExtra("code", "BenhMeltaRex"));
        screens.add(new Intent(app, ATKyNangMeltaRexDetail.class).putExtra("code", "LichKhamThai"));
        screens.add(new Intent(app, ATKienThucBaBauBauDetail.class).putExtra("code", "KienThucMeltaRex"));
        return screens;
    }

    @Test
    public void everyScreenShowsABannerOnceTheAdIdsAreFetched() throws Exception {
        copyDatabases();
        // The banners below depend on the ids in SplashActivity.adItems, so those ids are in place
        // before any screen opens.
        fetchedAdIds();
        for (Intent intent : screens()) {
            Activity screen = open(intent);
            // The short class name labels whichever screen fails.
            assertBanner(screen.getComponentName().getShortClassName(), screen.findViewById(R.id.unitquangcao));
        }
        MainActivity home = open(MainActivity.class);
        shadowOf(home).clickMenuItem(R.id.mnuPolicy);
        idle();
        // PolicyFragment's banner container is looked up in the fragment's own view rather than
        // through the activity.
        assertBanner("PolicyFragment", shown(home).getView().findViewById(R.id.unitquangcao));
    }

    @Test
    public void aSingleAdIdSetsUpNoBanner() throws Exception {
        copyDatabases();
        fetchedAdIds();
        // remove(int) drops the item at index 1, the second id, and leaves one; with a single id,
        // no screen may add any banner child.
        SplashActivity.adItems.remove(1);
        for (Intent intent : screens()) {
            Activity screen = open(intent);
            ViewGroup banner = screen.findViewById(R.id.unitquangcao);
            assertEquals(screen.getComponentName().getShortClassName(), 0, banner.getChildCount());
        }
    }

    private static void assertBanner(String screen, ViewGroup container) {
        // The AdView shows "Quảng cáo " followed by its unit id, so text containing banner-id-thu
        // shows that the second fetched id became the unit id of the one banner added.
        assertEquals(screen, View.VISIBLE, container.getVisibility());
        assertEquals(screen, 1, container.getChildCount());
        assertTrue(screen, ((AdView) container.getChildAt(0)).getText().toString().contains("banner-id-thu"));
    }
}
