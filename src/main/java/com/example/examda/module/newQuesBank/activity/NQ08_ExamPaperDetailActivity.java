/*
 * Shows one mock exam paper's summary and rules, and opens the practice or exam screen for it.
 * onCreate sets the theme, reads the paper id, mode, completion state and md5 from the launching
 * intent, and then loads the detail either from local storage (PaperInfoTask) or from the server
 * (detailCallback). showPaperDetail fills the screen and keeps the exam time and rules that
 * startExamActivity later passes on. Both buttons share one click listener, and opening the exam
 * screen finishes this activity.
 */
package com.example.examda.module.newQuesBank.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.examda.R;
import com.example.examda.activity.BaseActivity;
import com.example.examda.activity.E01_AccessActivity;
import com.example.examda.activity.E03_HomeActivity;
import com.example.examda.module.newQuesBank.base.QuesTypeHelper;
import com.example.examda.module.newQuesBank.newActivity.NQ04_NewExActivity;
import com.example.examda.module.newQuesBank.newActivity.NQ09_NewExamActivity;
import com.example.examda.module.newQuesBank.newBase.ExamTypeEnum;
import com.example.examda.module.newQuesBank.newDto.ExamdaRulesEntity;
import com.example.examda.module.newQuesBank.newDto.NewPaperDetailEntity;
import com.example.examda.view.dialog.LoadingDialog;
import com.bravoza.library.handler.ActivityStack;
import com.bravoza.library.methods.networking.NetworkCallback;
import com.bravoza.library.methods.networking.NetworkRequest;
import com.bravoza.library.view.animation.AnimationButton;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.List;

/**
 * 去试卷显示页面
 */
public class NQ08_ExamPaperDetailActivity extends BaseActivity {
	/** 试卷id */
	String paperId;
	/** 试卷模式 */
	private int paperMode;
	/** 考试时间 */
	private int makeTime;
	/** 试卷答题情况 */
	private int completeTF = -1;
	/** 练习按钮 */
	private AnimationButton practiceButton;
	/** 去考试按钮 */
	private AnimationButton examButton;
	/**
	 * Paper md5 taken from the launching intent.
	 */
	String md5;
	int fromHome;
	LoadingDialog leftDialog, rightDialog;
	NewPaperDetailEntity paperDetail;
	private List<ExamdaRulesEntity> examRules;
	/**
	 * True when the paper is done from local data (the isloc extra); the value is passed on to the
	 * exam screen.
	 */
	boolean isLocal = false;
	String po;
	String userId;
	boolean isDownloading = false;
	boolean isStarting = false;
	/** 本地缓存的试卷md5 (unusedText1), 服务器给的试卷md5 (unusedText2) */
	String unusedText1, unusedText2;
	/** 从详情按钮请求试卷 (unusedFlag1), 试卷已下载 (unusedFlag2) */
	boolean unusedFlag1, unusedFlag2;
	/**
	 * 主题模式
	 */
	private int themeMode = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The theme must be set before setContentView so that the layout inflates with it: index 2
		// selects the colorful theme, 1 the night theme, and any other value the default theme.
		themeMode = appState.getThemeIndex(context);
		if (themeMode == 2) {
			setTheme(R.style.ColorfulTheme);
		} else if (themeMode == 1) {
			setTheme(R.style.NightTheme);
		} else {
			setTheme(R.style.DefaultTheme);
		}
		setContentView(R.layout.a28_cnquesbank_exampaperdetail);

		findViewById(R.id.a3_back_btn).setOnClickListener(
				new BackClickListener(this));

		((TextView)findViewById(R.id.a3_title)).setText(getString(R.string.a3_exam_paper_title));
		paperId = getIntent().getStringExtra("paperId");
		paperMode = getIntent().getIntExtra("paperMode", 0);
		completeTF = getIntent().getIntExtra("completeTF", -1);

		md5 = getIntent().getStringExtra("md5");

		// 设置按钮显示名称，根据完成情况
		practiceButton = (AnimationButton) findViewById(R.id.practice_button);
		examButton = (AnimationButton) findViewById(R.id.exam_button);
		// A completeTF other than -1 or 1 means the paper was left unfinished. The button for the
		// paper's mode (1 = practice, 2 = exam) then reads as "continue"; for other modes the
		// labels from the layout stay.
		if (completeTF != -1 && completeTF != 1) {
			if (paperMode == 1) {
				practiceButton.setText("继续练习");
				examButton.setText(getString(R.string.btn_name_4));
			} else if (paperMode == 2) {
				practiceButton.setText(getString(R.string.btn_name_3));
				examButton.setText("继续考试");
			}
		}

		practiceButton.setRectAdius(0f);
		practiceButton.setOnClickListener(buttonClickListener);

		examButton.setRectAdius(0f);
		examButton.setOnClickListener(buttonClickListener);

		// 判断是否为本地做题
		isLocal = getIntent().getBooleanExtra("isloc", false);
		if (isLocal) {
			loadLocalDetail();
		} else {
			isLocal = false;

			// 请求试卷详情
			eventRegistry.request(1, detailCallback);
		}
	}

	/** 加载本地试题详情 */
	private void loadLocalDetail() {
		// Each loader below creates its own NetworkRequest and hands this activity to a task
		// object, which later calls back into it.
		NetworkRequest qbpHelper = new NetworkRequest();
		qbpHelper.request(1, new PaperInfoTask(this));
	}

	/** 加载网络试题详情 */
	final void reloadDetail() {

		NetworkRequest qbpHelper = new NetworkRequest();
		qbpHelper.request(1, new PaperIdLookupTask(this));
	}

	/** 根据md5请求试卷 */
	void requestPaperByMd5(String md5) {
		NetworkRequest neh = new NetworkRequest();
		neh.request(1, new AnswerSubmitTask2(this,md5));
	}

	/** 考试接口 */
	void requestPaperByIds(String uid, String flag, String productID) {
		NetworkRequest neh = new NetworkRequest();
		neh.request(1, new ExamSubmitTask(this,  uid, flag, productID));
	}

	final void requestPaperDetail(String paperid) {
		NetworkRequest neh = new NetworkRequest();
		neh.request(1, new ExamDownloadTask(this,paperid));
	}

	NetworkCallback detailCallback = new PaperDetailTask(this);

	void showPaperDetail(NewPaperDetailEntity newpaperDetail) {
		// makeTime is kept because startExamActivity passes it on as examTime.
		this.makeTime = newpaperDetail.getMakeTime();
		TextView title = (TextView) findViewById(R.id.exampape_title);
		if (title != null) {
			title.setText(newpaperDetail.getPaperName());
		}

		// 显示试卷年份
		TextView paperYear = (TextView) findViewById(R.id.exampape_year_1);
		if (paperYear != null) {
			paperYear.setText(new StringBuilder(
					String.valueOf(newpaperDetail.getYear())).append(
					getString(R.string.nian)).toString());
		}
		// 显示试卷类型
		TextView paperType = (TextView) findViewById(R.id.exampape_type);
		if (paperType != null) {
			paperType.setText(QuesTypeHelper.getPaperTypeName(context,
					newpaperDetail.getPaperType()));
		}
		// 显示及格分数
		TextView qualifyScore = (TextView) findViewById(R.id.exampape_standardscore_1);
		if (qualifyScore != null) {
			// The pass mark is 60% of the full score, shown with two decimals. A score of 100
			// shows 60.00; because the pattern is "#.00", a score of 1 shows .60 with no leading
			// zero.
			DecimalFormat format = new DecimalFormat("#.00");
			double pass = newpaperDetail.getScore() * 0.6;
			qualifyScore.setText(new StringBuilder(String.valueOf(format
					.format(pass))).append(getString(R.string.fen)).toString());
		}
		// 显示满分分数
		TextView totalScore = (TextView) findViewById(R.id.exampape_score_1);
		if (totalScore != null) {

			totalScore.setText(new StringBuilder(
					String.valueOf(newpaperDetail.getScore())).append(
					getString(R.string.fen)).toString());
		}
		// 显示考试时长
		TextView makeTime = (TextView) findViewById(R.id.exampape_time);
		if (makeTime != null) {
			makeTime.setText(new StringBuilder(String.valueOf(this.makeTime))
					.append(getString(R.string.minute)).toString());
		}
		// 显示做题人数
		TextView makePeopleCount = (TextView) findViewById(R.id.exampape_people_count);
		if (makePeopleCount != null) {
			makePeopleCount.setText(String.valueOf(newpaperDetail
					.getMakePeopleCount()));
		}
		// 显示评论数
		TextView commentCount = (TextView) findViewById(R.id.exampape_comment_count);
		if (commentCount != null) {
			commentCount.setText(String.valueOf(newpaperDetail
					.getCommentCount()));
		}
		// 显示考试规则
		LinearLayout rulesLayout = (LinearLayout) findViewById(R.id.rules_container);
		if (rulesLayout != null) {
			examRules = newpaperDetail.getExamdaRulesList();
			if (examRules != null && examRules.size() > 0) {
				int i = 0;
				for (ExamdaRulesEntity entity : examRules) {
					View view = View.inflate(context,
							R.layout.a28_exampaperdetail_rulelist_item, null);
					String title1 = entity.getTitle();
					String rule1 = "";
					String rule2 = "";
					// A rule title is split at "|||" into a name and an HTML detail:
					// "Time|||<b>90</b>" gives the name "Time" and the detail "<b>90</b>". A title
					// without "|||" gives an empty name and an empty detail.
					if (title1 != null && title1.contains("|||")) {
						rule1 = title1.substring(0, title1.indexOf("|"));
						rule2 = title1.substring(title1.indexOf("|") + 3);
					}
					TextView textRule1 = (TextView) view.findViewById(R.id.rule_name);
					if (textRule1 != null) {
						textRule1.setText(rule1);
					}
					TextView textRule2 = (TextView) view.findViewById(R.id.rule_detail);
					if (textRule2 != null) {
						textRule2.setText(Html.fromHtml(rule2));
					}
					View divider = view.findViewById(R.id.item_divider);
					// Every rule row shows a divider except the last one.
					if(i == examRules.size() - 1){
						divider.setVisibility(View.GONE);
					}else{
						divider.setVisibility(View.VISIBLE);
					}
					rulesLayout.addView(view);
					i++;
				}
			}
		}
	}

	void requestPage(int paperid, int theflag) {
		NetworkRequest qbHelper = new NetworkRequest();
		qbHelper.request(1, new ExamStartTask(this, theflag, paperid));
	}

	private View.OnClickListener buttonClickListener = new PaperButtonClickListener(
			this);

	/** 练一练、去考 跳转 */
	protected void startExamActivity(String md5, boolean isRedo) {
		Intent intent = new Intent();
		// When fromHome is 1 the NQ04 screen opens; in every other case NQ09 opens and also
		// receives the rules list.
		if (fromHome == 1) {
			intent.setClass(context, NQ04_NewExActivity.class);
		} else {
			intent.setClass(context, NQ09_NewExamActivity.class);
			intent.putExtra("rulesList", (Serializable)examRules);
		}

		// If the launching intent has extras, they are all passed on with the exam fields added.
		// Otherwise a new bundle is built, which also sets typeId and paperId to the paper id.
		Bundle data = this.getIntent().getExtras();

		if (data != null) {
			data.putInt("examTime", makeTime);
			data.putString("objectId", paperId);
			data.putString("md5", md5);
			if (paperDetail != null) {
				data.putSerializable("paperDetail", paperDetail);
			}
			
			data.putInt("examFlag", ExamTypeEnum.MOCKEXAMTYPE.TYPEVALUE);
			data.putBoolean("isloc", isLocal);
			data.putBoolean("isRedo", isRedo);
		} else {
			data = new Bundle();
			data.putBoolean("isRedo", isRedo);
			data.putString("objectId", paperId);
			data.putInt("examFlag", ExamTypeEnum.MOCKEXAMTYPE.TYPEVALUE);
			data.putString("md5", md5);
			data.putString("typeId", paperId);
			data.putString("paperId", paperId);
			data.putInt("examTime", makeTime);
			if (paperDetail != null) {
				data.putSerializable("paperDetail", paperDetail);
			}

			data.putBoolean("isloc", isLocal);
		}

		intent.putExtras(data);
		startActivity(intent);
		// Finishing here means Back from the exam screen does not return to this detail page.
		finish();
	}

	@Override
	public void onBackPressed() {
		// When no home activity is in the stack and the paper was opened with pushType 1, the
		// access screen is started before the default back handling. getInt returns 0 when the key
		// is missing, so other launches only go back.
		if (!ActivityStack.getInstance().hasActivityOfClass(E03_HomeActivity.class)) {
			if(getIntent() != null && getIntent().getExtras() != null){
				int sendTo = getIntent().getExtras().getInt("pushType");
				if(sendTo == 1){
					Intent intent = new Intent(context,E01_AccessActivity.class);
						startActivity(intent);
				}
			}
		}
		super.onBackPressed();
	}
}
