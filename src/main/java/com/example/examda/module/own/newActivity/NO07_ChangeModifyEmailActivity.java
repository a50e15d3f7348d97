package com.example.examda.module.own.newActivity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.example.examda.R;
import com.example.examda.activity.BaseActivity;
import com.example.examda.api.CaptchaLoader;
import com.example.examda.data.UserManager;
import com.example.examda.module.own.utils.CountdownTimer;
import com.example.examda.view.ToastUtil;
import com.example.examda.view.dialog.LoadingDialog;
import com.bravoza.library.methods.networking.NetworkCallback;
import com.bravoza.library.methods.networking.NetworkRequest;
import com.bravoza.library.view.animation.AnimationButton;

/**
 * 描述：第二步输入验证码之后，这是最后一个页面，变更绑定的邮箱与之前不一样
 */
public class NO07_ChangeModifyEmailActivity extends BaseActivity {
   
   
   // The captcha image for verification code.
   private ImageView captchaImage;
   
   
   // The progress bar for showing the captcha loading process.
   private ProgressBar progressBar;
   
   
   // The button for requesting verifying code.
   private AnimationButton sendCodeButton;
   
   
   // Inputs for captcha/account/verifying code.
   EditText captchaEdit, accountEdit, codeEdit;
   
   
   // Countdown timer of the send code button.
   CountdownTimer verifyCodeManager;
   
   
   // Loading view.
   LoadingDialog loadingDialog;
   
   
   // Helper for network activities.
   NetworkRequest requestHelper;
   
   
   // Button listener.
   private View.OnClickListener clickListener = new ModifyEmailClickListener(this);
   
   
   // Network callback for the two request actions.
   private NetworkCallback requestCallback = new ModifyEmailRequestCallback(this);
   
   
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.no07_changemodifycheckeemail);
      
      // Title bar.
      setTitleBar(R.string.change_bind_title, R.color.title_bar_background, R.color.title_bar_text);
      setLeftIcon(R.drawable.title_back_icon);
      
      initViews();
   }
   
   
   /**
    * Init the views for this activity.
    */
   private void initViews() {
      // Init the request helper.
      requestHelper = new NetworkRequest();
      
      // Input.
      accountEdit = (EditText)findViewById(R.id.registerAccountEdit);
      codeEdit = (EditText)findViewById(R.id.codeEdit);
      
      // Captcha.
      progressBar = (ProgressBar)findViewById(R.id.captchaProgressBar);
      captchaEdit = (EditText)findViewById(R.id.captchaEdit);
      captchaImage = (ImageView)findViewById(R.id.ivCaptcha);
      
      // Send code button.
      sendCodeButton = (AnimationButton)findViewById(R.id.btnVerificationCode);
      
      // Register click listener for two buttons and captcha image.
      sendCodeButton.setOnClickListener(clickListener);
      findViewById(R.id.btnSubmit).setOnClickListener(clickListener);
      captchaImage.setOnClickListener(clickListener);
      
      // Countdown of 60 on the send code button.
      verifyCodeManager = new CountdownTimer(context, sendCodeButton, 60);
      
      // Show current account.
      accountEdit.setText(UserManager.getInstance(context).getLoginInfo().getEmail());
      
      // Do not allow user to change the old account.
      accountEdit.setEnabled(false);
      
      // Load a captcha.
      loadCaptcha();
   }
   
   
   /**
    * Load a new captcha using a loader.
    */
   final void loadCaptcha() {
      // Clears the old input so it is not sent with the new captcha.
      captchaEdit.setText("");
      new CaptchaLoader().loadCaptcha(context, captchaImage, progressBar, null);
   }
   
   
   /**
    * Make network requests for button of "完成"
    */
   protected void submitChange() {
      // Make sure that the captcha has not empty.
      if (TextUtils.isEmpty(captchaEdit.getText().toString().trim())) {
         ToastUtil.showToast(context, getString(R.string.captcha_empty));
         return;
      }
      // Make sure the verifying code has not empty.
      if (TextUtils.isEmpty(codeEdit.getText().toString().trim())) {
         ToastUtil.showToast(context, R.string.email_code_empty);
         return;
      }
      // Make request.
      requestHelper.request(2, requestCallback);
   }
   
   
   /**
    * Make requests for press button: "获取验证码"
    */
   final void submitCode() {
      // Make sure that the field has not empty.
      if (TextUtils.isEmpty(captchaEdit.getText().toString().trim())) {
         ToastUtil.showToast(context, getString(R.string.captcha_empty));
         return;
      }
      
      // Make the request now if all fields are OK.
      requestHelper.request(1, requestCallback);
   }
   
   
   /**
    * Stop the countdown.
    */
   @Override
   protected void onDestroy() {
      // The timer may be null if initViews did not run.
      if (verifyCodeManager != null)
         verifyCodeManager.cancel();
      super.onDestroy();
   }
   
}
