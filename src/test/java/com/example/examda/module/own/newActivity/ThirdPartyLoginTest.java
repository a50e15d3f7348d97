/*
 * Checks how the login screen reacts to its QQ, Weibo and WeChat buttons under Robolectric, where
 * no third-party sign-in ever completes. install registers a package name with the shadow package
 * manager so the screen's installed-app check passes. Without it, QQ and WeChat answer with an
 * "uninstalled" dialog. When the app counts as installed, QQ and Weibo end in the cancel toast.
 * WeChat ends in the server's refusal once the activity resumes. In every case nobody is logged in
 * afterwards.
 */
package com.example.examda.module.own.newActivity;

import static com.example.examda.module.own.newActivity.AccountScreens.dialogMessage;
import static com.example.examda.module.own.newActivity.AccountScreens.openLogin;
import static com.example.examda.Screens.toast;
import static com.example.examda.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Looper;

import com.example.examda.AppTest;
import com.example.examda.R;
import com.example.examda.Screens;
import com.example.examda.data.UserManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The login screen's QQ, Weibo and WeChat buttons; their stand-ins give no sign-in. */
public class ThirdPartyLoginTest extends AppTest {

    /** Puts an app of the package on the phone. */
    private static void install(String packageName) {
        // A bare PackageInfo carrying only the package name is enough for the shadow package
        // manager to report the app as installed.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void withoutQqTheScreenSaysSo() {
        NO01_UserLoginActivity login = openLogin();
        login.findViewById(R.id.qqLogin).performClick();

        assertEquals(login.getString(R.string.qq_uninstalled), dialogMessage());
    }

    @Test
    public void aQqSignInThatTookNoPlaceIsACancelledLogin() {
        install("com.tencent.mobileqq");
        NO01_UserLoginActivity login = openLogin();
        login.findViewById(R.id.qqLogin).performClick();
        // Runs the callbacks the click posted, so the cancel toast has been shown before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(login.getString(R.string.m1_message_cancel), toast());
        assertFalse(login.isFinishing());
        assertFalse(UserManager.getInstance(login).isLoggedIn());
    }

    @Test
    public void aWeiboSignInThatTookNoPlaceIsACancelledLogin() {
        // No package is installed here, unlike the QQ case, and the test still expects the cancel
        // toast rather than an uninstalled dialog.
        NO01_UserLoginActivity login = openLogin();
        login.findViewById(R.id.sinaLogin).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(login.getString(R.string.m1_message_cancel), toast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void withoutWechatTheScreenSaysSo() {
        NO01_UserLoginActivity login = openLogin();
        login.findViewById(R.id.wxLogin).performClick();

        assertEquals(login.getString(R.string.wechat_uninstalled), dialogMessage());
    }

    @Test
    public void backFromAWechatThatSignedNobodyInTheServerRefuses() throws Exception {
        install("com.tencent.mm");
        // Built through a controller instead of openLogin, so the same activity can be paused and
        // resumed to act out the return from WeChat.
        ActivityController<NO01_UserLoginActivity> controller = Robolectric.buildActivity(NO01_UserLoginActivity.class,
                AccountScreens.loginIntent()).setup();
        NO01_UserLoginActivity login = controller.get();
        login.findViewById(R.id.wxLogin).performClick();
        // the user comes back from WeChat
        controller.pause().resume();
        AccountScreens.waitForDialog();

        assertEquals("授权失败，请重试", dialogMessage());
        // The pending login type is cleared to 0 once the refusal has been handled.
        assertEquals(0, login.pendingLoginType);
        assertFalse(UserManager.getInstance(login).isLoggedIn());
    }
}
