/*
 * Drives the registration screen's network steps, chosen by the registry's current request type: 1
 * checks the phone number, 2 sends a verification code and 3 registers. A successful type 1
 * immediately issues type 2, and a successful type 2 starts the activity's countdown timer. A
 * successful type 3 stores the trimmed phone and password as the saved account and closes the
 * screen. Any failure shows a dialog with the message carried in msg.obj.
 */
package com.example.examda.module.own.activity;

import android.os.Message;

import com.example.examda.R;
import com.example.examda.api.CaptchaLoader;
import com.example.examda.data.UserManager;
import com.example.examda.view.dialog.ConfirmDialog;
import com.example.examda.view.dialog.LoadingDialog;
import com.bravoza.library.methods.networking.NetworkCallback;

class RegisterRequestHandler extends NetworkCallback
{
    final O02_UserRegisterActivity activity;

    RegisterRequestHandler(O02_UserRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart()
    {
        // Types other than 1 and 3 keep this empty message.
        String msg = "";
        switch (activity.eventRegistry.getRequestType())
        {
            case 1:
                msg = activity.getString(R.string.o02_loading_captcha);
                break;
            case 3:
                msg = activity.getString(R.string.o02_loading_prompt);
                break;
        }
        // Type 2 opens no dialog of its own; it runs right after a successful type 1.
        if (activity.eventRegistry.getRequestType() != 2) {
            activity.loadingDialog = new LoadingDialog(activity.context, msg, false);
        }
    }

    @Override
    public void onFinish()
    {
        // Type 1 is skipped so its dialog can stay up while the check chains into type 2, which
        // creates none; onFailure closes it when the check fails.
        if (activity.eventRegistry.getRequestType() != 1) {
            activity.loadingDialog.dismiss();
        }
    }

    @Override
    public Message doRequest()
    {
        Message msg = null;
        switch (activity.eventRegistry.getRequestType())
        {
            case 1:
                msg = new CaptchaLoader().checkPhone(activity.context, activity.phoneInput.getText().toString().trim());
                break;
            case 2:
                msg = new CaptchaLoader().sendCode(activity.context, activity.phoneInput.getText().toString().trim(), 2);
                break;
            case 3:
                msg = new CaptchaLoader().register(activity.context, activity.phoneInput.getText().toString().trim(),
                        activity.passwordInput.getText().toString().trim(),
                        activity.verifyCodeInput.getText().toString().trim());
                break;
        }
        // Any type other than 1 to 3 returns null.
        return msg;
    }

    @Override
    public void onSuccess(Message msg)
    {
        switch (activity.eventRegistry.getRequestType())
        {
            case 1:
                activity.eventRegistry.request(2, activity.requestCallback);
                break;
            case 2:
                activity.countDownTimer.start();
                break;
            case 3:
                UserManager manager = UserManager.getInstance(activity.context);
                // Trimmed the same way as in doRequest, so the saved values match what was sent to
                // register.
                manager.setLastAccount(activity.phoneInput.getText().toString().trim());
                manager.saveAccount(activity.phoneInput.getText().toString().trim(),
                        activity.passwordInput.getText().toString().trim());
                manager.setLoginType("ZHANGHAO");
                activity.finish();
                break;
        }
    }

    @Override
    public void onFailure(Message msg)
    {
        switch (activity.eventRegistry.getRequestType())
        {
            case 1:
                // Only type 1 needs an explicit dismiss here, because onFinish skips that type.
                activity.loadingDialog.dismiss();
                break;
        }
        // msg.obj must be a String; the dismiss listener finishes the screen for types 3 and 4.
        ConfirmDialog.show(activity.context, R.string.tips, (String)msg.obj, R.string.btn_ok, new RegisterDialogDismissListener(this));
    }
}
