/*
 * Lists special practice items for one class, with header and adapter chosen by the tabType extra.
 * A value of 1 gives SpotQuesAltAdapter with the xzzs_zjlx icon and ques_vip_spot_face texts; any
 * other value gives SpotQuesAdapter. The list loads from the SpotQuesCallback reply to request 1
 * through the event registry, and two shared app-state flags trigger reloads on resume.
 * showWebView swaps the list for a web view, requestQuestions starts practice through
 * ExamStartCallback, and calcPages turns a question count into pages of ten.
 */
package com.example.examda.module.newQuesBank.vipdbActivity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.examda.R;
import com.example.examda.activity.BaseActivity;
import com.example.examda.view.dialog.LoadingDialog;
import com.bravoza.library.methods.networking.NetworkCallback;
import com.bravoza.library.methods.networking.NetworkRequest;
import com.bravoza.library.view.XListView.XListView;
import com.bravoza.library.view.webView.BanDoubleClickWebView;

public class VA05_VipSpotQuesActivity extends BaseActivity {
	XListView listView;
	BaseAdapter adapter;
	String classId;
	/**
	 * 是否付费
	 */
	int questionCount;
	int tabType;
	int page;
	LoadingDialog loadingDialog;
	boolean needsRefresh = false;
	NetworkCallback responseListener = new SpotQuesCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.c1_9_activity_vip_spot_question_list);
		classId = getIntent().getStringExtra("classId");
		// Holds the pay state of classId, read at creation.
		questionCount = appState.getPayState(context, classId);
		tabType = getIntent().getIntExtra("tabType", 2);
		// Cleared before loading so the first onResume does not refresh on top of the initial
		// request.
		appState.needsRefreshSpot = false;
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The spot flag wins. With both flags set, one refresh runs and only the spot flag is
		// cleared, so the list flag triggers another refresh on a later resume.
		if (appState.needsRefreshSpot && listView != null) {
			listView.startRefresh();
			appState.needsRefreshSpot = false;
		} else if (appState.needsRefreshSpotList && listView != null) {
			listView.startRefresh();
			appState.needsRefreshSpotList = false;
		}

	}

	private void initViews() {
		listView = (XListView) findViewById(R.id.spot_listview);
		View header = View.inflate(context,
				R.layout.c1_9_item_custom_zhengshu, null);
		((ImageView) header.findViewById(R.id.icon))
				.setImageResource(tabType == 1 ? R.drawable.xzzs_zjlx
						: R.drawable.xzzs_zxlx);
		((TextView) header.findViewById(R.id.title)).setText(tabType == 1 ? getString(R.string.ques_vip_spot_face)
				: getString(R.string.ques_vip_spot));
		((TextView) header.findViewById(R.id.subtitle)).setText(tabType == 1 ? getString(R.string.ques_vip_spot_face_tips)
				: getString(R.string.ques_vip_spot_tips));
		listView.addHeaderView(header);
		if (tabType == 1)
			adapter = new SpotQuesAltAdapter(this);
		else
			adapter = new SpotQuesAdapter(this);
		listView.setAdapter(adapter);
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(new SpotQuesListViewListener(this));
		eventRegistry.request(1, responseListener);
	}

	@SuppressLint("SetJavaScriptEnabled")
	void showWebView(String html) {
		// Nothing in this screen brings the list back once the web view is shown.
		BanDoubleClickWebView webView = (BanDoubleClickWebView) findViewById(R.id.ques_web_view);
		webView.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
		appState.loadHtml(webView, context, html, 1);
	}

	/**
	 * 请求专项练习的试题
	 **/
	final void requestQuestions(String specialId, int vipType, int specialType,
			int questionCount, boolean isAutoDeleteWrong,
			boolean isDisplayAnalyze) {
		// ExamStartCallback takes its arguments in a different order, so match them by name.
		new NetworkRequest().request(1, new ExamStartCallback(this,
				vipType, isDisplayAnalyze, isAutoDeleteWrong, specialId,
				questionCount, specialType));
	}

	/**
	 * 试题数量转页数
	 **/
	int calcPages(int questionCount) {
		// Rounds up: 25 questions give 2 full pages plus 1, so 3; 30 give 3; 0 gives 0.
		return questionCount % 10 == 0 ? questionCount / 10
				: (questionCount / 10 + 1);
	}
}
