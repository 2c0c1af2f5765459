/*
 * Checks the list screens against the bundled databases, which are copied before each test. It
 * covers which headings a list shows and in what order, that no section is empty, and which intent
 * a tapped row starts with which extras. It also covers how search narrows rows, how article
 * screens size their text, and that an existing database file is left in place. Lists are read
 * through rows from AppTestBase, so the placeholder shows as "" and a heading as "# " plus its
 * text.
 */
package com.MeltaRex.XinhXinhBaBau;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.MeltaRex.XinhXinhBaBau.ActivityChiTietBaBau.*;
import com.MeltaRex.XinhXinhBaBau.ActivityChiTietMeltaRex.*;
import com.MeltaRex.XinhXinhBaBau.MyActivity.ATCamNangMeltaRexDetail;
import com.MeltaRex.XinhXinhBaBau.MyActivity.ATKyNangMeltaRexDetail;
import com.MeltaRex.XinhXinhBaBau.NoiDungs.ActivityNoiDungCamNangMeltaRex;
import com.MeltaRex.XinhXinhBaBau.NoiDungs.ActivityNoiDungThaiKyBaBau;
import com.MeltaRex.XinhXinhBaBau.database.MainDatabaseHelper;
import com.MeltaRex.XinhXinhBaBau.database.MeltaRexDbHelper;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The sectioned lists, their search, and the articles their rows open. */
public class ListsTest extends AppTestBase {

    @Before
    public void databases() throws Exception {
        // JUnit runs the base class's @Before first, so the helpers are already reset when this
        // copies the files.
        copyDatabases();
    }

    private static RecyclerView list(Activity screen) {
        return screen.findViewById(R.id.rvdanhsach);
    }

    private static List<String> headings(List<String> rows) {
        List<String> headings = new ArrayList<>();
        for (String row : rows) {
            if (row.startsWith("# ")) {
                // Drops the two-character "# " mark that rows puts before a heading.
                headings.add(row.substring(2));
            }
        }
        return headings;
    }

    /** Each screen lists its headings, in order, each with rows under it, and a row opens its article. */
    private void assertSectionedList(Intent intent, String row, String text, String... headings) throws Exception {
        RecyclerView list = list(open(intent));
        List<String> rows = rows(list);
        String screen = intent.getComponent().getShortClassName();
        // Every list starts with the placeholder at position 0.
        assertEquals(screen, "", rows.get(0));
        // With no headings passed, the list must show none.
        assertEquals(screen, Arrays.asList(headings), headings(rows));
        for (int i = 1; i < rows.size(); i++) {
            // A heading at the end or right before another heading has no rows; for ["", "# A", "#
            // B", "x"], position 1 fails.
            assertFalse(screen + " has an empty section", rows.get(i).startsWith("# ")
                    && (i + 1 == rows.size() || rows.get(i + 1).startsWith("# ")));
        }
        Intent article = tapRow(list, row);
        // All these screens use the base ItemAdapter tap, so the row opens the plain article with
        // the row's title as tieude and its text as noidung.
        assertEquals(screen, ActivityNoiDungCamNangMeltaRex.class.getName(), article.getComponent().getClassName());
        assertEquals(screen, row, article.getStringExtra("tieude"));
        assertEquals(screen, text, article.getStringExtra("noidung"));
    }

    @Test
    public void meltaRexListsShowTheirSectionsAndOpenArticles() throws Exception {
        RecyclerView knowledge = list(open(ATMeltaRexKT.class));
        List<String> sections = headings(rows(knowledge));
        assertEquals(44, sections.size());
        assertEquals("Thai 1&2 tuần tuổi", sections.get(3));
        assertEquals("Tư vấn sức khỏe mẹ", sections.get(43));
        // 49 rows plus 44 headings plus the placeholder give 94 items.
        assertEquals(49 + 44 + 1, knowledge.getAdapter().getItemCount());

        assertSectionedList(new Intent(app, ATMonAnChoMeltaRex.class), "Súp bí đỏ",
                "Bí đỏ mềm, nhiều vitamin A và dễ tiêu.",
                "Thời kỳ 3 tháng đầu", "Thời kỳ 3 tháng giữa", "Thời kỳ 3 tháng cuối");
        assertSectionedList(new Intent(app, ATThoTruyenChoCon.class), "Con cò",
                "Con cò bé bé\nNó đậu cành tre\nĐi không hỏi mẹ\nBiết đi đường nào.",
                "Kể Truyện Cho Con", "Đọc Thơ Cho Con");
        assertSectionedList(new Intent(app, ATDatTenChoCon.class), "Bảo Châu", "Viên ngọc quý của cha mẹ.",
                "Tên Con Trai", "Tên Con Gái");
        assertSectionedList(new Intent(app, ATBenhMeltaRexDetail.class).putExtra("code", "BenhMeltaRex"),
                "Thiếu máu", "Mẹ bầu dễ thiếu sắt. Nên ăn thịt đỏ, rau xanh và uống viên sắt.");
        assertSectionedList(new Intent(app, ATCamNangMeltaRexDetail.class).putExtra("code", "YNghiaTenCon12ConGiap"),
                "Tuổi Sửu", "Tên có bộ Thảo như Phương, Lan hợp với tuổi Sửu.");

        RecyclerView supplies = list(open(ATDoDungChuanBi.class));
        // The row is bound and clicked directly; its non-blank description is visible, and the
        // click returns the started intent.
        View row = bind(supplies, rows(supplies).indexOf("Bình sữa")).itemView;
        TextView description = row.findViewById(R.id.description);
        assertEquals(View.VISIBLE, description.getVisibility());
        assertEquals("Hai bình nhỏ có núm mềm.", description.getText().toString());
        assertEquals("Bình sữa cần rửa sạch và tiệt trùng trước khi dùng.", click(row).getStringExtra("noidung"));
    }

    @Test
    public void baBauListsShowTheirSectionsAndOpenArticles() throws Exception {
        assertSectionedList(new Intent(app, ATDinhDuongBaBau.class), "Rượu bia",
                "Rượu bia gây hại cho sự phát triển của thai nhi.", "Thực Phẩm Nên Dùng", "Thực Phẩm Không Nên Dùng");
        assertSectionedList(new Intent(app, ATKyNangMeltaRexDetail.class).putExtra("code", "LichKhamThai"),
                "Lần 2: tuần 11 đến 13", "Đo độ mờ da gáy.");
        assertSectionedList(new Intent(app, ATKienThucBaBauBauDetail.class).putExtra("code", "KienThucMeltaRex"),
                "Tắm nắng", "Tắm nắng sáng sớm giúp cơ thể tạo vitamin D.");
        for (Class<?> screen : Arrays.asList(ATTiemPhong.class, ATChuanBiSinh.class, ATDatTenChoBe.class)) {
            // These three screens are checked only for shape: two headings and more than five
            // rows, so at least three rows besides the placeholder and headings.
            List<String> rows = rows(list(open(new Intent(app, screen))));
            assertEquals(screen.getSimpleName(), 2, headings(rows).size());
            assertTrue(screen.getSimpleName(), rows.size() > 5);
        }
        assertTrue(rows(list(open(ATTiemPhong.class))).contains("Viêm gan B sơ sinh"));
        assertTrue(rows(list(open(ATDatTenChoBe.class))).contains("Khánh Linh"));
    }

    @Test
    public void pregnancyTrackingRowsOpenTheirMonth() throws Exception {
        RecyclerView list = list(open(ATThaiKyBaBau.class));
        assertEquals(10, list.getAdapter().getItemCount());
        // The description view exists, so position 3 is a row, and it is gone because these rows
        // show their title alone.
        assertEquals(View.GONE, bind(list, 3).itemView.findViewById(R.id.description).getVisibility());
        Intent started = tapRow(list, "Tháng thứ 3");
        assertEquals(ActivityNoiDungThaiKyBaBau.class.getName(), started.getComponent().getClassName());
        assertEquals("thang3", started.getStringExtra("hinhanh"));

        // The started intent is opened as the system would, and then its title, both texts and its
        // image are checked.
        Activity month = open(started);
        assertEquals("Tháng thứ 3", text(month, R.id.tentieude));
        assertEquals("\n \n THÔNG TIN BÉ \nBé trong tháng thứ 3 tiếp tục lớn và hoàn thiện các cơ quan."
                + "\n \n THÔNG TIN MẸ \nMẹ trong tháng thứ 3 cần ăn uống đủ chất và nghỉ ngơi hợp lý.",
                text(month, R.id.tvtruyen));
        assertEquals("\n MẸO HAY \nKhám thai đúng hẹn và uống đủ nước mỗi ngày.", text(month, R.id.tvtruyen2));
        assertImageLoads(month.findViewById(R.id.hinhchude));
        click(month, R.id.zoomout);
        // One zoomout sets both texts, not only the first, to the same size.
        assertEquals(16f, ((TextView) month.findViewById(R.id.tvtruyen)).getTextSize(), 0.01f);
        assertEquals(16f, ((TextView) month.findViewById(R.id.tvtruyen2)).getTextSize(), 0.01f);
    }

    @Test
    public void searchNarrowsTheRowsAndEmptyTextBringsThemBack() throws Exception {
        Activity screen = open(ATDinhDuongBaBau.class);
        RecyclerView list = list(screen);
        List<String> all = rows(list);
        Toolbar toolbar = screen.findViewById(R.id.toolba);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.mnuSeach).getActionView();

        // Submit false still filters, so the list follows the typed text; upper-case RAU matches
        // Rau xanh because both sides are lower-cased.
        search.setQuery("RAU", false);
        assertEquals(Arrays.asList("", "# Thực Phẩm Nên Dùng", "Rau xanh"), rows(list));
        search.setQuery("đồ ăn", true);
        // Lower-casing turns Đ into đ, so "đồ ăn" finds "Đồ ăn sống" under the other heading.
        assertEquals(Arrays.asList("", "# Thực Phẩm Không Nên Dùng", "Đồ ăn sống"), rows(list));
        search.setQuery("không có món này", true);
        // No match leaves only the placeholder, which filter always keeps.
        assertEquals(Arrays.asList(""), rows(list));
        search.setQuery("", false);
        // Empty text brings back every item in its first order.
        assertEquals(all, rows(list));

        // The toolbar's home item finishes the screen.
        assertTrue(shadowOf(screen).clickMenuItem(android.R.id.home));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void searchWorksOnListsWithoutHeadings() throws Exception {
        Activity screen = open(new Intent(app, ATKyNangMeltaRexDetail.class).putExtra("code", "LichKhamThai"));
        SearchView search = (SearchView) ((Toolbar) screen.findViewById(R.id.toolba)).getMenu()
                .findItem(R.id.mnuSeach).getActionView();
        search.setQuery("tuần 2", false);
        // Without headings only matching rows follow the placeholder; "tuần 2" matches "tuần 20"
        // as a substring.
        assertEquals(Arrays.asList("", "Lần 3: tuần 20 đến 22"), rows(list(screen)));
    }

    @Test
    public void plainArticleShowsItsTitleAndTextInAResizableSize() throws Exception {
        Activity article = open(new Intent(app, ActivityNoiDungCamNangMeltaRex.class)
                .putExtra("tieude", "Thiếu máu").putExtra("noidung", "Mẹ bầu dễ thiếu sắt."));
        assertEquals("Thiếu máu", text(article, R.id.tentieude));
        TextView body = article.findViewById(R.id.tvtruyen);
        assertEquals("Mẹ bầu dễ thiếu sắt.", body.getText().toString());
        // Text starts at 17 and each zoomin or zoomout tap moves it by one: 17, 18, 19, then 18.
        assertEquals(17f, body.getTextSize(), 0.01f);
        click(article, R.id.zoomin);
        click(article, R.id.zoomin);
        assertEquals(19f, body.getTextSize(), 0.01f);
        click(article, R.id.zoomout);
        assertEquals(18f, body.getTextSize(), 0.01f);
    }

    @Test
    public void aTypeWithNoRowsGivesAnEmptyList() {
        MeltaRexDbHelper helper = MeltaRexDbHelper.getInstance(app);
        // A type with no rows gives an empty list rather than null or an error.
        assertTrue(helper.getKnowledge("Thai 40 tuần tuổi").isEmpty());
        assertTrue(helper.getStories("3").isEmpty());
    }

    @Test
    public void aDatabaseInPlaceIsNotCopiedAgain() throws Exception {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("BaBauDB.jpg").getPath(), null, 0);
        db.execSQL("INSERT INTO DanhNgonBaBau (title, content) VALUES (?, ?)", new Object[]{"Mới", "Dòng thêm"});
        db.close();
        MainDatabaseHelper helper = new MainDatabaseHelper(app);
        // The helper is built directly rather than through getInstance, on a file already copied
        // in @Before.
        helper.ensureDatabase();
        // The file held two rows before the insert, so 3 shows the inserted row survived, where a
        // fresh copy would give 2.
        assertEquals(3, helper.getItemsByTable("DanhNgonBaBau").size());
    }
}
