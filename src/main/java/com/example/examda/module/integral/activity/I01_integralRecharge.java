/*
 * Shows recharge items in a grid and turns the chosen one into an order. onCreate builds the grid
 * and its adapter, then sends request 1 through RechargeCallback, which fills rechargeItems and
 * refreshes the adapter; the pay button's listener sends request 2 only once selectedIndex points
 * at an item.
 */
package com.example.examda.module.integral.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import com.example.examda.R;
import com.example.examda.activity.BaseActivity;
import com.example.examda.entitys.ExchangeItem;
import com.example.examda.view.dialog.LoadingDialog;
import com.example.examda.view.owmDefile.MyGridView;
import com.bravoza.library.methods.networking.NetworkCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分充值界面
 */

public class I01_integralRecharge extends BaseActivity {
    private MyGridView gridView;       //表格界面
    List<ExchangeItem> rechargeItems;  //充值项目
    RechargeAdapter adapter;           //充值界面适配器
    LoadingDialog loadingDialog;       //加载提示框
    /**
     * -1 means that no item is chosen, and the pay button checks for this value before asking for
     * an order.
     */
    int selectedIndex = -1;            //被选择的充值项目
    NetworkCallback callback = new RechargeCallback(this);  //访问接口回调
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.i01_integral_recharge);   //设置表格视图界面

        setTitleBar(R.string.integral_recharge_title, R.color.textColor_body3, R.color.transparent);    //设置标题样式显示
        setLeftIcon(R.drawable.icon_back);   //设置返回按钮

        // Must run before the request, since the callback appends to rechargeItems and notifies
        // adapter, and both are created here.
        initViews();   //初始化界面

        eventRegistry.request(1, callback); // 加载充值项目
    }

    /**
     * 初始化界面
     */
    public void initViews() {
        gridView = (MyGridView) findViewById(R.id.i01_gridView);    //选择本界面为表格界面
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT)); //设置透明选择器
        rechargeItems = new ArrayList<ExchangeItem>();              //定义列表
        adapter = new RechargeAdapter(this);                        //调用适配器
        gridView.setAdapter(adapter);                               //定义适配器
        gridView.setOnItemClickListener(new RechargeItemClickListener(this));  //为GridView设置监听器

        findViewById(R.id.i01_btn_payIntegral).setOnClickListener(new RechargeClickListener(this));  //充值按钮设置点击监听事件
    }
}
