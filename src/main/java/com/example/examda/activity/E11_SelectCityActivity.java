/*
 * City picker screen. It shows a fixed group of eight default provinces plus every area held by
 * appState, filters that list as the user types, and starts location to show the detected city at
 * the top. The launching Intent's "type" extra drives behaviour: 0 hides the back icon and makes
 * back a double-press exit, 3 returns the chosen area as a result, and 0 and 4 open the home
 * screen after saving. When the area list is not loaded, initViews, renderAreaGroups and
 * findAreaByName request it through areaCallback instead of using it.
 */
package com.example.examda.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.example.examda.R;
import com.example.examda.entitys.Areas;
import com.example.examda.view.ToastUtil;
import com.bravoza.library.handler.ActivityStack;
import com.bravoza.library.methods.networking.NetworkCallback;
import com.bravoza.library.methods.tools.PinyinConverter;
import com.bravoza.library.methods.screen.ScreenSize;
import com.bravoza.library.view.custom.ClearEditText;
import com.bravoza.library.view.custom.FlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择城市界面
 *
 */
public class E11_SelectCityActivity extends BaseActivity {

	View defaultPanel; // 默认面板_定位信息

	View noResultView; // 查询无结果

	TextView currentCityView; // 当前城市

	ScrollView areaScrollView; // 地区滚动

	FlowLayout searchResultLayout; // 搜索结果

	/**
	 * Starts at 0, so on a type 0 screen the first back press always shows the hint.
	 */
	private long lastBackPressTime; // 上次按键时间

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.e11);
		setTitleBar(R.string.select_city_title, Integer.valueOf(R.color.header_background), Integer.valueOf(R.color.header_title));
		// Comparing the type as a string is just a test for type not equal to 0; the Intent must
		// carry extras, because getExtras() is used directly.
		if (!"0".equals(getIntent().getExtras().getInt("type") + "")) {
			setLeftIcon(Integer.valueOf(R.drawable.selector_button_back_grey));
		}
		initViews();
	}

	/**
	 * 初始化视图
	 */
	@SuppressLint({ "NewApi", "InlinedApi" })
	private void initViews() {
		currentCityView = (TextView) findViewById(R.id.current_city);
		noResultView = findViewById(R.id.no_result);
		defaultPanel = findViewById(R.id.default_panel);
		areaScrollView = (ScrollView) findViewById(R.id.area_list_scroll_view);
		searchResultLayout = (FlowLayout) findViewById(R.id.area_search_result);
		ClearEditText searchInput = (ClearEditText) findViewById(R.id.area_search_input); // 查询地区
		Drawable delImg = getResources().getDrawable(
				R.drawable.delete_search_input);
		delImg.setBounds(0, 0, (int) getResources().getDimension(
				R.dimen.clear_edit_text_img_width), (int) getResources()
				.getDimension(R.dimen.clear_edit_text_img_width));
		searchInput.setClearDrawable(delImg);
		searchInput.addTextChangedListener(new SearchTextWatcher(this));
		// With a cached list, the default panel is shown and rendered now. Otherwise hideLoading
		// is not called here and the list is fetched through areaCallback.
		if (appState.getAreaList() != null) {
			hideLoading();
			noResultView.setVisibility(View.GONE);
			defaultPanel.setVisibility(View.VISIBLE);
			areaScrollView.setVisibility(View.VISIBLE);
			searchResultLayout.setVisibility(View.GONE);
			renderAreaGroups();
		} else {
			eventRegistry.request(1, areaCallback);
		}
	}

	/**
	 * One callback, created with the activity, is shared by every area-list request in this class.
	 */
	NetworkCallback areaCallback = new CityListHandler(this);

	/**
	 * 供监听器类调用 selectArea
	 */
	static void accessSelectArea(E11_SelectCityActivity activity, Areas areas) {
		// Entry point for the listener classes in this package.
		activity.selectArea(areas);
	}

	/**
	 * Applies a picked area according to "type". Type 3 hands the area back under "data" with
	 * RESULT_OK, without saving it. Every other type saves it only when no area is saved or its id
	 * differs from the current one, then calls sendDataChanged with 8. Code 8 is one of the codes
	 * E12_InformationActivity.onDataChanged answers with loadData.
	 */
	void selectArea(Areas areas) {
		if (getIntent().getExtras().getInt("type") == 3) {
			Intent intent = new Intent();
			intent.putExtra("data", areas);
			setResult(RESULT_OK, intent);
			finish();
		} else {
			if (appState.noAreaSelected(context)
					|| !appState.getCurrentArea(context).getId().equals(areas.getId())) {
				appState.saveArea(context, areas);
				appState.sendDataChanged(context, 8);
			}
			// Types 0 and 4 go on to E03_HomeActivity. Type 4 first finishes any open
			// E10_SelectClustersActivity, ignoring exceptions from that step so that home still
			// opens.
			if (getIntent().getExtras().getInt("type") == 0
					|| getIntent().getExtras().getInt("type") == 4) {
				if (getIntent().getExtras().getInt("type") == 4) {
					try {
						ActivityStack
								.getInstance()
								.finishActivitiesOfClass(
										E10_SelectClustersActivity.class); // 销毁选择小区页面
					} catch (Exception e) {
					}
				}
				startActivity(new Intent(context, E03_HomeActivity.class));
			}
			// Reached for every type except 3, so types such as 1 simply close back to the caller.
			finish();
		}
	}

	/**
	 * 定位服务
	 */
	LocationClient locationClient;

	/**
	 * 开始定位
	 */
	final void startLocating() {
		// The client is built and configured only on the first call; later calls from
		// renderAreaGroups reuse it and just start it again.
		if (locationClient == null) {
			locationClient = new LocationClient(context);
			locationClient.registerLocationListener(new LocationReceiver(this));
			LocationClientOption option = new LocationClientOption();
			option.setOpenGps(true);// 打开gps
			option.setLocationNotify(true);
			option.setPoiExtraInfo(true);
			option.setAddrType("all");
			option.setPriority(LocationClientOption.NetWorkFirst);
			option.setCoorType("bd09ll");
			option.setScanSpan(1000);
			option.disableCache(true);
			locationClient.setLocOption(option);
		}
		// Placeholder while locating: grey "positioning" text with a null listener, so a tap runs
		// no click handler.
		bindCityView(null, R.color.grey,
				R.string.select_city_selected_area_cell_positioning);
		// onDestroy stops this client.
		locationClient.start();
	}

	/**
	 * 供监听器类调用 bindCityView
	 */
	static void accessBindCityView(E11_SelectCityActivity activity,
			View.OnClickListener listener, int colorId, int city) {
		activity.bindCityView(listener, colorId, city);
	}

	/**
	 * 绑定地区切换按钮
	 */
	void bindCityView(View.OnClickListener listener, int colorId,
			int city) {
		// Resolves the string resource id and delegates to applyCityView.
		applyCityView(listener, colorId, getString(city));
	}

	/**
	 * 供监听器类调用 applyCityView
	 */
	static void accessApplyCityView(E11_SelectCityActivity activity,
			View.OnClickListener listener, int colorId, String cityname) {
		activity.applyCityView(listener, colorId, cityname);
	}

	/**
	 * Rebinds every part of the current-city view at once: click listener (null allowed), a
	 * ColorTouchListener for colorId, text colour and text.
	 */
	void applyCityView(View.OnClickListener listener, int colorId,
			String cityname) {
		currentCityView.setOnClickListener(listener);
		currentCityView.setOnTouchListener(new ColorTouchListener(this, colorId));
		currentCityView.setTextColor(getResources().getColor(colorId));
		currentCityView.setText(cityname);
	}

	/**
	 * 渲染地区组
	 */
	final void renderAreaGroups() {
		// Without a loaded list, it requests the list and draws nothing. With a list, it restarts
		// location, clears the container, and adds the default group followed by the full-list
		// group. The default group's title carries its count, for example the title plus "\t(8)"
		// for the eight defaults.
		if (appState.getAreaList() == null) {
			eventRegistry.request(1, areaCallback);
		} else {
			startLocating();// 开始定位
			LinearLayout ar_groups = (LinearLayout) findViewById(R.id.area_group_list);
			ar_groups.removeAllViews();
			List<Areas> defaults = getDefaultAreas();
			ar_groups
					.addView(createAreaGroup(
							getString(R.string.select_city_default_group)
									+ "\t(" + defaults.size() + ")", defaults,
							ar_groups));
			ar_groups.addView(createAreaGroup(
					getString(R.string.select_city_all_group),
					appState.getAreaList(), ar_groups));
		}
	}

	/**
	 * 查找地区
	 * 
	 * @param areaname
	 */
	final Areas findAreaByName(String areaname) {
		if (appState.getAreaList() != null) {
			for (Areas area : appState.getAreaList()) {
				// Matching is by containment, not equality. The first area whose trimmed name
				// occurs inside the trimmed argument wins, so a longer name with a suffix still
				// finds its area, and list order decides between several matches.
				if (areaname.trim().contains(area.getAreaName().trim())) {
					return area;
				}
			}
		} else {
			// With no list yet, it triggers a load and returns null, the same result as when
			// nothing matches.
			eventRegistry.request(1, areaCallback);
		}
		return null;
	}

	/**
	 * 设置控件布局
	 * 
	 * @param cellView
	 */
	private void setCellLayout(View cellView) {
		// Each cell gets a quarter of the screen width after a 50dp allowance. For example, a
		// 1080px screen at density 3 gives (1080 - 150) / 4 = 232.5, truncated to 232px. Vertical
		// margins are twice the horizontal ones.
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		int newsItemLeft = Math
				.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
						50, metrics));
		int maxWidth = (int) (((float) new ScreenSize().getWidth(context) - newsItemLeft) / 4);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(maxWidth,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		int margin = (int) getResources().getDimension(
				R.dimen.cell_default_margin);
		lp.setMargins(margin, margin * 2, margin, margin * 2);
		cellView.setLayoutParams(lp);
	}

	/**
	 * 获取默认地区列表
	 * 
	 * @return
	 */
	private List<Areas> getDefaultAreas() {
		// A new list of the same eight fixed entries is built on each call; renderAreaGroups shows
		// its size in the group title.
		List<Areas> areas = new ArrayList<Areas>();
	    areas.add(new Areas("4", "河北", 4, "0"));
		areas.add(new Areas("9", "山东", 9, "0"));
		areas.add(new Areas("19", "河南", 19, "0"));
		areas.add(new Areas("7", "江苏", 7, "0"));
		areas.add(new Areas("5", "湖南", 731, "0"));
		areas.add(new Areas("18", "福建", 18, "0"));
		areas.add(new Areas("8", "浙江", 8, "0"));
		areas.add(new Areas("20", "广东", 20, "0"));
		return areas;
	}

	/**
	 * 创建地区组
	 * 
	 * @param areas
	 * @return
	 */
	private View createAreaGroup(String areaGroupName, List<Areas> areas,
			LinearLayout ar_groups) {
		// Inflated with the parent for layout params but not attached; the caller adds the
		// returned group.
		final View areaGroup = LayoutInflater.from(context).inflate(
				R.layout.a13, ar_groups, false);
		((TextView) areaGroup.findViewById(R.id.area_group_name))
				.setText(areaGroupName);
		FlowLayout fl = (FlowLayout) areaGroup
				.findViewById(R.id.area_list_cell);
		fl.removeAllViews();
		for (Areas area : areas) {
			View view = LayoutInflater.from(context).inflate(R.layout.item_area,
					fl, false);
			TextView areaItem = (TextView) view.findViewById(R.id.area_name); // 地区名称布局
			// INVISIBLE rather than GONE, so the icon still takes up its space in the cell.
			view.findViewById(R.id.cell_area_default_img).setVisibility(View.INVISIBLE); // 默认图标
																							// 隐藏
			setCellLayout(areaItem);
			areaItem.setText(area.getAreaName());
			// 设置当前选中地区样式
			if (!appState.noAreaSelected(context)
					&& appState.getCurrentArea(context).getId().equals(area.getId())) {
				// Reached only when an area is saved and its id equals this one. noAreaSelected is
				// tested first, so getCurrentArea is not consulted when nothing is saved.
				areaItem.setTextColor(getResources().getColor(
						R.color.grey_border));
				areaItem.setOnTouchListener(new CityTabTouchListener(this, areaItem));
			} else {
				areaItem.setTextColor(getResources().getColor(R.color.grey));
				areaItem.setOnTouchListener(new ThemeTabTouchListener(this, areaItem));
			}
			// Every cell, selected or not, gets a CityItemClickListener that carries its area.
			areaItem.setOnClickListener(new CityItemClickListener(this, area));
			fl.addView(view);
		}
		return areaGroup;
	}

	/**
	 * 过滤地区列表
	 * 
	 * @param query
	 */
	@SuppressLint("DefaultLocale")
	protected void filterAreas(String query) {
		// Does nothing until the area list is loaded. A null or empty query restores the default
		// panel. Otherwise an area matches when the raw query occurs in its name, or when the
		// lowercased query occurs in the PinyinConverter output for that name.
		if (appState.getAreaList() != null) {
			if (!TextUtils.isEmpty(query)) {
				List<Areas> fliterLIst = new ArrayList<Areas>();
				for (Areas area : appState.getAreaList()) {
					String areaname = area.getAreaName();
					// Null names are skipped, and so are names already collected; of several areas
					// sharing a name, only the first in list order appears.
					if (areaname != null && !containsAreaName(fliterLIst, areaname)
							&& (areaname.indexOf(query.toString()) != -1 || PinyinConverter.getInstance()
									.toPinyin(areaname)
									.contains(query.toString().toLowerCase()))) {
						fliterLIst.add(area);
					}
				}
				// With results, the default panel is hidden and the result layout is shown inside
				// the scroll view; with none, only the no-result view stays visible.
				if (fliterLIst.size() > 0) { // 如果有搜索结果
					noResultView.setVisibility(View.GONE);
					defaultPanel.setVisibility(View.GONE);
					areaScrollView.setVisibility(View.VISIBLE);
					searchResultLayout.setVisibility(View.VISIBLE);
					showSearchResults(fliterLIst);
				} else {
					noResultView.setVisibility(View.VISIBLE);
					defaultPanel.setVisibility(View.GONE);
					areaScrollView.setVisibility(View.GONE);
					searchResultLayout.setVisibility(View.GONE);
				}
			} else {
				noResultView.setVisibility(View.GONE);
				defaultPanel.setVisibility(View.VISIBLE);
				areaScrollView.setVisibility(View.VISIBLE);
				searchResultLayout.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 已存在该地区名称
	 * 
	 * @param fliterLIst
	 * @param areaname
	 * @return
	 */
	private boolean containsAreaName(List<Areas> fliterLIst, String areaname) {
		// A linear scan by exact name, run once per candidate, so filtering grows with the square
		// of the number of matches.
		for (Areas area : fliterLIst) {
			if (areaname.equals(area.getAreaName())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 展示过滤后的地区列表
	 * 
	 * @param fliterLIst
	 */
	private void showSearchResults(List<Areas> fliterLIst) {
		// Clears earlier results first, so each new query replaces them. Cells are built as in
		// createAreaGroup, but with ButtonTouchListener or FilterTouchListener and
		// CityClickListener.
		searchResultLayout.removeAllViews();
		for (Areas area : fliterLIst) {
			View view = LayoutInflater.from(context).inflate(R.layout.item_area,
					searchResultLayout, false);
			TextView areaItem = (TextView) view.findViewById(R.id.area_name); // 地区名称布局
			view.findViewById(R.id.cell_area_default_img).setVisibility(View.INVISIBLE); // 默认图标
																							// 隐藏
			setCellLayout(areaItem);
			areaItem.setText(area.getAreaName());
			// 设置当前选中地区样式
			if (!appState.noAreaSelected(context)
					&& appState.getCurrentArea(context).getId().equals(area.getId())) {
				areaItem.setTextColor(getResources().getColor(
						R.color.grey_border));
				areaItem.setOnTouchListener(new ButtonTouchListener(this, areaItem));
			} else {
				areaItem.setTextColor(getResources().getColor(R.color.grey));
				areaItem.setOnTouchListener(new FilterTouchListener(this, areaItem));
			}
			areaItem.setOnClickListener(new CityClickListener(this, area));
			searchResultLayout.addView(view);
		}
	}

	@Override
	protected void onDestroy() {
		// The client exists only if startLocating ran.
		if (locationClient != null) {
			locationClient.stop();
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Non-zero types use normal back. Type 0 needs two presses within 2000 ms: a press at
		// 10000 ms shows the hint and records the time, a second at 11500 ms exits through
		// appState.exitApp, and one at 12500 ms would show the hint again.
		if (!"0".equals(getIntent().getExtras().getInt("type") + "")) {
			super.onBackPressed();
		} else {
			if (System.currentTimeMillis() - lastBackPressTime > 2000) { // 超过2S
																			// 更新时间
				ToastUtil.showToast(context,
						R.string.select_city_key_back_message);
				lastBackPressTime = System.currentTimeMillis();
			} else {
				appState.exitApp(context);
			}
		}
	}

}
