/*
 * Binding form for an account and a password. Both inputs feed one AccountBindTextWatcher. The two
 * clear icons, the eye icon and the confirm button share one AccountBindClickListener. submitBind
 * stops at the first empty trimmed input with a toast; otherwise it starts request type 1 on
 * eventRegistry with AccountBindCallback. The inputs, icons and passwordHidden flag are
 * package-visible, so those listeners can reach them.
 */
package com.example.examda.module.own.newActivity;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.example.examda.R;
import com.example.examda.activity.BaseActivity;
import com.example.examda.view.ToastUtil;
import com.example.examda.view.dialog.LoadingDialog;
import com.bravoza.library.methods.networking.NetworkCallback;

/**
 * 描述：我的--绑定邮箱或手机
 */
public class NO04_AccountBindActivity extends BaseActivity {
   
   
   // Account input.
   EditText accountEdit;
   
   // Password input.
   EditText passwordEdit;
   
   // Three status icons.
   ImageView clearAccountIcon;
   
   ImageView clearPasswordIcon;
   
   ImageView eyeIcon;
   
   // The switch for password visibility.
   boolean passwordHidden = true;
   
   
   // Loading view.
   LoadingDialog loadingDialog;
   
   
   // Watches both inputs.
   private TextWatcher textWatcher = new AccountBindTextWatcher(this);
   
   
   // Button listener.
   private View.OnClickListener clickListener = new AccountBindClickListener(this);
   
   
   // Network callback for the bind request.
   private NetworkCallback requestCallback = new AccountBindCallback(this);
   
   
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The layout must be set before the findViewById calls below, which would otherwise return
      // null and fail at addTextChangedListener.
      setContentView(R.layout.no04_accountbind);
      
      // Title bar.
      setTitleBar(R.string.account_bind_title, R.color.title_bar_background, R.color.title_bar_text);
      setLeftIcon(R.drawable.title_back_icon);
      
      // Init views.
      accountEdit = (EditText)findViewById(R.id.accountEdit);
      passwordEdit = (EditText)findViewById(R.id.passwordEdit);
      // One watcher instance is attached to both fields, so an edit in either input triggers the
      // same callback.
      accountEdit.addTextChangedListener(textWatcher);
      passwordEdit.addTextChangedListener(textWatcher);
      
      // Icons with listener.
      clearAccountIcon = (ImageView)findViewById(R.id.btn_clear_phone);
      eyeIcon = (ImageView)findViewById(R.id.show_eye);
      clearPasswordIcon = (ImageView)findViewById(R.id.btn_clear_password);
      clearAccountIcon.setOnClickListener(clickListener);
      eyeIcon.setOnClickListener(clickListener);
      clearPasswordIcon.setOnClickListener(clickListener);
      
      // Button.
      findViewById(R.id.btn_confirm_bind).setOnClickListener(clickListener);
   }
   
   
   /**
    * Check both inputs and make the bind request.
    */
   protected void submitBind() {
      // Check account.
      if (TextUtils.isEmpty(accountEdit.getText().toString().trim())) {
         // The text is trimmed before the check, so an account of only spaces counts as empty and
         // no request is made.
         ToastUtil.showToast(context, R.string.bind_account_empty);
         return;
      }
      // Check password.
      if (TextUtils.isEmpty(passwordEdit.getText().toString().trim())) {
         // The password is checked only after the account passes, so at most one toast appears per
         // click.
         ToastUtil.showToast(context, R.string.bind_password_empty);
         return;
      }
      // Make network request.
      eventRegistry.request(1, requestCallback);
   }
   
}
