/*
 * Full-screen PopupWindow that lists vouchers as styled rows and dims the activity behind it. The
 * static show methods only start a network request; ReviewMarksLoadTask builds the popup on
 * success, stores it in instance and shows it at the bottom of the anchor view. The constructor
 * picks layouts by flag and adds one row per voucher with price, amount and expiry, using a
 * background chosen by price. It then wraps the content in a ViewFlipper. Any dismissal goes
 * through ReviewPopupDismissListener, which clears instance and restores the window alpha.
 */
package com.example.examda.view.classpicker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.example.examda.R;
import com.example.examda.module.review.entitys.Voucher;
import com.example.examda.view.dialog.LoadingDialog;

import java.util.List;

@SuppressLint({ "SimpleDateFormat", "ViewConstructor", "InflateParams" })
public class ReviewMarksPopup extends PopupWindow{
	// Set only by the three-argument show; while it is null, each voucher whose getIsUse() is 1 is
	// left out of the list (see markIndex below).
	private static int[] levelIcons = null;
	Activity activity;
	private ViewFlipper flipper;
	public static ReviewMarksPopup instance;
	// Written by ReviewMarksLoadTask.onStart and dismissed in its onFinish, hence package-visible.
	static LoadingDialog loadingDialog;

	public static void show(Activity activity, int anchor, int flag) {
		levelIcons = new int[] { R.drawable.paper_lv5, R.drawable.paper_lv4,
				R.drawable.paper_lv6, R.drawable.paper_lv3, R.drawable.paper_lv2 };
		// Delegates with an empty message and no listener, so nothing is called back after the
		// popup closes or the load fails.
		show(activity, anchor, flag, "", null);
	}

	// flag 0使用默认布局，1显示标题和提示文字，其他值显示说明文字
	public static void show(Activity activity, int anchor, int flag,
			String message, View.OnClickListener listener) {
		// Only hands the request to NetworkRequest; the popup itself is created in
		// ReviewMarksLoadTask.onSuccess, so this method does not set instance.
		new com.bravoza.library.methods.networking.NetworkRequest().request(1, new ReviewMarksLoadTask(activity, flag, listener, message, anchor));
		
	}

	public ReviewMarksPopup(Activity activity, List<Voucher> marks, int flag, String message, View.OnClickListener listener) {
		super(activity);
		this.activity = activity;
		View contentView = null;
		LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.flipper = new ViewFlipper(activity);
		this.flipper.setLayoutParams(new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		// flag 0 uses popup_reviewhandler with popup_drop_marksdown rows. Any other flag uses
		// popup_marks_copy with popup_marks_down_copy rows; flag 1 shows tvTitle and puts the
		// message in tvWarning, while every other value shows only tvExplain.
		if (flag == 0)
			contentView = inflater.inflate(R.layout.popup_reviewhandler, null);
		else {
			contentView = inflater.inflate(R.layout.popup_marks_copy, null);
			if (flag == 1) {
				contentView.findViewById(R.id.tvTitle).setVisibility(
						View.VISIBLE);
				contentView.findViewById(R.id.tvWarning).setVisibility(
						View.VISIBLE);
				contentView.findViewById(R.id.tvExplain)
						.setVisibility(View.GONE);
				TextView warning = (TextView) contentView
						.findViewById(R.id.tvWarning);
				warning.setText(message);
			} else {
				contentView.findViewById(R.id.tvTitle).setVisibility(View.GONE);
				contentView.findViewById(R.id.tvWarning).setVisibility(
						View.GONE);
				contentView.findViewById(R.id.tvExplain).setVisibility(
						View.VISIBLE);
			}
		}

		// Both content layouts must contain layItem and tvContinue, and both row layouts tvPrice,
		// tvPriceFlag, tvDeadline and llItem, or the lookups below return null.
		LinearLayout itemsContainer = (LinearLayout) contentView
				.findViewById(R.id.layItem);
		itemsContainer.removeAllViews();
		View dropdownItem = null;
		TextView v1 = null;
		TextView v2 = null;
		TextView v3 = null;
		LinearLayout level = null;
		// Example: after the three-argument show, levelIcons has 5 entries, markIndex is 5 and
		// every voucher is listed; while levelIcons is still null, markIndex is 0 and vouchers
		// with getIsUse() == 1 are skipped.
		int markIndex = levelIcons != null ? levelIcons.length : 0;
		for (Voucher mark : marks) {
			if (mark.getIsUse() == 1 && markIndex == 0)
				continue;
			if (flag == 0)
				dropdownItem = activity.getLayoutInflater().inflate(
						R.layout.popup_drop_marksdown, null);
			else
				dropdownItem = activity.getLayoutInflater().inflate(
						R.layout.popup_marks_down_copy, null);

			v1 = (TextView) dropdownItem.findViewById(R.id.tvPrice);
			v1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
			v1.getPaint().setFakeBoldText(true);
			v2 = (TextView) dropdownItem.findViewById(R.id.tvPriceFlag);
			v3 = (TextView) dropdownItem.findViewById(R.id.tvDeadline);
			v1.setText(String.valueOf(mark.getPrice()));
			v2.setText(activity.getString(R.string.marksnumber, mark.getMoney()));
			v3.setText(activity.getString(R.string.marksexpires, mark.getExpiresDate()));
			level = (LinearLayout) dropdownItem.findViewById(R.id.llItem);
			// Example: a price of 30 gets paper_lv3 and 60 gets paper_lv6; any price other than
			// 10, 30, 60, 150 or 350 keeps the row layout's own background.
			switch (mark.getPrice()) {
			case 350:
				level.setBackgroundResource(R.drawable.paper_lv5);
				break;
			case 150:
				level.setBackgroundResource(R.drawable.paper_lv4);
				break;
			case 10:
				level.setBackgroundResource(R.drawable.paper_lv2);
				break;
			case 30:
				level.setBackgroundResource(R.drawable.paper_lv3);
				break;
			case 60:
				level.setBackgroundResource(R.drawable.paper_lv6);
				break;
			default:
				break;
			}
			itemsContainer.addView(dropdownItem);
		}

		// The continue button dismisses this popup before calling listener, through
		// ReviewPopupClickListener.
		contentView.findViewById(R.id.tvContinue).setOnClickListener(
				new ReviewPopupClickListener(this, listener));
		this.flipper.addView(contentView);
		// Only one child is added, so the flipper has no other view to switch to.
		this.flipper.setFlipInterval(6000000);
		// ARGB colour with alpha 0x60 over black, giving a translucent backdrop behind the
		// content.
		this.flipper.setBackgroundColor(Color.parseColor("#60000000"));
		this.setContentView(flipper);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.MATCH_PARENT);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.AnimationTransparent);
		this.setBackgroundDrawable(new BitmapDrawable(null, ""));
		WindowManager.LayoutParams lp = this.activity.getWindow().getAttributes();
		// Dims the whole activity window to 30% opacity while the popup is up;
		// ReviewPopupDismissListener sets it back to 1.
		lp.alpha = 0.3f;
		this.activity.getWindow().setAttributes(lp);
		this.setOnDismissListener(new ReviewPopupDismissListener(this));

		this.update();
	}

	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		super.showAtLocation(parent, gravity, x, y);
		this.flipper.startFlipping();
	}
}
