/*
 * Login screen fragment: it inflates the login layout, prefills the account field from the stored
 * last account, and validates both inputs before starting a network request. Its listener, watcher
 * and callback objects are each built with this fragment. The fields and the toggleClearIcon,
 * openAgreement and login methods are non-private, so code in the same package can reach them.
 * Views exist only after onCreateView has run initViews.
 */
package com.example.examda.module.own.newActivity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.example.examda.R;
import com.example.examda.activity.BaseFragment;
import com.example.examda.api.ApiConfig;
import com.example.examda.config.AppConfig;
import com.example.examda.data.UserManager;
import com.example.examda.module.own.activity.O04_PublicWebActivity;
import com.example.examda.view.ToastUtil;
import com.example.examda.view.dialog.LoadingDialog;
import com.bravoza.library.methods.networking.NetworkCallback;
import com.bravoza.library.methods.networking.NetworkRequest;

public class AccountInputFragment extends BaseFragment {
    protected AppConfig userManager = AppConfig.getInstance();
    LoadingDialog loadingDialog;
    EditText accountEdit;
    EditText passwordEdit;
    ImageView clearAccountView;
    ImageView clearPasswordView;
    ImageView togglePwdView;
    // 请求相关
    NetworkRequest request;
    // 密码显示状态
    boolean passwordHidden = true;
    /**
     * Created when the fragment is constructed, before any view exists; initViews attaches them
     * once the layout is inflated.
     */
    private View.OnClickListener clickListener = new AccountClickListener(this);
    private TextWatcher passwordWatcher = new LoginPasswordWatcher(this);
    private TextWatcher accountWatcher = new LoginAccountWatcher(this);
    NetworkCallback requestCallback = new AccountRequestCallback(this);

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the container's layout params are not applied to the
        // root; the lint annotation silences that warning.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_user_login, null);
        initViews(view);
        return view;
    }

    @Override
    protected void initData() {
    }

    private void initViews(View view) {
        accountEdit = (EditText) view.findViewById(R.id.edit_account);
        passwordEdit = (EditText) view.findViewById(R.id.edit_password);
        // Watchers are attached before the prefill below, so setting the saved account text also
        // triggers the account watcher.
        accountEdit.addTextChangedListener(accountWatcher);
        passwordEdit.addTextChangedListener(passwordWatcher);
        clearAccountView = (ImageView) view.findViewById(R.id.delete_account_iv);
        clearPasswordView = (ImageView) view.findViewById(R.id.delete_password_iv);
        togglePwdView = (ImageView) view.findViewById(R.id.pwd_state_iv);
        view.findViewById(R.id.login_btn).setOnClickListener(clickListener);
        view.findViewById(R.id.open_agreement).setOnClickListener(clickListener);
        clearAccountView.setOnClickListener(clickListener);
        clearPasswordView.setOnClickListener(clickListener);
        togglePwdView.setOnClickListener(clickListener);

        UserManager manager = UserManager.getInstance(getActivity());
        // Both recognised login types prefill the same way; any other type leaves the field empty.
        // setSelection places the cursor after the last character.
        if (manager.getLoginType().equals("ZHANGHAO")) {
            accountEdit.setText(manager.getLastAccount());
            accountEdit.setSelection(accountEdit.length());
        } else if (manager.getLoginType().equals("tel")) {
            accountEdit.setText(manager.getLastAccount());
            accountEdit.setSelection(accountEdit.length());
        }
    }

    /**
     * Hides the icon when the field is empty. Otherwise it shows the icon only if it is currently
     * GONE, so an INVISIBLE icon stays invisible.
     */
    final void toggleClearIcon(EditText editText, ImageView clearIcon) {
        if (TextUtils.isEmpty(editText.getText())) {
            clearIcon.setVisibility(View.GONE);
        } else if (clearIcon.getVisibility() == View.GONE) {
            clearIcon.setVisibility(View.VISIBLE);
        }
    }

    protected void openAgreement() {
        Intent intent = new Intent(getActivity(), O04_PublicWebActivity.class);
        intent.putExtra("title", getString(R.string.user_agreement_tx));
        // The agreement page address comes from a fresh ApiConfig instance and is passed with the
        // title and type 0.
        intent.putExtra("url", new ApiConfig().serviceHelpHtmlUrl);
        intent.putExtra("type", 0);
        startActivity(intent);
    }

    /**
     * Input is trimmed, so "   " counts as empty. The account is checked first, so at most one
     * toast appears. Each valid attempt replaces the request field with a new NetworkRequest whose
     * result goes to requestCallback.
     */
    protected void login() {
        if (TextUtils.isEmpty(accountEdit.getText().toString().trim())) {
            ToastUtil.showToast(getActivity(), R.string.username_tx);
        } else if (TextUtils.isEmpty(passwordEdit.getText().toString().trim())) {
            ToastUtil.showToast(getActivity(), R.string.password_tx);
        } else {
            request = new NetworkRequest();
            request.request(1, requestCallback);
        }
    }
}
