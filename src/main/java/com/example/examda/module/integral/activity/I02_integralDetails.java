/*
 * Hosts three embedded record screens (all records, income and expenditure) in a ViewPager below a
 * points balance view and three radio tabs. initViews wires the header buttons and sends request 1
 * through IntegralDetailsCallback. initPages builds three empty LinearLayout pages, attaches the
 * pager adapter and the tab and page listeners, and selects the first tab. selectTab updates each
 * tab's check state, text colour and background, then starts the matching child activity through
 * the LocalActivityManager and puts its window into that tab's page, so initPages must have filled
 * pages before any tab is selected.
 */
package com.example.examda.module.integral.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.example.examda.R;
import com.example.examda.activity.BaseActivityGroup;
import com.example.examda.module.integral.view.RiseNumberTextView;
import com.bravoza.library.methods.networking.NetworkCallback;

import java.util.ArrayList;

/**
 * 该Activity下的功能：积分详情
 */
public class I02_integralDetails extends BaseActivityGroup {
    RiseNumberTextView balanceView;  //积分余额总数
    ArrayList<ViewGroup> pages;      //子界面

    /**
     * Found and given its adapter only in initPages, so it stays null until that method runs.
     */
    ViewPager pager;
    /**
     * Built during field initialisation with this activity, before onCreate runs.
     */
    NetworkCallback callback = new IntegralDetailsCallback(this); //积分详情回调

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.i02_integral_detail); //设置积分详情视图布局
        setTitleBar(R.string.integral_details_title, R.color.textColor_body3, R.color.transparent);
        setLeftIcon(R.drawable.icon_back); //设置返回按钮
        initViews(); //调用初始化界面方法
    }

    /**
     * 初始化界面
     */
    public void initViews() {
        balanceView = (RiseNumberTextView) findViewById(R.id.i02_tv_balance); //积分界面显示剩余积分
        findViewById(R.id.i02_btn_task).setOnClickListener(new DetailsButtonClickListener(this)); //按钮 任务
        findViewById(R.id.i02_btn_details).setOnClickListener(new RuleButtonClickListener(this));
        findViewById(R.id.i02_btn_help).setOnClickListener(new HelpButtonClickListener(this));

        eventRegistry.request(1, callback);  //加载积分的总数
    }

    /**
     * 初始化界面、进行滑动时使用ViewPager作为页面控制
     */
    @SuppressWarnings("deprecation")
    final void initPages() {
        // Exactly three containers: index 0 for all records, 1 for income and 2 for expenditure,
        // matching the indices that showPayDetail, showIncome and showExpenditure read.
        pages = new ArrayList<ViewGroup>();
        for (int i = 0; i < 3; i++) {
            ViewGroup v = new LinearLayout(context);
            // FILL_PARENT is the deprecated name of MATCH_PARENT, which is why this method
            // suppresses deprecation warnings.
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
            v.setLayoutParams(lp);
            pages.add(v);
        }
        /** 各个界面设置 **/
        pager = (ViewPager) findViewById(R.id.i02_v_pager);
        PagerAdapter mPagerAdapter = new DetailsPagerAdapter(this);
        pager.setAdapter(mPagerAdapter);
        pager.clearAnimation();

        // One listener instance serves all three tabs.
        TabClickListener tabClick = new TabClickListener(this);
        findViewById(R.id.i02_rb_payDetail).setOnClickListener(tabClick);
        findViewById(R.id.i02_rb_income).setOnClickListener(tabClick);
        findViewById(R.id.i02_rb_expenditure).setOnClickListener(tabClick);

        pager.setOnPageChangeListener(new PageChangeListener(this));

        // Showing page 0 and selecting its tab here loads the all-records child right away, before
        // any tap or swipe.
        pager.setCurrentItem(0);
        selectTab(R.id.i02_rb_payDetail);
    }
    /** 子界面选定 **/
    @SuppressLint("ResourceAsColor")
    protected void selectTab(int flag) {
        ((RadioButton) findViewById(R.id.i02_rb_payDetail)).setChecked(false);
        ((RadioButton) findViewById(R.id.i02_rb_income)).setChecked(false);
        ((RadioButton) findViewById(R.id.i02_rb_expenditure)).setChecked(false);
        ((RadioButton) findViewById(flag)).setChecked(true);

        // Every tab is unchecked first and then the requested one is checked. The switch gives the
        // chosen tab the body6 text colour and the tab_selected background, gives the other two
        // body7 and no background, and builds the chosen page. An id other than the three tabs
        // only changes the check state.
        switch (flag) {
            case R.id.i02_rb_payDetail:
                ((RadioButton) findViewById(R.id.i02_rb_payDetail)).setChecked(true);
                ((RadioButton) findViewById(R.id.i02_rb_payDetail)).setTextColor(getResources().getColor(R.color.textColor_body6));
                ((RadioButton) findViewById(R.id.i02_rb_income)).setTextColor(getResources().getColor(R.color.textColor_body7));
                ((RadioButton) findViewById(R.id.i02_rb_expenditure)).setTextColor(getResources().getColor(R.color.textColor_body7));

                ((RadioButton) findViewById(R.id.i02_rb_payDetail)).setBackgroundResource(R.drawable.tab_selected);
                ((RadioButton) findViewById(R.id.i02_rb_income)).setBackgroundDrawable(null);
                ((RadioButton) findViewById(R.id.i02_rb_expenditure)).setBackgroundDrawable(null);

                // Each call to selectTab for this tab rebuilds page 0, even if the tab was already
                // selected.
                showPayDetail();
                break;
            case R.id.i02_rb_income:
                ((RadioButton) findViewById(R.id.i02_rb_income)).setChecked(true);
                ((RadioButton) findViewById(R.id.i02_rb_income)).setTextColor(getResources().getColor(R.color.textColor_body6));
                ((RadioButton) findViewById(R.id.i02_rb_payDetail)).setTextColor(getResources().getColor(R.color.textColor_body7));
                ((RadioButton) findViewById(R.id.i02_rb_expenditure)).setTextColor(getResources().getColor(R.color.textColor_body7));

                ((RadioButton) findViewById(R.id.i02_rb_income)).setBackgroundResource(R.drawable.tab_selected);
                ((RadioButton) findViewById(R.id.i02_rb_payDetail)).setBackgroundDrawable(null);
                ((RadioButton) findViewById(R.id.i02_rb_expenditure)).setBackgroundDrawable(null);

                showIncome();
                break;
            case R.id.i02_rb_expenditure:
                ((RadioButton) findViewById(R.id.i02_rb_expenditure)).setChecked(true);
                ((RadioButton) findViewById(R.id.i02_rb_expenditure)).setTextColor(getResources().getColor(R.color.textColor_body6));
                ((RadioButton) findViewById(R.id.i02_rb_income)).setTextColor(getResources().getColor(R.color.textColor_body7));
                ((RadioButton) findViewById(R.id.i02_rb_payDetail)).setTextColor(getResources().getColor(R.color.textColor_body7));

                ((RadioButton) findViewById(R.id.i02_rb_expenditure)).setBackgroundResource(R.drawable.tab_selected);
                ((RadioButton) findViewById(R.id.i02_rb_income)).setBackgroundDrawable(null);
                ((RadioButton) findViewById(R.id.i02_rb_payDetail)).setBackgroundDrawable(null);

                showExpenditure();
                break;
        }
    }

    /**
     * 子窗口1 积分详情
     */
    private void showPayDetail() {
        // Needs initPages to have run first, otherwise pages is null here.
        ViewGroup v = pages.get(0);
        // Clearing first keeps a single child window in the page; without it each selection would
        // stack another decor view.
        v.removeAllViews();
        try {
            android.view.ViewGroup.LayoutParams lp = new android.view.ViewGroup.LayoutParams(
                    android.view.ViewGroup.LayoutParams.FILL_PARENT,
                    android.view.ViewGroup.LayoutParams.FILL_PARENT);
            Intent intent = new Intent(context, I06_integralPayDetail.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The id string is the decimal form of the tab's resource id, so each tab always maps
            // to the same embedded activity in the LocalActivityManager.
            Window subActivity = getLocalActivityManager().startActivity(
                    "" + R.id.i02_rb_payDetail, intent);
            // The child's decor view is added with full width and height so that it fills the
            // page.
            v.addView(subActivity.getDecorView(), lp);
        } catch (RuntimeException e) {
            // On a runtime error the embedded activity under this id is destroyed and the method
            // calls itself, so the next attempt starts a fresh instance.
            getLocalActivityManager().destroyActivity("" + R.id.i02_rb_payDetail,
                    true);
            showPayDetail();
        }
    }

    /**
     * 子窗口2 积分收入
     */
    private void showIncome() {
        // Same steps as showPayDetail, using page 1, the income activity and the income tab's id.
        ViewGroup v = pages.get(1);
        v.removeAllViews();
        try {
            android.view.ViewGroup.LayoutParams lp = new android.view.ViewGroup.LayoutParams(
                    android.view.ViewGroup.LayoutParams.FILL_PARENT,
                    android.view.ViewGroup.LayoutParams.FILL_PARENT);
            Intent intent = new Intent(context, I04_integralIncome.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Window subActivity = getLocalActivityManager().startActivity(
                    "" + R.id.i02_rb_income, intent);
            v.addView(subActivity.getDecorView(), lp);
        } catch (RuntimeException e) {
            // Destroys the income child by its id, then starts over.
            getLocalActivityManager().destroyActivity("" + R.id.i02_rb_income,
                    true);
            showIncome();
        }
    }

    /**
     * 子窗口3 积分支出
     */
    private void showExpenditure() {
        // Same steps for page 2, the expenditure activity and the expenditure tab's id.
        ViewGroup v = pages.get(2);
        v.removeAllViews();
        try {
            android.view.ViewGroup.LayoutParams lp = new android.view.ViewGroup.LayoutParams(
                    android.view.ViewGroup.LayoutParams.FILL_PARENT,
                    android.view.ViewGroup.LayoutParams.FILL_PARENT);
            Intent intent = new Intent(context, I05_integralExpenditure.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Window subActivity = getLocalActivityManager().startActivity(
                    "" + R.id.i02_rb_expenditure, intent);
            v.addView(subActivity.getDecorView(), lp);
        } catch (RuntimeException e) {
            // Destroys the expenditure child by its id, then starts over.
            getLocalActivityManager().destroyActivity(
                    "" + R.id.i02_rb_expenditure, true);
            showExpenditure();
        }
    }
}
