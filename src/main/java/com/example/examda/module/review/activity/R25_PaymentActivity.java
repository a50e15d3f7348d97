/*
 * Shows a payment order and lets the user set coupon, balance, promotions and pay type before
 * paying. onCreate requests the order through PaymentCallback as type 1. bindOrder then fills
 * every section from the order field and attaches the listeners, and it calls refreshTotal, which
 * works out the saved amount and the payable price from the order plus the local couponPrice,
 * useBalance, extraFee and isPaid state. A returned coupon choice updates that state and rebinds,
 * and onPayResult ends the flow from a Tencent SDK BaseResp.
 */
package com.example.examda.module.review.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.example.examda.R;
import com.example.examda.activity.BaseActivity;
import com.example.examda.entitys.ActivityInfo;
import com.example.examda.entitys.PaymentOrder;
import com.example.examda.util.TextStyleUtil;
import com.example.examda.view.dialog.ConfirmDialog;
import com.example.examda.view.dialog.LoadingDialog;
import com.bravoza.library.view.animation.AnimationLinearLayout;
import com.tencent.mm.sdk.modelbase.BaseResp;

@SuppressWarnings("deprecation")
public class R25_PaymentActivity extends BaseActivity {
	
	/**
	 * isPaid turns off promotion clicks and keeps extraFee out of both totals.
	 */
	boolean isPaid;
	
	/**
	 * bindOrder returns early while this is null, and refreshTotal reads it without a check, so it
	 * has to be set before either does any work.
	 */
	PaymentOrder order;
	int payType = 0;	//0 Alipay, 1 WeChat Pay
	String couponId = "";
	/**
	 * A value of 0.0 means no coupon: the coupon text is then empty and the coupon is left out of
	 * both totals.
	 */
	double couponPrice = 0.0;
	String remark = "";
	double extraFee = 0.0;
	boolean useBalance;
	
	LoadingDialog loadingDialog;
	com.bravoza.library.methods.networking.NetworkCallback callback = new PaymentCallback(this);

	@SuppressLint({ "NewApi", "InlinedApi" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.r25_paymentactivity);
		setTitleBar(R.string.rp_title, R.color.title_bar_background, R.color.title_bar_text);
		setLeftIcon(R.drawable.title_back_icon);
		ScrollView scrollView = (ScrollView)findViewById(R.id.payment_scrollview);
		// Any exception from setOverScrollMode is swallowed, so it never stops the order request
		// below.
		try {
			scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		} catch (Exception e) {
		}
		eventRegistry.request(1, callback);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(data != null){
			// Only request code 232323 with RESULT_OK is handled. A true "isB" extra clears
			// couponPrice but keeps the previous couponId; otherwise both price and id come from
			// the extras, and the whole order is then rebound.
			if(requestCode == 232323 && resultCode == Activity.RESULT_OK){
				if(data.getExtras().getBoolean("isB")){
					couponPrice = 0.0;
				}
				else{
					couponPrice = data.getExtras().getDouble("pice") ;
					couponId = data.getStringExtra("id");
				}
				bindOrder();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	final void bindOrder(){
		if(null == order)
			return;
		((TextView)findViewById(R.id.payment_order_no)).setText(getString(R.string.rc_order_no)+order.getOrderNo());
		((TextView)findViewById(R.id.payment_order_summary)).setText(order.getSummary());
		View actionLayout = findViewById(R.id.payment_action_layout);
		View actionDivider = findViewById(R.id.payment_activity_divider);
		// Pay-now status 0 hides the action row, 1 enables the button, and any other value shows
		// it greyed out with no listener.
		if(order.getPayNowStatus() == 0){
			actionLayout.setVisibility(View.GONE);
			actionDivider.setVisibility(View.GONE);
		}
		else{
			actionLayout.setVisibility(View.VISIBLE);
			actionDivider.setVisibility(View.VISIBLE);
			Button btn = (Button)findViewById(R.id.payment_action_ok);
			if(order.getPayNowStatus() == 1){
				btn.setClickable(true);
				btn.setTextColor(getResources().getColor(R.color.rp_button_active));
				btn.setOnClickListener(new PayNowClickListener(this));
			}
			else{
				btn.setClickable(false);
				btn.setTextColor(getResources().getColor(R.color.news_read_text));
				btn.setOnClickListener(null);
			}
		}
		LinearLayout marketingLayout = (LinearLayout)findViewById(R.id.payment_active);
		if(order.getActivities().size() <= 0){
			marketingLayout.setVisibility(View.GONE);
		}
		else{
			marketingLayout.setVisibility(View.VISIBLE);
			// Old rows are removed first, because bindOrder runs again after each coupon change
			// and would otherwise add duplicates.
			marketingLayout.removeAllViews();
			for(ActivityInfo info : order.getActivities()){
				View layout = getLayoutInflater().inflate(R.layout.r25_paymentactivity_itemview, null);
				ImageView img = (ImageView)layout.findViewById(R.id.activity_item_img);
				TextView text = (TextView)layout.findViewById(R.id.activity_item_text);
				ImageView arrow = (ImageView)layout.findViewById(R.id.activity_item_arrow);
				// Only type 1 activities get a click listener, and only while unpaid; other types
				// just show whether they are selected.
				if(info.getType() == 1)
				{
					img.setImageResource(R.drawable.rp_promo_icon);
					if(info.getSelected() == 1){
						arrow.setImageResource(R.drawable.rp_promo_on);
					}
					else{
						arrow.setImageResource(R.drawable.rp_promo_off);
					}
					if(!isPaid)
						layout.setOnClickListener(new ActivityClickListener(this, info));
				}
				else{
					img.setImageResource(R.drawable.rp_offer_icon);
					if(info.getSelected() == 1){
						arrow.setImageResource(R.drawable.rp_offer_on);
					}
					else{
						arrow.setImageResource(R.drawable.rp_offer_off);
					}
				}
				text.setText(Html.fromHtml(info.getText()));
				marketingLayout.addView(layout);
			}
		}
		View balanceLayout = findViewById(R.id.payment_balance_layout);
		TextView balanceText = (TextView)findViewById(R.id.payment_balance_text);
		TextView balanceT = (TextView)findViewById(R.id.payment_balance_t);
		ImageView balanceImg = (ImageView)findViewById(R.id.payment_balance_actionimg);
		View balanceDivider = findViewById(R.id.payment_balance_divider);
		AnimationLinearLayout couponLayout = (AnimationLinearLayout) findViewById(R.id.payment_coupon_layout);
		TextView couponText = (TextView) findViewById(R.id.payment_coupon_text);
		ImageView couponImg = (ImageView) findViewById(R.id.payment_coupon_arrow);
		View couponDivider = findViewById(R.id.payment_coupon_divider);
		if(order.getCouponStatus() == 1){
			couponLayout.setVisibility(View.VISIBLE);
			couponDivider.setVisibility(View.VISIBLE);
			// A locked coupon shows no arrow and takes no clicks.
			if(order.getCouponLocked() == 1){
				couponLayout.setClickEvent(false);
				couponLayout.setOnClickListener(null);
				couponImg.setVisibility(View.GONE);
			}
			else {
				couponImg.setVisibility(View.VISIBLE);
				couponLayout.setClickEvent(true);
				couponLayout.setOnClickListener(new CouponCutClickListener(this));
			}
			if(couponPrice == 0.0){
				couponText.setText("");
			}
			else{
				couponText.setText(getString(R.string.rp_coupon_format, String.valueOf(couponPrice)));
			}
		}
		else{
			couponLayout.setVisibility(View.GONE);
			couponDivider.setVisibility(View.GONE);
		}
		if(order.getBalanceStatus() == 1){
			balanceLayout.setVisibility(View.VISIBLE);
			balanceDivider.setVisibility(View.VISIBLE);
			if(order.getBalanceLocked() == 1){
				balanceT.setVisibility(View.GONE);
				SpannableString ss = new SpannableString(getString(R.string.rp_balance_used, order.getBalance(), order.getBalanceDeduction()));
				// The first span colours the balance starting at character 4, and the second ends
				// one character before the end and starts 2 plus the deduction's length before the
				// end, so both depend on how the string resource is laid out. Balance "12.5"
				// colours characters 4 to 8, and a deduction of 3.0 in a 20-character string
				// colours 15 to 19.
				ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.city_selected)), 4, 4+order.getBalance().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); 
				ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.city_selected)), ss.length()-2-String.valueOf(order.getBalanceDeduction()).length(), ss.length()-1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); 
				balanceText.setText(ss);
				balanceImg.setImageResource(R.drawable.rp_balance_on);
				balanceImg.setOnClickListener(null);
			}
			else{
				balanceT.setVisibility(View.VISIBLE);
				balanceT.setText(getString(R.string.rp_balance_total, order.getBalance()));
				SpannableString ss = new SpannableString(getString(R.string.rp_balance_format, order.getAvailableBalance(), order.getBalanceDeduction()));
				ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.city_selected)), 4, 4+order.getAvailableBalance().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); 
				ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.city_selected)), ss.length()-2-String.valueOf(order.getBalanceDeduction()).length(), ss.length()-1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); 
				balanceText.setText(ss);
				if(useBalance){
					balanceImg.setImageResource(R.drawable.rp_balance_on);
				}
				else{
					balanceImg.setImageResource(R.drawable.rp_balance_off);
				}
				// An unlocked balance can be toggled, and the image shows the current useBalance.
				balanceImg.setOnClickListener(new CheckoutClickListener(this, balanceImg));
			}
		}
		else{
			balanceLayout.setVisibility(View.GONE);
			balanceDivider.setVisibility(View.GONE);
		}
		refreshTotal();
		// Every bind resets payType to 0, so the first pay option is checked again after each
		// rebind.
		payType = 0;
		refreshPayType();
		findViewById(R.id.payment_alipay).setOnTouchListener(new AddressClickListener(this));
		findViewById(R.id.payment_wxpay).setOnTouchListener(new CouponClickListener(this));
		findViewById(R.id.payment_text_statement).setOnClickListener(new BookClickListener(this));
		findViewById(R.id.payment_pay).setOnClickListener(new PayClickListener(this));
		findViewById(R.id.payment_btn_ok).setOnClickListener(new SubmitClickListener(this));
	}
	
	final void refreshTotal(){
		// The saved amount adds the order's four discount amounts, the coupon, the balance
		// deduction when useBalance is set, and extraFee while unpaid; the lock flags don't change
		// it.
		double total = order.getDiscount() + order.getReducePrice() + order.getPreferentialPrice() + order.getGiftPrice();
		if(couponPrice != 0.0){
			total += couponPrice;
		}
		if(useBalance){
			total += order.getBalanceDeduction();
		}
		if(!isPaid){
			total += extraFee;
		}
		if(total > 0.0){
			TextStyleUtil.formatText(getString(R.string.rp_saved_template), "{N}", total + "");
			((TextView)findViewById(R.id.payment_protocol)).setText(String.format(getString(R.string.rp_protocol), String.valueOf(total)));
		}
		else{
			((TextView)findViewById(R.id.payment_protocol)).setText("");
		}
		double price = order.getTotalPrice();
		// The coupon and balance come off the payable price only when they are not locked, and a
		// negative result is clamped to 0. For example, a 100 total with a 20 coupon and 30 of
		// balance used shows 50.0, while 90 of balance gives -10, which shows as 0.0.
		if(order.getCouponLocked() == 0 && couponPrice != 0.0){
			price -= couponPrice;
		}	
		if(order.getBalanceLocked() == 0 && useBalance){
			price -= order.getBalanceDeduction();
		}
		if(!isPaid){
			price -= extraFee;
		}
		if(price <= 0.0){
			price = 0.0;
		}
		((TextView)findViewById(R.id.payment_price)).setText("\uffe5"+price);
	}
	
	final void refreshPayType(){
		RadioButton alipay = (RadioButton)findViewById(R.id.payment_alipay);
		RadioButton wxpay = (RadioButton)findViewById(R.id.payment_wxpay);
		// Any nonzero payType checks the WeChat Pay button.
		if(payType == 0){
			alipay.setChecked(true);
			wxpay.setChecked(false);
		}
		else{
			alipay.setChecked(false);
			wxpay.setChecked(true);
		}
	}
	
	public void onPayResult(BaseResp resp){
		switch (resp.errCode) {
		// On success the result screen gets this screen's "msg" extra as the order number and the
		// order summary as "bmTime"; data-changed code 4 is sent, then this screen returns
		// RESULT_OK and closes.
		case BaseResp.ErrCode.ERR_OK:
			Intent intent = new Intent(context, R26_PayTheCallbackActivity.class);
			intent.putExtra("what", 0);
			intent.putExtra("obj", "");
			intent.putExtra("msg", getIntent().getStringExtra("msg"));
			intent.putExtra("bmTime", order.getSummary());
			intent.putExtra("type", getIntent().getExtras().getInt("type"));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			
			appState.sendDataChanged(context, 4);
			setResult(RESULT_OK);
			finish();
			break;
		// Any other error code shows the SDK's error text in a dialog handled by
		// ErrorConfirmListener.
		default:
			ConfirmDialog.show(context,R.string.dialog_prompt_title,resp.errStr,R.string.dialog_btn_ok,new ErrorConfirmListener(this));
			break;
		}
	}
}
