/*
 * Lists the user's chosen exam classes, showing COLLAPSED_COUNT of them until the list is
 * expanded. On a choice it stores the class as current and then opens the area screen.
 */
package com.example.examda.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;

import com.example.examda.R;
import com.example.examda.entitys.GetMarks;

import java.util.List;

/**
 * 选择考试分类: the user's exam classes, the first few or all of them; choosing one makes it the
 * current class and goes on to the area choice (type 4), which closes this page.
 */
public class E10_SelectClustersActivity extends BaseActivity {

	/** 收起时显示的个数 */
	static final int COLLAPSED_COUNT = 4;

	/** 是否展开 */
	boolean expanded;

	private ClusterAdapter adapter;
	private Button toggleButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.e10_selectclustersactivity);
		setTitleBar(R.string.select_cluster_title, null, null);
		setLeftIcon(R.drawable.selector_button_back_grey);
		adapter = new ClusterAdapter(this);
		((ListView) findViewById(R.id.cluster_list)).setAdapter(adapter);
		toggleButton = (Button) findViewById(R.id.cluster_toggle);
		toggleButton.setOnClickListener(new ExpandToggleClickListener(this));
		refreshList();
	}

	/** 刷新列表 */
	final void refreshList() {
		List<GetMarks> classes = appState.getSelectedClasses(context);
		// Example: with 6 classes, the collapsed list shows the first 4; with 2 classes it shows
		// both. Math.min keeps subList in range. A new call is needed after expanded changes.
		adapter.setClasses(expanded ? classes : classes.subList(0, Math.min(COLLAPSED_COUNT, classes.size())));
		toggleButton.setText(expanded ? R.string.cluster_collapse : R.string.cluster_expand);
	}

	/** 选择分类 */
	final void selectClass(GetMarks mark) {
		// Stored before the area screen starts, so the class is already current when that screen
		// opens.
		appState.setCurrentClass(context, mark);
		Intent intent = new Intent(context, E11_SelectCityActivity.class);
		intent.putExtra("type", 4);
		startActivity(intent);
	}
}
