/*
 * Shows the account login form and wires the login, forgot-password and third-party (Weibo,
 * WeChat, QQ) buttons to listener classes that each receive this activity. Setup runs in initViews
 * on every onResume and finishes the screen once the user is no longer a guest, so returning here
 * after a login closes it. When the stored login type is "ZHANGHAO", the username is prefilled
 * from the last account. The login button's colors track whether both fields hold text, and login
 * results arrive in loginCallback.
 */
package com.example.examda.module.own.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.example.examda.R;
import com.example.examda.activity.BaseActivity;
import com.example.examda.data.UserManager;
import com.example.examda.view.dialog.LoadingDialog;
import com.bravoza.library.methods.networking.NetworkCallback;

public class O01_UserLoginActivity extends BaseActivity {
	EditText usernameInput;
	EditText passwordInput;
	LoadingDialog loadingDialog;
	/**
	 * Used only when non-null: onActivityResult forwards activity results to it.
	 */
	com.sina.weibo.sdk.auth.sso.SsoHandler weiboSsoHandler;
	String thirdPartyUid;
	String thirdPartyToken;
	String thirdPartyName;
	/**
	 * Compared against two fixed codes. One makes initViews start the third-party request on
	 * resume; the other routes activity results to the Weibo handler. It starts at 0, which
	 * matches neither.
	 */
	int pendingRequestCode = 0;
	/**
	 * Built during field initialization, so it exists before onCreate and serves every request
	 * made here.
	 */
	NetworkCallback loginCallback = new LoginResultCallback(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.o01_userloginactivity);
		setTitleBar(R.string.login_title, Integer.valueOf(R.color.header_background), null);
		setLeftIcon(Integer.valueOf(R.drawable.login_back_icon));
	}

	@Override
	protected void onResume() {
		// initViews runs on each resume, before super.onResume, so the guest check and prefill
		// repeat every time the screen returns to the front.
		initViews();
		super.onResume();
	}

	private void initViews() {
		if (!this.appState.isGuest(this.context)) {
			finish();
			return;
		}
		this.usernameInput = (EditText) findViewById(R.id.et_username);
		this.passwordInput = (EditText) findViewById(R.id.et_password);
		// Cleared first, so a password from an earlier visit is gone unless a saved one is
		// restored below.
		passwordInput.setText("");
		UserManager mgr = UserManager.getInstance(this.context);
		if (mgr.getLoginType().equals("ZHANGHAO")) {
			this.usernameInput.setText(mgr.getLastAccount());
			// Places the cursor after the prefilled name.
			this.usernameInput.setSelection(this.usernameInput.length());
			// The saved password is looked up by the account name just filled in.
			this.passwordInput.setText(mgr.getSavedPassword(this.usernameInput.getText()
					.toString()));
		} 
		refreshLoginButton();
		this.usernameInput.addTextChangedListener(new PhoneTextWatcher(this));
		this.passwordInput.addTextChangedListener(new PhoneTextWatcher(this));
		findViewById(R.id.bt_login_user_login).setOnClickListener(
				new LoginClick(this));
		findViewById(R.id.login).setOnClickListener(
				new ForgotPasswordClickListener(this));
		findViewById(R.id.forget_password).setOnClickListener(
				new ForgotPasswordClickListener(this));
		findViewById(R.id.wb_login).setOnClickListener(
				new WeiboLoginClickListener(this));
		findViewById(R.id.wx_login).setOnClickListener(
				new WechatLoginClickListener(this));
		findViewById(R.id.qq_login).setOnClickListener(
				new QqLoginClickListener(this));

		if (this.pendingRequestCode == 1192993) {
			startThirdPartyLogin();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// hand the result back to the Weibo SSO handler
		if ((this.weiboSsoHandler != null) && (this.pendingRequestCode == 1192994)) {
			// The stored pendingRequestCode, not the incoming requestCode, decides whether to
			// forward; the handler then gets the raw codes and data.
			this.weiboSsoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	/**
	 * Skipped when the app state already reports a logged-in user; otherwise the request's outcome
	 * goes to loginCallback.
	 */
	private void startThirdPartyLogin() {
		if (!this.appState.isLoggedIn()) {
			this.eventRegistry.request(3, this.loginCallback);
		}
	}


	/**
	 * Changes only colors, never clickability. A username "a" with an empty password gives the
	 * disabled colors.
	 */
	final void refreshLoginButton() {
		Button loginButton = (Button) findViewById(R.id.bt_login_user_login);
		if ((this.usernameInput.length() >= 1)
				&& (this.passwordInput.length() >= 1)) {
			loginButton.setBackgroundColor(getResources().getColor(
					R.color.btn_enabled_bg));
			loginButton.setTextColor(getResources().getColor(R.color.btn_enabled_text));
		} else {
			loginButton.setBackgroundColor(getResources().getColor(
					R.color.btn_disabled_bg));
			loginButton.setTextColor(getResources().getColor(
					R.color.btn_disabled_text));
		}
	}
}
