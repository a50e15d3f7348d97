/*
 * Drives the course home screen: a header naming the current class, a scrolling row of class-type
 * tabs tied to a ViewPager of course lists, a cart badge, and a promo area that is either an
 * auto-advancing banner or a countdown refreshed each minute. onCreate fixes the back button and
 * textbook panel from the intent's "type" extra and wires the buttons; onResume compares the
 * header text and lastAreaName with appState to choose between rebuilding the header, rebuilding
 * the tabs or just refreshing them, then updates the badge and requests banner data. showCoupons
 * arms bannerHandler (message what=1) or countdownHandler with countdownTask, and onDestroy
 * cancels both.
 */
package com.example.examda.module.review.newActivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.examda.R;
import com.example.examda.activity.BaseFragmentActivity;
import com.example.examda.data.UserManager;
import com.example.examda.module.own.newActivity.NO01_UserLoginActivity;
import com.example.examda.module.review.entitys.CouponInfo;
import com.example.examda.module.review.entitys.CourseMyClass;
import com.example.examda.util.TimeFormatter;
import com.example.examda.view.classpicker.ReviewMarksPopup;
import com.example.examda.view.directionalviewpager.DirectionalViewPager;
import com.bravoza.library.methods.networking.NetworkRequest;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({ "NewApi", "ValidFragment"})
public class NR01_CourseHomeActivity extends BaseFragmentActivity{
	
	DirectionalViewPager bannerPager;
	// Area name at the last header rebuild; comparing it with appState's current area tells
	// onResume and onDataChanged whether the area changed. Starting empty, it makes the first
	// onResume rebuild the header unless the current area name is empty too.
	private String lastAreaName ="";
	// Classes that passed the hidden-type filter in showMyClasses, in tab order; currentTab
	// indexes this list, not myClasses.
	List<CourseMyClass> visibleClasses;
	List<CouponInfo> coupons;
	Handler bannerHandler = new BannerHandler(this);
	int bannerPosition;
	boolean initialized = true;
	Handler countdownHandler = new Handler();
	Runnable countdownTask = new CountdownTask(this);
	// Remaining time parsed from the first coupon's expires string in countdown mode.
	long countdownTime;
	List<CourseMyClass> myClasses;
	int currentTab;
	private ImageView placeholderView;
	
	boolean requestSent;
	// 优惠截止日期, handed to the course details
	String expiresDate = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.nr01_course_main2);
		ImageButton backbtn = (ImageButton)findViewById(R.id.nr01_button01);
		
		// With no extras, or any "type" other than 1 (getInt gives 0 for a missing key), the
		// button shows the index icon and has no click handler; type 1 gets its own icon, doubled
		// left padding and BackClickListener.
		if (getIntent().getExtras() == null || getIntent().getExtras().getInt("type") != 1 ) {
			int reviewbtnlefth = (int)getResources().getDimension(R.dimen.reviewheader_btn_left);
			backbtn.setPadding(reviewbtnlefth, reviewbtnlefth, reviewbtnlefth, reviewbtnlefth);
			backbtn.setImageResource(R.drawable.ic_framework_ic_nav_index);
			
			backbtn.setOnClickListener(null);

		} else{
			int reviewbtnlefth = (int)getResources().getDimension(R.dimen.reviewheader_btn_left_1);
			backbtn.setPadding(reviewbtnlefth * 2, reviewbtnlefth, 0, reviewbtnlefth);
			backbtn.setImageResource(R.drawable.ic_review_nr_none);
			
			backbtn.setOnClickListener(new BackClickListener(this));
		}
		
		
		// 教材处置
		View btnpanel = findViewById(R.id.nr01_panel_notebos);
		btnpanel.setOnTouchListener(new ConsumeTouchListener(this));
		// The textbook panel appears only on the non-type-1 path and only when the user setting
		// enables it; otherwise it is removed from layout.
		if ((getIntent().getExtras() == null || getIntent().getExtras().getInt("type") != 1) && UserManager.getInstance(context).isTextbookPanelEnabled()) {
			// 显示教材板块
			btnpanel.setVisibility(View.VISIBLE);
			
			// 点x不显示
			View xbtnDropBoss = findViewById(R.id.nr01_button_dropboss);
			xbtnDropBoss.setOnClickListener(new DismissClickListener(this, btnpanel));
			
		} else {
			// 不显示教材板块
			btnpanel.setVisibility(View.GONE);
		}
		// 处置结束
		
		
		// 界面处置
		bindClicks();
	}
	
	
	private void bindClicks() {
		
		findViewById(R.id.buttonshop).setOnClickListener(new ShoppingCartClickListener(this));
		// 我的冲刺课程/报名按钮
		findViewById(R.id.nr01_btn_lianheclass).setOnClickListener(new CourseMineClickListener(this));
		// 学习记录
		findViewById(R.id.nr01_iv_learn_record).setOnClickListener(new LearningRecordClickListener(this));
		// 我的订单
		findViewById(R.id.nr01_iv_coursemyorder).setOnClickListener(new MyOrdersClickListener(this));
		// 编辑显示的班型
		findViewById(R.id.nr01_btn_hobby).setOnClickListener(new CourseHomeHobbyListener(this));
		
		placeholderView = (ImageView)findViewById(R.id.nr01_renminbi);
		placeholderView.setVisibility(View.GONE);
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		TextView textView = (TextView)findViewById(R.id.reviewheadertext);
		
		// The header counts as current when its trimmed text is the generic course title or the
		// current class name and the area is unchanged; trim matters because updateClassHeader
		// appends a tab to the class name.
		if ((textView.getText().toString().trim().equals(getString(R.string.course_comprehensive))  ||  textView.getText().toString().trim().equals(appState.getCurrentClass(context).getClassCname())) && lastAreaName.equals(appState.getCurrentArea(context).getAreaName())) {
			// needsRefresh is cleared before showMyClasses so one request causes one rebuild.
			if (appState.needsRefresh()) {
				appState.setNeedsRefresh(false);
				
				showMyClasses() ;
			} else {
				// Refreshes only the entry of the current tab; visibleClasses stays null until
				// showMyClasses has run with data.
				if (visibleClasses != null)
					visibleClasses.get(currentTab).notifyDataSetChanged();
				
				//收起自动展开的班型
				if (myClasses!=null) {
					for (CourseMyClass courseMyClass : myClasses) {
						// Entries whose bzNum is "-1" are never hidden, so their select2 flag is
						// left alone; the rest follow appState's hidden set again.
						if (!courseMyClass.getBzNum().equals("-1")) {
							if (appState.isClassTypeHidden(courseMyClass.getBzNum())) {
								courseMyClass.setSelect2(false);
							}else {
								courseMyClass.setSelect2(true);
							}
						}
					}
				}
			}
		}else {
			// Header out of date: rebuild it, which also issues request 1 with CourseHomeCallback,
			// and remember the area it was built for.
			updateClassHeader();
			lastAreaName =appState.getCurrentArea(context).getAreaName();
		}
		
		// 更新消息数目
		updateBadge();
	
		//获取banner数据
		requestBanners();
	}

	
	@Override
	protected void onDataChanged(Context applicationContext, int event) {
		// Event 2 refreshes the cart badge; events 3 and 8 rebuild the header only when the
		// onResume test, inverted, finds it stale. Other events are ignored.
		switch (event) {
		case 2:
			updateBadge();
			break;
		case 3:
		case 8:
			TextView textView = (TextView)findViewById(R.id.reviewheadertext);
			if (!((textView.getText().toString().trim().equals(getString(R.string.course_comprehensive))  ||  textView.getText().toString().trim().equals(appState.getCurrentClass(context).getClassCname())) && lastAreaName.equals(appState.getCurrentArea(context).getAreaName()))) {
				updateClassHeader();
				lastAreaName =appState.getCurrentArea(context).getAreaName();
			}

			break;
		default:
			break;
		}
	}
	
	// Sets the schedule entry icon and label from the current class's isBookEnable, redraws the
	// title with a down arrow, binds the header area to PopupMenuClickListener and issues request
	// 1 with CourseHomeCallback.
	final void updateClassHeader() {
		
		ImageView schedule = (ImageView) findViewById(R.id.nr01_iv_newcourseschedule_push);
		TextView schedule_text = (TextView) findViewById(R.id.nr01_tv_newcourseschedule_push);
		//根据是否开放教材切换入口图标和文字
		if (appState.getCurrentClass(context).getIsBookEnable()==1) {
			schedule.setImageResource(R.drawable.ic_course_newallcourse);
			schedule_text.setText(R.string.course_newest_textbook);
		}else {
			schedule.setImageResource(R.drawable.ic_course_newcourseschedule);
			schedule_text.setText(R.string.course_new_schedule);
		}
		findViewById(R.id.nr01_btn_newcourseschedule_push).setOnClickListener(new NewCourseScheduleClickListener(this));
		
		Drawable d = getResources().getDrawable(R.drawable.course_ico_tran_down);
		// setCompoundDrawables uses the drawable's own bounds, so without setBounds the arrow
		// would have no size and not be drawn.
		if (d != null)
			d.setBounds(0, 0, (int)getResources().getDimension(R.dimen.course_header_remind_back_width), (int)getResources().getDimension(R.dimen.course_header_remind_back_height));
		TextView ctvtitle = (TextView) findViewById(R.id.reviewheadertext);
		ctvtitle.setCompoundDrawables(null, null, d, null);
		// For the default class the title text is left as it is; otherwise it becomes the class
		// name plus a tab, which the stale-header test strips with trim.
		if(!appState.isDefaultClass(context)){
			ctvtitle.setText(appState.getCurrentClass(context).getClassCname() + "\t");
		}
			
		findViewById(R.id.reviewheaderclickarea).setOnClickListener(new PopupMenuClickListener(this));
		
		eventRegistry.request(1,
				new CourseHomeCallback(this));
	}
	
	private void updateBadge(){
		//小红点展示弄
		TextView badge = (TextView) findViewById(R.id.buttonshop_badge);

		// A count of 0 or less hides the badge and clears its text.
		if (appState.getCartCount() > 0) {
			badge.setVisibility(View.VISIBLE);
			badge.setText(String.valueOf(appState.getCartCount()));
		} else {
			badge.setVisibility(View.GONE);
			badge.setText("");
		}
		
		// Pulse on the cart button: scale to 1.1 about the centre during 0–100 ms, back to 1
		// during 100–200 ms; it plays on every call, even with an empty cart.
		AnimationSet aniSet = new AnimationSet(false);
		aniSet.setFillAfter(true);
		
		ScaleAnimation scaleAnim = new ScaleAnimation(1f, 1.1f, 1f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		scaleAnim.setDuration(100);
		scaleAnim.setStartOffset(0);
		scaleAnim.setFillAfter(true);
		aniSet.addAnimation(scaleAnim);
		
		scaleAnim = new ScaleAnimation(1.1f, 1f, 1.1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		scaleAnim.setDuration(100);
		scaleAnim.setStartOffset(100);
		scaleAnim.setFillAfter(true);
		aniSet.addAnimation(scaleAnim);
		
		findViewById(R.id.buttonshop).startAnimation(aniSet);
		//小红点展示弄 结束
	}
	
	// Rebuilds the tab row and the list pager from myClasses; with no class data it falls back to
	// updateClassHeader.
	final void showMyClasses() {
		if (myClasses != null) {
			findViewById(R.id.nr01_btn_newclass_left).setOnClickListener(new ScrollLeftClickListener(this));
			findViewById(R.id.nr01_btn_newcourseschedule_right).setOnClickListener(new ScrollRightClickListener(this));
			
			HorizontalScrollView horizontalcate = (HorizontalScrollView) findViewById(R.id.nr01_hsv_class);
			LinearLayout linearheaderup = (LinearLayout)findViewById(R.id.nr01_llheaderup);
			ViewPager vpbelow = (ViewPager)findViewById(R.id.nr01_vlbelow);
			
			visibleClasses = new ArrayList<CourseMyClass>();
			
			visibleClasses.clear();
			
			linearheaderup.removeAllViews();
			
			ViewGroup.LayoutParams VGLP= new ViewGroup.LayoutParams(
					new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.MATCH_PARENT)); 
			
			ArrayList<ListView> pdlist = new ArrayList<ListView>();
			
			// indexView counts only shown tabs, so the index given to TabClickListener matches the
			// page position in pdlist, while nIndex also counts hidden classes.
			int indexView = 0;
			for (int nIndex = 0; nIndex < myClasses.size(); nIndex++) {
				CourseMyClass courseMyClass = myClasses.get(nIndex);
				
				//过滤不显示的班型
				if (!courseMyClass.getBzNum().equals("-1") && appState.isClassTypeHidden(courseMyClass.getBzNum())) {
					// A hidden class keeps select2 false and gets neither a tab nor a page.
					courseMyClass.setSelect2(false);
					continue;
				}
				courseMyClass.setSelect2(true);
				
				View hs = getLayoutInflater().inflate(R.layout.nr01_item_category, null);
				hs.setLayoutParams(VGLP);
				hs.setOnClickListener(new TabClickListener(this,vpbelow,indexView));
				
				
				
				TextView ctv = (TextView) hs.findViewById(R.id.nr01_text_category);
				TextView ctv2 = (TextView) hs.findViewById(R.id.nr01_text_category2);
				
				ctv.setText(courseMyClass.getBzName());
				courseMyClass.setTextView1(ctv);
				courseMyClass.setTextView2(ctv2);
				
				courseMyClass.setView(hs);
				
				visibleClasses.add(courseMyClass);
				
				linearheaderup.addView(hs);
				
				if (nIndex == 0) {
					courseMyClass.setSelect(true);
					
					// 让HorizontalScrollView居中
					horizontalcate.scrollTo(hs.getLeft() - hs.getWidth() * 2, 0);
				}else {
					courseMyClass.setSelect(false);
				}
				
				// One ListView per shown class, added to pdlist in the same order as its header
				// view, so page i belongs to tab i.
				ListView nrlvrec = (ListView)getLayoutInflater().inflate(R.layout.nr01_layout_listview, null);
				
				
				CourseListAdapter2 cladapter = new CourseListAdapter2(this,context);
				courseMyClass.setAdapter(cladapter);
				nrlvrec.setAdapter(cladapter);
				// Each class's adapter lists that class's children; only the first class's list is
				// notified right away.
				cladapter.setCourses(courseMyClass.getChildren());
				
				if (nIndex == 0) {
					cladapter.notifyDataSetChanged();
				}
				
				pdlist.add(nrlvrec);
				
				indexView += 1;
			}
			

			vpbelow.setAdapter(new ListPagerAdapter(this,pdlist));
			vpbelow.setOnPageChangeListener(new TabPageChangeListener(this,horizontalcate));
			// currentTab is reset together with the pager so onResume refreshes the tab actually
			// shown.
			currentTab = 0;
			vpbelow.setCurrentItem(0);
		} else
			updateClassHeader();
	}

	@Override
	protected void onDestroy() {
		// Drops any pending banner advance (what=1) and the countdown refresh so neither runs
		// against a destroyed activity.
		if (bannerHandler != null)
			bannerHandler.removeMessages(1);
		
		if (countdownHandler != null && countdownTask != null)
			countdownHandler.removeCallbacks(countdownTask);
		super.onDestroy();
	}
	
	// Does nothing for a null result. A non-null list must hold at least one coupon: only the
	// first decides between countdown mode (types 2) and banner mode, and supplies expiresDate.
	final void showCoupons(List<CouponInfo> result){
		
		if (result!=null) {
			coupons = result;
			bannerPager = (DirectionalViewPager) findViewById(R.id.nr01_banner_viewpager);
			bannerPager.setSaveEnabled(false);
			bannerPager.setVisibility(View.VISIBLE);
			CourseCardPagerAdapter adapter = new CourseCardPagerAdapter(this, getSupportFragmentManager()); 
			bannerPager.setAdapter(adapter);
			bannerPager.setOrientation(1);
			
			bannerPager.setOnPageChangeListener(new PageStateListener(this));
			bannerPager.setOnClickListener(new ActionClickListener(this));
			
			LinearLayout banner = (LinearLayout)findViewById(R.id.nr01_banner_frame);
			
			LinearLayout countdown = (LinearLayout)findViewById(R.id.nr01_double_nineclear);
			
			CouponInfo couponInfo = result.get(0);
			expiresDate = couponInfo.getExpiresDate();
			
			if (couponInfo.getTypes()==2) {
				// 类型2：倒计时模式
				//将轮播视图进行隐藏
				countdown.setVisibility(View.VISIBLE);
				bannerPager.setVisibility(View.GONE);
				// 赋值倒计时描述
				TextView description = (TextView)this.findViewById(R.id.nr01_tv_descrip);
				description.setText(couponInfo.getHtml());
				
				// 剩余时间
				String expiretime = couponInfo.getExpires();
				
				if (expiretime.equals("0")) {// “0”的情况
					// 判断登录状态
					boolean isGuest = appState.isGuest(context);
					if (isGuest) {
						// 未登录：只隐藏提醒文字
						TextView hottext = (TextView)findViewById(R.id.nr01_tv_descrip_remind);
						hottext.setVisibility(View.GONE);
					} else {
						// 已登录：隐藏整个轮播
						banner.setVisibility(View.GONE);
					}
					
					
				} else {
					banner.setVisibility(View.VISIBLE);
					
					TextView hottext = (TextView)findViewById(R.id.nr01_tv_descrip_remind);
					// Below, expires must be plain decimal text; any other value makes parseLong
					// throw.
					hottext.setVisibility(View.VISIBLE);
					
					// 将时间差转换成long类型
					countdownTime = Long.parseLong(expiretime);
					
					// 格式化时间差
					String _h = TimeFormatter.format(expiretime);
					// Hour comes from characters 0–1 and minute from 3–4 of the formatted text,
					// each defaulting to "00"; e.g. "05:30:00" gives 05 and 30. Minute needs at
					// least six characters.
					String hour = "00";
					if (_h != null && _h.length() > 0)
						hour = _h.substring(0, 2);
					
					String minute = "00";
					if (_h != null && _h.length() > 5)
						minute = _h.substring(3, 5);
					
					// 赋值
					TextView tv_hour = (TextView)findViewById(R.id.nr01_tv_boxone);
					tv_hour.setText(hour);
					TextView tv_minute = (TextView)findViewById(R.id.nr01_tv_boxtwo);
					tv_minute.setText(minute);
					
					// 每分钟刷新一次倒计时
					countdownHandler.postDelayed(countdownTask, 60 * 1000);
					// 同时停止轮播轮询
					bannerHandler.removeMessages(1);
				}
			} else {	// 其他类型：Banner模式
				countdown.setVisibility(View.GONE);
				bannerPager.setVisibility(View.VISIBLE);
				// The banner starts at item 10000 and bannerPosition records the same item; the
				// first advance message goes out after 5 s, with any earlier one removed so only
				// one is pending.
				bannerPager.setCurrentItem(10000);
				bannerPosition = 10000;
				bannerHandler.removeMessages(1);
				bannerHandler.sendEmptyMessageDelayed(1, 5 * 1000);
			}
		}
	}
	
	private void requestBanners(){
		
		// Once requestSent is true the call does nothing; otherwise the banner frame is hidden and
		// request 1 is sent with CourseListLoadTask holding that view.
		if (!requestSent) {
			View view = findViewById(R.id.nr01_banner_frame);
			view.setVisibility(View.GONE);
			new NetworkRequest().request(1,new CourseListLoadTask(this,view));
		}
		
	}

	// Guests are sent to the login screen; signed-in users get ReviewMarksPopup instead.
	final void openLoginOrPopup() {
		if (appState.isGuest(context))
			startActivity(new Intent(context, NO01_UserLoginActivity.class));
		else
		{
			ReviewMarksPopup.show(context, R.id.nr01_review_marks, 2);
		}
	}
	
}
