/*
 * Drives the app's start-up screens under Robolectric. The launcher (E01) starts either the area
 * choice (E11) or the home (E03), depending on whether AppConfig already holds a saved area.
 * firstRunAreaChoice builds the launcher, takes the intent it started, and builds E11 from that
 * intent, waiting until the area list has both of its groups. cells and names walk a view tree and
 * collect the area cells and their texts in layout order for the assertions. Location fixes set
 * through LocationClient are reset in finally blocks, so they do not carry over into later tests.
 */
package com.example.examda.activity;

import static com.example.examda.Screens.nextStarted;
import static com.example.examda.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.example.examda.AppTest;
import com.example.examda.R;
import com.example.examda.Screens;
import com.example.examda.config.AppConfig;
import com.example.examda.entitys.Areas;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The start: the launcher, the first run's area choice and the home. */
public class StartTest extends AppTest {

    /** Opens the area choice as the launcher does on a first run, with the server's list shown. */
    static E11_SelectCityActivity firstRunAreaChoice() throws InterruptedException {
        // setup() runs create, start and resume, so the launcher has already started its next
        // screen before nextStarted reads it.
        org.robolectric.android.controller.ActivityController<E01_AccessActivity> access =
                Robolectric.buildActivity(E01_AccessActivity.class).setup();
        // On a first run no area is saved, so the launcher's intent must name E11.
        Intent intent = nextStarted();
        // the finished launcher goes away, as it would on a device
        access.destroy();
        assertEquals(E11_SelectCityActivity.class.getName(), intent.getComponent().getClassName());
        // The default of -1 makes the check fail both when the extra is missing and when it holds
        // another value; the home's prompt sends 1 instead.
        assertEquals(0, intent.getIntExtra("type", -1));
        // Building E11 from the launcher's own intent gives it the same extras it would get on a
        // device.
        final E11_SelectCityActivity city = Robolectric.buildActivity(E11_SelectCityActivity.class, intent).setup().get();
        // The list is filled asynchronously; without this wait the caller would search a container
        // that has no groups yet.
        waitFor(() -> ((ViewGroup) city.findViewById(R.id.area_group_list)).getChildCount() == 2);
        return city;
    }

    /** The area cells shown under a container. */
    static List<TextView> cells(View root) {
        List<TextView> found = new ArrayList<>();
        // A view with id area_name counts as a cell and its children are not searched; any other
        // ViewGroup is walked child by child, so the result follows layout order; other leaf views
        // add nothing.
        if (root.getId() == R.id.area_name) {
            found.add((TextView) root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(cells(((ViewGroup) root).getChildAt(i)));
            }
        }
        return found;
    }

    /**
     * Returns the texts in the same order as the cells, so an index into this list is also an
     * index into the cells list.
     */
    static List<String> names(List<TextView> cells) {
        List<String> names = new ArrayList<>();
        for (TextView t : cells) {
            names.add(t.getText().toString());
        }
        return names;
    }

    @Test
    public void firstRunChoosesAnAreaFromTheServersListThenShowsTheHome() throws Exception {
        E11_SelectCityActivity city = firstRunAreaChoice();
        ViewGroup groups = city.findViewById(R.id.area_group_list);
        // The second group holds the full list of 31 areas; if 西藏 were missing, indexOf would give
        // -1 and get(-1) would throw.
        List<TextView> all = cells(groups.getChildAt(1));
        assertEquals(31, all.size());
        TextView tibet = all.get(names(all).indexOf("西藏"));
        tibet.performClick();

        // The click stores the area at once, so it can be read straight after the tap.
        Areas chosen = AppConfig.getInstance().getCurrentArea(city);
        assertEquals("西藏", chosen.getAreaName());
        Intent home = nextStarted();
        assertEquals(E03_HomeActivity.class.getName(), home.getComponent().getClassName());
        // The area choice finishes itself once it has started the home.
        assertTrue(city.isFinishing());
    }

    @Test
    public void laterRunsGoStraightHome() {
        Context app = RuntimeEnvironment.getApplication();
        // With area "7" (江苏) already saved, the launcher skips the area choice.
        AppConfig.getInstance().saveArea(app, new Areas("7", "江苏", 7, "0"));
        E01_AccessActivity access = Robolectric.buildActivity(E01_AccessActivity.class).setup().get();
        assertEquals(E03_HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void searchFindsAreasByTextAndByPinyin() throws Exception {
        E11_SelectCityActivity city = firstRunAreaChoice();
        EditText input = city.findViewById(R.id.area_search_input);
        View results = city.findViewById(R.id.area_search_result);

        // Text search keeps every area whose name contains the input, in list order.
        input.setText("江");
        assertEquals(List.of("黑龙江", "江苏", "浙江", "江西"), names(cells(results)));
        // Both 山西 and 陕西 match the pinyin prefix SHANX, typed here in upper case.
        input.setText("SHANX");
        assertEquals(List.of("山西", "陕西"), names(cells(results)));
        assertEquals(View.VISIBLE, results.getVisibility());

        // When nothing matches, no_result is shown and the result list is hidden.
        input.setText("xyz");
        assertEquals(View.VISIBLE, city.findViewById(R.id.no_result).getVisibility());
        assertEquals(View.GONE, results.getVisibility());
    }

    @Test
    public void withoutANetworkTheListShowsAMessageAndATapRetries() throws Exception {
        // The network is off before the launcher runs, so E11's first load fails.
        Screens.network(false);
        Robolectric.buildActivity(E01_AccessActivity.class).setup();
        final E11_SelectCityActivity city = Robolectric.buildActivity(E11_SelectCityActivity.class, nextStarted())
                .setup().get();
        final View status = city.findViewById(R.id.status_layout);
        waitFor(() -> status.getVisibility() == View.VISIBLE);
        assertEquals(city.getString(R.string.network_error),
                ((TextView) city.findViewById(R.id.status_text)).getText().toString());

        // The network comes back before the tap; the tap on the status layout is what starts the
        // reload.
        Screens.network(true);
        status.performClick();
        waitFor(() -> ((ViewGroup) city.findViewById(R.id.area_group_list)).getChildCount() == 2);
        // A successful reload hides the status layout again.
        assertEquals(View.GONE, status.getVisibility());
    }

    @Test
    public void theLocatedProvinceIsOfferedAndCanBeChosen() throws Exception {
        // The fix carries 省 after the province name, while the label reads 江苏, so the match is
        // made without that suffix.
        BDLocation fix = new BDLocation();
        fix.setProvince("江苏省");
        LocationClient.setDeviceFix(fix);
        try {
            E11_SelectCityActivity city = firstRunAreaChoice();
            TextView located = city.findViewById(R.id.current_city);
            assertEquals("江苏", located.getText().toString());
            located.performClick();
            // Tapping the located label stores id "7", the same id that 江苏 has in
            // laterRunsGoStraightHome.
            assertEquals("7", AppConfig.getInstance().getCurrentArea(city).getId());
        } finally {
            // Resetting in finally means that even a failed assertion leaves no fix behind for the
            // next test.
            LocationClient.setDeviceFix(null);
        }
    }

    @Test
    public void theHomeOffersTheLocatedAreaWhenItDiffers() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The saved area (江苏) and the located one (广东) differ, which is the case that raises the
        // prompt.
        AppConfig.getInstance().saveArea(app, new Areas("7", "江苏", 7, "0"));
        BDLocation fix = new BDLocation();
        fix.setProvince("广东省");
        LocationClient.setDeviceFix(fix);
        try {
            Screens.allowScreensInTabs();
            E03_HomeActivity home = Robolectric.buildActivity(E03_HomeActivity.class).setup().get();
            // Idling the main looper runs the posted work, including the step that shows the
            // prompt.
            shadowOf(Looper.getMainLooper()).idle();
            android.app.Dialog prompt = ShadowDialog.getLatestDialog();
            assertTrue(((TextView) prompt.findViewById(R.id.dialog_message)).getText().toString().contains("广东"));
            // The right button accepts the prompt and opens the area choice with type 1, where the
            // first run uses 0.
            prompt.findViewById(R.id.dialog_right_btn).performClick();
            Intent choose = nextStarted();
            assertEquals(E11_SelectCityActivity.class.getName(), choose.getComponent().getClassName());
            assertEquals(1, choose.getIntExtra("type", -1));
        } finally {
            LocationClient.setDeviceFix(null);
        }
    }

    @Test
    public void backTwiceOnTheFirstRunLeavesTheApp() throws Exception {
        E11_SelectCityActivity city = firstRunAreaChoice();
        city.onBackPressed();
        assertTrue(!city.isFinishing());
        city.onBackPressed();
        assertTrue(city.isFinishing());
    }

    @Test
    public void theHomeSwitchesTabs() throws Exception {
        Screens.allowScreensInTabs();
        Context app = RuntimeEnvironment.getApplication();
        AppConfig.getInstance().saveArea(app, new Areas("7", "江苏", 7, "0"));
        E03_HomeActivity home = Robolectric.buildActivity(E03_HomeActivity.class,
                new Intent(app, E03_HomeActivity.class).putExtra("tabid", R.id.tab_detail)).setup().get();
        assertEquals(R.id.tab_detail, home.currentTab);
        assertTrue(((RadioButton) home.findViewById(R.id.tab_detail)).isChecked());

        ((RadioButton) home.findViewById(R.id.tab_own)).performClick();
        // The click moves currentTab, and the radio group unchecks the tab that was checked
        // before.
        assertEquals(R.id.tab_own, home.currentTab);
        assertTrue(!((RadioButton) home.findViewById(R.id.tab_detail)).isChecked());
    }

    /** A screen that notes the data changes it gets. */
    public static class Watching extends BaseActivity {
        /**
         * Static so that one list collects calls from every instance; it outlives a single test,
         * so the test clears it first.
         */
        static final List<Integer> seen = new ArrayList<>();

        @Override
        public void onDataChanged(Context context, int changedTasks) {
            // Records each changedTasks value in the order it arrives.
            seen.add(changedTasks);
        }
    }

    @Test
    public void aDataChangeReachesEveryOpenScreen() {
        List<Integer> seen = Watching.seen;
        seen.clear();
        Watching a = Robolectric.buildActivity(Watching.class).setup().get();
        Watching b = Robolectric.buildActivity(Watching.class).setup().get();
        // The change is sent through a alone, yet two entries are expected: one for each open
        // Watching, b included.
        AppConfig.getInstance().sendDataChanged(a, 8);
        // Delivery is posted to the main looper, so the looper must be idled before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(8, 8), seen);
        assertNotNull(b);
    }
}
