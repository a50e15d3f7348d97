/*
 * Builds a looping image banner on a ViewPager from news items, with dot indicators and a title
 * line. init stores the views and items and calls setupViews, which sizes the pager and creates
 * two rows of ImageViews per item. It then attaches BannerPagerAdapter and
 * BannerPageSwitchListener, builds the dots and queues message 1 on scrollHandler after 5 seconds.
 * selectPage takes an item index, reloads that item's image and moves the selected dot. In mode 0
 * the full picture is shown; in mode 1, the thumbnail.
 */
package com.example.examda.module.consult.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.examda.R;
import com.example.examda.entitys.NewsItem;
import com.bravoza.library.handler.ImageLoader;
import com.bravoza.library.methods.tools.NetworkChecker;
import com.bravoza.library.methods.screen.ScreenSize;

import java.util.List;

@SuppressLint({ "InlinedApi", "HandlerLeak" })
public class BannerCarousel {
	private ImageView[] dotViews;
	private TextView titleView;
	BannerPagerAdapter adapter;
	ImageView[][] pageViews;
	private LinearLayout indicatorLayout;
	private RelativeLayout container;
	
	// Index of the dot now shown as selected; setupDots resets it to 0.
	private int currentIndex;
	
	List<NewsItem> items;
	
	Activity activity;

	ViewPager viewPager;
	
	/**
	 * 中间页 =0
	 * 
	 * 非中间页 =1
	 */
	int mode;
	boolean autoScroll = true;
	final Handler scrollHandler = new BannerHandler(this);

	public BannerCarousel() {
		scrollHandler.removeMessages(1);
	}

	public void init(Activity activity, List<NewsItem> items,
			ViewPager pager, LinearLayout indicatorLayout,
			RelativeLayout container, TextView titleView, int pageMode) {
		this.activity = activity;
		viewPager = pager;
		this.indicatorLayout = indicatorLayout;
		this.container = container;
		this.titleView = titleView;
		mode = pageMode;
		this.items = items;
		setupViews();
	}

	// 初始化幻灯广告控件
	private void setupViews() {
		try {
			scrollHandler.removeMessages(1);
			if (viewPager != null) {
				int width ;
				// Mode 0 spans the full screen width; any other mode is 40 dp narrower.
				if(mode == 0){
					width = new ScreenSize().getWidth(activity);
				}else{
					width = new ScreenSize().getWidth(activity)
							- new NetworkChecker().dipToPx(activity, 40);
				}
				
				// Height keeps a 640:256 ratio to width: a width of 1080 px gives 1080 / 640 × 256
				// = 432 px.
				viewPager.setLayoutParams(new RelativeLayout.LayoutParams(width,
						(int) ((double) width / (double) 640 * (double) 256)));

				container.setLayoutParams(new LinearLayout.LayoutParams(width,
						(int) ((double) width / (double) 640 * (double) 256)));

				viewPager.removeAllViews();

				indicatorLayout.removeAllViews();

				// Both rows are filled from the same items, so each item gets two ImageViews and
				// two click listeners.
				pageViews = new ImageView[2][];
				LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.FILL_PARENT);

				pageViews[0] = new ImageView[items.size()];
				pageViews[1] = new ImageView[items.size()];
				for (int arrayX = 0; arrayX < pageViews.length; arrayX++) {
					for (int i = 0; i < pageViews[arrayX].length; i++) {
						if (arrayX == 0) {
							// 增加小标题
							titleView.setText(items.get(0).getTitle());
						}
						final NewsItem item = items.get(i);
						final ImageView imgage = new ImageView(activity);
						imgage.setLayoutParams(localLayoutParams);
						imgage.setScaleType(ImageView.ScaleType.FIT_XY);
						// A mode other than 0 or 1 loads no image and leaves the view empty.
						if(mode == 0){
							ImageLoader.getImageLoader().loadImageCache2SD(
									item.getPicPath(), item.getId(),"/.demo/demo/CONSULT"
											, imgage,
									8421505,
									R.drawable.img_default_list);
						}else if(mode == 1){
							ImageLoader.getImageLoader().loadImageCache2SD(
									item.getThumbPath(), item.getId(),"/.demo/demo/CONSULT"
											, imgage,
									8421505,
									R.drawable.img_default_list);
						}

						imgage.setOnClickListener(new BannerItemClickListener(this, item));
						pageViews[arrayX][i] = imgage;

					}
				}

				adapter = new BannerPagerAdapter(this);
				viewPager.setAdapter(adapter);
				// The pager starts far from page 0, at getRealCount() × 10000: for 5 items, page
				// 50000.
				viewPager.setCurrentItem(adapter.getRealCount() * 10000);

				setupDots();
				viewPager.setOnPageChangeListener(new BannerPageSwitchListener(this));

				scrollHandler.sendEmptyMessageDelayed(1, 5000);
			}
		} catch (Exception e) {
			// Any exception in setup ends here. A failure part-way leaves the banner partly built
			// and, if it happens before the last step, with no message queued.
			String s = e.getMessage();
		}
	}

	private void setupDots() {
		dotViews = new ImageView[adapter.getRealCount()];
		// 创建灰色点view
		for (int i = 0; i < adapter.getRealCount(); i++) {
			ImageView dotView = new ImageView(activity);
			dotView.setImageResource(R.drawable.page_indicator);
			dotView.setScaleType(ImageView.ScaleType.FIT_XY);
			RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

			dotView.setLayoutParams(localLayoutParams);
			dotView.setClickable(true);
			dotView.setPadding(
					activity.getResources().getDimensionPixelOffset(
							R.dimen.margin_small),
					activity.getResources().getDimensionPixelOffset(
							R.dimen.margin_small),
					activity.getResources().getDimensionPixelOffset(
							R.dimen.margin_small),
					activity.getResources().getDimensionPixelOffset(
							R.dimen.margin_small));
			// A single item still gets its dot created and marked selected, but the dot is hidden.
			if (adapter.getRealCount() == 1) {
				dotView.setVisibility(View.GONE);
			}
			indicatorLayout.addView(dotView);
			dotViews[i] = dotView;
			dotViews[i].setEnabled(true);
			dotViews[i].setTag(Integer.valueOf(i));// 设置点击事件
		}
		// A disabled dot marks the selected page, and setup always starts with dot 0.
		currentIndex = 0;
		// 重新设置当前选中点
		dotViews[currentIndex].setEnabled(false);
	}

	// 页面切换时改变对应的广告图片，以及点
	final void selectPage(int position) {
		// Positions outside 0..getRealCount()-1 are ignored, so callers must pass an item index,
		// not a raw pager position.
		if ((position >= 0) && (position <= adapter.getRealCount() - 1)) {
			// 切换图片
			// 切换小标题
			titleView.setText(items.get(position).getTitle());
			if(mode == 0){
				// Within that range, position / count is 0, so the view always comes from row 0.
				// For 4 items and position 3, the row is 3 / 4 % 2 = 0 and the column is 3 % 4 =
				// 3.
				ImageLoader.getImageLoader().loadImageCache2SD(
						items.get(position).getPicPath(),
						items.get(position).getId(),"/.demo/demo/CONSULT", 
						pageViews[position / adapter.getRealCount() % 2][position
								% adapter.getRealCount()], 8421505,
						R.drawable.img_default_list);
			}else if(mode == 1){
				ImageLoader.getImageLoader().loadImageCache2SD(
						items.get(position).getThumbPath(),
						items.get(position).getId(), "/.demo/demo/CONSULT",
						pageViews[position / adapter.getRealCount() % 2][position
								% adapter.getRealCount()], 8421505,
						R.drawable.img_default_list);
			}
			

			// The title and image are refreshed even when the page is unchanged; only the dot swap
			// is skipped.
			if (currentIndex == position) {
				return;
			}
			// 切换灰色点
			dotViews[position].setEnabled(false);
			dotViews[currentIndex].setEnabled(true);

			currentIndex = position;
		}
	}
}
