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
	NetworkCallback requestCallback = new RegisterRequestHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903363);
		setTitleBar(2131230996, Integer.valueOf(2131099743),
				Integer.valueOf(2131099746));
		setLeftIcon(Integer.valueOf(2130837625));
		initViews();
	}

	private void initViews() {
		this.countDownTimer = new ResendCountDownTimer(this, 60000L, 1000L);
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
		refreshStepOneButton();
		refreshSubmitButton();
		setGetCodeEnabled(true);
		findViewById(R.id.finish_regiser).setOnClickListener(
				new FlipViewsClickListener(this));
		findViewById(R.id.submit_register).setOnClickListener(
				new PasswordMatchClickListener(this));
		findViewById(R.id.get_verify_code).setOnClickListener(
				new FieldValidateClickListener(this));
		OpenWebPageClickListener webPageClickListener = new OpenWebPageClickListener(
				this);
		findViewById(R.id.in_readme).setOnClickListener(webPageClickListener);
		findViewById(R.id.in_rule).setOnClickListener(webPageClickListener);
	}

	public void onBackPressed() {
		if (findViewById(R.id.group_second).getVisibility() == 0) {
			ConfirmDialog.show(this.context,
					2131230893,
					getString(2131231003),
					2131230896, 2131230895, null,
					new FinishClickListener(this));
		} else {
			finish();
		}
	}

	final void setGetCodeEnabled(boolean able) {
		Button getCodeButton = (Button) findViewById(R.id.get_verify_code);
		if (able) {
			getCodeButton.setClickable(true);
			getCodeButton.setBackgroundColor(getResources().getColor(
					2131099750));
			getCodeButton.setTextColor(getResources().getColor(
					2131099717));
		} else {
			getCodeButton.setClickable(false);
			getCodeButton.setBackgroundColor(getResources().getColor(
					2131099748));
			getCodeButton.setTextColor(getResources().getColor(
					2131099727));
		}
	}

	final void refreshStepOneButton() {
		Button nextButton = (Button) findViewById(R.id.finish_regiser);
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
		Button submitButton = (Button) findViewById(R.id.submit_register);
		if (passwordInput.length() >= 6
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
