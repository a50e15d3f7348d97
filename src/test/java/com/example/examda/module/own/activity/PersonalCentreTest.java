/*
 * Checks the tab the home shows for the user, for a logged-in and a logged-out user, and the
 * red-bag and coupon lists its entries lead to. Each test logs in through the shared Screens
 * helpers and builds the home with that tab selected. personalCentre then takes the tab's activity
 * from the home's LocalActivityManager. Screens that a click starts are read back through
 * nextStarted or openNext and built with Robolectric. Lists load in the background, so waitFor
 * polls until the expected rows or list are there before anything is asserted.
 */
package com.example.examda.module.own.activity;

import static com.example.examda.Screens.home;
import static com.example.examda.Screens.logIn;
import static com.example.examda.Screens.nextStarted;
import static com.example.examda.Screens.onScreen;
import static com.example.examda.Screens.openNext;
import static com.example.examda.Screens.text;
import static com.example.examda.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.example.examda.AppTest;
import com.example.examda.R;
import com.example.examda.activity.E03_HomeActivity;
import com.example.examda.config.AppConfig;
import com.example.examda.data.UserManager;
import com.example.examda.entitys.UserInfo;
import com.example.examda.module.own.newActivity.NO01_UserLoginActivity;
import com.example.examda.module.own.newActivity.NO08_SetAccountPwdActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** The home's tab for the user (O09), its red bags (O23) and coupons (O24), and the home's prompt. */
public class PersonalCentreTest extends AppTest {

    /** The personal centre the home's tab shows. */
    private static O09_PersonalCenterActivity personalCentre(E03_HomeActivity home) {
        // The tab's activity is registered under the tab view's id as a string, so the key is
        // built the same way. The instanceof check turns a wrong tab into an assertion failure
        // instead of a ClassCastException on the cast.
        Activity tab = home.getLocalActivityManager().getActivity("" + R.id.tab_own);
        assertTrue(tab instanceof O09_PersonalCenterActivity);
        return (O09_PersonalCenterActivity) tab;
    }

    @Test
    public void theHomesTabShowsWhoIsLoggedInAndLogsOut() throws Exception {
        // The login comes before the home is built, so the tab is first set up for a logged-in
        // user.
        logIn("zhangsan", "123456");
        O09_PersonalCenterActivity centre = personalCentre(home(R.id.tab_own));
        assertEquals("张三", text(centre.findViewById(R.id.o09_user_name)));
        assertEquals(View.GONE, centre.findViewById(R.id.o09_login).getVisibility());

        // After logout the same activity instance is checked without being rebuilt. The name falls
        // back to the logged-out text and the entries are hidden.
        centre.findViewById(R.id.o09_logout).performClick();
        assertFalse(UserManager.getInstance(centre).isLoggedIn());
        assertEquals("未登录", text(centre.findViewById(R.id.o09_user_name)));
        assertEquals(View.GONE, centre.findViewById(R.id.o09_entries).getVisibility());
        // The login button, hidden while a user was logged in, is now clickable and must start the
        // login screen.
        centre.findViewById(R.id.o09_login).performClick();
        assertEquals(NO01_UserLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /**
     * The qualifiers give a phone-sized 360 by 640 dp screen. onScreen then checks that the logout
     * button, the last entry, still lies within it.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void onAPhoneTheLastEntryIsReached() throws Exception {
        logIn("zhangsan", "123456");
        assertTrue(onScreen(personalCentre(home(R.id.tab_own)).findViewById(R.id.o09_logout)));
    }

    @Test
    public void theHomeOffersToSetTheAccountAndPasswordToAUserWithNeither() throws Exception {
        // The user is saved directly instead of logged in. An empty account and isUpdatePwd false
        // describe a user with neither an account name nor a password, which is the case where the
        // home shows its prompt.
        Context app = RuntimeEnvironment.getApplication();
        AppConfig.getInstance().saveUser(app, UserInfo.fromJson(new JSONObject()
                .put("userId", "10099").put("account", "").put("isUpdatePwd", false)), true);
        E03_HomeActivity home = home(R.id.tab_own);
        View prompt = home.findViewById(R.id.set_pwd_prompt);
        assertEquals(View.VISIBLE, prompt.getVisibility());
        prompt.performClick();
        Intent set = nextStarted();
        assertEquals(NO08_SetAccountPwdActivity.class.getName(), set.getComponent().getClassName());
        // The default of -1 makes a missing "type" extra fail against TYPE_FULL instead of
        // matching by chance.
        assertEquals(NO08_SetAccountPwdActivity.TYPE_FULL, set.getIntExtra("type", -1));
    }

    /** The user's red bags, from the personal centre, once listed. */
    private static O23_RedBagActivity redBags(Intent intent) throws InterruptedException {
        // setup runs the activity through resume. The list then loads in the background, so
        // waitFor blocks until the adapter holds the three rows this data gives.
        final O23_RedBagActivity redBags = Robolectric.buildActivity(O23_RedBagActivity.class, intent).setup().get();
        waitFor(() -> redBags.adapter.getCount() == 3);
        return redBags;
    }

    @Test
    public void theRedBagsAreListed() throws Exception {
        logIn("zhangsan", "123456");
        personalCentre(home(R.id.tab_own)).findViewById(R.id.o09_redbag).performClick();
        Intent intent = nextStarted();
        assertEquals(O23_RedBagActivity.class.getName(), intent.getComponent().getClassName());
        O23_RedBagActivity redBags = redBags(intent);

        ListView list = redBags.findViewById(R.id.redbag_list);
        // The row is built straight from the adapter, so the check does not depend on the list
        // having laid out its children. Row 0 carries the header with the count of usable bags.
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("您有2个红包可用", text(first.findViewById(R.id.header)));
        assertEquals("新人红包", text(first.findViewById(R.id.title_text)));
        // Opened from the centre, the option for using no red bag stays hidden. Compare
        // aRedBagIsPickedForAnOrder, where it is shown.
        assertEquals(View.GONE, redBags.findViewById(R.id.no_redbag_layout).getVisibility());
    }

    @Test
    public void aRedBagIsPickedForAnOrder() throws Exception {
        logIn("zhangsan", "123456");
        Context app = RuntimeEnvironment.getApplication();
        // as the order confirmation opens it, with no red bag chosen yet
        O23_RedBagActivity redBags = redBags(new Intent(app, O23_RedBagActivity.class).putExtra("type", 1)
                .putExtra("id", "").putExtra("isB", true).putExtra("ordersId", "o1"));
        // In this order mode the option for using no red bag is shown.
        assertEquals(View.VISIBLE, redBags.findViewById(R.id.no_redbag_layout).getVisibility());

        ListView list = redBags.findViewById(R.id.redbag_list);
        // The pick is read only after onBackPressed, so the assertions cover the result the screen
        // leaves when the user goes back.
        list.getAdapter().getView(1, null, list).findViewById(R.id.layout).performClick();
        redBags.onBackPressed();

        assertEquals(Activity.RESULT_OK, shadowOf(redBags).getResultCode());
        Intent picked = shadowOf(redBags).getResultIntent();
        // Once a bag is picked, "isB" comes back false. "pice" carries that bag's amount: 50 for
        // row 1's bag, whose id is rb2.
        assertFalse(picked.getBooleanExtra("isB", true));
        assertEquals(50.0, picked.getDoubleExtra("pice", 0), 0.001);
        assertEquals("rb2", picked.getStringExtra("id"));
    }

    @Test
    public void theCouponsAreListedAndRefreshed() throws Exception {
        logIn("zhangsan", "123456");
        personalCentre(home(R.id.tab_own)).findViewById(R.id.o09_coupon).performClick();
        final O24_YHQActivity coupons = openNext(O24_YHQActivity.class);
        // The list view becomes visible only when loading has finished, so its visibility serves
        // as the signal.
        waitFor(() -> coupons.listView.getVisibility() == View.VISIBLE);
        assertEquals(3, coupons.couponList.size());
        View header = coupons.listView.getAdapter().getView(1, null, coupons.listView);
        assertEquals("1张优惠券可用", text(header.findViewById(R.id.yhq_header_text)));

        // The old list is kept so the refresh can be detected by identity. The waitFor relies on
        // the reload replacing couponList with a new object, not filling the same one.
        final List<?> before = coupons.couponList;
        coupons.listView.startRefresh();
        waitFor(() -> coupons.couponList != before);
        // Request type 2 marks the reload as a refresh. The size shows that the same three coupons
        // came back.
        assertEquals(2, coupons.eventRegistry.getRequestType());
        assertEquals(3, coupons.couponList.size());
    }
}
