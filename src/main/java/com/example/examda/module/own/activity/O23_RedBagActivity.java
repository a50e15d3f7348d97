/*
 * Loads the red bags as soon as it opens, by sending request type 1 through RedBagRequestHandler.
 * In picking mode the no-red-bag row is shown, and the choice lives in noCouponChecked, which
 * NoRedBagClickListener and the handler share. onBackPressed then turns that flag and the
 * adapter's selection into the result.
 */
package com.example.examda.module.own.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.example.examda.R;
import com.example.examda.activity.BaseActivity;
import com.example.examda.entitys.Coupon;
import com.bravoza.library.methods.networking.NetworkCallback;

/**
 * 我的红包: the user's red bags. With the extra type 1 one of them, or none, is picked for an order
 * ("id" the one picked so far, "isB" true when none is); going back returns the choice.
 */
public class O23_RedBagActivity extends BaseActivity {
	RedBagAdapter adapter;
	/** "No red bag" is the choice. */
	boolean noCouponChecked;
	NetworkCallback requestCallback = new RedBagRequestHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.o23_redbagactivity);
		setTitleBar(R.string.o23_title, null, null);
		setLeftIcon(Integer.valueOf(R.drawable.login_back_icon));
		adapter = new RedBagAdapter(this, this);
		((ListView) findViewById(R.id.redbag_list)).setAdapter(adapter);
		if (isPicking()) {
			// Without an "isB" extra, the picker starts with "no red bag" as the choice.
			noCouponChecked = getIntent().getBooleanExtra("isB", true);
			findViewById(R.id.no_redbag_layout).setVisibility(View.VISIBLE);
			findViewById(R.id.no_redbag_layout).setOnClickListener(new NoRedBagClickListener(this));
			showNoRedBagChoice();
		}
		eventRegistry.request(1, requestCallback);
	}

	final boolean isPicking() {
		return getIntent().getIntExtra("type", 0) == 1;
	}

	final void showNoRedBagChoice() {
		((ImageView) findViewById(R.id.ccdt_toBeSelected_imagebutton)).setImageResource(
				noCouponChecked ? R.drawable.redbag_checked : R.drawable.ccdt_choice_check_box);
	}

	@Override
	public void onBackPressed() {
		if (isPicking()) {
			Coupon picked = adapter.getSelectedItem();
			Intent data = new Intent();
			// isB is true when "no red bag" was chosen or nothing is selected. For example, a
			// selected red bag with noCouponChecked false gives isB false plus its pice and id.
			data.putExtra("isB", noCouponChecked || picked == null);
			if (!noCouponChecked && picked != null) {
				data.putExtra("pice", picked.getPrice());
				data.putExtra("id", picked.getId());
			}
			// The result is set before super.onBackPressed finishes the screen; outside picking
			// mode no result is set at all.
			setResult(RESULT_OK, data);
		}
		super.onBackPressed();
	}
}
