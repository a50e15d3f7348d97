/*
 * Builds a looping banner on a ViewPager from news items, with pages supplied as
 * BannerPageFragment instances by FragmentBannerAdapter, plus dot indicators and a title line.
 * init stores the views, items and FragmentManager and calls setupPager. setupPager sizes the
 * pager, builds the dots, sets the adapter and BannerPageListener, picks the first page and, for
 * more than one item, starts the 5-second AutoScrollHandler loop. That listener and the handler
 * both change currentIndex and autoScroll, while selectPage keeps the title and dots in step.
 */
package com.example.examda.module.consult.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.examda.R;
import com.example.examda.entitys.NewsItem;
import com.bravoza.library.methods.tools.NetworkChecker;
import com.bravoza.library.methods.screen.ScreenSize;

import java.util.List;

@SuppressLint("ValidFragment")
public class FragmentBanner{
	private ImageView[] dotViews;
	private TextView titleView;
	private LinearLayout indicatorLayout;
	private RelativeLayout container;
	ViewPager viewPager;
	
	Activity activity;
	
	private FragmentManager fragmentManager;

	List<NewsItem> items ;
	
	/**
	 * Holds a raw pager position, not an item index. AutoScrollHandler increments it and
	 * BannerPageListener overwrites it.
	 */
	int currentIndex;
	
	/**
	 * 中间页 =0
	 * 
	 */
	int mode;
	boolean autoScroll = true;
	Handler scrollHandler = new AutoScrollHandler(this);


	public void init(Activity activity,List<NewsItem> items,
			ViewPager viewPager, LinearLayout indicatorLayout,
			RelativeLayout container, TextView titleView, int pageMode,FragmentManager fragmentManager) {
		this.activity = activity;
		this.viewPager = viewPager;
		this.indicatorLayout = indicatorLayout;
		this.container = container;
		this.titleView = titleView;
		mode = pageMode;
		this.items = items;
		this.fragmentManager = fragmentManager;
		setupPager();

	}
	/**
	 * Removing the pending message ends the loop until setupPager queues a new one.
	 */
	public void stopAutoScroll(){
		scrollHandler.removeMessages(1);
	}
	private void setupPager() {
		int width ;
		if(mode == 0){
			width = new ScreenSize().getWidth(activity);
		}else{
			width = new ScreenSize().getWidth(activity)
					- new NetworkChecker().dipToPx(activity, 40);
		}
		
		// Height is width × 256 / 640, so a width of 720 px gives 288 px.
		viewPager.setLayoutParams(new RelativeLayout.LayoutParams(width,
				(int) ((double) width / (double) 640 * (double) 256)));

		container.setLayoutParams(new LinearLayout.LayoutParams(width,
				(int) ((double) width / (double) 640 * (double) 256)));

		viewPager.removeAllViews();

		indicatorLayout.removeAllViews();
		setupDots();
		FragmentBannerAdapter adapter = new FragmentBannerAdapter(this,fragmentManager);
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(new BannerPageListener(this));
		
		// The pending message is cleared first, so calling init again does not run two timers.
		scrollHandler.removeMessages(1);
		if(items.size() > 1){
			// Four items start at page 40000, and 40000 % 4 = 0 gives the first item, with room to
			// swipe back.
			viewPager.setCurrentItem(items.size() * 10000);
			currentIndex = items.size() * 10000;
			selectPage(currentIndex % items.size());
			
			scrollHandler.sendEmptyMessageDelayed(1, 5000);
		}else if(items.size() == 1){
			viewPager.setCurrentItem(0);
			currentIndex = 0;
			selectPage(0);
			
		}
	}

	private void setupDots() {
	
			// With 1 item or more than 10, no dots are made and dotViews keeps its earlier value,
			// possibly null. selectPage checks the same rule.
			if(items.size() == 1 || items.size() > 10){
				//一条数据的时候不显示,多余10条数据不显示点
				return;
			}
			dotViews = new ImageView[items.size()];
			// 创建灰色点view
			for (int i = 0; i < items.size(); i++) {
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
				
				indicatorLayout.addView(dotView);
				dotViews[i] = dotView;
				dotViews[i].setEnabled(true);
				dotViews[i].setTag(Integer.valueOf(i));// 设置点击事件
			}

	}
	// 页面切换时改变对应的广告图片，以及点
		final void selectPage(int position) {
			// The title changes only for a valid item index. The dots also need an array long
			// enough for the position.
			if ((position >= 0) && items.size() > position){
				// 切换小标题
				titleView.setText(items.get(position).getTitle());
			}
			if(dotViews != null &&  position >= 0 && dotViews.length > position && !(items.size() == 1 || items.size() > 10)){

				// All dots are re-enabled before the chosen one is disabled, so the previous
				// selection need not be known.
				for(ImageView image : dotViews){
					image.setEnabled(true);
				}
				// 切换灰色点
				dotViews[position].setEnabled(false);
			}
		}
}
