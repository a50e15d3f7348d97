/*
 * Builds the VIP question-bank menu screen for the class currently selected in the shared app
 * state. onCreate sets up the title bar and gives each clickable area its own listener object
 * built with this activity. Each resume hides the buy button and asks the screen's event registry
 * for request 1, whose reply goes to responseListener. buildChapterView makes one row per
 * ClassCourse for callers to place. The request methods each send request 1 through a fresh
 * NetworkRequest with a different callback object, so their replies are handled in those
 * callbacks, not here.
 */
package com.example.examda.module.newQuesBank.vipdbActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.examda.R;
import com.example.examda.activity.BaseActivity;
import com.example.examda.module.newQuesBank.entitys.ClassCourse;
import com.example.examda.view.ToastUtil;
import com.example.examda.view.dialog.LoadingDialog;
import com.bravoza.library.methods.networking.NetworkCallback;
import com.bravoza.library.methods.networking.NetworkRequest;

public class VA01_VipQuesListActivity extends BaseActivity {
	String classId;
	LoadingDialog loadingDialog;
	boolean isRefreshing = false;
	private final int requestCode = 5768;
	/**
	 * 只开vip班按钮
	 */
	private Button vipButton;
	/**
	 * 购买班按钮
	 */
	Button buyButton;
	LinearLayout bannerLayout;
	int selectedPosition = -1;
	String examName;
	String subjectName;

	/**
	 * Created with the field initializers, so it exists before onResume first passes it to the
	 * registry.
	 */
	NetworkCallback responseListener = new VipQuesListHandler(this);

	@Override
	protected void onDataChanged(Context activity, int resultCode) {
		// Only result code 2 is acted on: a logged-in user gets the login tip and the screen
		// closes. Every other code is ignored.
		switch (resultCode) {
		case 2:
			if (appState.isLoggedIn()) {
				ToastUtil.showToast(context, R.string.login_tips);
				finish();
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.c1_1_activity_knowledge_c1);
		setLeftIcon(R.drawable.img_back_arrows);
		((ImageButton) findViewById(R.id.btn_left)).setPadding((int) getResources().getDimension(R.dimen.padding_action_bottom),
				(int) getResources().getDimension(R.dimen.padding_action_bottom),
				(int) getResources().getDimension(R.dimen.padding_action_bottom),
				(int) getResources().getDimension(R.dimen.padding_action_bottom));
		setTitleBar(getString(R.string.menu_seniorquesbank), R.color.red_main, R.color.white);// 题库
		setRightButton(new VipQuesBackListener(this), R.drawable.menu_backquesbank);// 回到常规题库菜单
		// Read once at creation, so a class changed later in the app state is not picked up by
		// this screen.
		classId = appState.getCurrentClass(context).getClassId();

		bannerLayout = ((LinearLayout) findViewById(R.id.banner_layout));
		vipButton = ((Button) findViewById(R.id.vip_button));// 只开VIP班
		buyButton = ((Button) findViewById(R.id.buy_button));// 购班
		buyButton.setOnClickListener(new VipQuesBuyClickListener(this));// 开通多个课程班
		vipButton.setOnClickListener(new VipQuesVipClickListener(this));// 只开VIP班
		bannerLayout.setOnClickListener(new VipQuesOpenVipClickListener(this));// 开通多个课程班
		findViewById(R.id.img_vip).setOnClickListener(new BigDataClickListener(this));// 大数据预测
	}

	/**
	 * Inflates with no parent, so the returned row is detached and the caller must add it to a
	 * container.
	 */
	View buildChapterView(ClassCourse cg) {
		View view = View.inflate(context, R.layout.item_listview_exam_index, null);
		((TextView) view.findViewById(R.id.exam_name)).setText(cg.getClassChildName());
		String questionCount = String.format(getString(R.string.exam_count_label3), cg.getProgramCount());
		TextView countView = (TextView) view.findViewById(R.id.count);
		TextView stateView = (TextView) view.findViewById(R.id.state);
		countView.setText(questionCount);
		//【开通VIP模式】该科目是否已经开通（0：未开通，1：已开通）
		if (cg.getPayFlag() == 1) {
			// The marker is hidden only for payFlag 1; any other value, not just 0, leaves it
			// visible.
			stateView.setVisibility(View.GONE);
		} else {
			stateView.setVisibility(View.VISIBLE);
		}
		view.setOnClickListener(new VipQuesSubjectClickListener(this, cg));
		return view;
	}

	// ================= Network ===================

	/**
	 * 请求已开通vip班模式的大课和章节列表
	 **/
	final void requestVipList() {
		new NetworkRequest().request(1, new VipQuesListHandler2(this));
	}

	final void requestUserInfo() {
		new NetworkRequest().request(1, new VipQuesHeaderHandler(this));
	}

	/** 请求章节信息 */
	private void requestChapters(String sClassId) {
		new NetworkRequest().request(1, new VipQuesChapterHandler(this, sClassId));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The flag is only reset here; the reload below runs whether or not it was set.
		if (appState.refreshVipQues) {
			appState.refreshVipQues = false;
		}
		// Hidden on every resume, so any code that shows it again must run after this.
		buyButton.setVisibility(View.GONE);
		// Issued on every resume, so returning to this screen from any other reloads the data.
		eventRegistry.request(1, responseListener);
	}
}
