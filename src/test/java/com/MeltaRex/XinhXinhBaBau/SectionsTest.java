/*
 * Checks, under Robolectric, where each control on the section screens leads and what the screens
 * it opens show. Each test opens a screen with the AppTestBase helpers, taps a button, card or
 * list row, and compares the Intent that the tap returns with the expected activity class and its
 * "code" or "id" extra. Article and week screens are then opened from those same Intents to check
 * their titles, bodies and text zoom. copyDatabases runs before every test, and the lists checked
 * here are filled from those files. A separate test checks that each section's image slider stops
 * changing once its activity is destroyed.
 */
package com.MeltaRex.XinhXinhBaBau;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.MeltaRex.XinhXinhBaBau.ActivityChiTietBaBau.*;
import com.MeltaRex.XinhXinhBaBau.ActivityChiTietMeltaRex.*;
import com.MeltaRex.XinhXinhBaBau.MyActivity.*;
import com.MeltaRex.XinhXinhBaBau.NoiDungs.ActivityNoiDungKienThucMeltaRex;
import com.MeltaRex.XinhXinhBaBau.NoiDungs.ActivityNoiDungThaiKyMeltaRex;
import com.daimajia.slider.library.SliderLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The four sections that the home screen opens. */
public class SectionsTest extends AppTestBase {

    @Before
    public void databases() throws Exception {
        // Robolectric gives every test a fresh application, so the copy is repeated before each
        // test rather than done once for the class.
        copyDatabases();
    }

    /** Taps each button in turn: each opens the given screen, with the given "code" (or none). */
    private void assertButtons(Activity section, Object... screensAndCodes) {
        // Arguments come in pairs, a screen class then its expected code, so thirteen pairs check
        // btn_choice1 through btn_choice13; an odd last argument is dropped by the integer
        // division.
        for (int i = 0; i < screensAndCodes.length / 2; i++) {
            // The id is looked up by name at run time, and getIdentifier returns 0 when no id of
            // that name exists.
            int button = section.getResources().getIdentifier("btn_choice" + (i + 1), "id", section.getPackageName());
            Intent started = click(section, button);
            String which = "btn_choice" + (i + 1);
            // Compared by name, since the started Intent's component holds class names, not Class
            // objects.
            assertEquals(which, ((Class<?>) screensAndCodes[2 * i]).getName(), started.getComponent().getClassName());
            // A null expectation asserts that the Intent carries no "code" string at all, because
            // getStringExtra returns null for a missing extra.
            assertEquals(which, screensAndCodes[2 * i + 1], started.getStringExtra("code"));
        }
    }

    @Test
    public void camNangButtonsOpenTheirLists() {
        // ATCamNangMeltaRexDetail answers seven of these thirteen buttons, so only the code tells
        // those seven apart.
        assertButtons(open(ATCamNangMeltaRex.class),
                ATBenhMeltaRexDetail.class, "BenhMeltaRex",
                ATDatTenChoCon.class, null,
                ATCamNangMeltaRexDetail.class, "DauHieuNguyHiemMeltaRex",
                ATDoDungChuanBi.class, null,
                ATCamNangMeltaRexDetail.class, "DungThuocMeltaRex",
                ATMeltaRexKT.class, null,
                ATCamNangMeltaRexDetail.class, "MeoHayMeltaRex",
                ATMonAnChoMeltaRex.class, null,
                ATCamNangMeltaRexDetail.class, "ThaiGiaoMeltaRex",
                ATThoTruyenChoCon.class, null,
                ATCamNangMeltaRexDetail.class, "ThoiTrangMeltaRex",
                ATCamNangMeltaRexDetail.class, "TinhDucMeltaRex",
                ATCamNangMeltaRexDetail.class, "YNghiaTenCon12ConGiap");
    }

    @Test
    public void kyNangButtonsOpenTheirLists() {
        // Ten buttons; ATThaiKyBaBau is the one screen here without Detail in its name that still
        // expects a code.
        assertButtons(open(ATKyNangMeltaRex.class),
                ATDinhDuongBaBau.class, null,
                ATChuanBiSinh.class, null,
                ATKyNangMeltaRexDetail.class, "DanhNgonBaBau",
                ATDatTenChoBe.class, null,
                ATKyNangMeltaRexDetail.class, "HoiDapChuyenGia",
                ATKyNangMeltaRexDetail.class, "KeTruyenChoCon",
                ATKienThucBaBauBauDetail.class, "KienThucMeltaRex",
                ATKyNangMeltaRexDetail.class, "LichKhamThai",
                ATTiemPhong.class, null,
                ATThaiKyBaBau.class, "TheoDoiThaiKy");
    }

    @Test
    public void kienThucCardsOpenTheirTopicsWhoseRowsOpenHtmlArticles() throws Exception {
        ATKienThucMeltaRex section = open(ATKienThucMeltaRex.class);
        // Cards card1 to card12 send their number as an int "code", unlike the string codes of the
        // buttons; getIntExtra's default of 0 matches no topic, so a card that sends no code
        // fails.
        for (int topic = 1; topic <= 12; topic++) {
            int card = section.getResources().getIdentifier("card" + topic, "id", section.getPackageName());
            Intent started = click(section, card);
            assertEquals(ATKienThucMeltaRexDetail.class.getName(), started.getComponent().getClassName());
            assertEquals(topic, started.getIntExtra("code", 0));
        }

        // Topic 12 is opened directly with the same int extra that its card would send.
        RecyclerView list = open(ATKienThucMeltaRexDetail.class,
                new Intent(app, ATKienThucMeltaRexDetail.class).putExtra("code", 12)).findViewById(R.id.rvdanhsach);
        // The list must hold exactly these three rows in this order, the first being an empty
        // string.
        assertEquals(Arrays.asList("", "Nuôi con bằng sữa mẹ: những điều cần biết",
                "Nuôi con bằng sữa mẹ: lời khuyên của bác sĩ"), rows(list));
        Intent article = tapRow(list, "Nuôi con bằng sữa mẹ: lời khuyên của bác sĩ");
        assertEquals(ActivityNoiDungKienThucMeltaRex.class.getName(), article.getComponent().getClassName());
        // The article body travels as HTML in the "noidung" extra, and the page opened next must
        // load that same string.
        assertTrue(article.getStringExtra("noidung").startsWith("<h2>Nuôi con bằng sữa mẹ</h2>"));

        Activity page = open(article);
        assertEquals("Nuôi con bằng sữa mẹ: lời khuyên của bác sĩ", text(page, R.id.tentieude));
        WebView web = page.findViewById(R.id.wvtruyen);
        // Robolectric's WebView shadow records the last loadDataWithBaseURL call, so this checks
        // that the body reached the WebView unchanged.
        assertEquals(article.getStringExtra("noidung"), shadowOf(web).getLastLoadDataWithBaseURL().data);
        // Text zoom starts at 320 and moves by 15 a tap: one zoomin gives 335, and two zoomouts
        // from there give 305.
        assertEquals(320, web.getSettings().getTextZoom());
        click(page, R.id.zoomin);
        assertEquals(335, web.getSettings().getTextZoom());
        click(page, R.id.zoomout);
        click(page, R.id.zoomout);
        assertEquals(305, web.getSettings().getTextZoom());
    }

    @Test
    public void sectionSlidersStopChangingOnceTheirScreenIsClosed() throws Exception {
        for (Class<? extends Activity> section : Arrays.asList(ATCamNangMeltaRex.class, ATKienThucMeltaRex.class,
                ATKyNangMeltaRex.class)) {
            // setup() takes the activity through create, start, resume and visible, so the slider
            // is already running before the teardown.
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(section).setup();
            SliderLayout slider = screen.get().findViewById(R.id.slider);
            // The screen is destroyed before the first reading, so any later change can only come
            // from work still scheduled after destroy.
            screen.pause().stop().destroy();
            Object before = transformer(slider);
            // idleFor moves the paused main looper's clock on by 8 seconds and runs every task
            // that falls due, twice the 4 seconds after which the home test sees the transformer
            // replaced.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(8));
            // assertSame compares identity, so a replaced transformer fails even if it equals the
            // old one; the section's class name labels the failure.
            assertSame(section.getSimpleName(), before, transformer(slider));
        }
    }

    @Test
    public void thaiKyTimelineRowsOpenTheirWeek() throws Exception {
        ATThaiKyMeltaRex timeline = open(ATThaiKyMeltaRex.class);
        RecyclerView list = timeline.findViewById(R.id.rvdanhsach);
        assertEquals(41, list.getAdapter().getItemCount());
        Intent started = tapRow(list, "Tuần 12: thai nhi to bằng quả chanh");
        assertEquals(ActivityNoiDungThaiKyMeltaRex.class.getName(), started.getComponent().getClassName());
        // The week travels as an int extra named "id", not "code"; a missing extra gives the
        // default 0 and fails.
        assertEquals(12, started.getIntExtra("id", 0));

        Activity week = open(started);
        assertEquals("Thai Tuần 12", text(week, R.id.tentieude));
        assertEquals("Tuần 12: thai nhi to bằng quả chanh", text(week, R.id.tvtruyen));
        assertTrue(text(week, R.id.tvtruyen2).startsWith("Tuần thứ 12 của thai kỳ."));
        assertImageLoads(week.findViewById(R.id.hinhchude));

        TextView first = week.findViewById(R.id.tvtruyen);
        TextView second = week.findViewById(R.id.tvtruyen2);
        // Both text views change together: one zoomin makes them 18, and two zoomouts then make
        // 16, so each tap moves the size by 1 from a start of 17; the 0.01 tolerance absorbs float
        // rounding.
        click(week, R.id.zoomin);
        assertEquals(18f, first.getTextSize(), 0.01f);
        assertEquals(18f, second.getTextSize(), 0.01f);
        click(week, R.id.zoomout);
        click(week, R.id.zoomout);
        assertEquals(16f, second.getTextSize(), 0.01f);
    }
}
