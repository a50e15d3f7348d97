/*
 * Runs phone registration as two steps on one screen. Step one takes a phone number and
 * verification code; step two takes a password and its confirmation, and group_second is visible
 * during it. Each step's two fields share one TextWatcher. The refresh methods enable a step's
 * button only when its inputs pass simple checks, setting clickability and colors together. Server
 * replies come back through requestCallback.
 */
package com.example.examda.module.own.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.example.examda.R;
import com.example.examda.activity.BaseActivity;
import com.example.examda.view.dialog.ConfirmDialog;
import com.example.examda.view.dialog.LoadingDialog;
import com.bravoza.library.methods.check.NetworkChecker;
import com.bravoza.library.methods.networking.NetworkCallback;

public class O02_UserRegisterActivity extends BaseActivity {
	EditText phoneInput;
	EditText verifyCodeInput;
	EditText passwordInput;
	EditText confirmPasswordInput;
	LoadingDialog loadingDialog;
	ResendCountDownTimer countDownTimer;
	/**
	 * Built during field initialization with this activity and shared by the requests this screen
	 * makes.
	 */
	NetworkCallback requestCallback = new RegisterRequestHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.o02_userregisteractivity);
		setTitleBar(R.string.register_title, Integer.valueOf(R.color.header_background),
				Integer.valueOf(R.color.header_title));
		setLeftIcon(Integer.valueOf(R.drawable.login_back_icon));
		initViews();
	}

	private void initViews() {
		// 60000 ms in total with 1000 ms intervals, so about 60 ticks. It is only built here, not
		// started.
		this.countDownTimer = new ResendCountDownTimer(this, 60000L, 1000L);
		// One watcher serves the phone/code pair and the other the password pair; each is added to
		// both fields of its pair below.
		RegisterTextWatcherD textWatcher = new RegisterTextWatcherD(this);
		RegisterTextWatcherE textWatcherB = new RegisterTextWatcherE(this);
		this.phoneInput = ((EditText) findViewById(R.id.et_register_mobile));
		this.verifyCodeInput = ((EditText) findViewById(R.id.et_regiser_code));
		this.passwordInput = ((EditText) findViewById(R.id.et_register_password));
		this.confirmPasswordInput = ((EditText) findViewById(R.id.et_register_repeat_password));
		this.phoneInput.addTextChangedListener(textWatcher);
		this.verifyCodeInput.addTextChangedListener(textWatcher);
		this.passwordInput.addTextChangedListener(textWatcherB);
		this.confirmPasswordInput.addTextChangedListener(textWatcherB);
		// The refresh calls come after every EditText field is assigned, because they read the
		// field lengths. Here they set the starting button states before any typing.
		refreshStepOneButton();
		refreshSubmitButton();
		// The get-code button starts enabled.
		setGetCodeEnabled(true);
		findViewById(R.id.finish_regiser).setOnClickListener(
				new FlipViewsClickListener(this));
		findViewById(R.id.submit_register).setOnClickListener(
				new PasswordMatchClickListener(this));
		findViewById(R.id.get_verify_code).setOnClickListener(
				new FieldValidateClickListener(this));
		// in_readme and in_rule share one listener instance.
		OpenWebPageClickListener webPageClickListener = new OpenWebPageClickListener(
				this);
		findViewById(R.id.in_readme).setOnClickListener(webPageClickListener);
		findViewById(R.id.in_rule).setOnClickListener(webPageClickListener);
	}

	public void onBackPressed() {
		// 0 is View.VISIBLE, so the leave prompt appears only during step two; from step one the
		// screen closes at once. The dialog gets null for its first button and FinishClickListener
		// for its second.
		if (findViewById(R.id.group_second).getVisibility() == 0) {
			ConfirmDialog.show(this.context,
					R.string.dialog_prompt_title,
					getString(R.string.register_leave_msg),
					R.string.dialog_btn_cancel, R.string.dialog_btn_ok, null,
					new FinishClickListener(this));
		} else {
			finish();
		}
	}

	/**
	 * Switches clickability and colors together, so a disabled button both looks and acts
	 * disabled.
	 */
	final void setGetCodeEnabled(boolean able) {
		Button getCodeButton = (Button) findViewById(R.id.get_verify_code);
		if (able) {
			getCodeButton.setClickable(true);
			getCodeButton.setBackgroundColor(getResources().getColor(
					R.color.btn_enabled_bg));
			getCodeButton.setTextColor(getResources().getColor(
					R.color.btn_enabled_text));
		} else {
			getCodeButton.setClickable(false);
			getCodeButton.setBackgroundColor(getResources().getColor(
					R.color.btn_disabled_bg));
			getCodeButton.setTextColor(getResources().getColor(
					R.color.btn_disabled_text));
		}
	}

	final void refreshStepOneButton() {
		Button nextButton = (Button) findViewById(R.id.finish_regiser);
		// Needs a phone number that NetworkChecker.isPhoneNumber accepts after trimming, plus a
		// code of at least 4 characters. A code of "123" keeps the button disabled whatever the
		// phone number.
		if ((new NetworkChecker().isPhoneNumber(this.phoneInput.getText()
				.toString().trim()))
				&& (this.verifyCodeInput.length() >= 4)) {
			nextButton.setClickable(true);
			nextButton.setBackgroundColor(getResources().getColor(
					R.color.btn_enabled_bg));
			nextButton.setTextColor(getResources().getColor(R.color.btn_enabled_text));
		} else {
			nextButton.setClickable(false);
			nextButton.setBackgroundColor(getResources().getColor(
					R.color.btn_disabled_bg));
			nextButton.setTextColor(getResources().getColor(
					R.color.btn_disabled_text));
		}
	}

	final void refreshSubmitButton() {
		Button submitButton = (Button) findViewById(R.id.submit_register);
		// Each password field needs at least 6 characters; whether the two match is not checked
		// here. "abcdef" with "abc" leaves submit disabled.
		if (passwordInput.length() >= 6
				&& confirmPasswordInput.length() >= 6) {
			submitButton.setClickable(true);
			submitButton.setBackgroundColor(getResources().getColor(
					R.color.btn_enabled_bg));
			submitButton.setTextColor(getResources().getColor(
					R.color.btn_enabled_text));
		} else {
			submitButton.setClickable(false);
			submitButton.setBackgroundColor(getResources().getColor(
					R.color.btn_disabled_bg));
			submitButton.setTextColor(getResources().getColor(
					R.color.btn_disabled_text));
		}
	}
}
