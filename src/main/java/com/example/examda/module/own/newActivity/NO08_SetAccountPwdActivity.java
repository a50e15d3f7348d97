package com.example.examda.module.own.newActivity;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.examda.R;
import com.example.examda.activity.BaseActivity;
import com.example.examda.data.UserManager;
import com.example.examda.view.ToastUtil;
import com.example.examda.view.dialog.LoadingDialog;
import com.bravoza.library.methods.networking.NetworkCallback;

/**
 * 描述：完善信息中的设置密码
 */
public class NO08_SetAccountPwdActivity extends BaseActivity {
   
   
   // Page types, read from the "type" extra. The default type is TYPE_NEW_PASSWORD.
   public static int TYPE_SIMPLE = 10;
   
   public static int TYPE_NEW_PASSWORD = TYPE_SIMPLE + 10;
   
   public static int TYPE_FULL = TYPE_NEW_PASSWORD + 10;
   
   
   // Inputs for account and new passwords.
   EditText firstEdit, newPasswordEdit, confirmPasswordEdit;
   
   // Label layouts for markers and fields.
   private LinearLayout newPasswordLayout, confirmPasswordLayout, singleLayout;
   
   // The three eye icons for showing the visibilities of input texts.
   ImageView eyeIconOne, eyeIconTwo, eyeIconThree;
   
   // Password visibility switch.
   boolean pwdVisible = false, confirmVisible = false;
   
   
   // The page type.
   int type;
   
   
   // Loading view for executing network activities.
   LoadingDialog loadingDialog;
   
   
   // Watches the inputs.
   private TextWatcher textWatcher = new PwdTextWatcher(this);
   
   
   // Button listener for button and icons.
   private View.OnClickListener clickListener = new PwdVisibilityClickListener(this);
   
   
   // Network callback for the submit request.
   private NetworkCallback requestCallback = new SetPwdRequestCallback(this);
   
   
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.no08_setaccountpwdactivity);
      
      // Page type.
      type = getIntent().getIntExtra("type", TYPE_NEW_PASSWORD);
      
      // Title depends on the type.
      int titleResId = R.string.set_account_pwd_title;
      if (type == TYPE_NEW_PASSWORD)
         titleResId = R.string.set_pwd_title;
      else if (type == TYPE_SIMPLE)
         titleResId = R.string.set_account_title;
      
      setTitleBar(titleResId, R.color.title_bar_background, R.color.title_bar_text);
      setLeftIcon(R.drawable.title_back_icon);
      
      // Init inputs.
      findViews();
      
      // Set input and layout according to the type.
      setupInputs();
   }
   
   
   /**
    * Set visibility of inputs.
    */
   private void setupInputs() {
      // TYPE_SIMPLE shows only the account input, TYPE_NEW_PASSWORD only the password inputs, all
      // others show both.
      if (type == TYPE_SIMPLE) {
         newPasswordLayout.setVisibility(View.GONE);
         confirmPasswordLayout.setVisibility(View.GONE);
         singleLayout.setVisibility(View.VISIBLE);
         
         firstEdit.setEnabled(true);
         // Listener.
         firstEdit.addTextChangedListener(textWatcher);
         eyeIconOne.setOnClickListener(clickListener);
         
      } else if (type == TYPE_NEW_PASSWORD) {
         newPasswordLayout.setVisibility(View.VISIBLE);
         confirmPasswordLayout.setVisibility(View.VISIBLE);
         singleLayout.setVisibility(View.GONE);
         
         // Listener.
         newPasswordEdit.addTextChangedListener(textWatcher);
         confirmPasswordEdit.addTextChangedListener(textWatcher);
         eyeIconTwo.setOnClickListener(clickListener);
         eyeIconThree.setOnClickListener(clickListener);
         
      } else {
         newPasswordLayout.setVisibility(View.VISIBLE);
         confirmPasswordLayout.setVisibility(View.VISIBLE);
         singleLayout.setVisibility(View.VISIBLE);
         
         // Listener.
         firstEdit.addTextChangedListener(textWatcher);
         eyeIconOne.setOnClickListener(clickListener);
         
         newPasswordEdit.addTextChangedListener(textWatcher);
         confirmPasswordEdit.addTextChangedListener(textWatcher);
         eyeIconTwo.setOnClickListener(clickListener);
         eyeIconThree.setOnClickListener(clickListener);
      }
      
      // For a logged-in user the account input is filled and its cursor put at the end; it stays
      // editable only for account types 2 and 3.
      if (!appState.isGuest(context)) {
         // Show the current account; it is editable only for account types 2 and 3.
         String account = appState.getUser(context).getAccount();
         int userSettings = UserManager.getInstance(context).getAccountType();
         boolean accountNotBind = (userSettings == 2 || userSettings == 3);
         firstEdit.setText(account);
         // Skips the cursor move for a null or empty account.
         if (account != null && account.length() > 0)
            firstEdit.setSelection(account.length());
         // This overrides the enabled state set for TYPE_SIMPLE above.
         firstEdit.setEnabled(accountNotBind);
      }
      
      // Button.
      findViewById(R.id.btnConfirm).setOnClickListener(clickListener);
   }
   
   
   /**
    * Init view variables.
    */
   private void findViews() {
      firstEdit = (EditText)findViewById(R.id.firstEdit);
      newPasswordEdit = (EditText)findViewById(R.id.newPasswordEdit);
      confirmPasswordEdit = (EditText)findViewById(R.id.confirmPasswordEdit);
      singleLayout = (LinearLayout)findViewById(R.id.firstLayout);
      newPasswordLayout = (LinearLayout)findViewById(R.id.pwdLayout);
      confirmPasswordLayout = (LinearLayout)findViewById(R.id.confirmPwdLayout);
      eyeIconOne = (ImageView)findViewById(R.id.ivEyeOne);
      eyeIconTwo = (ImageView)findViewById(R.id.ivEyeTwo);
      eyeIconThree = (ImageView)findViewById(R.id.ivEyeThree);
   }
   
   
   /**
    * Confirm button listener.
    */
   protected void submitPassword() {
      if (type == TYPE_SIMPLE) {
         if (TextUtils.isEmpty(firstEdit.getText().toString().trim())) {
            ToastUtil.showToast(context, R.string.set_account_empty);
            return;
         }
         eventRegistry.request(1, requestCallback);
         
      } else if (type == TYPE_NEW_PASSWORD) {
         // Make sure that the new password has not empty.
         if (TextUtils.isEmpty(newPasswordEdit.getText().toString().trim())) {
            ToastUtil.showToast(context, R.string.new_password_empty);
            return;
         }
         // Make sure that the confirm password has not empty.
         if (TextUtils.isEmpty(confirmPasswordEdit.getText().toString().trim())) {
            ToastUtil.showToast(context, R.string.confirm_password_empty);
            return;
         }
         // Check whether two passwords are the same.
         if (!newPasswordEdit.getText().toString().trim().equals( confirmPasswordEdit.getText().toString().trim() )) {
            ToastUtil.showToast(context, R.string.password_mismatch);
            return;
         }
         // Make request now.
         eventRegistry.request(2, requestCallback);
         
      } else {
         if (TextUtils.isEmpty(firstEdit.getText().toString().trim())) {
            ToastUtil.showToast(context, R.string.set_account_empty);
            return;
         }
         // Make sure that the new password has not empty.
         if (TextUtils.isEmpty(newPasswordEdit.getText().toString().trim())) {
            ToastUtil.showToast(context, R.string.new_password_empty);
            return;
         }
         // Make sure that the confirm password has not empty.
         if (TextUtils.isEmpty(confirmPasswordEdit.getText().toString().trim())) {
            ToastUtil.showToast(context, R.string.confirm_password_empty);
            return;
         }
         // Check whether two passwords are the same.
         if (!newPasswordEdit.getText().toString().trim().equals( confirmPasswordEdit.getText().toString().trim() )) {
            ToastUtil.showToast(context, R.string.password_mismatch);
            return;
         }
         // Make request now.
         eventRegistry.request(3, requestCallback);
      }
   }
   
}
