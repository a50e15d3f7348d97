/*
 * Shows the signed-in user's classes in a pinned-header expandable list. initList styles the login
 * button, binds the empty-state header, creates MyClassesAdapter and issues request 1 with the
 * shared callback; onResume closes the screen for guests, issues request 2 when
 * appState.myClassListChanged is set, and otherwise rebuilds the list while the empty label is
 * showing.
 */
package com.example.examda.module.review.newActivity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import com.example.examda.R;
import com.example.examda.activity.BaseActivity;
import com.bravoza.library.methods.networking.NetworkCallback;
import com.bravoza.library.view.animation.AnimationButton;
import com.bravoza.library.view.custom.PinnedHeaderExpandableListView;

@SuppressLint("InflateParams")
public class NR02_MyCourseActivity extends BaseActivity {

	PinnedHeaderExpandableListView listView;
	MyClassesAdapter adapter;
	
	/**
	 * One MyClassesCallback serves both request 1 and request 2.
	 */
	NetworkCallback callback = new MyClassesCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.setContentView(R.layout.nr02_layout_my_classes);
		setTitleBar(R.string.course_my_classes, Integer.valueOf(R.color.c_1ca6ea), Integer.valueOf(R.color.black_text));
		setLeftIcon(Integer.valueOf(R.drawable.ic_framework_common_header_back));
		setRightButton(new ManageClickListener(this), R.drawable.ic_nclasses_show_manage);
		
		initList();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		if (appState.isGuest(context))
			finish();
		else if (appState.myClassListChanged) {
			eventRegistry.request(2,callback);
			// The flag is cleared once the request is queued so the next resume does not repeat
			// it.
			appState.myClassListChanged = false;
		}else if (findViewById(R.id.nr02_label_myclasses_empty).getVisibility() == View.VISIBLE) 
			initList();
	
	}
	
	@SuppressLint("NewApi")
	private void initList() {
		((AnimationButton)findViewById(R.id.nr02_btnlogin)).setRectAdius(getResources().getDimension(R.dimen.nr02_btn_login_rect_adius) / 2);
		
		findViewById(R.id.nr02_btnlogin).setOnClickListener(new MyCourseLoginClickListener(this));
		findViewById(R.id.nr02_label_myclasses_empty_headview).setOnClickListener(new EmptyHeaderClickListener(this));
		
		listView = (PinnedHeaderExpandableListView)findViewById(R.id.nr02_listview_myclasses);
		// Inflated with the list as parent but not attached, so the pinned header gets layout
		// params from the list.
		listView.setHeaderView(getLayoutInflater().inflate(R.layout.nr02_item_myclasses_group, listView, false));
		listView.setGroupIndicator(null);
		
		adapter = new MyClassesAdapter(this,context);
		listView.setAdapter(adapter);
		eventRegistry.request(1,callback);
	}

}
