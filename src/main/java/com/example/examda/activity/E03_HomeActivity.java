/*
 * Hosts the app's main screens as embedded activities under a radio-button tab bar, and starts a
 * location request when created. onCreate wires the tab listener and then checks the start tab,
 * which leads to switchTab putting that tab's screen into the container. onResume re-evaluates the
 * set-password prompt each time the home comes back to the front. The LocationClient is started in
 * onCreate and stopped in onDestroy, so both calls belong to the same instance's life.
 */
package com.example.examda.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import com.baidu.location.LocationClient;
import com.example.examda.R;
import com.example.examda.data.UserManager;
import com.example.examda.module.own.activity.O09_PersonalCenterActivity;
import com.example.examda.module.own.newActivity.NO08_SetAccountPwdActivity;

/**
 * 首页: a tab bar whose tabs show the screens of the app's parts; on start it locates the user
 * and offers to switch when the located province is not the chosen area.
 */
public class E03_HomeActivity extends BaseActivityGroup {

	/** 各选项卡的页面, by the id of the tab's button; a part's screen joins as it comes. */
	static final SparseArray<Class<? extends Activity>> TAB_SCREENS = new SparseArray<Class<? extends Activity>>();

	static {
		// Keys are the radio button ids of the layout, and switchTab looks the checked id up here;
		// a tab with no entry shows an empty container.
		TAB_SCREENS.put(R.id.tab_own, O09_PersonalCenterActivity.class);
		TAB_SCREENS.put(R.id.tab_information, E12_InformationActivity.class);
		TAB_SCREENS.put(R.id.tab_detail, com.example.examda.module.review.newActivity.NR01_CourseHomeActivity.class);
		TAB_SCREENS.put(R.id.tab_quesbank, com.example.examda.module.newQuesBank.activity.NQ01_NewQuestionDbActivity.class);
	}

	/** 定位服务 */
	LocationClient locationClient;

	/** 当前选项卡 */
	int currentTab;

	private FrameLayout tabContainer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.e03_homeactivity);
		tabContainer = (FrameLayout) findViewById(R.id.tab_container);
		RadioGroup tabs = (RadioGroup) findViewById(R.id.home_tabs);
		// The listener is set before check() because RadioGroup.check() fires it, and that first
		// call shows the start tab. The "tabid" extra lets a caller such as
		// InformationItemClickListener open the home on another tab.
		tabs.setOnCheckedChangeListener(new HomeCheckedChangeListener(this));
		tabs.check(getIntent().getIntExtra("tabid", R.id.tab_information));
		locationClient = new LocationClient(context);
		locationClient.registerLocationListener(new HomeLocationListener(this));
		locationClient.start();
	}

	/**
	 * 切换选项卡: shows the tab's screen in the container; one screen is kept for each tab.
	 */
	final void switchTab(int checkedId) {
		// currentTab is updated even when the id has no screen. The container is emptied first so
		// that only the new tab's window stays attached.
		currentTab = checkedId;
		tabContainer.removeAllViews();
		Class<? extends Activity> screen = TAB_SCREENS.get(checkedId);
		if (screen != null) {
			// The id, turned to text, is the key of the embedded activity in the
			// LocalActivityManager. The returned window's decor view is what goes on screen.
			Window window = getLocalActivityManager().startActivity("" + checkedId, new Intent(context, screen));
			tabContainer.addView(window.getDecorView(), new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 设置账号密码: offered while the user logged in has no account name or password (1 or 3)
		int accountType = UserManager.getInstance(context).getAccountType();
		View prompt = findViewById(R.id.set_pwd_prompt);
		// The prompt is re-read on every resume, so it hides once the account type changes.
		// Example: logged in with type 3, it shows and opens NO08 with TYPE_FULL; type 1 opens it
		// with TYPE_NEW_PASSWORD; type 2 hides it.
		prompt.setVisibility(UserManager.getInstance(context).isLoggedIn() && (accountType == 1 || accountType == 3)
				? View.VISIBLE : View.GONE);
		prompt.setOnClickListener(new SetPwdClickListener(this, accountType == 3
				? NO08_SetAccountPwdActivity.TYPE_FULL : NO08_SetAccountPwdActivity.TYPE_NEW_PASSWORD));
	}

	@Override
	protected void onDestroy() {
		// Stopped before super.onDestroy(), so location updates end together with the screen.
		locationClient.stop();
		super.onDestroy();
	}
}
