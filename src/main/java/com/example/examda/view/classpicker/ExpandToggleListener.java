/*
 * Handles taps on a mark in the upper selected strip, using the popup's expanded flag to choose
 * the action. When collapsed, it passes the mark to the caller's callback and dismisses the popup,
 * under the same 10-mark limit as ClassItemClickListener. When expanded, it deletes the mark from
 * ClassRecordStore and moves the current class to the first remaining mark if needed. It then
 * starts background requests and redraws both lists.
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
import com.bravoza.library.view.custom.FlowLayout;

import java.util.List;

/**
 * 已选成绩项点击监听器<br>
 * 展开状态下点击表示删除该成绩<br>
 * 收缩状态下点击表示将该成绩设置为当前模块成绩<br>
 * 
 */
class ExpandToggleListener implements View.OnClickListener {

	final ClassPickerPopup owner;
	/**
	 * A snapshot of the selected list taken when fillTopLevel built this row; its size decides
	 * whether deletion is allowed.
	 */
	private final List marks;
	private final View toggleView;
	private final TextView nameView;
	private final FlowLayout container;
	private final View rowView;
	private final Activity activity;
	private final GetMarks mark;	
	private final AppConfig manager;
	private final View root;
	private final PopupWindow window;
	private final MarksCallback listener;
	
	
	
	ExpandToggleListener(ClassPickerPopup owner, List marks,
			View imageButton, TextView textView, FlowLayout flowLayout,
			View markView, Activity activity, GetMarks mark, AppConfig manager, View rootView, PopupWindow markPicker, MarksCallback listener) {
		super();
		this.owner = owner;
		this.marks = marks;
		this.toggleView = imageButton;
		this.nameView = textView;
		this.container = flowLayout;
		this.rowView = markView;
		this.activity = activity;
		this.mark = mark;	
		this.manager = manager;
		this.root = rootView;
		this.window = markPicker;
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		if (!owner.expanded) {
			// 收缩状态下的点击表示将该成绩设置为当前模块成绩
			if ((AppConfig.getInstance().isClassSelected(activity,  mark.getClassId())  || manager.getSelectedClasses(activity).size() < 10)) {
				if (listener != null) {
					listener.onMarksReceived(mark);
				}
				window.dismiss();
			} else {
				ToastUtil.showToast(activity,
						R.string.class_picker_max_reach_text);
			}
		} else {
			// 展开状态下的点击表示删除该成绩（只有一门成绩时除外）
			if (marks.size() <= 1 || owner.clickLocked) {
				return;
			}
			// A list of one mark is never deleted from here. Taking the lock and starting
			// ToggleUnlockThread blocks a second deletion for about 500 ms.
			owner.clickLocked = true;
			new ToggleUnlockThread(this).start();
			
			// Clicks are detached and the row is removed at once, before storage and redraw, so a
			// fast second tap cannot reach this mark.
			toggleView.setOnClickListener(null);
			nameView.setOnClickListener(null);
			container.removeView(rowView);

			ClassRecordStore.getInstance(activity).deleteClass(mark.getClassId());
			// 如果删除的是当前模块成绩，则默认切换至首位
			if (manager.isDefaultClass(activity)
					|| mark.getClassId().equals(manager
									.getCurrentClass(activity).getClassId())) {
				// If the deleted mark was the current class, or the app was on its default class,
				// the first entry of the selected list, as re-read after the deletion, becomes
				// current. The header then shows its name, and its summary is requested in the
				// background.
				manager.setCurrentClass(activity,  manager.getSelectedClasses(activity)
						.get(0));
				manager.setCurrentClassType(activity, 3);
				((TextView) root
						.findViewById(R.id.activity_class_picker_str)).setText(manager.getCurrentClass(activity).getClassCname());
				new SetCurrentClassThread(this, activity, manager).start();
			}
			// The rank request uses the deleted mark's own ID and runs whether or not the current
			// class changed.
			new ViewClassThread(this, activity, mark).start();
			
			// Both lists are rebuilt: the upper strip drops the mark and updates its count, and
			// the lower list recolours it as unselected.
			owner.fillTopLevel(activity, root, window, listener);
			owner.fillChildren(activity, root, window, listener);
		}
	}

}
