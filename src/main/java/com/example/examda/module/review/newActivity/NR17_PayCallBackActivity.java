/*
 * Payment result screen. onCreate sets the header and back button, and initView reads orderType
 * and orderId, attaches the shop list adapter, finds the status views, registers the callback and,
 * for users who are not guests, requests the order status. updatePayStatusViews reads the order
 * and password status from the UserManager singleton: a status below 3 shows the unpaid or
 * in-progress banner, and the password status picks the button label. The back key goes through
 * handleBack, which asks signed-in users with password status 1 or 3 to set a password, and
 * returning from that screen (request 1542) refreshes the status views.
 */
package com.example.examda.module.review.newActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.examda.R;
import com.example.examda.activity.BaseActivity;
import com.example.examda.module.own.newActivity.NO08_SetAccountPwdActivity;
import com.example.examda.module.review.entitys.ShopModel;
import com.example.examda.data.UserManager;
import com.example.examda.view.dialog.ConfirmDialog;
import com.example.examda.view.dialog.LoadingDialog;
import com.bravoza.library.methods.networking.NetworkCallback;
import com.bravoza.library.methods.networking.NetworkRequest;

import java.util.List;

/**
 * 描述：支付成功回调页面
 */
public class NR17_PayCallBackActivity extends BaseActivity {

    String orderId;
    /** 适配器 */
    PayCallBackShopAdapter shopAdapter;
    /** 商品列表 */
    private ListView shopList;
    /** 商品列表数据 */
    List<ShopModel> shops;
    TextView payStatusView;
    TextView payMoneyView;
    TextView payTimeView;
    int orderType;

    LoadingDialog loadingDialog;
    /** 底部按钮 */
    private Button actionButton;

    /**
     * Created when the activity is built and registered under code 1 in initView.
     */
    private NetworkCallback callback = new PayCallBackRequest(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nr17_pay_result);
        setTitleBar(R.string.pay_status_pay_success, R.color.white,
                R.color.header_bar);// 初始化顶部
        setLeftIcon(R.drawable.back); findViewById(R.id.btn_left).setOnClickListener(new PayCallBackClickListener(this));// 设置左按钮点击事件
        ImageButton backButton = (ImageButton) findViewById(R.id.btn_left);
        // The back button gets no left padding and dp_10 on its other three sides.
        int paddingSize = (int) getResources().getDimension(R.dimen.dp_10);
        backButton.setPadding(0, paddingSize, paddingSize, paddingSize);

        // 初始化
        initView();

    }

    private void initView() {

        orderType = getIntent().getIntExtra("orderType", 0);
        orderId = getIntent().getStringExtra("orderId");

        // 商品列表
        shopList = (ListView) findViewById(R.id.shop_list);
        shopAdapter = new PayCallBackShopAdapter(this);
        shopList.setAdapter(shopAdapter);

        // 支付状态界面数据绑定
        payStatusView = (TextView) findViewById(R.id.pay_status_success);// 支付状态
        payMoneyView = (TextView) findViewById(R.id.text_pay_money);// 支付金额
        payTimeView = (TextView) findViewById(R.id.text_pay_time);// 支付时间

        // 底部按钮初始化
        actionButton = (Button) findViewById(R.id.action_view);// 底部按钮
        actionButton.setOnClickListener(new LoginCheckClickListener(this));

        // 获取订单状态，判断密码情况
        eventRegistry.request(1, callback);
        // Guests skip the order status request; the callback is registered either way.
        if (!appState.isGuest(context)) {
            requestOrderStatus();
        }
    }

    /**
     * 获取订单状态
     */
    private void requestOrderStatus() {

        // 请求网络
        NetworkRequest nt = new NetworkRequest();
        nt.request(1, new PayCallBackLoadTask(this));

    }

    /**
     * 处理服务端返回的订单状态
     */
    final void updatePayStatusViews() {

        // 订单状态
        int status = UserManager.getInstance(context).getOrderStatus();
        // 密码状态
        int pwdStatus = UserManager.getInstance(context).getPasswordStatus();

        // 订单状态(回调客户端根据不同状态，控制界面显示
        LinearLayout statusLayout = (LinearLayout) findViewById(R.id.pay_status_layout);
        TextView statusText = (TextView) findViewById(R.id.pay_status);
        TextView statusMsg = (TextView) findViewById(R.id.pay_status_message);

        View statusBar = findViewById(R.id.status_bar);
        View statusBg = findViewById(R.id.status_bg);
        View statusDivider = findViewById(R.id.status_divider);

        // Status below 3 shows the banner: 2 reads as in progress, and 1 or lower as not paid; 3
        // or higher hides the banner and its separators.
        if (status < 3) {
            statusLayout.setVisibility(View.VISIBLE);
            statusBar.setVisibility(View.VISIBLE);
            statusBg.setVisibility(View.VISIBLE);
            statusDivider.setVisibility(View.VISIBLE);

            String stateText = getString(R.string.pay_status_pay) + getString(R.string.pay_status_no);
            if (status <= 1) {
                stateText = getString(R.string.pay_status_pay)
                        + getString(R.string.pay_status_no);
            } else if (status == 2) {
                stateText = getString(R.string.pay_status_pay)
                        + getString(R.string.pay_status_doing);
            }

            statusText.setText(stateText);

        } else {
            statusLayout.setVisibility(View.GONE);
            statusBar.setVisibility(View.GONE);
            statusBg.setVisibility(View.GONE);
            statusDivider.setVisibility(View.GONE);
        }

        // 控制下方按钮
        String labelText = getString(R.string.pay_status_btn);
        // Password status 1 or 3 switches the button to the set-password label and shows the
        // message; any other non-zero status with an unpaid order keeps the default label and
        // hides the message without removing its space.
        if (pwdStatus == 1 || pwdStatus == 3) {
            labelText = getString(R.string.pay_status_set_pwd);
            statusMsg.setVisibility(View.VISIBLE);
        } else if (pwdStatus != 0 && status < 3) {
            labelText = getString(R.string.pay_status_btn);
            statusMsg.setVisibility(View.INVISIBLE);
        }
        actionButton.setText(labelText);
    }

    /**
     * Signed-in users with password status 1 or 3 get the confirm dialog instead of leaving;
     * guests and everyone else close at once.
     */
    final void handleBack() {
        // 已登录且密码状态为1或3时提示设置密码，否则直接退出
        if (!appState.isGuest(context)
                && (UserManager.getInstance(context).getPasswordStatus() == 1
                || UserManager.getInstance(context).getPasswordStatus() == 3)) {
            showExitConfirm(); // 显示确认提示
        } else {
            finish();
        }
    }

    /**
     * 提示是否设置密码
     */
    private void showExitConfirm() {

        // Status 1 uses the tip-password strings; any other status, which here means 3, uses the
        // account-password strings.
        int pwdStatus = UserManager.getInstance(context).getPasswordStatus();
        // 设置密码弹框
        String title = pwdStatus == 1 ? getString(R.string.set_tip_password) : getString(
                R.string.set_account_password);
        String message = pwdStatus == 1 ? getString(R.string.set_tip_password_msg)
                : getString(R.string.set_account_password_msg);
        String labelText = getString(R.string.Dialog_confirm);
        ConfirmDialog.show(context, title, message, labelText, new RetryClickListener(this,
                pwdStatus));
    }

    /**
     * 跳转设置密码
     */
    void goSetPassword(int pwdStatus) {

        // Status 1 opens the setup screen as a new password, anything else as TYPE_FULL; request
        // code 1542 is matched in onActivityResult.
        int pwdType = pwdStatus == 1 ? NO08_SetAccountPwdActivity.TYPE_NEW_PASSWORD
                : NO08_SetAccountPwdActivity.TYPE_FULL;
        Intent intent = new Intent(context, NO08_SetAccountPwdActivity.class);
        intent.putExtra("type", pwdType);
        startActivityForResult(intent, 1542);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes on any result code, since the password status may have changed on the setup
        // screen.
        if (requestCode == 1542) {// 更新状态
            updatePayStatusViews();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed, so the activity closes only through handleBack.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
