/*
 * Shows the phone-number login form: a phone field, a password field, and an image-captcha row
 * that stays hidden until captchaRequired turns false. Request type 1 sends an SMS code, type 2
 * logs in by phone and password, and type 3 asks for a voice code. All three go through the one
 * request object made in initViews and are handled by PhoneBindRequestCallback. The send button's
 * countdown survives view rebuilds through countdownSeconds, which CountdownCallback updates on
 * every tick.
 */
package com.example.examda.module.own.newActivity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.example.examda.R;
import com.example.examda.activity.BaseFragment;
import com.example.examda.api.ApiConfig;
import com.example.examda.api.CaptchaLoader;
import com.example.examda.config.AppConfig;
import com.example.examda.module.own.activity.O04_PublicWebActivity;
import com.example.examda.module.own.utils.CountdownTimer;
import com.example.examda.view.ToastUtil;
import com.example.examda.view.dialog.ConfirmDialog;
import com.example.examda.view.dialog.LoadingDialog;
import com.bravoza.library.methods.check.NetworkChecker;
import com.bravoza.library.methods.networking.NetworkCallback;
import com.bravoza.library.methods.networking.NetworkRequest;
import com.bravoza.library.view.animation.AnimationButton;

public class PhoneBindFragment extends BaseFragment {
    LoadingDialog loadingDialog;
    EditText phoneEdit;
    View codeGroup;
    EditText passwordEdit;
    EditText codeEdit;
    LinearLayout codeLayout;
    NetworkRequest request;
    CountdownTimer countdownTimer;
    /**
     * Holds the remaining seconds last reported by CountdownCallback. A value of 0 means no count
     * is running, and initViews then builds a fresh 60-second timer.
     */
    int countdownSeconds;
    /**
     * Starts true, so the captcha row begins hidden. CountdownCallback sets it to false when a
     * countdown reaches 0, and nothing in this class sets it back to true.
     */
    boolean captchaRequired = true;
    private AnimationButton sendCodeButton;
    private ImageView captchaView;
    private ProgressBar progressBar;
    private View.OnClickListener clickListener = new PhoneBindClickListener(this);
    NetworkCallback requestCallback = new PhoneBindRequestCallback(this);

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_phone, null);
        initViews(view);
        return view;
    }

    @Override
    protected void initData() {
    }

    private void initViews(View view) {
        // Created once per view, so every request type from this fragment shares it, and the
        // callback reads its current type to pick the step.
        request = new NetworkRequest();
        phoneEdit = (EditText) view.findViewById(R.id.et_phone_number);
        passwordEdit = (EditText) view.findViewById(R.id.et_phone_password);
        progressBar = (ProgressBar) view.findViewById(R.id.pb_captcha_load);
        codeLayout = (LinearLayout) view.findViewById(R.id.ll_captcha_table);
        codeGroup = view.findViewById(R.id.v_bind_phone_captcha);
        sendCodeButton = (AnimationButton) view.findViewById(R.id.btnVerificationCode);
        sendCodeButton.setOnClickListener(clickListener);
        view.findViewById(R.id.btnSubmit).setOnClickListener(clickListener);
        view.findViewById(R.id.btnUserAgreement).setOnClickListener(clickListener);
        codeEdit = (EditText) view.findViewById(R.id.et_phone_code);
        captchaView = (ImageView) view.findViewById(R.id.ivCaptcha);
        captchaView.setOnClickListener(clickListener);

        // A non-zero count means a countdown was still running when the view was rebuilt. The old
        // timer is stopped, and a new one resumes from the remaining seconds; with 42 left, it
        // restarts at 42. With 0, a 60-second timer is built but not started.
        if (countdownSeconds == 0) {
            countdownTimer = new CountdownTimer(getActivity(), sendCodeButton, 60);
        } else {
            countdownTimer.cancel();
            countdownTimer = new CountdownTimer(getActivity(), sendCodeButton, countdownSeconds);
            countdownTimer.start();
        }
        // For a rebuilt view after captchaRequired has been cleared, this restores the captcha row
        // and loads a new image into it.
        if (!captchaRequired) {
            codeLayout.setVisibility(View.VISIBLE);
            codeGroup.setVisibility(View.VISIBLE);
            refreshCaptcha();
        }
        // The tick listener is attached to whichever timer was built in the branch above.
        countdownTimer.setListener(new CountdownCallback(this));
        // The phone field is prefilled from the number held in AppConfig.
        phoneEdit.setText(AppConfig.getInstance().phoneNumber);
    }

    /**
     * Validates the phone first, with its own toast on failure, and then requires a password. A
     * captcha answer is required only while the captcha row is visible. When every check passes,
     * request type 2 starts.
     */
    final void submitBind() {
        if (validateInputs()) {
            if (TextUtils.isEmpty(passwordEdit.getText().toString().trim())) {
                ToastUtil.showToast(getActivity(), R.string.password);
            } else if (codeLayout.getVisibility() == View.VISIBLE && TextUtils.isEmpty(codeEdit.getText().toString().trim())) {
                ToastUtil.showToast(getActivity(), getString(R.string.checkcode));
            } else {
                request.request(2, requestCallback);
            }
        }
    }

    /**
     * Does nothing while the row is hidden. When the row is visible, the old answer is cleared
     * before a new image is loaded into captchaView, with progressBar passed to the loader.
     */
    final void refreshCaptcha() {
        if (codeLayout.getVisibility() == View.VISIBLE) {
            codeEdit.setText("");
            new CaptchaLoader().loadCaptcha(getActivity(), captchaView,
                    progressBar, null);
        }
    }

    /**
     * With the captcha row visible, an empty answer blocks the request and reloads the image.
     * Otherwise a valid phone starts request type 1. An invalid phone also reloads the image, so
     * the next try uses a new captcha.
     */
    final void sendVerificationCode() {
        if (codeLayout.getVisibility() == View.VISIBLE && TextUtils.isEmpty(codeEdit.getText().toString().trim())) {
            ToastUtil.showToast(getActivity(), getString(R.string.checkcode));
            refreshCaptcha();
        } else if (validateInputs()) {
            request.request(1, requestCallback);
        } else {
            refreshCaptcha();
        }
    }

    /**
     * Returns true only for a non-blank phone that NetworkChecker accepts as a phone number and
     * finds no illegal characters in. Each rejection shows one toast, and both format checks reuse
     * the phone_correct message.
     */
    private boolean validateInputs() {
        boolean valid = false;
        String phone = phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(getActivity(), R.string.phone_null);
        } else if (!new NetworkChecker().isPhoneNumber(phone)) {
            ToastUtil.showToast(getActivity(), getString(R.string.phone_correct));
        } else if (new NetworkChecker().hasIllegalChars(phone)) {
            ToastUtil.showToast(getActivity(), getString(R.string.phone_correct));
        } else {
            valid = true;
        }
        return valid;
    }

    /**
     * Opens the service-help page in the shared web activity with type 0, in the same way as the
     * account fragment's agreement link.
     */
    final void openAgreement() {
        Intent intent = new Intent(getActivity(), O04_PublicWebActivity.class);
        intent.putExtra("title", getString(R.string.login_service_tx));
        intent.putExtra("url", new ApiConfig().serviceHelpHtmlUrl);
        intent.putExtra("type", 0);
        startActivity(intent);
    }

    @SuppressLint("InflateParams")
    public void showVoiceCodeDialog() {
        ConfirmDialog.show(getActivity(), phoneEdit.getText().toString().trim(), new VoiceCodeClickListener(this));
    }
}
