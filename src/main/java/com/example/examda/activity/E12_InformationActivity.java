/*
 * Information home tab. It builds a header (banner pager, category and tab strips, grid) inside a
 * pull-to-refresh XScrollView, and fills its data through InformationHandler. loadData shows
 * loading, rereads the read-item ids from ConsultDao and fires the request. It runs at creation,
 * on data-change codes 3 and 8, and on resume when the title or the visible area button no longer
 * matches appState's current class or area. createItemView turns one questionList entry into a
 * row, greying titles already read.
 */
package com.example.examda.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.examda.R;
import com.example.examda.entitys.NewsItem;
import com.example.examda.module.consult.dao.ConsultDao;
import com.example.examda.module.consult.utils.FragmentBanner;
import com.example.examda.module.consult.utils.ListUtils;
import com.example.examda.module.consult.utils.TypesetTextView;
import com.example.examda.view.owmDefile.HotViewPager;
import com.example.examda.view.owmDefile.MyGridView;
import com.bravoza.library.handler.ImageLoader;
import com.bravoza.library.methods.networking.NetworkCallback;
import com.bravoza.library.view.XListView.XScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页--政务资讯
 * 
 * 
 */
@SuppressLint("NewApi")
public class E12_InformationActivity extends BaseFragmentActivity {

	public HotViewPager hotViewPager; // 头条幻灯
	public LinearLayout bannerContainer; // 幻灯 容器

	public TextView bannerTitle; // 幻灯小标题

	/**
	 * All five lists are created empty in initViews; createItemView reads questionList by index,
	 * so its i must be below the list's size.
	 */
	List<NewsItem> questionList; // 问政
	List<NewsItem> latestList; // 最新
	List<NewsItem> studyList; // 网上学习
	List<NewsItem> examList; // 网上考试
	List<NewsItem> newsList; // 政务资讯

	LinearLayout categoryLayout;
	LinearLayout tabLayout;
	TextView footerTextView;
	RelativeLayout headerLayout;

	MyGridView gridView;
	InformationAdapter gridAdapter;

	/**
	 * Stopped in onDestroy so that its auto-scroll does not outlive the activity.
	 */
	public FragmentBanner consultCache; // 滚动缓冲Fragment

	/**
	 * Refilled from ConsultDao on each loadData; createItemView greys titles whose id is in it.
	 */
	List<String> selectedIds; // 已阅读消息ID集合

	XScrollView scrollView; // 下拉刷新布局

	private LayoutInflater inflater; // 加载布局
	private View contentView;

	TextView titleView;
	TextView subtitleView;
	TextView countView;
	ImageView bannerImage;
	ImageView badgeImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.e12);
		ImageButton button = (ImageButton) findViewById(R.id.btn_left);
		button.setVisibility(View.VISIBLE);
		// Only type 1 turns the left button into a back button. The null checks and the default of
		// 0 send a missing Intent or missing extras to the area icon, which has no click action.
		if (getIntent() != null && getIntent().getExtras() != null
				&& getIntent().getExtras().getInt("type", 0) == 1) {
			int s = (int) getResources().getDimension(
					R.dimen.head_button_padding);
			// Back style: double inset on the left, none on the right.
			button.setPadding(2 * s, s, 0, s);
			button.setImageResource(R.drawable.selector_button_back);
			button.setOnClickListener(new BackClickListener(this));
		} else {
			int s = (int) getResources().getDimension(
					R.dimen.head_img_button_margin);
			button.setPadding(s, s, s, s);
			button.setImageResource(R.drawable.selector_default_area);
			button.setOnClickListener(null);
		}
		// The title starts empty. initViews must run before loadData, because loadData clears
		// selectedIds, which initViews creates.
		setTitleBar("", Integer.valueOf(R.color.header_background),
				Integer.valueOf(R.color.header_title));
		initViews();
		loadData();
	}

	@Override
	protected void onDataChanged(Context context, int changedTasks) {
		// Codes 3 and 8 both reload; 8 is the code E11_SelectCityActivity.selectArea sends after
		// saving a new area. Other codes are ignored.
		switch (changedTasks) {
		case 3:
			loadData();
			break;
		case 8:
			loadData();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		TextView titleTextView = (TextView) findViewById(R.id.title_text);
		Button areaButton = (Button) findViewById(R.id.btn_right);
		// Reloads when the title differs from the current class's getClassCname value, or when the
		// right button is visible and its text differs from the current area name. A hidden area
		// button is ignored.
		if (!titleTextView.getText().toString().trim()
				.equals(appState.getCurrentClass(context).getClassCname())
				|| (areaButton.getVisibility() == View.VISIBLE && !areaButton
						.getText().toString().trim().equals(appState
						.getCurrentArea(context).getAreaName()))) { // 切换到新的区域
			loadData();
		}
	}

	@Override
	protected void onDestroy() {
		if (consultCache != null) {
			consultCache.stopAutoScroll(); // 停止滚动缓冲线程
		}
		super.onDestroy();
	}

	/**
	 * 加载数据
	 */
	final void loadData() {
		showLoading();
		// The list is refilled in place rather than replaced, so the same object stays in use.
		selectedIds.clear();
		selectedIds.addAll(new ConsultDao(context).getReadIds()); // 刷新查看过的资讯ID集合
		eventRegistry.request(1, requestCallback);
	}

	NetworkCallback requestCallback = new InformationHandler(this);

	/**
	 * 初始化视图
	 */
	private void initViews() {
		// Every list is created here, so each exists before loadData's first request.
		selectedIds = new ArrayList<String>();
		selectedIds.addAll(new ConsultDao(context).getReadIds());
		consultCache = new FragmentBanner();
		questionList = new ArrayList<NewsItem>();
		latestList = new ArrayList<NewsItem>();
		studyList = new ArrayList<NewsItem>();
		examList = new ArrayList<NewsItem>();
		newsList = new ArrayList<NewsItem>();

		scrollView = (XScrollView) findViewById(R.id.scrollView);
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The header is inflated without a parent and handed to the XScrollView with addChildView;
		// the lookups below search this header, not the activity layout.
		contentView = (LinearLayout) inflater.inflate(R.layout.listview_header, null);
		scrollView.addChildView(contentView);
		hotViewPager = (HotViewPager) contentView.findViewById(R.id.container);
		bannerContainer = (LinearLayout) contentView
				.findViewById(R.id.banner_container);
		headerLayout = (RelativeLayout) contentView.findViewById(R.id.header);
		bannerTitle = (TextView) contentView.findViewById(R.id.banner_title);
		categoryLayout = (LinearLayout) contentView.findViewById(R.id.category);
		tabLayout = (LinearLayout) contentView
				.findViewById(R.id.scroll_tab_container);
		titleView = (TextView) contentView.findViewById(R.id.title);
		subtitleView = (TextView) contentView.findViewById(R.id.sub_title);
		footerTextView = (TextView) contentView.findViewById(R.id.footer_more);
		bannerImage = (ImageView) contentView.findViewById(R.id.banner_sketch);
		badgeImage = (ImageView) contentView.findViewById(R.id.root_right_img);
		countView = (TextView) contentView.findViewById(R.id.hotview_count);

		gridView = (MyGridView) contentView.findViewById(R.id.hot_grid_view);
		gridAdapter = new InformationAdapter(this);
		gridView.setAdapter(gridAdapter);
		// Pull-to-refresh is handled by ConsultRefreshListener.
		scrollView.setonRefreshListener(new ConsultRefreshListener(this));
	}

	/**
	 * Builds one row for questionList.get(i). bugger switches the buffer_line separator on or off.
	 * The row is inflated without a parent, so the caller must add it.
	 */
	public View createItemView(final int i, boolean bugger) {
		View view = LayoutInflater
				.from(context)
				.inflate(
						com.example.examda.module.consult.R.layout.consult_question_item,
						null);
		ImageView imageView = (ImageView) view
				.findViewById(com.example.examda.module.consult.R.id.icon);
		TextView titleView = (TextView) view
				.findViewById(R.id.consult_item_title);
		TypesetTextView contentView = (TypesetTextView) view
				.findViewById(com.example.examda.module.consult.R.id.content);
		TextView dateView = (TextView) view
				.findViewById(com.example.examda.module.consult.R.id.date);
		TextView tagView = (TextView) view
				.findViewById(com.example.examda.module.consult.R.id.tag);
		ImageView badge = (ImageView) view
				.findViewById(R.id.consult_item_badge);
		titleView.setText(questionList.get(i).getTitle());
		if (!bugger) {
			view.findViewById(com.example.examda.module.consult.R.id.buffer_line)
					.setVisibility(View.GONE);
		} else {
			view.findViewById(com.example.examda.module.consult.R.id.buffer_line)
					.setVisibility(View.VISIBLE);
		}
		// A null or empty title falls back to the item's name, overwriting the text set above.
		if (questionList.get(i).getTitle() == null
				|| questionList.get(i).getTitle().equals("")) {
			titleView.setText(questionList.get(i).getName());
		}
		// Items already read, meaning their id is in selectedIds, use the disabled text colour.
		if (ListUtils.containsItem(selectedIds, questionList.get(i).getId())) {
			titleView.setTextColor(getResources().getColor(
					com.example.examda.module.consult.R.color.default_text_disable));
		} else {
			titleView.setTextColor(getResources().getColor(R.color.grey));
		}
		contentView.setText(questionList.get(i).getSummary());
		if (questionList.get(i).getDate() != null
				&& !questionList.get(i).getDate().equals("")) {
			// Shows the characters at indexes 5 to 9; a non-empty date shorter than 10 characters
			// throws StringIndexOutOfBoundsException.
			dateView.setText(questionList.get(i).getDate().substring(5, 10));
		} else {
			dateView.setVisibility(View.GONE);
		}
		if (questionList.get(i).getTagFlag() == 0) {
			tagView.setVisibility(View.GONE);
		} else {
			tagView.setVisibility(View.VISIBLE);
			tagView.setText(getResources().getString(
					com.example.examda.module.consult.R.string.consultList_tag_android));
		}
		// This check runs after the tagFlag check and wins. tagFlag 1 with qaFlag 0 ends hidden,
		// and a non-zero qaFlag replaces the text, colour and background.
		if (questionList.get(i).getQaFlag() == 0) {
			tagView.setVisibility(View.GONE);
		} else {
			tagView.setText(getResources().getString(
					com.example.examda.module.consult.R.string.consultList_tag_qa));
			tagView.setTextColor(getResources().getColor(R.color.grey_border));
			tagView.setBackgroundResource(R.drawable.bg_tag);
			tagView.setVisibility(View.VISIBLE);
		}
		if (questionList.get(i).getBadgeFlag() == 0) {
			badge.setVisibility(View.GONE);
		} else {
			badge.setVisibility(View.VISIBLE);
		}
		// The image loads only for a non-empty URL, with the item id, a fixed directory and
		// default_mini_image passed alongside it.
		if (questionList.get(i).getImageUrl() != null
				&& !questionList.get(i).getImageUrl().equals("")) {
			ImageLoader.getImageLoader().loadImageCache2SD(
					questionList.get(i).getImageUrl(), questionList.get(i).getId(),
					"/.studyhub/studyhub/CONSULT", imageView, 8421505,
					Integer.valueOf(R.drawable.default_mini_image));
		}
		// The click listener gets the row index and this row's title view.
		view.setOnClickListener(new NewsClickListener(this, i, titleView));
		return view;
	}

}
