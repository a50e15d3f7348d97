/*
 * Shows the user's coupons in an XListView fed by YhqAdapter. Loading starts in onCreate with
 * request type 1 through YhqRequestHandler, and a pull-down is passed to YhqRefreshListener.
 * showCouponList and showEmptyView switch between the list and the empty view.
 */
package com.example.examda.module.own.activity;

import android.os.Bundle;
import android.view.View;

import com.example.examda.R;
import com.example.examda.activity.BaseActivity;
import com.example.examda.entitys.YhqInfo;
import com.bravoza.library.methods.networking.NetworkCallback;
import com.bravoza.library.view.XListView.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的优惠券: the user's coupons, pulled down to refresh.
 */
public class O24_YHQActivity extends BaseActivity {
	List<YhqInfo> couponList = new ArrayList<YhqInfo>();
	/** Colours and status backgrounds of the usable coupons, by row in turn. */
	int[] textColors = { R.color.btn_red_bg, R.color.yhq_orange };
	/**
	 * Two entries, in the same colour order as textColors.
	 */
	int[] statusBackgrounds = { R.drawable.yhq_status_red, R.drawable.yhq_status_orange };
	NetworkCallback requestCallback = new YhqRequestHandler(this);
	XListView listView;
	private YhqAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.o24_yhqactivity);
		setTitleBar(R.string.o24_title, null, null);
		setLeftIcon(Integer.valueOf(R.drawable.login_back_icon));
		adapter = new YhqAdapter(this);
		listView = (XListView) findViewById(R.id.yhq_list);
		// Pull-up loading is off, so only the pull-down refresh is enabled.
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(new YhqRefreshListener(this));
		listView.setAdapter(adapter);
		eventRegistry.request(1, requestCallback);
	}

	final void showCouponList() {
		findViewById(R.id.yhq_empty).setVisibility(View.GONE);
		adapter.notifyDataSetChanged();
	}

	final void showEmptyView() {
		listView.setVisibility(View.GONE);
		findViewById(R.id.yhq_empty).setVisibility(View.VISIBLE);
	}
}
