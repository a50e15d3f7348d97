/*
 * Shows a strip of tabs over a ViewPager inside an ActivityGroup. Each tab's content is a child
 * activity started through the LocalActivityManager and embedded by its decor view in the tab's
 * FrameLayout. The first and last tabs are always built, the second only when isZhenTi is 1 and
 * the third only when isYati is 1, so there are two to four tabs. classId and both flags come from
 * the saved state on recreation and otherwise from the intent; onSaveInstanceState writes them
 * back under the same keys. selectTab is the place that switches tabs: it moves the highlight,
 * restarts the child for the tab's kind and scrolls the strip.
 */
package com.example.examda.module.newQuesBank.vipdbActivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.example.examda.R;
import com.example.examda.activity.BaseActivityGroup;
import com.example.examda.view.ToastUtil;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class VA03_TabSubjectListActivity extends BaseActivityGroup {
	ViewPager viewPager;
	ArrayList<TabView> tabs;
	private String classId;
	private int isYati;
	private int isZhenTi;
	/**
	 * A position in tabs, which can differ from a tab's kind index when optional tabs are left
	 * out.
	 */
	private int currentTab = 0;
	/** True while the pager has just selected a page, false once it scrolls. */
	boolean pageSelected;

	void setPageSelected(boolean pageSelected) {
		this.pageSelected = pageSelected;
	}

	@Override
	protected void onDataChanged(Context context, int code) {
		// Only code 2 is handled: a logged-in user sees the login tip and the screen closes.
		switch (code) {
			case 2:
				if (appState.isLoggedIn()) {
					ToastUtil.showToast(this.context, R.string.login_tips);
					finish();
				}
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.c1_4_activity_tab_subject_list);
		setLeftIcon(R.drawable.img_back_arrows);
		((ImageButton) findViewById(R.id.btn_left)).setPadding(
				(int) getResources().getDimension(R.dimen.padding_action_bottom),
				(int) getResources().getDimension(R.dimen.padding_action_bottom),
				(int) getResources().getDimension(R.dimen.padding_action_bottom),
				(int) getResources().getDimension(R.dimen.padding_action_bottom));
		setTitleBar(getIntent().getStringExtra("className"), R.color.red_main, R.color.white);
		setRightButton(new MyQuesDbClickListener(this), R.drawable.menu_backquesbank);

		// A missing intent extra reads as 0, which leaves the matching optional tab out.
		isYati = savedInstanceState != null ? savedInstanceState.getInt("isYati") : getIntent().getIntExtra("isYati", 0);
		classId = savedInstanceState != null ? savedInstanceState.getString("classId") : getIntent().getStringExtra("classId");
		isZhenTi = savedInstanceState != null ? savedInstanceState.getInt("isZhenTi") : getIntent().getIntExtra("isZhenTi", 0);
		setupTabs();
	}

	@SuppressLint({"NewApi", "HandlerLeak"})
	private void setupTabs() {

		// Child activities under these ids are destroyed first, so each tab starts a new one
		// instead of reusing an earlier instance.
		this.getLocalActivityManager().destroyActivity("1", true);
		this.getLocalActivityManager().destroyActivity("2", true);
		this.getLocalActivityManager().destroyActivity("3", true);
		this.getLocalActivityManager().destroyActivity("4", true);


		tabs = new ArrayList<TabView>();
		// The second argument is the tab's kind, 0 to 3, which selectTab switches on. With
		// isZhenTi 0 and isYati 1 the list holds kinds 0, 2 and 3, so position 1 opens the spot
		// tab.
		TabView tab1 = new TabView(this, 0);
		tab1.setContainer(new FrameLayout(context));
		tabs.add(tab1);
		if (isZhenTi == 1){
			TabView tab2 = new TabView(this, 1);
			tab2.setContainer(new FrameLayout(context));
			tabs.add(tab2);
		}
		if (isYati == 1) {
			TabView tab3 = new TabView(this, 2);
			tab3.setContainer(new FrameLayout(context));
			tabs.add(tab3);
		}
		TabView tab4 = new TabView(this, 3);
		tab4.setContainer(new FrameLayout(context));
		tabs.add(tab4);
		viewPager = (ViewPager) findViewById(R.id.pager);
		viewPager.setAdapter(new TabPagerAdapter(this));
		viewPager.clearAnimation();
		LinearLayout layout = (LinearLayout) findViewById(R.id.tabs);

		for (int i = 0; i < tabs.size(); i++) {
			TabView tab = tabs.get(i);
			// The listener receives the list position, which is what selectTab expects.
			tab.getView().setOnClickListener(new TabClickListener(this, i));
			layout.addView(tab.getView());
		}

		TabWidthHandler handler = new TabWidthHandler(this, layout);
		// Message 1 reaches the width handler 200 ms later, together with the tab layout.
		handler.sendEmptyMessageDelayed(1, 200);
		viewPager.setOnPageChangeListener(new TabPageChangeListener(this));
		viewPager.setCurrentItem(0);
		// Called directly so the first tab's child is started and highlighted at once.
		selectTab(0);
	}

	protected void selectTab(int index) {
		TabView tab = tabs.get(index);

		// The previous tab is cleared before the new one is set, so when index equals currentTab
		// that tab still ends up selected.
		tabs.get(currentTab).setSelected(false);
		tabs.get(index).setSelected(true);

		switch (tab.getIndex()) {
			case 0:
				startSubjectTab(tab.getContainer());
				break;
			case 1:
				startPracticeTab(tab.getContainer());
				break;
			case 2:
				startSpotTab(tab.getContainer());
				break;
			case 3:
				startStudyTab(tab.getContainer());
				break;
		}
		((HorizontalScrollView) findViewById(R.id.mScroll)).scrollTo(
				tab.getView().getLeft() - tab.getView().getWidth() * 2, 0);
		// The scroll above puts the tab two tab widths from the left edge: a tab at left 500 with
		// width 100 scrolls to 300. currentTab is stored last so the next call deselects this tab.
		this.currentTab = index;
	}

	/**
	 * 备考模块
	 */
	private void startSubjectTab(ViewGroup container) {
		container.removeAllViews();
		try {
			// getIntent returns this group's own intent, so extras put here stay on it and reach
			// every later tab. For example, a subject child started after the spot tab also
			// carries tabType.
			Intent i = this.getIntent();
			if (i == null)
				i = new Intent();
			// tabid 1 runs VA04 in its default mode; the study tab passes 3.
			i.putExtra("tabid", 1);
			i.putExtra("classId", classId);
			i.putExtra("isYati", isYati);
			i.setClass(context, VA04_VipSubjectListActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			container.addView(getLocalActivityManager().startActivity("1", i)
					.getDecorView());
		} catch (RuntimeException e) {
			getLocalActivityManager().destroyActivity("1", true);
			startSubjectTab(container);
		}
	}

	/**
	 * 专项练习tab
	 */
	private void startSpotTab(ViewGroup container) {
		container.removeAllViews();
		try {
			Intent i = getIntent();
			if (i == null)
				i = new Intent();
			i.putExtra("classId", classId);
			i.setClass(context, VA05_VipSpotQuesActivity.class);
			// VA05 reads tabType with a default of 2; the practice tab sends 1 for its other
			// layout.
			i.putExtra("tabType", 2);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			container.addView(getLocalActivityManager().startActivity("2", i)
					.getDecorView());
		} catch (RuntimeException e) {
			getLocalActivityManager().destroyActivity("2", true);
			startSpotTab(container);
		}
	}

	private void startStudyTab(ViewGroup container) {
		container.removeAllViews();
		try {
			Intent i = getIntent();
			if (i == null)
				i = new Intent();
			i.setClass(context, VA04_VipSubjectListActivity.class);
			i.putExtra("tabid", 3);
			i.putExtra("classId", classId);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			container.addView(getLocalActivityManager().startActivity("3", i)
					.getDecorView());
		} catch (RuntimeException e) {
			getLocalActivityManager().destroyActivity("3", true);
			startStudyTab(container);
		}
	}

	/**
	 * 真题模块
	 */
	private void startPracticeTab(ViewGroup container) {
		container.removeAllViews();
		try {
			Intent i = getIntent();
			if (i == null)
				i = new Intent();
			i.putExtra("tabType", 1);
			i.putExtra("classId", classId);
			i.setClass(context,VA05_VipSpotQuesActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			container.addView(getLocalActivityManager().startActivity("4", i)
					.getDecorView());
		} catch (RuntimeException e) {
			getLocalActivityManager().destroyActivity("4", true);
			startSubjectTab(container);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("classId", classId);
		outState.putInt("isYati", isYati);
		outState.putInt("isZhenTi", isZhenTi);
	}

}
