/*
 * Calls CaptchaLoader's account requests directly against the stub server and reads the Message
 * each one returns. In that Message, what holds the NetworkCallback outcome, arg2 holds the
 * server's status code, and obj holds the parsed entity or the server's error text. Logging in
 * stores the user in the preferences through UserManager and AppConfig, so later requests in the
 * same test see the user as logged in.
 */
package com.example.examda.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bravoza.library.methods.networking.NetworkCallback;
import com.example.examda.config.AppConfig;
import com.example.examda.data.UserManager;
import com.example.examda.entitys.UserInfo;
import com.example.examda.entitys.YhqInfo;

import com.example.examda.AppTest;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Random;

import stubserver.StubServer;

public class CaptchaLoaderTest extends AppTest {

    @Test
    public void aLoginWithTheRightPasswordOpensTheLoginOnlyRequests() {
        Context context = RuntimeEnvironment.getApplication();
        // Before any login, the coupon request fails with status 10001, the code that login-only
        // requests return to a guest.
        Message msg = new CaptchaLoader().getCoupons(context);
        assertEquals(NetworkCallback.FAILURE, msg.what);
        assertEquals(10001, msg.arg2);

        msg = new CaptchaLoader().login(context, "zhangsan", "123456");
        assertEquals(NetworkCallback.SUCCESS, msg.what);
        // A successful login gives the parsed UserInfo in obj.
        assertEquals("10001", ((UserInfo) msg.obj).getUserId());
        // kept in the preferences, where a later run reads it
        assertEquals("13800138000", UserManager.getInstance(context).getLoginInfo().getMobile());
        assertFalse(AppConfig.getInstance().isGuest(context));

        // The same coupon request succeeds right after the login, which shows that the login state
        // is read again on every call.
        msg = new CaptchaLoader().getCoupons(context);
        assertEquals(NetworkCallback.SUCCESS, msg.what);
        @SuppressWarnings("unchecked")
        List<YhqInfo> coupons = (List<YhqInfo>) msg.obj;
        assertEquals(3, coupons.size());
        assertEquals("题库会员8折券", coupons.get(2).getName());
        assertEquals(1, coupons.get(2).getExpiredState());
    }

    @Test
    public void aWrongPasswordIsRefusedWithTheServersText() {
        Context context = RuntimeEnvironment.getApplication();
        Message msg = new CaptchaLoader().login(context, "zhangsan", "654321");
        assertEquals(NetworkCallback.FAILURE, msg.what);
        assertEquals(10007, msg.arg2);
        assertEquals("密码错误", msg.obj);
        // After the refused login, the app is still a guest.
        assertTrue(AppConfig.getInstance().isGuest(context));
    }

    @Test
    public void onlyTheSmsCodeSentToThePhoneRegistersIt() {
        Context context = RuntimeEnvironment.getApplication();
        // The suffix ranges from 10000000 to 99999999, so it always has eight digits and the
        // number always has eleven. A random suffix keeps repeated runs from hitting a number that
        // is already registered.
        String phone = "137" + (10000000 + new Random().nextInt(90000000));
        assertEquals(NetworkCallback.SUCCESS, new CaptchaLoader().sendCode(context, phone, 2).what);
        // StubServer.lastCode returns the code the stub recorded for this phone when sendCode ran.
        String code = StubServer.lastCode(phone);
        // The wrong code replaces the first digit with 9, or with 0 if it already is 9. For
        // example, "4821" becomes "9821" and "9821" becomes "0821", so the code keeps its length
        // but always differs.
        String wrong = (code.charAt(0) == '9' ? "0" : "9") + code.substring(1);

        Message msg = new CaptchaLoader().register(context, phone, "secret1", wrong);
        assertEquals(NetworkCallback.FAILURE, msg.what);
        assertEquals("验证码错误", msg.obj);

        // Once the right code is given, registration succeeds, and the new password then logs in.
        assertEquals(NetworkCallback.SUCCESS, new CaptchaLoader().register(context, phone, "secret1", code).what);
        msg = new CaptchaLoader().login(context, phone, "secret1");
        assertEquals(NetworkCallback.SUCCESS, msg.what);
        assertEquals(phone, ((UserInfo) msg.obj).getMobile());
    }

    @Test
    public void aTakenPhoneCannotRegister() {
        Context context = RuntimeEnvironment.getApplication();
        // A number that is already registered is refused with the same text by checkPhone and by
        // register, even when a code is given.
        Message msg = new CaptchaLoader().checkPhone(context, "13800138000");
        assertEquals(NetworkCallback.FAILURE, msg.what);
        assertEquals("该手机号已注册", msg.obj);
        msg = new CaptchaLoader().register(context, "13800138000", "secret1", "123456");
        assertEquals(NetworkCallback.FAILURE, msg.what);
        assertEquals("该手机号已注册", msg.obj);
    }

    @Test
    public void theCaptchaImageComesFromTheServerAndAWrongCaptchaIsRefused() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ImageView image = new ImageView(context);
        ProgressBar progress = new ProgressBar(context);
        // loadCaptcha returns before the image arrives, with the progress bar already shown.
        new CaptchaLoader().loadCaptcha(context, image, progress, null);
        assertEquals(View.VISIBLE, progress.getVisibility());
        // The check polls up to 100 times at 50 ms each, about five seconds. The main looper is
        // idled on each pass so that the posted image and progress updates run.
        for (int i = 0; i < 100 && progress.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals(100, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());

        // The captcha is made of question marks, so verifyPhone is refused with the image-captcha
        // error text.
        Message msg = new CaptchaLoader().verifyPhone(context, "13800138000", "????");
        assertEquals(NetworkCallback.FAILURE, msg.what);
        assertEquals("图片验证码错误", msg.obj);
    }
}
