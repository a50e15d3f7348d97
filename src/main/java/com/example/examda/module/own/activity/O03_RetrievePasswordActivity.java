/*
 * Runs password reset as a two-step form on one screen, shaped like the registration screen. A
 * phone number and code come first, then a new password and its confirmation, and
 * reset_group_second is visible during step two. CaptchaLoader loads an image code into
 * reset_confirm_code when the screen opens, and that image view has its own click listener. The
 * refresh methods recompute button states, setting clickability and colors together. Server
 * replies go to requestCallback.
 */
package com.example.examda.module.own.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.example.examda.R;
import com.example.examda.activity.BaseActivity;
import com.example.examda.api.CaptchaLoader;
import com.example.examda.view.dialog.ConfirmDialog;
import com.example.examda.view.dialog.LoadingDialog;
import com.bravoza.library.methods.check.NetworkChecker;
import com.bravoza.library.methods.networking.NetworkCallback;

public class O03_RetrievePasswordActivity extends BaseActivity {
	EditText phoneInput;
	EditText verifyCodeInput;
	EditText newPasswordInput;
	EditText confirmPasswordInput;
	LoadingDialog loadingDialog;
	ResetCountDownTimer countDownTimer;
	/**
	 * Built during field initialization with this activity and shared by the requests this screen
	 * makes.
	 */
	NetworkCallback requestCallback = new RetrievePasswordRequest(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.o03_retrievepasswordactivity);
		setTitleBar(R.string.retrieve_title, Integer.valueOf(R.color.header_background),
				Integer.valueOf(R.color.header_title));
		setLeftIcon(Integer.valueOf(R.drawable.login_back_icon));
		initViews();
	}

	private void initViews() {
		// 60000 ms in total with 1000 ms ticks; it is only built here, not started.
		this.countDownTimer = new ResetCountDownTimer(this, 60000L, 1000L);
		// One watcher serves the phone/code pair and the other the password pair, each added to
		// both fields of its pair.
		ResetPhoneWatcher textWatcher = new ResetPhoneWatcher(this);
		ResetCodeWatcher textWatcherB = new ResetCodeWatcher(this);
		this.phoneInput = ((EditText) findViewById(R.id.et_reset_mobile));
		this.verifyCodeInput = ((EditText) findViewById(R.id.et_reset_code));
		this.newPasswordInput = ((EditText) findViewById(R.id.et_reset_password));
		this.confirmPasswordInput = ((EditText) findViewById(R.id.et_reset_repeat_password));
		this.phoneInput.addTextChangedListener(textWatcher);
		this.verifyCodeInput.addTextChangedListener(textWatcher);
		this.newPasswordInput.addTextChangedListener(textWatcherB);
		this.confirmPasswordInput.addTextChangedListener(textWatcherB);
		// Runs after all four fields are assigned, because the refresh methods read their lengths;
		// this sets the starting button states.
		refreshStepOneButton();
		refreshSubmitButton();
		setGetCodeEnabled(true);
		// Each of the three buttons gets a listener that receives this activity; which step each
		// one drives is decided inside those listener classes.
		findViewById(R.id.get_reset_code).setOnClickListener(
				new CaptchaRefreshClick(this));
		findViewById(R.id.submit_reset_password).setOnClickListener(
				new ResetSendCodeClick(this));
		findViewById(R.id.get_reset_verify_code).setOnClickListener(
				new ResetNextClick(this));
		// Called after the watchers are attached, so the clearing inside loadCaptcha fires the
		// phone/code watcher.
		loadCaptcha();
		findViewById(R.id.reset_confirm_code).setOnClickListener(
				new ResetCaptchaClick(this));
	}

	public void onBackPressed() {
		// 0 is View.VISIBLE, so the leave prompt appears only during step two; otherwise the
		// screen closes at once.
		if (findViewById(R.id.reset_group_second).getVisibility() == 0) {
			ConfirmDialog.show(
					this.context,
					R.string.dialog_prompt_title,
					getString(R.string.retrieve_leave_msg),
					R.string.dialog_btn_cancel, R.string.dialog_btn_ok, null,
					new FinishClickListener(this));
		} else {
			finish();
		}
	}

	/**
	 * Clears the code field first, so a code typed for an earlier image is discarded. It then
	 * loads the image into reset_confirm_code, with pb_login as the progress view and null as the
	 * last argument.
	 */
	final void loadCaptcha() {
		this.verifyCodeInput.setText("");
		new CaptchaLoader()
				.loadCaptcha(this.context,(ImageView) findViewById(R.id.reset_confirm_code),
						(ProgressBar) findViewById(R.id.pb_login),null);
	}

	/**
	 * Controls get_reset_verify_code, not get_reset_code, switching clickability and colors
	 * together.
	 */
	final void setGetCodeEnabled(boolean able) {
		Button stepTwoButton = (Button) findViewById(R.id.get_reset_verify_code);
		if (able) {
			stepTwoButton.setClickable(true);
			stepTwoButton.setBackgroundColor(getResources().getColor(
					R.color.btn_enabled_bg));
			stepTwoButton.setTextColor(getResources().getColor(
					R.color.btn_enabled_text));
		} else {
			stepTwoButton.setClickable(false);
			stepTwoButton.setBackgroundColor(getResources().getColor(
					R.color.btn_disabled_bg));
			stepTwoButton.setTextColor(getResources().getColor(
					R.color.btn_disabled_text));
		}
	}

	final void refreshStepOneButton() {
		Button nextButton = (Button) findViewById(R.id.get_reset_code);
		// Same rule as registration step one: a trimmed phone number that NetworkChecker accepts
		// and a code of at least 4 characters. With a valid phone, "12345" enables get_reset_code
		// but "123" does not.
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

	/**
	 * Only the lengths of the two password fields gate submit_reset_password; their contents are
	 * not compared here.
	 */
	final void refreshSubmitButton() {
		Button submitButton = (Button) findViewById(R.id.submit_reset_password);
		if (newPasswordInput.length() >= 4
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
