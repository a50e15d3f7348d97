/*
 * A network callback that fetches the full mark list for ClassPickerPopup when AppConfig has none
 * cached. doRequest makes the ExamRequest call. onSuccess stores the returned list in AppConfig
 * and refills the lower list, and onFailure does nothing.
 */
package com.example.examda.view.classpicker;

import android.app.Activity;
import android.os.Message;
import android.view.View;
import android.widget.PopupWindow;

import com.example.examda.api.ExamRequest;
import com.example.examda.config.AppConfig;
import com.example.examda.entitys.GetMarks;
import com.bravoza.library.methods.networking.NetworkCallback;

import java.util.List;

class MarksLoadTask extends NetworkCallback {

	final ClassPickerPopup owner;
	private final AppConfig		manager;
	private final Activity		activity;
	private final View rootView;
	private final PopupWindow markPicker;
	private final MarksCallback listener;
	
	
	
	MarksLoadTask(ClassPickerPopup owner, AppConfig manager, final Activity activity, View rootView,
			PopupWindow markPicker, MarksCallback listener) {
		super();
		this.owner = owner;
		this.manager = manager;
		this.activity = activity;
		this.rootView = rootView;
		this.markPicker = markPicker;
		this.listener = listener;
	}

	@Override
	public void onFailure(Message msg) {
		// 请求失败时不做处理
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(Message msg) {
		// Caching the list here means later shows fill the lower list directly, without a network
		// call.
		manager.setAllMarks((List<GetMarks>) msg.obj);
		// 重新填充菜单列表
		owner.fillChildren(activity, rootView, markPicker, listener);
	}

	@Override
	public Message doRequest() {
		// The returned Message's obj is expected to be the list that onSuccess casts to List of
		// GetMarks.
		return new ExamRequest().getAllClasses(activity);
	}
	
}
