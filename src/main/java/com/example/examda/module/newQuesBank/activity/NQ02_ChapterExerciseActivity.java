/*
 * Lists the chapters of a class with category and year filters. onCreate wires the two filter tabs
 * and the expandable list, then fires request 1 through one shared NetworkCallback. Later loads
 * use request 2: after a year is picked, and on return when needsRefresh is set. The filter popup
 * reads classList, categoryIndex and yearList, which stay null until the data has arrived, and
 * marks its tab through updateFilterTab while open.
 */
package com.example.examda.module.newQuesBank.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bravoza.library.methods.networking.NetworkCallback;
import com.example.examda.R;
import com.example.examda.activity.BaseActivity;
import com.example.examda.module.newQuesBank.entitys.ChapterNode;

import java.util.ArrayList;
import java.util.List;

/**
 * 章节练习: the chapters of the current class with done/total, filtered by category (the class
 * tree) and year; a chapter opens the chapter filter (NQ03).
 */
public class NQ02_ChapterExerciseActivity extends BaseActivity {

	String classId;
	/** 考试分类 (top of the class tree) and its sub class, as the filter shows them. */
	String categoryId;
	String categoryName;
	/**
	 * Index of the chosen category in classList; the popup clamps it to the list's last index.
	 */
	int categoryIndex;
	String subCategoryId;
	String subCategoryName;
	int subCategoryPosition;
	int year;
	/**
	 * Raw lists; while classList is null the filter popup doesn't open.
	 */
	List classList;
	ArrayList yearList;
	List chapterList;
	TextView classNameText;
	TextView yearText;
	View filterAnchor;
	PopupWindow popupWindow;
	ChapterExpandableAdapter chapterAdapter;
	/**
	 * The single callback behind every request, so the first load and later reloads go through the
	 * same success and failure handling.
	 */
	NetworkCallback requestCallback;
	/** 进入过章节: the list is loaded again on return, for the done counts. */
	boolean needsRefresh;
	private View listStatus;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nq02_chapterexercise);
		setTitleBar(R.string.chapter_title, null, null);
		setLeftIcon(R.drawable.title_back_icon);
		classId = getIntent().getStringExtra("classId");
		categoryId = getIntent().getStringExtra("categoryId");
		classNameText = (TextView) findViewById(R.id.nq02_class_name);
		yearText = (TextView) findViewById(R.id.nq02_year);
		filterAnchor = findViewById(R.id.nq02_filter_bar);
		listStatus = findViewById(R.id.nq02_list_status);
		ModeTabClickListener tabs = new ModeTabClickListener(this);
		findViewById(R.id.nq02_tab_class).setOnClickListener(tabs);
		findViewById(R.id.nq02_tab_year).setOnClickListener(tabs);
		chapterAdapter = new ChapterExpandableAdapter(this);
		((ExpandableListView) findViewById(R.id.nq02_chapter_list)).setAdapter(chapterAdapter);
		requestCallback = new ExerciseNetworkHandler(this);
		// Request 1 is the first load; every reload uses request 2.
		eventRegistry.request(1, requestCallback);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// The flag is cleared before the reload, so each return triggers at most one reload.
		if (needsRefresh) {
			needsRefresh = false;
			eventRegistry.request(2, requestCallback);
		}
	}

	void showListLoading() {
		listStatus.setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.nq02_list_status_text)).setText(R.string.loading_please_wait);
		// The loading state takes away any retry tap left by an earlier error.
		listStatus.setOnClickListener(null);
	}

	void hideListLoading() {
		listStatus.setVisibility(View.GONE);
	}

	/** Shows the message in the list's place; with retry, a tap loads the chapters again. */
	void showListError(Integer icon, String text, NetworkCallback retry, boolean retryOnTap) {
		// The chapters are dropped and the adapter refreshed, so no stale rows show behind the
		// message.
		chapterList = null;
		chapterAdapter.refreshData();
		listStatus.setVisibility(View.VISIBLE);
		((ImageView) findViewById(R.id.nq02_list_status_icon)).setImageResource(icon);
		((TextView) findViewById(R.id.nq02_list_status_text)).setText(text);
		// retry is attached only when retryOnTap is true; otherwise the tap is cleared.
		listStatus.setOnClickListener(retryOnTap ? new ReloadClickListener(this, retry) : null);
	}

	/** The tab of the open popup (0 class, 1 year) is marked; -1 marks none. */
	void updateFilterTab(int mode) {
		// Neither tab is marked while no popup is showing, whatever the mode.
		boolean open = popupWindow != null && popupWindow.isShowing();
		findViewById(R.id.nq02_tab_class).setSelected(open && mode == 0);
		findViewById(R.id.nq02_tab_year).setSelected(open && mode == 1);
	}

	/**
	 * The filter popup under the anchor: 0 the sub classes of the chosen category, 1 the years.
	 */
	void showFilterPopup(View anchor, int mode) {
		// Without the class tree nothing can be listed yet, so the tap does nothing.
		if (classList == null) {
			return;
		}
		View content = LayoutInflater.from(context).inflate(R.layout.nq02_chapterexercise_popwindow, null);
		ListView list = (ListView) content.findViewById(R.id.nq02_pop_list);
		if (mode == 0) {
			// Math.min clamps the index, e.g. index 5 with 3 categories picks index 2.
			ChapterNode category = (ChapterNode) classList.get(Math.min(categoryIndex, classList.size() - 1));
			// A category with no children lists the whole class tree instead.
			list.setAdapter(new ChapterListAdapter(this, category.getChildren().isEmpty() ? classList : category.getChildren()));
		} else {
			list.setAdapter(new ArrayAdapter<Object>(context, R.layout.nq02_chapterexercise_pop_item, R.id.nq02_pop_item_text, yearList));
			list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// The tapped position indexes yearList directly, so the adapter shows yearList
					// in the same order.
					year = (Integer) yearList.get(position);
					// The year is turned into a String first, because setText with an int would
					// look it up as a resource id.
					yearText.setText("" + year);
					// The chapters reload for the new year before the popup closes.
					eventRegistry.request(2, requestCallback);
					popupWindow.dismiss();
				}
			});
		}
		content.findViewById(R.id.nq02_pop_shade).setOnClickListener(new DismissPopupClickListener(this));
		// The popup fills the screen and takes focus; the shade area below the list closes it.
		popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
		// The dismiss listener gets the mode, so closing the popup can update the tab it belongs
		// to.
		popupWindow.setOnDismissListener(new PopupDismissListener(this, mode));
		popupWindow.showAsDropDown(anchor);
		// The height handler is messaged only after the popup is shown.
		new LayoutHeightHandler(this, (ViewGroup) content).sendEmptyMessage(0);
	}
}
