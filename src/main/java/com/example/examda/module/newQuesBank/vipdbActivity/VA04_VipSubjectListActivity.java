/*
 * Lists the chapters and knowledge points of one class in a pull-to-refresh list, filled by the
 * SubjectListCallback reply to request 1 sent through the event registry. The tabid extra picks
 * the mode: 3 uses SubjectExpandAdapter, and any other value uses SubjectExpandableAdapter and may
 * add a header row. Each mode has its own refresh flag in the shared app state. The flag is
 * cleared at creation and checked on each resume to restart a refresh. openDetail opens a detail
 * screen for a tapped entry, and requestPoints starts an exam through StartExamCallback.
 */
package com.example.examda.module.newQuesBank.vipdbActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseExpandableListAdapter;

import com.example.examda.R;
import com.example.examda.activity.BaseActivity;
import com.example.examda.module.newQuesBank.base.QuesTypeHelper;
import com.example.examda.module.newQuesBank.entitys.KnowledgeProgress;
import com.example.examda.view.owmDefile.MyExpandListView;
import com.bravoza.library.methods.networking.NetworkCallback;
import com.bravoza.library.methods.networking.NetworkRequest;
import com.bravoza.library.view.XListView.XListView;

public class VA04_VipSubjectListActivity extends BaseActivity {
	XListView listView;
	MyExpandListView expandListView;
	BaseExpandableListAdapter expandAdapter;
	VipSubjectListAdapter adapter;
	String classId;
	/**
	 * 是否付费
	 */
	int isPay;
	int vipType;
	int tabId;
	int pageIndex;
	boolean isRefreshing = false;
	NetworkCallback responseListener = new SubjectListCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.c1_5_activity_vip_subject_list);
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The tab 3 screen and the other mode use separate flags, so setting one refreshes only
		// that list.
		if (tabId == 3) {
			if (appState.refreshVipSubjectsTab3 && listView != null) {
				listView.startRefresh();
				appState.refreshVipSubjectsTab3 = false;
			}
		} else {
			if (appState.refreshVipSubjects && listView != null) {
				listView.startRefresh();
				appState.refreshVipSubjects = false;
			}
		}

	}

	private void initViews() {
		// Only vipTypes exactly 1 gives 1; 0, 2 or any other value gives 0.
		vipType = appState.getCurrentClass(context).getVipTypes() == 1 ? 1 : 0;
		classId = getIntent().getStringExtra("classId");
		tabId = getIntent().getIntExtra("tabid", 1);
		// Cleared here so the first onResume does not start a refresh on top of the request sent
		// at the end of this method.
		if (tabId == 3)
			appState.refreshVipSubjectsTab3 = false;
		else
			appState.refreshVipSubjects = false;
		// Read once at creation and forwarded to detail screens as isPay.
		isPay = appState.getPayState(context, classId);
		listView = (XListView) findViewById(R.id.listview);
		expandListView = (MyExpandListView) View.inflate(context,
				R.layout.c1_5_expand_list_view, null);
		expandListView.setGroupIndicator(null);
		if (tabId == 3) {
			expandAdapter = new SubjectExpandAdapter(this);
		} else {
			expandAdapter = new SubjectExpandableAdapter(this);
			// The header appears only outside tab 3 and only when the isYati extra is 1.
			if (getIntent().getIntExtra("isYati",0) == 1){
				View headerView = View.inflate(context, R.layout.c1_5_item_exam_reviewing_subject, null);
				headerView.findViewById(R.id.know_progress).setOnClickListener(new RetryClickListener(this));
				listView.addHeaderView(headerView);
			}

		}
		expandListView.setAdapter(expandAdapter);
		adapter = new VipSubjectListAdapter(this);
		listView.setAdapter(adapter);
		// Only pull-down refresh is active; there is no paging on pull-up.
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(new ListViewRefreshListener(this));
		eventRegistry.request(1, responseListener);
	}

	/**
	 * 打开知识点详情页
	 **/
	void openDetail(KnowledgeProgress kp) {
		// vipTypes 0 goes to VA06 and any other value to VA08. A class with vipTypes 2 gets
		// vipType 0 above but still opens VA08.
		if (appState.getCurrentClass(context).getVipTypes() == 0) {
			// Reuses this activity's intent, so extras already on it travel to the next screen as
			// well.
			Intent i = getIntent();
			if (i == null)
				i = new Intent();
			i.setClass(context, VA06_ExamPointDetailActivity.class);
			// The chapter id becomes a string. Below, only a knowledgeId of exactly "0" gives
			// vipType 1, and a null knowledgeId would throw.
			i.putExtra("sourceId", kp.getChapterId() + "");
			//vipType	查询类型（0：模拟题，1：章节练习，2：考点练习）
			if (kp.getKnowledgeId().equals("0"))
				i.putExtra("vipType", 1);
			else
				i.putExtra("vipType", 2);
			i.putExtra("isPay", isPay);// 是付费vip
			i.putExtra("classId", classId + "");
			i.putExtra("title", kp.getChapterName());
			i.putExtra("examType",
					QuesTypeHelper.getQuesTypeFromName(context, kp.getExamType()));
			i.putExtra("didCount", kp.getFinishCount());
			i.putExtra("learningStatus", kp.getStatus());
			i.putExtra("vipCount", kp.getProblemCount()); // 总试题
			i.putExtra("knowledgeId", kp.getKnowledgeId());
			i.putExtra("isDisplayAnalyze", false);
			startActivity(i);
		} else {
			Intent i1 = getIntent();
			if (i1 == null)
				i1 = new Intent();
			i1.setClass(context, VA08_LearningPointActivity.class);
			i1.putExtra("chapterId", kp.getChapterId());
			i1.putExtra("classId", classId + "");
			i1.putExtra("className", kp.getChapterName());
			i1.putExtra("isPay", isPay);
			i1.putExtra("isForecast", kp.getForecastFlag());
			i1.putExtra("isDisplayAnalyze", false);
			startActivity(i1);
		}
	}

	/**
	 * 请求指点试题 vipType： //查询类型（0：模拟题，1：章节练习，2：考点练习） score //分数 kowledgeId
	 * //考点ID chapterId //章节ID isDisplayAnalyze //是否显示解析 isAutoDeleteWrong //是否自动删除错题
	 * isNewexamSimulation //是否为新题库里的模拟考试
	 **/
	final void requestPoints(String chapterId, int vipType, int score,
			int knowledgeId, boolean isDisplayAnalyze,
			boolean isAutoDeleteWrong, boolean isNewexamSimulation) {
		// The callback takes the arguments in a different order from this method, so match them by
		// name when editing.
		new NetworkRequest().request(1, new StartExamCallback(this,
				isNewexamSimulation, vipType, isDisplayAnalyze,
				isAutoDeleteWrong, chapterId, knowledgeId, score));
	}

}
