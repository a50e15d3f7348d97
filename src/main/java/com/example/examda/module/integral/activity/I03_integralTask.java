/*
 * Lists integral tasks in an ExpandableListView below an inflated header that holds a title and a
 * points text. initViews creates empty task lists, the header and a TaskListAdapter, then sends
 * request 1 through IntegralTaskCallback. Later, onResume sends request 2 whenever reloadFlag has
 * been set to 1.
 */
package com.example.examda.module.integral.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.examda.R;
import com.example.examda.activity.BaseActivity;
import com.example.examda.entitys.IntegralTask;
import com.example.examda.view.dialog.LoadingDialog;
import com.bravoza.library.methods.networking.NetworkCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 完成任务界面
 *
 */
public class I03_integralTask extends BaseActivity {
    /**
     * 1 asks for a refresh on the next onResume; 0 means no refresh is pending.
     */
    int reloadFlag = 0;               //重新加载标志
    List<IntegralTask> allTasks;   //全部任务列表
    List<IntegralTask> tasks;      //任务列表
    TextView titleView;               //任务名称视图
    TextView pointsView;              //积分数量视图
    LinearLayout headerLayout;        //头部布局

    ExpandableListView listView;      //可扩展的列表视图

    TaskListAdapter adapter;            //任务列表适配器
    NetworkCallback callback = new IntegralTaskCallback(this);  //积分任务回调
    LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.i03_integral_task);  //设置积分任务布局
        setTitleBar(R.string.integral_task_title, R.color.textColor_body3,R.color.transparent); //设置标题字体颜色
        setLeftIcon(R.drawable.icon_back); //设置返回按钮

        initViews(); //界面初始化
    }

    /**
     * 界面初始化
     */
    public void initViews() {
        tasks = new ArrayList<IntegralTask>();   //任务集合
        allTasks = new ArrayList<IntegralTask>();  //全部任务列表
        /** 头部信息布局 **/
        View headerView = LayoutInflater.from(context).inflate(R.layout.i03_header_task, null);
        // These views belong to the inflated header, not to the activity layout, so they are
        // looked up on headerView.
        titleView = (TextView) headerView.findViewById(R.id.i03_tv_today);
        pointsView = (TextView) headerView.findViewById(R.id.i03_tv_points);
        headerLayout = (LinearLayout) headerView.findViewById(R.id.i03_layout_header);

        listView = (ExpandableListView) findViewById(R.id.i01_list_category);
        /** 隐藏分组指示图标 **/
        listView.setGroupIndicator(null);
        adapter = new TaskListAdapter(this);

        listView.addHeaderView(headerView);       //任务界面头部布局

        // Request 1 is the initial load; onResume uses request 2 for refreshes.
        eventRegistry.request(1, callback);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before the request, so each setting of the flag causes a single
        // refresh rather than one on every resume.
        if (reloadFlag == 1) {      //需要重新加载时刷新任务
            reloadFlag = 0;         //给重新加载标志定义为0
            eventRegistry.request(2, callback);
        }
    }
}
