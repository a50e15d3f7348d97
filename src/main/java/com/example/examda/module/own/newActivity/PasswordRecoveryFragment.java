/*
 * Form for sending a verification code and then submitting it, in one of two modes read from the
 * fragment arguments. Mode 1 uses the number typed in the account field; mode 2 shows the stored
 * login mobile masked and locked, and relabels the submit button. The buttons route through
 * PasswordRecoveryClickListener to requestCode and submitReset. These validate the number and then
 * issue request types on one NetworkRequest, which PasswordRecoveryCallback reads to choose the
 * call and the result handling.
 */
package com.example.examda.module.own.newActivity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.example.examda.R;
import com.example.examda.activity.BaseFragment;
import com.example.examda.api.CaptchaLoader;
import com.example.examda.data.UserManager;
import com.example.examda.module.own.utils.CountdownTimer;
import com.example.examda.view.ToastUtil;
import com.example.examda.view.dialog.LoadingDialog;
import com.bravoza.library.methods.check.NetworkChecker;
import com.bravoza.library.methods.networking.NetworkCallback;
import com.bravoza.library.methods.networking.NetworkRequest;
import com.bravoza.library.view.animation.AnimationButton;

@SuppressLint("InflateParams")
public class PasswordRecoveryFragment extends BaseFragment {

    /**
     * Fields without private are shared with PasswordRecoveryCallback, which reads the inputs,
     * mode and requestManager and drives countdownTimer and loadingDialog.
     */
    EditText accountInput, newPasswordInput, phoneInput;
    private ProgressBar progressBar;
    private ImageView clearButton;
    private AnimationButton sendCodeButton;
    /**
     * The listener and the callback are built with the fragment itself and kept for its lifetime;
     * one callback instance serves all three request types.
     */
    private View.OnClickListener clickListener = new PasswordRecoveryClickListener(
            this);
    private NetworkCallback requestCallback = new PasswordRecoveryCallback(
            this);
    CountdownTimer countdownTimer;
    LoadingDialog loadingDialog;
    /**
     * Set in onCreateView from the arguments before initViews reads it.
     */
    int mode;
    NetworkRequest requestManager;
    RecoveryListener resultListener;

    public void setResultListener(RecoveryListener listener) {
        this.resultListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(
                R.layout.fragment_m1_password_recover_alone, null);
        mode = getArguments().getInt("mode");
        initViews(view);
        return view;
    }

    /**
     * Mode must be 1 or 2; any other value skips account validation and fails as an empty account.
     * It goes in the arguments, so a fragment the system recreates has it as well.
     */
    public PasswordRecoveryFragment(int mode) {
        Bundle arguments = new Bundle();
        arguments.putInt("mode", mode);
        setArguments(arguments);
    }

    /**
     * For the system's re-creation; the view takes the mode from the arguments.
     */
    public PasswordRecoveryFragment() {
    }

    private void initViews(View view) {
        // The request type is stored on this object for the callback to read.
        requestManager = new NetworkRequest();
        accountInput = (EditText) view.findViewById(R.id.edt_account);
        newPasswordInput = (EditText) view.findViewById(R.id.edt_new_password);
        progressBar = (ProgressBar) view.findViewById(R.id.pbar_clear_phone);
        sendCodeButton = (AnimationButton) view.findViewById(R.id.btn_send_code);
        sendCodeButton.setOnClickListener(clickListener);
        AnimationButton submitButton = (AnimationButton) view
                .findViewById(R.id.btn_submit_change);
        submitButton.setOnClickListener(clickListener);
        phoneInput = (EditText) view.findViewById(R.id.edt_phone);
        clearButton = (ImageView) view
                .findViewById(R.id.iv_captcha);
        clearButton.setOnClickListener(clickListener);
        // The countdown drives the send button and starts at 60 seconds, the same value the
        // callback resets it to.
        countdownTimer = new CountdownTimer(getActivity(),
                sendCodeButton, 60);
        switch (mode) {
            case 2:
                submitButton.setText(getString(R.string.btn_change_password));
                String phone = UserManager.getInstance(getActivity()).getLoginInfo().getMobile();
                StringBuffer buffer = new StringBuffer();
                // Keeps the first three characters and everything from the eighth on, so
                // 12345678901 becomes 123****8901; a number shorter than seven characters throws
                // here.
                buffer.append(phone.substring(0, 3)).append("****")
                        .append(phone.substring(7));
                accountInput.setText(buffer);
                accountInput.setEnabled(false);
                break;
        }
        // Empties the code field and fetches the first captcha as soon as the views are set up.
        this.clearInput();
    }

    final void submitReset() {
        // Checks run in order (account, then code field, then new password field) and stop at the
        // first failure with a toast.
        if (validateInputs()) {
            if (TextUtils.isEmpty(phoneInput.getText().toString().trim())) {
                ToastUtil.showToast(
                        getActivity(),
                        getString(R.string.m1_message_phone_check));
            } else if (TextUtils.isEmpty(newPasswordInput.getText().toString()
                    .trim())) {
                ToastUtil.showToast(
                        getActivity(),
                        R.string.m1_message_password);
            } else {
                // Mode 1 submits as type 2 and mode 2 as type 3; any other mode sends nothing.
                switch (mode) {
                    case 1:
                        requestManager.request(2, requestCallback);
                        break;
                    case 2:
                        requestManager.request(3, requestCallback);
                        break;
                }
            }
        }
    }

    /**
     * Used on setup, after failed requests and after failed code requests, so the code must be
     * retyped against a newly loaded image.
     */
    final void clearInput() {
        this.phoneInput.setText("");
        CaptchaLoader captcha = new CaptchaLoader();
        // The captcha loads into the clearButton view, with progressBar passed alongside.
        captcha.loadCaptcha(getActivity(), clearButton,
                progressBar, null);
    }

    final void requestCode() {
        // Unlike submitReset, any failed check here also reloads the captcha.
        if (validateInputs()) {
            if (TextUtils.isEmpty(phoneInput.getText().toString().trim())) {
                ToastUtil.showToast(
                        getActivity(),
                        getString(R.string.m1_message_phone_check));
                clearInput();
            } else {
                // Type 1 sends the code; the callback picks which number to send by mode.
                requestManager.request(1,
                        requestCallback);
            }
        } else
            this.clearInput();
    }

    @Override
    protected void initData() {

    }

    /**
     * The account comes from the field in mode 1 and from the stored login info in mode 2; any
     * other mode leaves it null, which fails as empty.
     */
    private boolean validateInputs() {
        String account = null;
        switch (mode) {
            case 1:
                account = accountInput.getText().toString().trim();
                break;
            case 2:
                account = UserManager.getInstance(getActivity()).getLoginInfo().getMobile();
                break;
        }
        if (TextUtils.isEmpty(account)) {
            ToastUtil.showToast(
                    getActivity(),
                    R.string.m1_message_account);
            return false;
        } else if (new NetworkChecker().isPhoneNumber(account)
                && !new NetworkChecker().hasIllegalChars(account)) {
            return true;
        } else {
            ToastUtil.showToast(
                    getActivity(),
                    getString(R.string.m1_message_account_check));
            return false;
        }
    }

    /**
     * The null check is needed because the timer exists only after the views are built.
     */
    public void stopCountdown() {
        if (countdownTimer != null)
            countdownTimer.cancel();
    }
}
