/*
 * Lets the user pick products to open as VIP and pay for them in one go. initViews sets up the
 * expandable list with a pinned header and OpenVipAdapter, zeroes the footer, wires the select,
 * deselect, pay, close and expand controls to listener objects, and fetches the product list once
 * through the event registry. Selection lives in two shared fields, selectedItems and
 * selectedCount. The adapter and listeners change these before calling refreshSummary to redraw
 * the footer. Payment joins the selected product ids with getSelectedIds and passes them to
 * requestSubmit.
 */
package com.example.examda.module.newQuesBank.vipdbActivity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.SpannableString;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.examda.R;
import com.example.examda.activity.BaseActivity;
import com.example.examda.module.newQuesBank.entitys.ProductInfo;
import com.example.examda.util.TextStyleUtil;
import com.example.examda.view.dialog.LoadingDialog;
import com.bravoza.library.methods.networking.NetworkCallback;
import com.bravoza.library.methods.networking.NetworkRequest;
import com.bravoza.library.view.custom.PinnedHeaderExpandableListView;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("UseSparseArrays")
public class VA02_OpenVipListActivity extends BaseActivity {
	PinnedHeaderExpandableListView listView;
	OpenVipAdapter adapter;

	String title;
	String subtitle;
	LoadingDialog dialog;// 对话框
	String classId;
	int totalCount;
	/**
	 * Keyed by string, so putting the same key again replaces the entry and the count line counts
	 * it once.
	 */
	Map<String, ProductInfo> selectedItems = new HashMap<String, ProductInfo>();
	/**
	 * Kept apart from selectedItems. The footer takes its count line from the map size, but its
	 * price line and the pay button state come from this field, so code changing the selection
	 * must update both.
	 */
	int selectedCount = 0;
	int selectedGroup = -1;
	NetworkCallback responseListener = new OpenVipListHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.c1_3_activity_openvip);
		setLeftIcon(R.drawable.img_back_arrows);
		((ImageButton) findViewById(R.id.btn_left)).setPadding((int) getResources().getDimension(R.dimen.padding_action_bottom),
				(int) getResources().getDimension(R.dimen.padding_action_bottom),
				(int) getResources().getDimension(R.dimen.padding_action_bottom),
				(int) getResources().getDimension(R.dimen.padding_action_bottom));
		setTitleBar(getString(R.string.open_vip), R.color.red_main, R.color.white);// 开VIP班
		initViews();
	}

	private void initViews() {
		listView = ((PinnedHeaderExpandableListView) findViewById(R.id.listview));
		listView.setHeaderView(getLayoutInflater().inflate(
				R.layout.c1_3_item_couse_select, listView, false));
		listView.setGroupIndicator(null);
		adapter = new OpenVipAdapter(this, context);
		listView.setAdapter(adapter);
		findViewById(R.id.select_all).setOnClickListener(
				new VipOpenSelectAllListener(this));
		findViewById(R.id.select_none).setOnClickListener(
				new VipOpenDeselectAllListener(this));
		classId = appState.getCurrentClass(context).getClassId();
		// Starts the footer at zero before any product data arrives.
		String tipText = String.format(getString(R.string.openvip_select_count), 0);
		((TextView) findViewById(R.id.vip_course_check_count)).setText(tipText);
		String totalPriceString = String.format(
				getString(R.string.openvip_total_price), 0);
		SpannableString s = TextStyleUtil.createStyledText(context,
				totalPriceString, 0.0f, 16, 0);
		((TextView) findViewById(R.id.vip_course_check_money)).setText(s);
		// 付款
		findViewById(R.id.openvip_button).setOnClickListener(
				new VipOpenSubmitListener(this));
		// 收起提示栏。
		((ImageView) findViewById(R.id.vip_course_open_message))
				.setOnClickListener(new VipOpenCloseListener(this));
		if (appState.isLoggedIn()) {
			selectedGroup = -1;
		}

		findViewById(R.id.teach_box).setOnClickListener(new VipOpenExpandListener(this));

		// The product list is fetched once, through the screen's registry (its retry runs there too).
		eventRegistry.request(1, responseListener);
	}

	/**
	 * 更新尾部提示框
	 */
	final void refreshSummary() {
		// Call after each selection change. With selectedCount 0 the pay button is both disabled
		// and unclickable; any positive value turns both back on.
		String tipText = String.format(getString(R.string.openvip_select_count), selectedItems.size());
		((TextView) findViewById(R.id.vip_course_check_count)).setText(tipText);
		String totalPrice = String.format(
				getString(R.string.openvip_total_price), selectedCount);
		SpannableString s = TextStyleUtil.createStyledText(context, totalPrice,
				0.0f, 16, 0);
		((TextView) findViewById(R.id.vip_course_check_money)).setText(s);
		findViewById(R.id.openvip_button).setEnabled(selectedCount > 0);
		findViewById(R.id.openvip_button).setClickable(selectedCount > 0);
	}

	/**
	 * 返回选中id字符串（逗号分隔）
	 */
	final String getSelectedIds() {
		// An empty selection gives the empty string without entering the loop.
		if (selectedItems.size() == 0)
			return "";
		String ids = "";
		// Order follows HashMap iteration, not the order of selection. For ids "7" and "9" the
		// loop builds "7,9," or "9,7,", and the trimming below gives "7,9" or "9,7".
		for (ProductInfo item : selectedItems.values()) {
			ids += item.getProductId() + ",";
		}
		if (ids.endsWith(","))
			ids = ids.substring(0, ids.length() - 1);
		return ids;
	}

	void requestSubmit(String ids) {
		new NetworkRequest().request(1, new VipOpenSubmitHandler(this, ids));
	}

	@Override
	protected void onDestroy() {
		// From here on selectedItems is null, so nothing may read it after the activity is
		// destroyed.
		selectedItems = null;
		super.onDestroy();
	}
}
