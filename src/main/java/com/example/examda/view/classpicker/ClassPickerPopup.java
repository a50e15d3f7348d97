/*
 * Builds and shows a full-screen dropdown popup for choosing a class mark. The popup has an upper
 * strip of stored selected marks and a lower list of all marks, grouped under their parent
 * entries. show resets the flags and fills the upper strip, then fills the lower list either at
 * once or after MarksLoadTask fetches all marks. The package's listeners hold this object, read or
 * change expanded and clickLocked, and call fillTopLevel and fillChildren again to redraw after a
 * change. Both fill methods clear their container first, so a repeated call replaces the rows
 * instead of adding to them.
 */
package com.example.examda.view.classpicker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.example.examda.R;
import com.example.examda.config.AppConfig;
import com.example.examda.entitys.GetMarks;
import com.bravoza.library.methods.networking.NetworkRequest;
import com.bravoza.library.methods.screen.ScreenSize;
import com.bravoza.library.view.custom.FlowLayout;

import java.util.List;

/**
 * 班级选择Popup
 * 
 */
@SuppressLint({ "NewApi", "InlinedApi" })
public class ClassPickerPopup {

	boolean		expanded;			// 是否处于展开状态
	boolean		clickLocked	= false;	// 按钮点击锁定标志位
	
	/**
	 * 显示Popup
	 * 
	 * @param activity
	 *            调用Popup的Activity
	 * @param anchor
	 *            将Popup显示在此View下方
	 * @param listener
	 *            成绩选中回调
	 */
	public void show(final Activity activity, View anchor,
			MarksCallback listener) {

		final AppConfig manager = AppConfig.getInstance();

		// The popup is MATCH_PARENT in both directions and focusable, so it covers the screen
		// below its anchor and takes key input.
		View rootView = View.inflate(activity, R.layout.popup_class_picker, null);
		final PopupWindow markPicker = new PopupWindow(rootView,
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		ScrollView scrollView = (ScrollView) rootView
				.findViewById(R.id.ScrollView);
		scrollView.setOverScrollMode(ScrollView.OVER_SCROLL_NEVER);

		// Each show starts collapsed and unlocked, because the same instance may be shown again
		// after an earlier popup left these flags set.
		this.expanded = false;
		this.clickLocked = false;
		// 填充当前所选成绩
		fillTopLevel(activity, rootView, markPicker, listener);

		// 加载结果菜单
		if (manager.getAllMarks() == null) {
			// All marks are fetched only while AppConfig has none cached. MarksLoadTask stores the
			// result and fills the lower list when it arrives; on failure that list is never
			// filled.
			new NetworkRequest().request(1, new MarksLoadTask(this, manager, activity, rootView,
					markPicker, listener));
		} else {
			fillChildren(activity, rootView, markPicker, listener);
		}

		((TextView) rootView.findViewById(R.id.activity_class_picker_str))
				.setText(manager.getCurrentClass(activity).getClassCname());
		((TextView) rootView.findViewById(R.id.activity_class_picker_str))
				.setTextColor(activity.getResources().getColor(R.color.WHITE));
		// The toolbar switches to picker mode: the class name text replaces the other title, and
		// the toolbar background takes the picker footer colour.
		rootView.findViewById(R.id.activity_audit_textAlt).setVisibility(
				View.GONE);
		rootView.findViewById(R.id.activity_class_picker_str).setVisibility(
				View.VISIBLE);
		rootView.findViewById(R.id.activity_audit_toolbar)
				.setBackgroundColor(
						activity.getResources()
								.getColor(R.color.PICKER_FOOTER));
		ImageButton imageButton = (ImageButton) rootView
				.findViewById(R.id.activity_audit_imageButton);
		imageButton.setVisibility(View.VISIBLE);
		imageButton.setImageResource(R.drawable.common_header_btn_cancel);
		ImageButton leftImageButton = (ImageButton) rootView
				.findViewById(R.id.activity_class_picker_left_imageButton);
		// The left settings button gets MARGIN_SMALL padding on all four sides and closes the
		// popup when tapped.
		int imageButtonPadding = (int) activity.getResources().getDimension(R.dimen.MARGIN_SMALL);
		leftImageButton.setPadding(imageButtonPadding, imageButtonPadding, imageButtonPadding, imageButtonPadding);
		leftImageButton.setVisibility(View.VISIBLE);
		leftImageButton.setImageResource(R.drawable.common_header_btn_settings);
		leftImageButton.setOnClickListener(new DismissClickListener(this, markPicker));
		
		// The separator is hidden but keeps its space, and its click listener is cleared.
		rootView.findViewById(R.id.activity_audit_separator).setVisibility(
				View.INVISIBLE);
		rootView.findViewById(R.id.activity_audit_separator)
				.setOnClickListener(null);

		markPicker.setBackgroundDrawable(null);
		markPicker.setOutsideTouchable(true);
		markPicker.setFocusable(true);
		// update() applies the changed outside-touch and focus settings before the popup is shown.
		markPicker.update();
		// The negative vertical offset of POPUP_OFFSET, converted to pixels, moves the popup up by
		// that amount, so it overlaps the bottom of the anchor.
		markPicker.showAsDropDown(anchor, 0,
				-(int) activity.getResources().getDimension(
						R.dimen.POPUP_OFFSET));
	}

	/**
	 * 填充二级成绩选择列表
	 * 
	 * @param activity
	 *            调用Popup的Activity
	 * @param rootView
	 *            根View
	 * @param markPicker
	 *            PopupWindow，用于dismiss
	 */
	final void fillChildren(final Activity activity, final View rootView,
			final PopupWindow markPicker, MarksCallback listener) {

		final AppConfig manager = AppConfig.getInstance();
		
		LinearLayout itemContainer = (LinearLayout) rootView
				.findViewById(R.id.FlowLayoutContainer);
		// Clearing the container first lets this method run again after a load or a deletion
		// without duplicating groups.
		itemContainer.removeAllViews();

		List<GetMarks> entrances = manager.getAllMarks();
		// When no marks are cached, for example while MarksLoadTask is still running, the
		// container is left empty.
		if (entrances != null) {

			// 显示各次考试
			for (GetMarks entrance : entrances) {
				// Each top-level entry becomes one titled group, and its child marks become the
				// tappable items inside that group's FlowLayout.
				View itemView = LayoutInflater.from(activity).inflate(
						R.layout.item_grid_view, itemContainer, false);
				((TextView) itemView.findViewById(R.id.item_grid_view_text_text))
						.setText(entrance.getClassCname());
				FlowLayout flowLayout = (FlowLayout) itemView
						.findViewById(R.id.item_grid_view_container_flow);
				flowLayout.removeAllViews();

				// 显示该次考试下的各次成绩
				for (GetMarks mark : entrance.getChildList()) {
					View markView = LayoutInflater.from(activity).inflate(
							R.layout.item_grid_view_top, flowLayout, false);
					TextView textView = (TextView) markView
							.findViewById(R.id.item_grid_view_alt_text);
					View imageButton = markView
							.findViewById(R.id.item_grid_view_alt_imageButton);
					// INVISIBLE keeps the button's space in the item layout; the button still gets
					// the same click listener as the text below.
					imageButton.setVisibility(View.INVISIBLE);

					setItemWidth(activity, textView);
					textView.setText(mark.getClassCname());

					// 设置字体颜色
					if (!manager.isDefaultClass(activity)
							&& manager.getCurrentClass(activity).getClassId()
									.equals(mark.getClassId())) {
						// There are three colour states. The current class is black, but only when
						// the app is not on its default class; any other stored selected mark uses
						// the secondary colour; the rest use the primary colour. Each touch
						// listener restores the matching colour after a press.
						textView.setTextColor(activity.getResources().getColor(
								R.color.Black));
						textView.setOnTouchListener(new SelectedTouchListener(this, textView, activity));
					} else if (AppConfig.getInstance().isClassSelected(activity,  mark.getClassId())) {
						textView.setTextColor(activity.getResources().getColor(
								R.color.TextSecondary));
						textView.setOnTouchListener(new CheckedTouchListener(this, textView, activity));
					} else {
						textView.setTextColor(activity.getResources().getColor(
								R.color.TextPrimary));
						textView.setOnTouchListener(new DefaultTouchListener(this, textView, activity));
					}

					// 注册监听器
					ClassItemClickListener clickListener = new ClassItemClickListener(
							this, activity, mark, manager, textView, rootView,
							markPicker, listener);
					// One listener serves both the text and the button, so a tap on either has the
					// same effect.
					imageButton.setOnClickListener(clickListener);
					textView.setOnClickListener(clickListener);

					flowLayout.addView(markView);
				}

				itemContainer.addView(itemView);
			}
		}
	}

	/**
	 * 显示默认及当前已选成绩
	 * 
	 * @param activity
	 *            调用Popup的Activity
	 * @param rootView
	 *            根View
	 * @param markPicker
	 *            PopupWindow，用于dismiss
	 */
	final void fillTopLevel(final Activity activity, final View rootView,
			final PopupWindow markPicker, MarksCallback listener) {

		final AppConfig manager = AppConfig.getInstance();
		
		final View headerView = rootView
				.findViewById(R.id.grid_view_alt_header);
		final Button expandButton = (Button) rootView
				.findViewById(R.id.grid_view_alt_header_expand_button);
		FlowLayout flowLayout = (FlowLayout) rootView
				.findViewById(R.id.grid_view_alt_flow);
		flowLayout.removeAllViews();

		// 显示顶部默认及已选成绩
		List<GetMarks> selectedMarks = manager.getSelectedClasses(activity);

		// An empty selected list hides the whole header, including the expand button.
		if (selectedMarks.size() > 0) {
			headerView.setVisibility(View.VISIBLE);

			expandButton.setVisibility(View.VISIBLE);
			// The button label reflects the expanded flag as it is when this fill runs, so the
			// label changes only when this method runs again.
			if (expanded) {
				expandButton.setText(R.string.expand_button_text_expanded);
			} else {
				expandButton.setText(R.string.expand_button_text);
			}
			// The expand button's listener gets the same views and callback this fill received.
			// The heading below gets the count added after a tab, so three selected marks read as
			// the header string followed by (3).
			expandButton.setOnClickListener(new PopupToggleClickListener(this,
					activity, rootView, markPicker, listener));

			((TextView) rootView.findViewById(R.id.item_grid_view_text_text))
					.setText(activity.getString(R.string.header_text)
							+ "\t(" + selectedMarks.size() + ")");

			for (final GetMarks mark : selectedMarks) {
				View markView = LayoutInflater.from(activity).inflate(
						R.layout.item_grid_view_top, flowLayout, false);
				TextView textView = (TextView) markView
						.findViewById(R.id.item_grid_view_alt_text);
				View imageButton = markView
						.findViewById(R.id.item_grid_view_alt_imageButton);
				// Remove buttons show only when expanded and more than one mark is selected. This
				// matches ExpandToggleListener, which refuses to delete when its list holds one
				// mark or none.
				if (expanded && selectedMarks.size() > 1) {
					imageButton.setVisibility(View.VISIBLE);
				} else {
					imageButton.setVisibility(View.INVISIBLE);
				}

				setItemWidth(activity, textView);
				textView.setText(mark.getClassCname());

				// 设置字体颜色和高亮效果
				if (!manager.isDefaultClass(activity)
						&& manager.getCurrentClass(activity).getClassId()
								.equals(mark.getClassId())) {
					textView.setTextColor(activity.getResources().getColor(
							R.color.Black));
					// The upper strip has only two colour states: the current class in black when
					// the app is not on its default class, and every other selected mark in the
					// primary colour.
					textView.setOnTouchListener(new TextHighlightTouchListenerAlt2(
							this, textView, activity));
				} else {
					textView.setTextColor(activity.getResources().getColor(
							R.color.TextPrimary));
					textView.setOnTouchListener(new TextHighlightTouchListenerAlt3(
							this, textView, activity));
				}

				// 注册监听器
				ExpandToggleListener listener2 = new ExpandToggleListener(this,
						selectedMarks, imageButton, textView, flowLayout, markView, activity, mark, manager, rootView, markPicker, listener);
				// The listener keeps this fill's selectedMarks list, flowLayout and markView; it
				// uses them to check the count and to remove this row on deletion.
				imageButton.setOnClickListener(listener2);
				textView.setOnClickListener(listener2);

				flowLayout.addView(markView);
			}
		} else {
			headerView.setVisibility(View.GONE);
		}
	}	

	/**
	 * 调整宽度以保证每行3个
	 * 
	 * @param activity
	 * @param textView
	 */
	private void setItemWidth(Activity activity, TextView textView) {
		// 40 dp is converted to pixels for the side space, and the rest of the screen width is
		// split into three columns. For a 1080 px wide screen at density 3.0, 40 dp is 120 px, so
		// each item is (1080 - 120) / 3 = 320 px wide.
		int sideMargin = Math.round(TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 40, activity.getResources()
						.getDisplayMetrics()));
		int statusWidth = new ScreenSize().getWidth(activity);

		// The division is done in float and then truncated to an int, so any fractional pixel is
		// dropped.
		int width = (int) (((float) statusWidth - sideMargin) / 3.0);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				width, LayoutParams.WRAP_CONTENT);
		int margin = (int) activity.getResources().getDimension(
				R.dimen.MARGIN_TINY);
		// Horizontal margins are MARGIN_TINY and vertical margins are twice that; they sit outside
		// the computed width.
		layoutParams.setMargins(margin, margin * 2, margin, margin * 2);
		textView.setLayoutParams(layoutParams);
	}

}
