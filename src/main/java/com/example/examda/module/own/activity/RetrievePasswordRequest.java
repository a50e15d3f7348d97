package com.example.examda.module.own.activity;

import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.example.examda.R;
import com.example.examda.api.CaptchaLoader;
import com.example.examda.view.dialog.ConfirmDialog;
import com.example.examda.view.dialog.LoadingDialog;
import com.bravoza.library.methods.networking.NetworkCallback;

/**
 * Network callback for the retrieve-password steps; the request type held by eventRegistry picks
 * the step (1 to 4).
 */
class RetrievePasswordRequest extends NetworkCallback {
   
   
   final O03_RetrievePasswordActivity activity;
   
   
   RetrievePasswordRequest(O03_RetrievePasswordActivity activity) {
      this.activity = activity;
   }
   
   
   /**
    * Show a loading dialog for steps one to three.
    */
   @Override
   public void onStart() {
      // Stays empty for codes other than 1 to 3.
      String loadingPrompt = "";
      switch (activity.eventRegistry.getRequestType()) {
         case 1 :
            loadingPrompt = activity.getString(R.string.o03_loading_verify);
            break;
         
         case 2 :
            loadingPrompt = activity.getString(R.string.o03_loading_send_code);
            break;
         
         case 3 :
            loadingPrompt = activity.getString(R.string.dialog_loding_text);
            break;
         
         default :
            break;
      }
      // Show loading dialog. Step four keeps the dialog of step three.
      if (activity.eventRegistry.getRequestType() != 4) {
         // A new dialog is created for every code but 4, so code 4 reuses the dialog of code 3 and
         // must only follow it.
         activity.loadingDialog = new LoadingDialog(activity.context, loadingPrompt, false);
      }
   }
   
   
   /**
    * Hide the loading dialog, except after step three.
    */
   @Override
   public void onFinish() {
      // The dialog of step three stays open while step four runs.
      if (activity.eventRegistry.getRequestType() != 3) {
         // Code 3 leaves the dialog open because code 4 runs next on success; on failure onFailure
         // dismisses it instead.
         activity.loadingDialog.dismiss();
      }
   }
   
   
   /**
    * Request network data for every step.
    */
   @Override
   public Message doRequest() {
      // Stays null for an unknown request code.
      Message msg = null;
      switch (activity.eventRegistry.getRequestType()) {
         case 1 :
            msg = new CaptchaLoader().verifyPhone(activity.context, activity.phoneInput.getText().toString().trim(), activity.verifyCodeInput.getText().toString().trim());
            break;
         
         case 2 :
            msg = new CaptchaLoader().sendVerifyCode(activity.context, activity.phoneInput.getText().toString().trim());
            break;
         
         case 3 :
            msg = new CaptchaLoader().checkNewPassword(activity.context, activity.newPasswordInput.getText().toString().trim());
            break;
         
         case 4 :
            msg = new CaptchaLoader().resetPassword(activity.context, activity.confirmPasswordInput.getText().toString().trim());
            break;
         
         default :
            break;
      }
      return msg;
   }
   
   
   /**
    * Continue with the next step.
    */
   @Override
   public void onSuccess(Message msg) {
      switch (activity.eventRegistry.getRequestType()) {
         case 1 :
            // Code 1 flips from layer A to layer B, the same way as on the register page.
            final Animation animOut = AnimationUtils.loadAnimation(activity.context, R.anim.slide_out);
            Animation animIn = AnimationUtils.loadAnimation(activity.context, R.anim.slide_in);
            
            final View layerA = activity.findViewById(R.id.retrieveLayout_A);
            final View layerB = activity.findViewById(R.id.retrieveLayout_B);
            
            layerB.setVisibility(View.VISIBLE);
            
            layerA.startAnimation(animOut);
            layerB.startAnimation(animIn);
            
            animOut.setAnimationListener( new RegisterLayerAnimationListener(layerA));
            
            break;
         
         case 2 :
            // Code 2 starts the resend countdown only after the code was sent.
            activity.countDownTimer.start();
            break;
         
         case 3 :
            // Step three succeeded; continue with step four.
            activity.eventRegistry.request(4, activity.requestCallback);
            break;
         
         case 4 :
            // Show the result in a dialog.
            ConfirmDialog.show(activity.context, R.string.dialog_prompt_title,
                  (String)msg.obj, R.string.dialog_btn_ok, new FinishClickListener(activity));
            break;
         
         default :
            break;
      }
   }
   
   
   /**
    * Show the error message of any step in a dialog.
    */
   @Override
   public void onFailure(Message msg) {
      switch (activity.eventRegistry.getRequestType()) {
         // A failed code 1 loads a new captcha, so the old one is not used again.
         case 1 :
            // Load a new verify code immediately.
            activity.loadCaptcha();
            break;
         
         case 3 :
            // Hide the loading dialog.
            activity.loadingDialog.dismiss();
            break;
         
         default :
            break;
      }
      // Every failure shows msg.obj as text, so it must hold a String.
      ConfirmDialog.show(activity.context, R.string.dialog_prompt_title,
            (String)msg.obj, R.string.dialog_btn_ok, new RetrieveErrorDialogListener(this));
   }
   
}
