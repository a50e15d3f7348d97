/*
 * Shows a full-screen, focusable PopupWindow under an anchor view, listing one text row per given
 * string in a right-aligned column 60% of the display wide. All the work happens in the
 * constructor, in this order: inflate the menu layout, wrap it in the popup and show it, then
 * narrow the container and fill the rows. Last, a click anywhere on the content view is sent to
 * DropdownDismissListener, which dismisses the popup and clears popupWindow.
 */
package com.example.examda.view.classpicker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.examda.R;

import java.util.List;

public class DropdownPopup {
	/**
	 * Package-visible so DropdownDismissListener can dismiss it and reset it to null.
	 */
	PopupWindow popupWindow;
	private View contentView;


	// 点击背景上收起
	@SuppressLint("InlinedApi")
	public DropdownPopup(Activity activity, View anchor,
			List<String> rawDropdownItems) {
		// 关闭已经存在的菜单
		if (this.popupWindow != null) {
			this.popupWindow.dismiss();
		}


		//计算菜单宽度
		final int itemsContainerWidth = (int) (((double)activity.getWindowManager().getDefaultDisplay().getWidth()) * 0.6);
		// 菜单
		this.contentView = ((LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.menu_dropdown, null);
		// 绑定弹出菜单
		this.popupWindow = new PopupWindow(this.contentView,
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		// 必须，否则popup无法消失
		this.popupWindow.setBackgroundDrawable(new BitmapDrawable(null, ""));
		// 显示菜单
		this.popupWindow.showAsDropDown(anchor);

		//根据比例调整
		final LinearLayout itemsContainer = (LinearLayout) this.contentView
				.findViewById(R.id.menu_DropdownContainer);

		// The cast requires the container's parent in menu_dropdown to be a RelativeLayout;
		// ALIGN_PARENT_RIGHT below pins the narrowed column to the right edge.
		RelativeLayout.LayoutParams lparams = (RelativeLayout.LayoutParams) itemsContainer
				.getLayoutParams();

		lparams.width = itemsContainerWidth;
		lparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		itemsContainer.setLayoutParams(lparams);	

		// 菜单项
		itemsContainer.removeAllViews();
		// A null or empty list leaves the column empty while the popup stays shown.
		if (rawDropdownItems != null && rawDropdownItems.size() > 0) {
			for (String item : rawDropdownItems) {
				View dropdownItem = View.inflate(activity,
						R.layout.popup_drop_classpriceitem, null);
				TextView v1 = (TextView) dropdownItem
						.findViewById(R.id.tvSup_ticket);
				v1.setText(item);
				itemsContainer.addView(dropdownItem);
			}
		}

		// 点击任意地方消失
		this.contentView.setOnClickListener(new DropdownDismissListener(this));
		// Re-applies the popup's current settings now that it is already showing.
		this.popupWindow.update();
	}

}
