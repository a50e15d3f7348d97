/*
 * Builds the question bank's home. onCreate binds every entry to its click listener and shows
 * either the slide-in panel or the tab that reopens it, from a flag kept by UserManager. onResume
 * reloads the current class's name and VIP state each time the screen returns, so a class chosen
 * elsewhere shows at once. interceptClick is the shared gate, and entries call it before opening
 * anything.
 */
package com.example.examda.module.newQuesBank.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.example.examda.R;
import com.example.examda.activity.BaseActivity;
import com.example.examda.data.UserManager;
import com.example.examda.view.ToastUtil;

/**
 * 题库首页, the home's question-bank tab: the current exam class and the entries to chapter
 * practice, mock papers, the VIP bank, battles, error-prone questions, the ranking, the outline,
 * the answering records and the study report, with the slide-in panel of tips.
 */
public class NQ01_NewQuestionDbActivity extends BaseActivity {

	/** 滑出面板 and the tab that shows it again. */
	View panelView;
	/**
	 * The tab that brings the panel back; it is visible exactly when the panel is gone.
	 */
	View showPanelView;
	/** VIP题库 的提示 (new). */
	View vipTipView;
	/** VIP题库状态 of the current class: 1 or 2 open the VIP bank. */
	int vipState;
	/**
	 * Image link for the VIP entry; it starts empty rather than null.
	 */
	String vipImgUrl = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nq01_newquestiondbactivity);
		setTitleBar(R.string.tab_quesbank, null, null);
		panelView = findViewById(R.id.nq01_panel);
		showPanelView = findViewById(R.id.nq01_show_panel);
		vipTipView = findViewById(R.id.nq01_vip_tip);
		findViewById(R.id.nq01_mock).setOnClickListener(new MockExamClickListener(this));
		findViewById(R.id.nq01_vip).setOnClickListener(new VipQuesClickListener(this));
		// The chapter entry passes an empty message, so the gate shows the default choose-class
		// text.
		findViewById(R.id.nq01_chapter).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Nothing opens while interceptClick returns true, that is, while no class is
				// chosen.
				if (!interceptClick("")) {
					startActivity(new android.content.Intent(context, NQ02_ChapterExerciseActivity.class));
				}
			}
		});
		findViewById(R.id.nq01_battle).setOnClickListener(new BattleChallengeClickListener(this));
		findViewById(R.id.nq01_error_prone).setOnClickListener(new ErrorProneClickListener(this));
		findViewById(R.id.nq01_ranking).setOnClickListener(new OpenRankingClickListener(this));
		findViewById(R.id.nq01_outline).setOnClickListener(new OutlineClickListener(this));
		findViewById(R.id.nq01_record).setOnClickListener(new RecordClickListener(this));
		findViewById(R.id.nq01_report).setOnClickListener(new QuesDbReportClickListener(this));
		findViewById(R.id.nq01_panel_close).setOnClickListener(new DismissPanelClickListener(this));
		showPanelView.setOnClickListener(new ShowPanelClickListener(this));
		// The touch listener on the panel is set after the click listeners, so it is in place
		// before the panel can be shown.
		panelView.setOnTouchListener(new TouchBlockListener(this));
		boolean panelShown = UserManager.getInstance(context).isPanelShown();
		// The stored flag decides which of the two views shows first; the two visibilities are
		// always opposite.
		panelView.setVisibility(panelShown ? View.VISIBLE : View.GONE);
		showPanelView.setVisibility(panelShown ? View.GONE : View.VISIBLE);
	}

	@Override
	protected void onResume() {
		// The class is read on each resume rather than once in onCreate, so a class changed on
		// another screen appears on return.
		super.onResume();
		((TextView) findViewById(R.id.nq01_class_name)).setText(appState.getCurrentClass(context).getClassCname());
		// the class's VIP bank: 1 or 2 opens it
		vipState = appState.getCurrentClass(context).getVipTypes();
	}

	/**
	 * The gate of every entry: with no exam class chosen yet, nothing opens and the entry's message
	 * is shown.
	 *
	 * @param message what the entry says while it can't be opened
	 * @return true, if the click is stopped here
	 */
	boolean interceptClick(String message) {
		// An empty or null class id means no class is chosen.
		if (TextUtils.isEmpty(appState.getCurrentClass(context).getClassId())) {
			// An empty message falls back to R.string.nq01_choose_class; e.g. interceptClick("")
			// shows that string.
			ToastUtil.showToast(context, TextUtils.isEmpty(message) ? getString(R.string.nq01_choose_class) : message);
			return true;
		}
		return false;
	}
}
