/*
 * Confirm-order screen. onCreate reads orderNo and orderType from the Intent and registers the
 * network callback; once payOrder holds data, bindData builds every section from it: red bag,
 * integral, coupons, countdown, price adjustment, delivery address and invite code. The amount to
 * pay is worked out by updatePayMoney from the shared fields redBagMoney, useIntegral and
 * couponDeduction, and is recomputed when the red bag result arrives or the coupon selection is
 * recounted. The listener and task classes are built with this activity, and its package-private
 * fields and methods are open to them. bindData must run before updatePayMoney, because it looks
 * up payButton, which updatePayMoney writes to.
 */
package com.example.examda.module.review.newActivity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.example.examda.R;
import com.example.examda.activity.BaseActivity;
import com.example.examda.module.review.entitys.CouponModel;
import com.example.examda.module.review.entitys.PayOrdersModel;
import com.example.examda.util.TextStyleUtil;
import com.example.examda.util.TimeFormatter;
import com.example.examda.view.dialog.LoadingDialog;
import com.example.examda.view.owmDefile.ScrollListview;
import com.bravoza.library.methods.networking.NetworkCallback;
import com.bravoza.library.methods.networking.NetworkRequest;
import com.bravoza.library.view.animation.AnimationLinearLayout;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

/**
 * 描述：确认订单页面
 */
public class NR16_ConfirmOrderActivity extends BaseActivity {

    // 底部按钮
    private Button payButton;
    /** 支付方式 0微信 1支付宝支付 */
    int payType = 0;
    /**
     * Shows the coupon HTML text; bindData looks it up before filling the coupon section.
     */
    TextView couponView;

    ScrollListview shopListView;

    // 订单数据对象
    PayOrdersModel payOrder;
    /**
     * Read from the Intent with a default of 0; values 2 and 3 hide the coupon area in bindData.
     */
    int orderType;
    /** 标记是否使用优惠券选按钮 */
    boolean useYhqCoupon;

    // 标记是否是使用云豆抵用选按钮
    boolean useIntegral;

    LoadingDialog loadingDialog;
    // 标记选中的优惠券ID
    String selectedCouponIds;

    String unusedText;

    // 确认订单商品数据适配器
    private ConfirmShopAdapter shopAdapter;
    /**
     * Order number from the Intent, appended to the order-number label in the header.
     */
    String orderNo;

    /** 红包抵扣信息 */
    String redBagId = "";
    /**
     * Amount of the chosen red bag; 0 means none, and updatePayMoney subtracts it only while the
     * order has not already used a red bag.
     */
    double redBagMoney = 0;
    String remark = "";
    /**
     * Sum of the prices of the checked coupon rows, recomputed by updateSelectedCoupons and
     * subtracted in updatePayMoney.
     */
    private double couponDeduction = 0;

    boolean enabled = true;
    /** 倒计时 */
    long dateSecond;

    /**
     * Bound to the thread that creates the activity; bindData uses it to post countdownTask.
     */
    Handler handler = new Handler();

    // 倒计时任务
    Runnable countdownTask = new CountdownTicker(this);

    /**
     * Created by showCouponPopup and dismissed in onDestroy.
     */
    PopupWindow couponPopup;

    // 网络请求回调
    NetworkCallback callback = new OrderSubmitTask(this);

    @SuppressLint({
            "NewApi", "InlinedApi"
    })
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only sets up the header, reads the extras and registers the callback; the data sections
        // are filled later by bindData, once payOrder is set.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nr16_confirm_order);
        setTitleBar(R.string.confirm_order, R.color.white, R.color.header_bar);// 初始化顶部
        setLeftIcon(R.drawable.back);
        ScrollView cardScrollView = (ScrollView) findViewById(R.id.cardinfo_scrollview);
        // Any exception from setOverScrollMode is swallowed so the screen still opens.
        try {// 关闭ScrollView的越界滚动效果
            cardScrollView.setOverScrollMode(ScrollView.OVER_SCROLL_NEVER);
        } catch (Exception e) {
        }

        // 获取数据
        orderNo = getIntent().getStringExtra("orderNo");
        // orderNo has no default and may be null, which would show as "null" after the label text.
        orderType = getIntent().getIntExtra("orderType", 0);
        ((TextView) findViewById(R.id.header_title_2)).setText(getString(R.string.dddh) + orderNo);
        eventRegistry.request(1, callback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only the red bag request code 232323 with RESULT_OK is handled; other results pass
        // straight to super.
        if (null != data) {
            // 判断红包数据
            if (requestCode == 232323 && resultCode == RESULT_OK) {
                // 取出红包金额
                if (data.getExtras().getBoolean("isB")) {
                    // Only the amount is reset here; redBagId keeps whatever value it already had.
                    redBagMoney = 0;
                } else {
                    // The amount and id come from the "pice" and "id" extras; a missing "pice"
                    // reads as 0.0, which updatePayMoney then ignores.
                    Double pice = data.getExtras().getDouble("pice");
                    redBagMoney = pice;
                    redBagId = data.getStringExtra("id");
                }
                // 更新界面
                bindData();
            }
        }

        // Rebinding the whole screen happens before super, so the new red bag amount is already on
        // screen when the base class runs.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /** 填充数据到界面 */
    void bindData() {
        // Can be called again, as onActivityResult does; each call looks the views up again,
        // resets payType, builds a new shop adapter, attaches fresh listeners and, when dateSecond
        // is above 0, posts another countdownTask.
        if (payOrder == null) {
            return;
        }

        // 获取底部按钮控件，并绑定点击事件
        payButton = (Button) findViewById(R.id.pr_submit);
        // Must be found before the coupon section near the end of this method writes to it.
        couponView = (TextView) findViewById(R.id.pr_yhqjj);

        // 商品信息
        ((TextView) findViewById(R.id.pr_srtime)).setText(payOrder.getBmTime());

        // 是否有有效优惠券，优惠后显示
        View couponArea = findViewById(R.id.pr_yhqlayout);
        // The coupon area shows only when the server sets showCoupon to non-zero and the order
        // type is neither 2 nor 3.
        if (payOrder.getShowCoupon() == 0 || orderType == 2 || orderType == 3) {
            couponArea.setVisibility(View.GONE);
        } else {
            couponArea.setVisibility(View.VISIBLE);
        }

        // 初始化云豆显示（是否使用云豆）
        View integralLayout = findViewById(R.id.layout_integral);
        TextView integralText = (TextView) findViewById(R.id.text_integral);
        TextView useIntegralText = (TextView) findViewById(R.id.text_use_integral);
        ImageView useIntegralCheck = (ImageView) findViewById(R.id.check_integral);
        View integralLine = findViewById(R.id.integral_line);

        // 初始化红包显示（是否显示红包）
        AnimationLinearLayout redBagLayout = (AnimationLinearLayout) findViewById(R.id.layout_red_bag);
        TextView redBagText = (TextView) findViewById(R.id.text_red_bag);
        ImageView redBagIco = (ImageView) findViewById(R.id.ico_red_bag);
        View redBagLine = findViewById(R.id.red_bag_line);

        // 是否有红包可用
        if (payOrder.getIsShowRedBag() == 1) {
            redBagLayout.setVisibility(View.VISIBLE);
            redBagLine.setVisibility(View.VISIBLE);

            // A red bag that is already used is shown read-only: not clickable, with no arrow
            // icon, and updatePayMoney does not subtract redBagMoney for it.
            if (payOrder.getIsUseRedBag() == 1) {// 已使用
                redBagLayout.setClickEvent(false);
                redBagLayout.setOnClickListener(null);
                redBagIco.setVisibility(View.GONE);
            } else {
                redBagIco.setVisibility(View.VISIBLE);
                redBagLayout.setClickEvent(true);
                redBagLayout.setOnClickListener(new RedBagOpenListener(this));
            }

            // With redBagMoney 5.0 the text becomes red_str filled with "5.0"; 0 leaves the label
            // empty.
            if (redBagMoney == 0)
                redBagText.setText("");
            else
                redBagText.setText(getString(R.string.red_str, redBagMoney + ""));
        } else {
            redBagLayout.setVisibility(View.GONE);
            redBagLine.setVisibility(View.GONE);
        }

        if (payOrder.getIsShowInte() == 1) {// 显示云豆
            integralLayout.setVisibility(View.VISIBLE);
            integralLine.setVisibility(View.VISIBLE);

            // Integral already used: the check image is fixed at yes1 and takes no clicks, and
            // updatePayMoney does not subtract the deduction again.
            if (payOrder.getIsUseInte() == 1) {// 已使用
                useIntegralText.setVisibility(View.GONE);
                SpannableString integralStr = new SpannableString(getString(
                        R.string.own_no_use_integral, payOrder.getMaxDeduction(),
                        payOrder.getDeduction()));
                // Colours the number at offset 4, sized by the digit count of maxDeduction; with
                // 200 the span covers characters 4 to 6, which assumes the formatted resource puts
                // that number at index 4.
                integralStr.setSpan(
                        new ForegroundColorSpan(getResources().getColor(R.color.orange_light)), 4,
                        String.valueOf(payOrder.getMaxDeduction()).length() + 4,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The second span ends one character before the end and starts two plus the digit
                // count earlier; for a 20-character string and deduction 5, it covers characters
                // 17 and 18.
                integralStr.setSpan(new ForegroundColorSpan(getResources().getColor(
                        R.color.orange_light)), integralStr.length() - 2
                        - String.valueOf(payOrder.getDeduction()).length(),
                        integralStr.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                integralText.setText(integralStr);
                useIntegralCheck.setImageResource(R.drawable.yes1);
                useIntegralCheck.setOnClickListener(null);
            } else {
                useIntegralText.setVisibility(View.VISIBLE);
                useIntegralText.setText(getString(R.string.confirm_use_integral,
                        payOrder.getMaxDeduction()));

                SpannableString integralStr = new SpannableString(getString(
                        R.string.use_integral_text2, payOrder.getAllIntegral(),
                        payOrder.getDeduction()));
                // Same colouring as the used case, but the resource puts allIntegral at offset 6;
                // with 1500 the span covers characters 6 to 9.
                integralStr.setSpan(
                        new ForegroundColorSpan(getResources().getColor(R.color.orange_light)), 6,
                        String.valueOf(payOrder.getAllIntegral()).length() + 6,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                integralStr.setSpan(new ForegroundColorSpan(getResources().getColor(
                        R.color.orange_light)), integralStr.length() - 2
                        - String.valueOf(payOrder.getDeduction()).length(),
                        integralStr.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                integralText.setText(integralStr);

                // The image follows the useIntegral flag, so a rebind keeps the user's current
                // choice on screen.
                if (useIntegral) {
                    useIntegralCheck.setImageResource(R.drawable.yes1);
                } else {
                    useIntegralCheck.setImageResource(R.drawable.no1);
                }
                useIntegralCheck.setOnClickListener(new CheckToggleListener(this, useIntegralCheck));
            }

        } else {
            integralLayout.setVisibility(View.GONE);
            integralLine.setVisibility(View.GONE);
        }
        // Needs payButton, which was looked up at the top of this method.
        updatePayMoney();

        // 初始化支付方式
        payType = 0;
        updatePayTypeRadio();
        // The two payment radios take touch listeners, not click listeners.
        findViewById(R.id.pay_wechat).setOnTouchListener(new PaymentModeTouchOffListener(this));// 微信支付
        findViewById(R.id.pay_alipay).setOnTouchListener(new PaymentModeTouchOnListener(this));// 支付宝
        findViewById(R.id.pay_chinabank).setOnClickListener(new DismissDialogListener(this));// 优惠券弹框
        findViewById(R.id.pay_integral).setOnClickListener(new CouponExpandClickListener(this));// 优惠券条目展开
        payButton.setOnClickListener(new SubmitOrderListener(this));// 底部支付按钮点击

        shopListView = (ScrollListview) findViewById(R.id.lv_shop);
        // A new adapter is attached on every bind; it is refreshed only when the order has a shop
        // list.
        shopAdapter = new ConfirmShopAdapter(this);
        shopListView.setAdapter(shopAdapter);
        if (payOrder.getShopList() != null) {
            shopAdapter.notifyDataSetChanged();
        }

        // 优惠券相关
        TextView couponLink = (TextView) findViewById(R.id.tv_coupon_link);
        couponLink.setOnClickListener(new ExpandToggleListener(this, couponLink));

        // 倒计时显示开始
        dateSecond = payOrder.getDateSecond();
        if (dateSecond > 0) {
            // 时间显示格式，以分钟为单位,即00:00
            String timeStr = TimeFormatter.format(String.valueOf(dateSecond));
            String hour = "00";
            String minu = "00";
            if (null != timeStr && timeStr.length() > 2) {
                hour = timeStr.substring(0, 2);
            }
            if (null != timeStr && timeStr.length() > 5) {
                minu = timeStr.substring(3, 5);
            }

            ((TextView) findViewById(R.id.confirm_hourtv)).setText(hour);
            ((TextView) findViewById(R.id.confirm_minutv)).setText(minu);

            // The first tick comes after 60 seconds, so the display is only accurate to the
            // minute.
            handler.postDelayed(countdownTask, 1000 * 60);
        }

        // 优惠说明
        LinearLayout youHuiLayout = (LinearLayout) findViewById(R.id.pr_yhsmlayout);
        LinearLayout timeLayout = (LinearLayout) findViewById(R.id.pr_divtime);
        TextView youhuiTV = (TextView) findViewById(R.id.pr_show_yhsm);
        View youhuiLine = findViewById(R.id.pr_yhsmxian);

        // The discount note shows only when couponHtml is non-empty and the server's dateSecond is
        // non-zero; equals is called on couponHtml directly.
        if (!payOrder.getCouponHtml().equals("") && payOrder.getDateSecond() != 0) {// 显示
            youHuiLayout.setVisibility(View.VISIBLE);
            youhuiTV.setText(payOrder.getCouponHtml());
            if (dateSecond != 0) { // 显示倒计时
                timeLayout.setVisibility(View.VISIBLE);
                youhuiLine.setVisibility(View.VISIBLE);
            } else {
                timeLayout.setVisibility(View.GONE);
                youhuiLine.setVisibility(View.GONE);
            }

        } else {
            youHuiLayout.setVisibility(View.GONE);
            youhuiLine.setVisibility(View.GONE);
        }

        // 优惠券勾选
        LinearLayout yhqdiv = (LinearLayout) findViewById(R.id.pr_yhqdiv);
        TextView usePay = (TextView) findViewById(R.id.pr_usePay);
        ImageView yhquseing = (ImageView) findViewById(R.id.pr_yhquseing);
        View yhqxian = findViewById(R.id.pr_yhqxian);
        List<CouponModel> yhqlist = payOrder.getCouponList();
        // While no coupon has been applied (useYhqCoupon false), the first coupon's HTML is
        // offered; once applied, the order's yhqHtml is shown instead, and with no coupons and
        // none applied the row is hidden.
        if (yhqlist != null && yhqlist.size() > 0 && !useYhqCoupon) {
            couponView.setText(yhqlist.get(0).getHtml());
            yhquseing.setImageResource(R.drawable.pr_yhque);
            yhqdiv.setVisibility(View.VISIBLE);
            yhqxian.setVisibility(View.VISIBLE);

        } else {
            yhqxian.setVisibility(View.GONE);
            if (!useYhqCoupon) {
                yhqdiv.setVisibility(View.GONE);
                yhqxian.setVisibility(View.GONE);
            } else {
                couponView.setText(payOrder.getYhqHtml());
                yhqdiv.setVisibility(View.VISIBLE);
                yhqxian.setVisibility(View.VISIBLE);
            }
        }

        // The same DismissDialogListener type is used for the pay_chinabank row, so both trigger
        // the same action.
        usePay.setOnClickListener(new DismissDialogListener(this));

        // 教程费用调整
        LinearLayout adjustLayout = (LinearLayout) findViewById(R.id.pr_adjustLayout);
        View adjustLine = findViewById(R.id.pr_adjustLine);
        TextView adjustText = (TextView) findViewById(R.id.pr_adjusttv);

        // 显示课程调价
        if (payOrder.getAppCutHtml() != null && !payOrder.getAppCutHtml().equals("")) {
            adjustLayout.setVisibility(View.VISIBLE);
            adjustLine.setVisibility(View.VISIBLE);
            adjustText.setText(payOrder.getAppCutHtml());

        } else {
            adjustLayout.setVisibility(View.GONE);
            adjustLine.setVisibility(View.GONE);
        }

        // 显示收货订单
        View deliveryLayout = findViewById(R.id.pr_addresslayout);
        EditText nameText = (EditText) findViewById(R.id.pr_receivername1);
        EditText addressText = (EditText) findViewById(R.id.pr_receiveraddress1);
        EditText phoneText = (EditText) findViewById(R.id.pr_receiverphone1);
        View lineView = findViewById(R.id.confirm_addressxian);

        // The delivery address fields show only when the order includes a book.
        if (payOrder.isHaveBook()) {
            deliveryLayout.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
        } else {
            deliveryLayout.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
        }

        // Text the user has already typed is kept over server data; otherwise trueName fills in,
        // unless it is null or the literal string "null", which gives an empty field.
        nameText.setText(nameText.getText() != null && nameText.getText().length() > 0 ? nameText
                .getText().toString() : payOrder.getTrueName() != null
                && !payOrder.getTrueName().equals("null") ? payOrder.getTrueName() : "");

        // Address and phone fall back to the server values without the "null" string check that
        // the name has.
        addressText.setText(addressText.getText() != null && addressText.getText().length() > 0 ? addressText
                .getText().toString() : payOrder.getAddress());

        phoneText.setText(phoneText.getText() != null && phoneText.getText().length() > 0 ? phoneText
                .getText().toString() : payOrder.getTel());

        // 推荐码
        String inviteCode = payOrder.getInviteCode();
        LinearLayout inviteCodeLayout = (LinearLayout) findViewById(R.id.pr_layout_invite_code);// 推荐码
        LinearLayout inviteListLayout = (LinearLayout) findViewById(R.id.pr_layout_invite_list);// 邀请列表
        TextView inviteCodeCaption = (TextView) findViewById(R.id.text_invite_caption);
        LinearLayout codeInputLayout = (LinearLayout) findViewById(R.id.pr_layout_code_input);
        EditText inviteCodeText = (EditText) findViewById(R.id.pr_edittext_invite);
        Button inviteSubmit = (Button) findViewById(R.id.pr_invite_done);

        // userType 1 is an invited user who can enter a code, 2 is an inviter whose invite rewards
        // are listed as coupon rows, and any other value hides only the code row.
        if (payOrder.getUserType() == 1) {// 被邀请用户
            inviteCodeLayout.setVisibility(View.VISIBLE);
            codeInputLayout.setVisibility(View.GONE);
            // An existing code locks the input and shows that code in the hint; otherwise the
            // input and submit button are enabled.
            if (inviteCode != null && !inviteCode.equals("")) {// 已有推荐码
                inviteCodeCaption.setText(getString(R.string.pr_yrmje));
                inviteCodeText.setEnabled(false);
                inviteCodeText.setHint(getString(R.string.pr_thinvitecode) + payOrder.getInviteCode());
                inviteSubmit.setVisibility(View.GONE);

            } else {// 没有推荐码
                inviteCodeCaption.setText(getString(R.string.pr_whyrm));
                inviteCodeText.setEnabled(true);
                inviteSubmit.setVisibility(View.VISIBLE);
                inviteCodeText.setHint(getString(R.string.pr_srytjrmsm));
            }

            // 推荐码提交事件
            inviteSubmit.setOnClickListener(new RequiredFieldClickListener(this, inviteCodeText));

        } else if (payOrder.getUserType() == 2) {// 邀请用户（推荐码）
            codeInputLayout.setVisibility(View.VISIBLE);
            inviteCodeLayout.setVisibility(View.GONE);

            List<CouponModel> inviteList = payOrder.getInviteList();
            // A null or empty invite list hides the list; otherwise showCouponList builds its
            // rows.
            if (inviteList == null || inviteList.size() == 0) {
                inviteListLayout.setVisibility(View.GONE);

            } else {
                inviteListLayout.setVisibility(View.VISIBLE);
                // 显示邀请列表数据(参照优惠券)
                showCouponList(inviteList);
            }
        } else {
            // Only inviteCodeLayout is hidden here; codeInputLayout keeps whatever visibility the
            // layout gave it.
            inviteCodeLayout.setVisibility(View.GONE);// 普通用户不显示
        }

        // 底部线条
        View lineBottom = findViewById(R.id.confirm_line);
        View payLine = findViewById(R.id.pay_line);
        boolean noDisplay;
        // The two bottom divider lines hide only when all five optional sections are GONE; if any
        // one is visible, both lines show.
        if (youHuiLayout != null && youHuiLayout.getVisibility() == View.GONE && yhqdiv != null
                && yhqdiv.getVisibility() == View.GONE && adjustLayout != null
                && adjustLayout.getVisibility() == View.GONE && inviteCodeLayout != null
                && inviteCodeLayout.getVisibility() == View.GONE && inviteListLayout != null
                && inviteListLayout.getVisibility() == View.GONE) {
            noDisplay = true;

        } else {
            noDisplay = false;
        }
        lineBottom.setVisibility(noDisplay ? View.GONE : View.VISIBLE);
        payLine.setVisibility(noDisplay ? View.GONE : View.VISIBLE);
    }

    /**
     * 显示优惠券列表
     */
    private void showCouponList(List<CouponModel> dataList) {
        // Rebuilds the rows from scratch, so a second call does not add duplicates.
        LinearLayout couponList = (LinearLayout) findViewById(R.id.pr_yhqlist);
        couponList.removeAllViews();

        int index = 0;
        // 每项数据
        for (CouponModel item : dataList) {
            View view = View.inflate(context, R.layout.pr_yhqitem, null);
            TextView couponTxt = (TextView) view.findViewById(R.id.pr_yhqtxt1);
            // The price is cast to int before display, so a 12.5 coupon shows as 12.
            couponTxt.setText(Html.fromHtml(new StringBuilder(getString(R.string.pr_yhqtxtjj))
                    .append("<font color=\"#f86c25\">").append((int) item.getPirce())
                    .append("</font>&nbsp;&nbsp;")
                    .append(getString(R.string.pr_yhqtxtjj1)).toString()));

            // 选中按钮
            CheckBox couponCheck = (CheckBox) view.findViewById(R.id.pr_yhqueing);
            // The row's model is kept as the CheckBox tag; updateSelectedCoupons reads the id and
            // price back from it.
            couponCheck.setTag(item);
            couponCheck.setOnTouchListener(new CheckBoxToggleTouchListener(this, couponCheck, couponList));
            // 只显示前两项，其他的隐藏
            if (index < 2) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
            couponList.addView(view);
            ++index;
        }

        // 更多显示
        TextView moreTxt = (TextView) findViewById(R.id.pr_yhqtxtmore);
        moreTxt.setVisibility(couponList.getChildCount() > 2 ? View.VISIBLE : View.GONE);
        moreTxt.setOnClickListener(new ToggleChildrenListener(this, couponList));

        CheckBox allCheck = (CheckBox) findViewById(R.id.pr_yhqallue);
        // The "select all" box gets the list so it can check or uncheck every row.
        allCheck.setOnTouchListener(new CheckBoxCheckedTouchListener(this, allCheck, couponList));
    }

    /**
     * 选中/取消选中全部优惠券(all为true时，选中全部，否则取消全部)
     */
    void setAllChecked(boolean all, LinearLayout couponList) {
        // Sets every row's CheckBox to the same state, then recounts once so the totals and amount
        // to pay match.
        for (int i = 0; i < couponList.getChildCount(); i++) {
            View view = couponList.getChildAt(i);
            CheckBox checkBox = (CheckBox) view.findViewById(R.id.pr_yhqueing);
            checkBox.setChecked(all);
        }
        updateSelectedCoupons(couponList);
    }

    /**
     * 统计选中优惠券，更新优惠券使用数量和总金额
     */
    void updateSelectedCoupons(LinearLayout couponListLayout) {
        // Rebuilt on every call from the current check states: with ids 11 and 12 checked at
        // prices 10 and 5.5, the ids become "11,12", the total 15.5 and the count 2, and the total
        // displays as 15 after the int cast.
        selectedCouponIds = "";
        int count = 0;// 选中优惠券数量
        double total = 0;
        for (int i = 0; i < couponListLayout.getChildCount(); i++) {
            View view = couponListLayout.getChildAt(i);
            CheckBox checkBox = (CheckBox) view.findViewById(R.id.pr_yhqueing);
            CouponModel model = (CouponModel) checkBox.getTag();
            if (checkBox.isChecked()) {
                selectedCouponIds += model.getCouponId() + ",";
                total += model.getPirce();
                ++count;
            }
        }
        // The trailing comma exists only if some row was checked; an empty selection leaves an
        // empty string.
        if (selectedCouponIds.contains(",")) {
            selectedCouponIds = selectedCouponIds.substring(0, selectedCouponIds.length() - 1);
        }

        couponDeduction = total;
        String couponStr = getString(R.string.couponStr, count, (int) total);
        // Only the first 16 characters of the formatted text get the coupon charge colour.
        SpannableString ss = TextStyleUtil.createStyledText(context, couponStr, 0, 16,
                getResources().getColor(R.color.couponChargeColor));
        TextView totalText = (TextView) findViewById(R.id.coupon_total);
        totalText.setText(ss);

        // 更新应付金额
        updatePayMoney();
    }

    /**
     * 更新应支付金额
     */
    void updatePayMoney() {
        // Starts from the server's payMoney and subtracts the red bag, the integral and the
        // coupons, then clamps the result at 0: 100 minus a 10 red bag, minus a 5 deduction and
        // minus 20 in coupons gives 65, and coupons of 120 give 0.
        double payInputMoney = payOrder.getPayMoney();// 实际应付金额

        // 减去红包抵扣
        if (payOrder.getIsUseRedBag() == 0 && redBagMoney > 0) {
            payInputMoney -= redBagMoney;
        }

        // 减去云豆抵扣
        if (payOrder.getIsUseInte() == 0 && useIntegral) {
            payInputMoney -= payOrder.getDeduction();
        }

        // 减去优惠劵抵扣
        if (couponDeduction > 0) {
            payInputMoney -= couponDeduction;
        }

        if (payInputMoney <= 0) {
            payInputMoney = 0;
        }

        // 调整金额(总金额-应付金额-实际金额+调整金额(即前面减去的优惠券金额))
        double orderMoney = payOrder.getCourseMoney() - payOrder.getPayMoney()
                - payOrder.getActualMoney();
        if (couponDeduction > 0) {
            orderMoney += couponDeduction;
        }
        // US symbols keep '.' as the decimal point so parseDouble can read the text back; "#.00"
        // rounds to two places, so 70.456 becomes 70.46.
        DecimalFormat decimalFormat = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));// 保留2个小数位
        double orderMoney2 = decimalFormat.format(orderMoney) != null ? Double
                .parseDouble(decimalFormat.format(orderMoney)) : 0;
        // 显示
        if (orderMoney2 > 0) {
            ((TextView) findViewById(R.id.pr_orderMoneytv)).setText(String.format(
                    getString(R.string.pr_orderMoneytv), orderMoney2 + ""));
        } else {
            ((TextView) findViewById(R.id.pr_orderMoneytv)).setText("");
        }

        ((TextView) findViewById(R.id.pr_money)).setText("￥" + payInputMoney);
        // The raw double is appended, so 65 shows as "￥65.0".
        payButton.setText(new StringBuilder().append(getString(R.string.confirm_pay))
                .append(" ￥").append(payInputMoney).toString());
    }

    /**
     * 更新支付方式选中
     */
    void updatePayTypeRadio() {
        RadioButton payWechat = (RadioButton) findViewById(R.id.pay_wechat);
        RadioButton payAlipay = (RadioButton) findViewById(R.id.pay_alipay);
        // Any payType other than 0 selects Alipay.
        if (payType == 0) {
            payWechat.setChecked(true);
            payAlipay.setChecked(false);
        } else {
            payWechat.setChecked(false);
            payAlipay.setChecked(true);
        }
    }

    /**
     * 获取订单数据
     */
    void requestData() {

        // 请求网络
        NetworkRequest nt = new NetworkRequest();
        // Builds a new request for code 1, with OrderInfoSubmitTask as the handler.
        nt.request(1, new OrderInfoSubmitTask(this));
    }

    /**
     * 构建弹出框内容
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    void showCouponPopup() {
        // The popup fills the screen and takes focus; the coupon list is filled only when the
        // order has coupons, but the popup is shown either way.
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.layout_popup_coupon, null);
        couponPopup = new PopupWindow(popupView, LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT, true);
        couponPopup.setBackgroundDrawable(new BitmapDrawable(null, ""));

        // 初始化数据
        ScrollListview listView = (ScrollListview) popupView.findViewById(R.id.lv_coupon);
        if (payOrder != null && payOrder.getCouponList() != null
                && payOrder.getCouponList().size() > 0) {
            CouponAdapter adapter = new CouponAdapter(this);
            adapter.setCoupons(payOrder.getCouponList());
            listView.setAdapter(adapter);
        }

        // 显示弹框
        couponPopup.showAtLocation((View) findViewById(R.id.bottom_buy), Gravity.BOTTOM, 0, 0);
        // 半透明背景显示
        popupView.findViewById(R.id.view_bg).setVisibility(View.VISIBLE);
        // popup内容显示
        LinearLayout popupLayout = (LinearLayout) popupView.findViewById(R.id.layout_popup);
        popupLayout.setVisibility(View.VISIBLE);

        // 设置关闭按钮
        popupView.findViewById(R.id.btn_close).setOnClickListener(new DismissAndClearListener(this));
        // update is called after the contents and close button are set.
        couponPopup.update();
    }

    // 提交推荐码
    void submitInviteCode(String code) {
        // 请求网络
        NetworkRequest nt = new NetworkRequest();
        // The entered code goes to RedeemCodeTask, which is built for request code 1.
        nt.request(1, new RedeemCodeTask(this, code));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the popup and the loading dialog so neither window stays on screen after the
        // activity is gone, then clears both references.
        if (couponPopup != null) {
            couponPopup.dismiss();
        }
        couponPopup = null;

        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

}
