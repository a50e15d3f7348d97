/*
 * Login screen that hosts login fragments in one container, plus WeChat, QQ and Sina Weibo entry
 * points. Each third-party start sets pendingLoginType to a fixed code, and that code decides
 * where the result is picked up. Weibo results come through onActivityResult into the stored
 * SsoHandler. WeChat is continued in onResume by a type-3 request with loginCallback, and QQ
 * reports to a QqAuthListener. onDestroy cancels the shared CountdownTimer instance.
 */
package com.example.examda.module.own.newActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.example.examda.R;
import com.example.examda.activity.BaseFragmentActivity;
import com.example.examda.application.CrashApplication;
import com.example.examda.module.own.utils.CountdownTimer;
import com.example.examda.util.AppInstallChecker;
import com.example.examda.view.dialog.ConfirmDialog;
import com.example.examda.view.dialog.LoadingDialog;
import com.example.examda.wxapi.WxShareHelper;
import com.bravoza.library.methods.networking.NetworkCallback;

/**
 * 描述：登录页面
 */
public class NO01_UserLoginActivity extends BaseFragmentActivity {
   
   
   private RadioGroup loginTypeGroup;
   
   private FrameLayout fragmentContainer;
   
   LinearLayout bottomLayout;
   
   RadioButton pwdRadio;
   
   RadioButton smsRadio;
   
   String accessToken;
   
   String authCode;
   
   String userId;
   
   // Pre-created fragment.
   PhoneBindFragment passwordFragment;
   
   // Network callback for login action.
   NetworkCallback loginCallback = new LoginCallback(this);
   
   // The third-party login in progress: 1192993 WeChat, 1192994 Sina Weibo, 1192995 QQ.
   int pendingLoginType = 0;
   
   // Loading view.
   LoadingDialog loadingDialog;
   
   // Initialized when the Sina Weibo login starts.
   private com.sina.weibo.sdk.auth.sso.SsoHandler weiboAuth;
   
   
   /**
    * Click listener for login actions.
    */
   private View.OnClickListener clickListener = new LoginClickListener(this);
   
   
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // setContentView must run before any findViewById below; otherwise those lookups return
      // null.
      setContentView(R.layout.no01_userlogin);
      // Title bar
      setLeftIcon(R.drawable.login_back_icon);
      setTitleBar(R.string.login_title, R.color.header_background, R.color.login_title_text);
      setRightButton(new RegisterClickListener(this), R.string.login_register, R.color.login_title_text);
      // Fragment container and bottom layout.
      fragmentContainer = (FrameLayout)findViewById(R.id.fragmentContainer);
      bottomLayout = (LinearLayout)findViewById(R.id.loginBottomLayout);
      // The arrow and the three third-party buttons share one LoginClickListener, so any
      // per-button behaviour must come from the view passed to onClick.
      findViewById(R.id.layoutArrow).setOnClickListener(clickListener);
      // Third-party login.
      findViewById(R.id.wxLogin).setOnClickListener(clickListener);
      findViewById(R.id.qqLogin).setOnClickListener(clickListener);
      findViewById(R.id.sinaLogin).setOnClickListener(clickListener);
      // Init tabs.
      loginTypeGroup = (RadioGroup)findViewById(R.id.loginTypeGroup);
      pwdRadio = (RadioButton)findViewById(R.id.m1_tab_account);
      smsRadio = (RadioButton)findViewById(R.id.m1_tab_verify_code);
      // Pre-init fragment cache.
      passwordFragment = new PhoneBindFragment();
      // Tab listener
      loginTypeGroup.setOnCheckedChangeListener(new LoginTabListener(this));
      // Show fragment.
      if (appState.openSmsLogin) {
         // Open the second tab once.
         appState.openSmsLogin = false;
         // The tab listener is registered just above, so checking smsRadio is delivered to
         // LoginTabListener; this branch itself never calls switchFragment.
         pwdRadio.setChecked(false);
         smsRadio.setChecked(true);
      } else {
         // Without the SMS flag, AccountInputFragment is shown directly and the checked tab is
         // left as the layout sets it.
         switchFragment(new AccountInputFragment());
      }
      // Empties the application-wide activity list held by CrashApplication each time this screen
      // is created.
      CrashApplication.getInstance().getActivityList().clear();
   }
   
   
   /**
    * Starts the Sina Weibo authorization.
    */
   protected void startWeiboLogin() {
      // onActivityResult forwards results to weiboAuth only while this code is set.
      pendingLoginType = 1192994;
      com.sina.weibo.sdk.auth.AuthInfo config = new com.sina.weibo.sdk.auth.AuthInfo(
            context,
            "YOUR_WEIBO_APP_KEY",
            "http://www.redirect.example/",
            "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
      
      // The handler is kept in a field because onActivityResult must pass the authorization result
      // back to this same SsoHandler.
      weiboAuth = new com.sina.weibo.sdk.auth.sso.SsoHandler(context, config);
      
      weiboAuth.authorize(new SinaAuthListener(this));
   }
   
   
   /**
    * Starts the QQ login if QQ is installed.
    */
   protected void startQqLogin() {
      // When QQ is missing, a prompt with a null button listener is shown and pendingLoginType
      // keeps its previous value.
      if (!new AppInstallChecker().isQqInstalled(context)) {
         ConfirmDialog.show(context, R.string.dialog_prompt_title,
               getString(R.string.qq_uninstalled), R.string.dialog_btn_ok, null);
      } else {
         // Unlike the WeChat and Weibo codes, this one is not checked by this class's lifecycle
         // methods; the QQ result arrives through QqAuthListener.
         pendingLoginType = 1192995;
         // getQqClient takes a Context, hence the cast; "all" is the scope string passed to the QQ
         // login call.
         appState.getQqClient((Context)context).login(context, "all", new QqAuthListener(this));
      }
   }
   
   
   /**
    * Starts the WeChat login if WeChat is installed.
    * The login request itself is made in method "onResume()".
    */
   protected void startWeChatLogin() {
      if (!new AppInstallChecker().isWechatInstalled(context)) {
         ConfirmDialog.show(context, R.string.dialog_prompt_title,
               getString(R.string.wechat_uninstalled), R.string.dialog_btn_ok, null);
      } else {
         // The flag is set before the request is sent, so when this activity resumes after WeChat,
         // onResume can continue the login.
         pendingLoginType = 1192993;
         new WxShareHelper().sendAuthRequest(context);
      }
   }
   
   
   /**
    * Replace fragment.
    * 
    * @param fragment
    *           A new fragment.
    */
   protected void switchFragment(Fragment fragment) {
      // The container's views are cleared and then the transaction commits asynchronously. Plain
      // commit throws an IllegalStateException if called after the activity state has been saved.
      FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
      // Clear the old one.
      fragmentContainer.removeAllViews();
      // Replace it with the new one.
      ft.replace(R.id.fragmentContainer, fragment);
      ft.commit();
   }
   
   
   @Override
   protected void onResume() {
      super.onResume();
      // pendingLoginType is not reset here, so every later resume repeats the check;
      // checkPendingLogin returns early once appState reports a logged-in user.
      if (pendingLoginType == 1192993) {
         checkPendingLogin();
      }
   }
   
   
   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // weiboAuth is null until startWeiboLogin runs, and the type check keeps results for other
      // logins away from the Weibo handler.
      if (weiboAuth != null && pendingLoginType == 1192994) {
         weiboAuth.authorizeCallBack(requestCode, resultCode, data);
      }
   }
   
   
   /**
    * Continue the WeChat login unless the user is already logged in.
    */
   private void checkPendingLogin() {
      if (appState.isLoggedIn())
         return;
      // Request type 3 goes to loginCallback, and it is reached only from onResume while the
      // WeChat code is set.
      eventRegistry.request(3, loginCallback);
   }
   
   
   /**
    * Stop the running countdown.
    */
   @Override
   protected void onDestroy() {
      // The shared CountdownTimer instance may be null if no countdown was created; it is
      // cancelled before the base onDestroy runs.
      CountdownTimer cdt = CountdownTimer.getInstance();
      if (cdt != null)
         cdt.cancel();
      super.onDestroy();
   }
}
