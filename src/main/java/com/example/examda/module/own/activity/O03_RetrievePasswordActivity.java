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
	NetworkCallback requestCallback = new RetrievePasswordRequest(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903364);
		setTitleBar(2131231012, Integer.valueOf(2131099743),
				Integer.valueOf(2131099746));
		setLeftIcon(Integer.valueOf(2130837625));
		initViews();
	}

	private void initViews() {
		this.countDownTimer = new ResetCountDownTimer(this, 60000L, 1000L);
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
		refreshStepOneButton();
		refreshSubmitButton();
		setGetCodeEnabled(true);
		findViewById(R.id.get_reset_code).setOnClickListener(
				new CaptchaRefreshClick(this));
		findViewById(R.id.submit_reset_password).setOnClickListener(
				new ResetSendCodeClick(this));
		findViewById(R.id.get_reset_verify_code).setOnClickListener(
				new ResetNextClick(this));
		loadCaptcha();
		findViewById(R.id.reset_confirm_code).setOnClickListener(
				new ResetCaptchaClick(this));
	}

	public void onBackPressed() {
		if (findViewById(R.id.reset_group_second).getVisibility() == 0) {
			ConfirmDialog.show(
					this.context,
					2131230893,
					getString(2131231013),
					2131230896, 2131230895, null,
					new FinishClickListener(this));
		} else {
			finish();
		}
	}

	final void loadCaptcha() {
		this.verifyCodeInput.setText("");
		new CaptchaLoader()
				.loadCaptcha(this.context,(ImageView) findViewById(R.id.reset_confirm_code),
						(ProgressBar) findViewById(R.id.pb_login),null);
	}

	final void setGetCodeEnabled(boolean able) {
		Button stepTwoButton = (Button) findViewById(R.id.get_reset_verify_code);
		if (able) {
			stepTwoButton.setClickable(true);
			stepTwoButton.setBackgroundColor(getResources().getColor(
					2131099750));
			stepTwoButton.setTextColor(getResources().getColor(
					2131099717));
		} else {
			stepTwoButton.setClickable(false);
			stepTwoButton.setBackgroundColor(getResources().getColor(
					2131099748));
			stepTwoButton.setTextColor(getResources().getColor(
					2131099727));
		}
	}

	final void refreshStepOneButton() {
		Button nextButton = (Button) findViewById(R.id.get_reset_code);
		if ((new NetworkChecker().isPhoneNumber(this.phoneInput.getText()
				.toString().trim()))
				&& (this.verifyCodeInput.length() >= 4)) {
			nextButton.setClickable(true);
			nextButton.setBackgroundColor(getResources().getColor(
					2131099750));
			nextButton.setTextColor(getResources().getColor(2131099717));
		} else {
			nextButton.setClickable(false);
			nextButton.setBackgroundColor(getResources().getColor(
					2131099748));
			nextButton.setTextColor(getResources().getColor(
					2131099727));
		}
	}

	final void refreshSubmitButton() {
		Button submitButton = (Button) findViewById(R.id.submit_reset_password);
		if (newPasswordInput.length() >= 4
				&& confirmPasswordInput.length() >= 6) {
			submitButton.setClickable(true);
			submitButton.setBackgroundColor(getResources().getColor(
					2131099750));
			submitButton.setTextColor(getResources().getColor(
					2131099717));
		} else {
			submitButton.setClickable(false);
			submitButton.setBackgroundColor(getResources().getColor(
					2131099748));
			submitButton.setTextColor(getResources().getColor(
					2131099727));
		}
	}
}
