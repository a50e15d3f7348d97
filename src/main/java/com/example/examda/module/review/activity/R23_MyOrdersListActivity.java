/*
 * Shows one tab's orders. isPay comes from the intent, and doRequest sends it to the server. An
 * inline adapter and an inline callback share the orders list. onCreate makes the only load, type
 * 1. Success replaces the list, an empty result shows the empty status, and failure shows a retry
 * page. Tapping an order not marked paid opens the order screen with its number and type, while
 * paid rows do nothing.
 */
package com.example.examda.module.review.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.examda.R;
import com.example.examda.activity.BaseActivity;
import com.example.examda.api.CartApi;
import com.example.examda.module.review.entitys.PayOrdersModel;
import com.example.examda.module.review.newActivity.NR16_ConfirmOrderActivity;
import com.bravoza.library.methods.networking.NetworkCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单 (one tab of R14): the user's unpaid (isPay 0) or paid (isPay 1) orders; an unpaid order
 * opens the order screen to pay it.
 */
public class R23_MyOrdersListActivity extends BaseActivity {

	/**
	 * Read in onCreate before the request, because doRequest passes it to getOrderList.
	 */
	int isPay;
	/**
	 * Owned by the activity. The adapter and the callback both read and write this one list.
	 */
	final List<PayOrdersModel> orders = new ArrayList<PayOrdersModel>();
	final BaseAdapter adapter = new BaseAdapter() {
		@Override
		public int getCount() {
			return orders.size();
		}

		@Override
		public Object getItem(int position) {
			return orders.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled rows are reused, and every text below is set again.
			View row = convertView != null ? convertView
					: getLayoutInflater().inflate(R.layout.r23_orders_item, parent, false);
			PayOrdersModel order = orders.get(position);
			// Item names are joined with "、", e.g. ["A","B"] gives "A、B". A null shop list leaves
			// the text empty, since the loop checks for null first.
			StringBuilder names = new StringBuilder();
			for (int i = 0; order.getShopList() != null && i < order.getShopList().size(); i++) {
				names.append(i == 0 ? "" : "、").append(order.getShopList().get(i).getName());
			}
			((TextView) row.findViewById(R.id.r23_order_no)).setText(getString(R.string.dddh) + order.getOrdersId());
			((TextView) row.findViewById(R.id.r23_order_time)).setText(order.getBmTime());
			((TextView) row.findViewById(R.id.r23_order_items)).setText(names.toString());
			((TextView) row.findViewById(R.id.r23_order_money)).setText("\uffe5" + order.getPayMoney());
			((TextView) row.findViewById(R.id.r23_order_state)).setText(
					order.getStateTf() == 1 ? R.string.r23_order_paid : R.string.r23_order_unpaid);
			// The state text uses stateTf, not the tab's isPay: 1 shows paid, anything else
			// unpaid.
			return row;
		}
	};

	final NetworkCallback callback = new NetworkCallback() {
		@Override
		public void onStart() {
			// The full-screen spinner shows for every run, including a retry from the failure
			// page.
			showLoading();
		}

		@Override
		public Message doRequest() {
			return new CartApi().getOrderList(context, isPay);
		}

		@SuppressWarnings("unchecked")
		@Override
		public void onSuccess(Message msg) {
			hideLoading();
			// Cleared before adding, so a retry replaces the orders instead of duplicating them.
			orders.clear();
			orders.addAll((List<PayOrdersModel>) msg.obj);
			adapter.notifyDataSetChanged();
			// The empty status appears only after a successful load returned no orders.
			if (orders.isEmpty()) {
				showStatus(R.drawable.shopping_empty, getString(R.string.r23_orders_empty));
			}
		}

		@Override
		public void onFailure(Message msg) {
			// Passing this callback makes the retry button repeat the same request.
			showStatus(R.drawable.tip_exclamatory, (String) msg.obj, this, true);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.r23_my_orders_list);
		// A missing extra defaults to 0.
		isPay = getIntent().getIntExtra("isPay", 0);
		ListView list = (ListView) findViewById(R.id.r23_orders_list);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				PayOrdersModel order = orders.get(position);
				// Only an order whose stateTf is not 1 opens the order screen. A paid order's tap
				// is ignored.
				if (order.getStateTf() != 1) {
					Intent intent = new Intent(context, NR16_ConfirmOrderActivity.class);
					// "orderNo" and "orderType" are the extras the order screen receives to pay
					// this order.
					intent.putExtra("orderNo", order.getOrdersId());
					intent.putExtra("orderType", order.getOrdersType());
					startActivity(intent);
				}
			}
		});
		// Runs after the adapter is attached, so the first result can be drawn at once.
		eventRegistry.request(1, callback);
	}
}
