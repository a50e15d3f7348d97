/*
 * Hosts two radio tabs, unpaid and paid orders, each embedding the order list activity through the
 * local activity manager and showing its decor view in a container. The tab listener and menu
 * button are built on this activity. Data change code 2 closes the screen when the user is now a
 * guest.
 */
package com.example.examda.module.review.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.example.examda.R;
import com.example.examda.activity.BaseActivityGroup;
import com.example.examda.view.ToastUtil;

public class R14_MyOrdersActivity extends BaseActivityGroup {

	private ViewGroup contentContainer;
	int payStatus;// 1为未支付，0为已支付

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.r14_activity_my_orders);
		setTitleBar(getString(R.string.r14_activity_my_orders), R.color.white,
				R.color.base_blue_color);
		setLeftIcon(R.drawable.c00_back_button);
		setRightButton(new MyOrdersMenuClickListener(this), R.drawable.r02_set_menu_icon);
		initView();
	}

	@Override
	protected void onDataChanged(Context context, int requestCode) {
		switch (requestCode) {
		case 2:
			if (appState.isGuest(this.context)) {
				ToastUtil.showToast(this.context, R.string.login_expired);
				finish();
			}
			break;
		}
	}

	public void initView() {
		contentContainer = (ViewGroup) findViewById(R.id.r14_activity_my_orders_content_container);
		RadioGroup group = (RadioGroup) findViewById(R.id.r14_activity_my_orders_menu_rbg);
		group.setOnCheckedChangeListener(new MyOrdersTabChangeListener(this));
		// The screen opens on the unpaid tab.
		selectTab(R.id.r14_activity_my_orders_onpay_rbtn);
	}

	void selectTab(int checkedId) {
		int tabId = checkedId;
		RadioButton tab = (RadioButton) findViewById(tabId);
		tab.setChecked(true);
		// The container always holds a single tab view, replaced on each selection.
		contentContainer.removeAllViews();
		contentContainer.addView(createTabView(tabId));
	}

	/**
	 * The unpaid tab sets payStatus 1 and sends isPay 0, while the paid tab sets payStatus 0 and
	 * sends isPay 1, so the two values use opposite encodings. Any other id adds no extra and
	 * leaves payStatus unchanged.
	 */
	private View createTabView(int id) {
		Intent intent = new Intent(context, R23_MyOrdersListActivity.class);
		int tabId = id;
		switch (tabId) {
		case R.id.r14_activity_my_orders_onpay_rbtn:
			payStatus = 1;
			intent.putExtra("isPay", 0);
			break;
		case R.id.r14_activity_my_orders_pay_rbtn:
			payStatus = 0;
			intent.putExtra("isPay", 1);
			break;
		default:
			break;
		}
		View ret;

		try {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// The embedded activity is keyed by the tab id string, so selecting a tab again reuses
			// the same record.
			ret = getLocalActivityManager()
					.startActivity(tabId + "", intent).getDecorView();
		} catch (RuntimeException e) {
			// 启动失败时销毁同名Activity后重试
			getLocalActivityManager()
					.destroyActivity(tabId + "", true);
			// After destroying the embedded activity with this key, the method calls itself to
			// start it again.
			ret = createTabView(id);
		}
		return ret;
	}

}
