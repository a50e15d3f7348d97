/*
 * Exercises three popups shown over the personal centre: the class picker, the vouchers popup and
 * a dropdown of offers. The picker has an upper list of the user's saved classes and a lower list
 * of all classes. It keeps two stores in step: ClassRecordStore holds the saved classes, capped at
 * ten, and AppConfig holds all classes and the current one, so both are set before each picker
 * run. Classes come from mark as JSON with only an id and a name, lower items are found by their
 * text, and popups are read as the application's latest popup window right after they open.
 */
package com.example.examda.view.classpicker;

import static com.example.examda.Screens.logIn;
import static com.example.examda.Screens.waitFor;
import static com.example.examda.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.example.examda.AppTest;
import com.example.examda.R;
import com.example.examda.config.AppConfig;
import com.example.examda.db.ClassRecordStore;
import com.example.examda.entitys.GetMarks;
import com.example.examda.module.own.activity.O09_PersonalCenterActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The class picker (ClassPickerPopup), the vouchers (ReviewMarksPopup) and the dropdown list (DropdownPopup). */
public class ClassPickerTest extends AppTest {

    /** A screen to show the popups over. */
    private static Activity host() {
        // visible() attaches the window so popups can anchor on its views; idling the main looper
        // runs the posted startup work.
        Activity a = Robolectric.buildActivity(O09_PersonalCenterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), O09_PersonalCenterActivity.class)).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static GetMarks mark(String id) throws Exception {
        // The name is "分类" plus the id, so mark("91") is named 分类91, which lowerItem can find.
        return GetMarks.getExamMarks(RuntimeEnvironment.getApplication(),
                new JSONObject().put("classId", id).put("classCname", "分类" + id));
    }

    /** The popup just opened, kept: a request of an earlier test may show another one later. */
    private static PopupWindow shownPopup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Fails at once if nothing is showing, rather than later on a stale popup.
        assertTrue(popup.isShowing());
        return popup;
    }

    /** The class named so in the lower list. */
    private static View lowerItem(View root, String name) {
        ArrayList<View> found = new ArrayList<View>();
        // findViewsWithText matches views whose text contains the name, ignoring case, so "分类91"
        // would also match "分类911". The first match in tree order is returned, and an absent name
        // throws from get(0).
        root.findViewById(R.id.FlowLayoutContainer).findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    @Test
    public void theCourseHomesMenuPicksTheCurrentClassFromTheServersList() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        // Sets the area, then clears all classes so the picker must load them from the server.
        AppConfig.getInstance().saveArea(app, new com.example.examda.entitys.Areas("7", "江苏", 7, "0"));
        AppConfig.getInstance().setAllMarks(null);
        com.example.examda.Screens.allowScreensInTabs();
        com.example.examda.activity.E03_HomeActivity home = Robolectric.buildActivity(
                com.example.examda.activity.E03_HomeActivity.class,
                new Intent(app, com.example.examda.activity.E03_HomeActivity.class).putExtra("tabid", R.id.tab_detail))
                .setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        Activity courses = home.getLocalActivityManager().getActivity("" + R.id.tab_detail);
        // The course tab's header area opens the picker.
        courses.findViewById(R.id.reviewheaderclickarea).performClick();
        PopupWindow picker = shownPopup();
        View root = picker.getContentView();
        LinearLayout lower = (LinearLayout) root.findViewById(R.id.FlowLayoutContainer);
        // Two classes come back under the loaded root, the first named 建造师.
        waitFor(() -> lower.getChildCount() == 2);
        assertEquals("建造师", text(lower.getChildAt(0).findViewById(R.id.item_grid_view_text_text)));
        lowerItem(root, "二级建造师").performClick();
        // Picking 二级建造师 makes class 102 current and closes the picker.
        assertEquals("102", AppConfig.getInstance().getCurrentClass(app).getClassId());
        assertFalse(picker.isShowing());
    }

    @Test
    public void atMostTenClassesAreKept() throws Exception {
        Activity host = host();
        List<GetMarks> children = new ArrayList<GetMarks>();
        ClassRecordStore store = ClassRecordStore.getInstance(host);
        // Cleared so only the ten saved here are kept.
        store.clear();
        // i from 1 to 11 gives ids "91" to "911" by joining strings; all eleven are children of
        // the root, but only 91 to 910 are saved, filling the store to its cap.
        for (int i = 1; i <= 11; i++) {
            children.add(mark("9" + i));
            if (i <= 10) {
                store.save(mark("9" + i));
            }
        }
        // One root class "9" named 全部, whose childList holds the eleven, each reduced to its id
        // and name.
        AppConfig.getInstance().setAllMarks(Arrays.asList(GetMarks.getExamMarks(host, new JSONObject()
                .put("classId", "9").put("classCname", "全部").put("childList", new JSONArray(Arrays.asList(
                        children.stream().map(m -> {
                            try {
                                return new JSONObject().put("classId", m.getClassId()).put("classCname", m.getClassCname());
                            } catch (Exception e) {
                                // JSONObject.put declares JSONException, which the lambda cannot
                                // throw, so it is wrapped.
                                throw new IllegalStateException(e);
                            }
                        }).toArray()))))));
        // 91, the first saved class, is current.
        AppConfig.getInstance().setCurrentClass(host, mark("91"));
        // The callback ignores the picked classes; the checks read the store and AppConfig
        // instead.
        new ClassPickerPopup().show(host, host.findViewById(R.id.o09_user_name), marks -> { });
        View root = shownPopup().getContentView();
        // Expands the header so all saved classes show.
        root.findViewById(R.id.grid_view_alt_header_expand_button).performClick();

        // the eleventh is refused
        lowerItem(root, "分类911").performClick();
        // Idles the looper so the refusal toast is shown before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("最多只能选择10个考试分类", text(ShadowToast.getLatestToast().getView().findViewById(R.id.toast_message)));
        // The refused class is not saved.
        assertEquals(10, store.getClasses().size());

        // one removed (the current one: the first left becomes current), then the eleventh fits
        Thread.sleep(600);
        ViewGroup header = (ViewGroup) root.findViewById(R.id.grid_view_alt_flow);
        // The first header chip is class 91, and its button removes it.
        header.getChildAt(0).findViewById(R.id.item_grid_view_alt_imageButton).performClick();
        assertEquals(9, store.getClasses().size());
        // With 91 gone, 92, the first one left, becomes current.
        assertEquals("92", AppConfig.getInstance().getCurrentClass(host).getClassId());
        Thread.sleep(600);
        lowerItem(root, "分类911").performClick();
        assertEquals(10, store.getClasses().size());
        // 911 now fits, and the header shows the count 10 after a tab.
        assertTrue(AppConfig.getInstance().isClassSelected(host, "911"));
        assertEquals("我的考试\t(10)", text(root.findViewById(R.id.item_grid_view_text_text)));
    }

    @Test
    public void theVouchersOfTheUserAndTheDropdownList() throws Exception {
        logIn("zhangsan", "123456");
        Activity host = host();
        // Opens the vouchers popup for the anchor id and 2; it is reached through its static
        // instance once showing.
        ReviewMarksPopup.show(host, R.id.o09_user_name, 2);
        waitFor(() -> ReviewMarksPopup.instance != null && ReviewMarksPopup.instance.isShowing());
        ReviewMarksPopup vouchers = ReviewMarksPopup.instance;
        LinearLayout items = (LinearLayout) vouchers.getContentView().findViewById(R.id.layItem);
        assertEquals(3, items.getChildCount());
        // The first voucher is 150 off, usable from 1000.
        assertEquals("150", text(items.getChildAt(0).findViewById(R.id.tvPrice)));
        assertEquals("满1000元可用", text(items.getChildAt(0).findViewById(R.id.tvPriceFlag)));
        // The continue button closes the popup.
        vouchers.getContentView().findViewById(R.id.tvContinue).performClick();
        assertFalse(vouchers.isShowing());

        // The constructor shows the dropdown itself; nothing else opens it.
        new DropdownPopup(host, host.findViewById(R.id.o09_user_name), Arrays.asList("满100减10", "满500减50"));
        PopupWindow dropdown = shownPopup();
        View menu = dropdown.getContentView();
        LinearLayout list = (LinearLayout) menu.findViewById(R.id.menu_DropdownContainer);
        assertEquals(2, list.getChildCount());
        // Rows keep the order of the given list.
        assertEquals("满500减50", text(list.getChildAt(1).findViewById(R.id.tvSup_ticket)));
        // A tap on the menu's content closes it.
        menu.performClick();
        assertFalse(dropdown.isShowing());
    }
}
