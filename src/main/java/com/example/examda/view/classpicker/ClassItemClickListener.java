/*
 * Handles a tap on a mark in the lower list of all marks, acting on the popup's shared expanded
 * and clickLocked flags. When the popup is collapsed, it hands the mark to the caller's callback
 * and closes the popup. When it is expanded, it stores the mark as selected, recolours the tapped
 * label and rebuilds the upper selected strip.
 */
package com.example.examda.view.classpicker;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.examda.R;
import com.example.examda.config.AppConfig;
import com.example.examda.db.ClassRecordStore;
import com.example.examda.entitys.GetMarks;
import com.example.examda.view.ToastUtil;

/**
 * 二级列表成绩项点击监听器<br>
 * 展开状态下点击该TextView表示将该成绩添加到已选列表<br>
 * 收缩状态下点击表示将该成绩设置为当前模块成绩<br>
 * 
 */
class ClassItemClickListener implements View.OnClickListener {

	final ClassPickerPopup owner;
	private final Activity activity;
	private final GetMarks mark;
	
	
	private final AppConfig manager;
	private final TextView label;
	private final View rowView;
	private final PopupWindow window;
	private final MarksCallback listener;
	
	
	
	ClassItemClickListener(ClassPickerPopup owner, Activity activity,
			GetMarks mark, AppConfig manager, TextView textView, View rootView, PopupWindow markPicker, MarksCallback listener) {
		super();
		this.owner = owner;
		this.activity = activity;
		this.mark = mark;
		
		this.manager = manager;
		this.label = textView;
		this.rowView = rootView;
		this.window = markPicker;
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		// A mark may be chosen if it is already selected or if fewer than 10 marks are selected;
		// with 10 selected and this mark not among them, only the limit toast is shown.
		if (!owner.expanded) {
			// 收缩状态下的点击表示将该成绩设置为当前模块成绩
			if (AppConfig.getInstance().isClassSelected(activity,  mark.getClassId()) || manager.getSelectedClasses(activity).size() < 10) {
				// The callback may be null; the popup is dismissed either way.
				if (listener != null) {
					listener.onMarksReceived(mark);
				}
				window.dismiss();
			} else {
				ToastUtil.showToast(activity, R.string.class_picker_max_reach_text);
			}
		} else {
			// 展开状态下的点击表示将该成绩添加到已选列表
			if (owner.clickLocked) {
				return;
			}
			
			// The lock is taken before the limit check, so even a refused tap blocks further item
			// taps until ItemUnlockThread clears the flag about 500 ms later.
			owner.clickLocked = true;
			new ItemUnlockThread(this).start();
			
			// With 10 marks selected and this one absent, the toast appears and nothing is stored;
			// a mark that is already selected passes at any count.
			if ((!AppConfig.getInstance().isClassSelected(activity,  mark.getClassId()))
					&& (!(manager.getSelectedClasses(activity).size() < 10))) {
				ToastUtil.showToast(activity, R.string.class_picker_max_reach_text);
				return;
			}

			// 如已选列表中无，则添加至已选列表
			if (!AppConfig.getInstance().isClassSelected(activity,  mark.getClassId())) {
				// A new mark starts the class-detail request on a background thread and is then
				// saved to ClassRecordStore, so the isClassSelected checks below see it as
				// selected.
				new AddClassThread(this, activity, mark).start();
				ClassRecordStore.getInstance(activity).save(mark);
				manager.getSelectedClasses(activity);
			}
			// The label colour follows the same three cases fillChildren uses: the current class
			// in black, a selected mark in secondary, anything else in primary. A mark added just
			// now falls in the second case unless it is the current class.
			if (!manager.isDefaultClass(activity)
					&& manager.getCurrentClass(activity)
							.getClassId()
							.equals(mark.getClassId())) {
				// 为当前模块成绩
				label.setTextColor(activity
						.getResources().getColor(
								R.color.Black));
				label.setOnTouchListener(new ItemSelectedTouchListener(this, label, activity));
			} else if (AppConfig.getInstance().isClassSelected(activity, 
					mark.getClassId())) {
				// 已在已选列表中
				label.setTextColor(activity
						.getResources().getColor(
								R.color.TextSecondary));
				label.setOnTouchListener(new TextHighlightTouchListenerAlt(
						this, label, activity));
			} else {
				label.setTextColor(activity
						.getResources().getColor(
								R.color.TextPrimary));
				label.setOnTouchListener(new TextHighlightTouchListener(this, label, activity));
			}

			// Only the upper strip is rebuilt, so the new mark and the new count appear there; the
			// lower list keeps its existing rows.
			owner.fillTopLevel(activity, rowView, window,
					listener);
		}
	}

}
