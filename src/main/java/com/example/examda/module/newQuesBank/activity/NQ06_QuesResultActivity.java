/*
 * Shows the score screen after a question-bank session, taking the paper details, mode flags and
 * timing from the launching Intent and the answered questions from the static list
 * NQ09_NewExamActivity.questions. For a downloaded paper, onCreate scores the answers locally with
 * scoreAnswers, sorts them with classifyQuestions and then fills the views through
 * showLocalResult. Otherwise it sends a network request whose callback is a QuesResultLoadTask,
 * and showRemoteResult fills the same views from a PaperResultEntity. onDestroy saves the remote
 * objective score and empties the shared question list.
 */
package com.example.examda.module.newQuesBank.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.examda.R;
import com.example.examda.activity.BaseActivity;
import com.example.examda.module.newQuesBank.base.AnswerHelper;
import com.example.examda.module.newQuesBank.base.ExamTypeEnum;
import com.example.examda.module.newQuesBank.entitys.PaperBasicInfoEntity;
import com.example.examda.module.newQuesBank.entitys.PaperDetailEntity;
import com.example.examda.module.newQuesBank.entitys.PaperResultEntity;
import com.example.examda.module.newQuesBank.entitys.QuestionDetailEntity;
import com.example.examda.module.newQuesBank.entitys.ScoreRules;
import com.example.examda.wxapi.WxShareHelper;
import com.bravoza.library.methods.networking.NetworkCallback;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Suppresses the lint hint for the two Integer-keyed HashMaps below.
 */
@SuppressLint("UseSparseArrays")
public class NQ06_QuesResultActivity extends BaseActivity {

	// 本地已下载过试卷
	private boolean downloaded;
	String paperId;
	private PaperDetailEntity paperDetail;
	// 考试模式
	boolean examMode;
	private List<QuestionDetailEntity> questions;

	/**
	 * Both maps are keyed by the value of getExamType() and filled only by classifyQuestions: a
	 * question whose getRightOrWrong() is 1 goes here, 0 goes into wrongByType, and any other
	 * value goes into neither.
	 */
	private Map<Integer, List<QuestionDetailEntity>> rightByType = new HashMap<Integer, List<QuestionDetailEntity>>();// 正确题集合
	private Map<Integer, List<QuestionDetailEntity>> wrongByType = new HashMap<Integer, List<QuestionDetailEntity>>();// 错误题集合

	// 当前皮肤

	private int themeMode = 0;
	// 扩展属性
	private Bundle extras;

	// 错题本的题型id
	String typeId;

	// 所有的考试项目
	private int pageSize;

	// 考试模式标识
	private int examFlag;

	// 试卷的分数
	double score;

	/**
	 * gainedScore and deductedScore are accumulated by scoreAnswers, which must run before
	 * showLocalResult because that method shows their difference as the score.
	 */
	private double gainedScore = 0d;
	private double deductedScore;
	/**
	 * Set only in showRemoteResult and written out in onDestroy, so on the downloaded path it is
	 * still null when saved.
	 */
	private String scoreText;
	/**
	 * Read once in onCreate; showRemoteResult shows the text after its first underscore as the
	 * progress percentage.
	 */
	private String progressKey;

	// 答案对比
	private AnswerHelper answerChecker;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The theme must be applied before setContentView, or the layout is inflated with the
		// default theme; index 2 selects night, 1 selects history and anything else the default.
		themeMode = appState.getThemeIndex(context);
		if (themeMode == 2) {
			this.setTheme(R.style.Theme_CustomDefault_Night);// 设置皮肤
		} else if (themeMode == 1) {
			this.setTheme(R.style.Theme_CustomDefault_History);// 设置皮肤
		} else {
			this.setTheme(R.style.Theme_CustomDefault);// 设置皮肤
		}

		this.setContentView(R.layout.activity_nq06_quesresult);

		// 初始化答案对比
		answerChecker = AnswerHelper.create();

		// 设置界面title
		TextView tv = (TextView) findViewById(R.id.tv_title);
		tv.setText(getString(R.string.quesresult));

		// 获取试卷详情
		extras = getIntent().getExtras();
		// With no extras at all, every value falls back to its default: no paper detail, not exam
		// mode, and flag 0.
		paperDetail = (PaperDetailEntity) (extras != null ? extras
				.getSerializable("paperDetail") : null);
		// 考试模式
		examMode = extras != null ? extras.getBoolean("isExamMode") : false;
		// 考试类型
		examFlag = extras != null ? extras.getInt("examFlag") : 0;
		// 试听错题
		typeId = getIntent().getStringExtra("typeId");

		// 所有的考试项目
		pageSize = getIntent().getIntExtra("pageSize", pageSize);

		// 试题详情
		questions = NQ09_NewExamActivity.questions;
		paperId = getIntent().getStringExtra("paperId");
		downloaded = getIntent().getBooleanExtra("isDownload", false);

		// 返回主页
		Button btn_home = (Button) findViewById(R.id.btn_home);
		if (null != btn_home) {
			btn_home.setOnClickListener(clickListener);
		}

		// 重做
		Button btn_redo = (Button) findViewById(R.id.btn_redo);
		if (null != btn_redo) {
			// In chapter mode the same redo button is labelled "analyze"; the shared clickListener
			// handles the click in both cases.
			if (this.examFlag == ExamTypeEnum.CHAPTEREXAMTYPE.TYPEVALUE) {// 章节模式
				btn_redo.setText(getString(R.string.analyze));
			} else {
				btn_redo.setText(getString(R.string.redo));
			}
			btn_redo.setOnClickListener(clickListener);
		}

		// 返回
		findViewById(R.id.btn_back).setOnClickListener(
				new QuesResultBackClickListener(this));

		// 进行分享
		setRightButton(new ShareResultListener(
				NQ06_QuesResultActivity.this),
				R.drawable.icon_share_bottom);
		// 非考试模式隐藏分享按钮
		findViewById(R.id.btn_share).setVisibility(
				examMode ? View.VISIBLE : View.INVISIBLE);
		// 获取进度key
		progressKey = appState.getProgress(context,
				paperId);
		// With no questions the screen keeps its layout defaults, and no local scoring or network
		// request takes place.
		if (questions == null || questions.size() == 0) {
			return;
		}
		// Local order matters: scoreAnswers fills the score fields, and only then does
		// classifyQuestions end by calling showLocalResult, which reads them.
		if (downloaded) {// 下载的试题
			this.scoreAnswers(questions);
			classifyQuestions(questions);
		} else { // 显示在线成绩
			// 注册网络加载试题详情事件
			eventRegistry.request(1,
					netCallback);

		}
	}

	/**
	 * 正确错误题分类
	 */
	private void classifyQuestions(List<QuestionDetailEntity> questions) {
		// Builds the per-type lists lazily: the first question of an exam type creates that type's
		// list, and later ones are appended to it.
		int examtype = 0;
		int rightorwrong = 0;
		List<QuestionDetailEntity> ques = null;
		for (QuestionDetailEntity question : questions) {
			examtype = question.getExamType();
			rightorwrong = question.getRightOrWrong();
			if (rightorwrong == 1) {
				if (rightByType.containsKey(examtype)) {
					rightByType.get(examtype).add(question);
				} else {
					ques = new ArrayList<QuestionDetailEntity>();
					ques.add(question);
					rightByType.put(examtype, ques);
				}
			} else if (rightorwrong == 0) {
				if (wrongByType.containsKey(examtype)) {
					wrongByType.get(examtype).add(question);
				} else {
					ques = new ArrayList<QuestionDetailEntity>();
					ques.add(question);
					wrongByType.put(examtype, ques);
				}
			}
		}
		showLocalResult();
	}

	/**
	 * 显示本地做题成绩结果
	 */
	private void showLocalResult() {
		// 过程性考试、练习模式
		LinearLayout line_rank_study = (LinearLayout) findViewById(R.id.line_rank_study);
		if (null != line_rank_study) {
			line_rank_study.setVisibility(examMode ? View.GONE : View.VISIBLE);
		}
		LinearLayout line_zhengque = (LinearLayout) findViewById(R.id.line_zhengque);
		if (null != line_zhengque) {
			line_zhengque.setVisibility(examMode ? View.GONE : View.VISIBLE);
		}

		// 考试模式
		LinearLayout line_paper_exam = (LinearLayout) findViewById(R.id.line_paper_exam);
		if (null != line_paper_exam) {
			line_paper_exam.setVisibility(examMode ? View.VISIBLE : View.GONE);
		}
		LinearLayout line_exam = (LinearLayout) findViewById(R.id.line_exam);
		if (null != line_exam) {
			line_exam.setVisibility(examMode ? View.VISIBLE : View.GONE);
		}

		// Only the first entry of the paper list supplies the name, full score and recommended
		// time; without a paper detail these fall back to an empty name and zeros.
		PaperBasicInfoEntity paperEntity = null;

		if (paperDetail != null && paperDetail.getPaper() != null) {
			paperEntity = (PaperBasicInfoEntity) paperDetail.getPaper().get(0);
		}
		// 试卷名称
		TextView tv_pname = (TextView) findViewById(R.id.tv_pname);
		if (null != tv_pname) {
			tv_pname.setText(paperEntity != null ? paperEntity.getPaperName()
					: "");
		}

		// 试卷满分
		double fullscore = paperEntity != null ? paperEntity.getScore() : 0d;
		String pfc = getString(R.string.paperfullscore);
		// The double is turned into text by concatenation, so a full score of 100 appears as
		// "100.0".
		pfc = String.format(pfc, fullscore + "");
		TextView tv_paperfullscore = (TextView) findViewById(R.id.tv_paperfullscore);
		tv_paperfullscore.setText(pfc);

		// 得分=BOSN+答对题的分值-答错题的分值
		double score = gainedScore - deductedScore;
		TextView tv_score = (TextView) findViewById(R.id.tv_score);
		tv_score.setText(score + "");

		// 正确率
		int right = answerChecker.countAnswered(context, questions);
		int correct = answerChecker.countCorrect(context, questions);
		int wrong = answerChecker.countWrong(context, questions); 

		// The rate is correct answers over answered questions; 7 of 9 gives 0.777…, which is shown
		// as 77 because the cast truncates. Zero answered gives 0.
		double rightPrecise = right > 0 ? correct / (right * 1.00) : 0d; 

		// 正确率 = 做对几题 / 做过的题目
		TextView tv_zhengquelv = (TextView) findViewById(R.id.tv_zhengquelv);
		tv_zhengquelv.setText((int) (rightPrecise * 100) + "");

		// 耗时
		int examTime = paperEntity != null ? paperEntity.getExamTime() : 0;
		// Both result views use elapsedTimeParts, which always returns two zero-padded parts:
		// minutes, then seconds.
		String[] time = elapsedTimeParts();
		String rt = getString(R.string.recommendlasttime);
		rt = String.format(rt, examTime);
		TextView tv_recommendlasttime = (TextView) findViewById(R.id.tv_recommendlasttime);
		tv_recommendlasttime.setText(rt);

		TextView tv_actuallasttime_min = (TextView) findViewById(R.id.tv_actuallasttime_min);
		if (null != time && time.length > 0) {
			tv_actuallasttime_min.setText(time[0]);
		}
		TextView tv_actuallasttime_sec = (TextView) findViewById(R.id.tv_actuallasttime_sec);
		if (null != time && time.length > 1) {
			tv_actuallasttime_sec.setText(time[1]);
		}

		// 应该做的错题数目
		int total = getIntent().getIntExtra("totalCount", 0);
		TextView tv_count_wrong = (TextView) findViewById(R.id.tv_count_wrong);
		tv_count_wrong.setText(getString(R.string.yingzuo_cuoti,
				total + ""));

		// 做对的题数
		TextView tv_zheng_count_wrong = (TextView) findViewById(R.id.tv_zheng_count_wrong);
		tv_zheng_count_wrong.setText(getString(R.string.tishu_right,
				correct + ""));
		// 做错的题数
		TextView tv_cuo_count_wrong = (TextView) findViewById(R.id.tv_cuo_count_wrong);
		tv_cuo_count_wrong.setText(getString(R.string.tishu_right,
				wrong + ""));

		// 本地化不知道排名、超越人
		View btn_rank = findViewById(R.id.btn_rank);
		btn_rank.setVisibility(View.GONE);
		View btn_beyond_class = findViewById(R.id.btn_beyond_class);
		btn_beyond_class.setVisibility(View.GONE);
	}

	/**
	 * 显示远程考试成绩结果
	 */
	void showRemoteResult(PaperResultEntity remoteEntity) {
		// 过程性考试、练习模式
		LinearLayout line_rank_study = (LinearLayout) findViewById(R.id.line_rank_study);
		if (null != line_rank_study) {
			line_rank_study.setVisibility(examMode ? View.GONE : View.VISIBLE);
		}
		LinearLayout line_zhengque = (LinearLayout) findViewById(R.id.line_zhengque);
		if (null != line_zhengque) {
			line_zhengque.setVisibility(examMode ? View.GONE : View.VISIBLE);
		}

		// 考试模式
		LinearLayout line_paper_exam = (LinearLayout) findViewById(R.id.line_paper_exam);
		if (null != line_paper_exam) {
			line_paper_exam.setVisibility(examMode ? View.VISIBLE : View.GONE);
		}
		LinearLayout line_exam = (LinearLayout) findViewById(R.id.line_exam);
		if (null != line_exam) {
			line_exam.setVisibility(examMode ? View.VISIBLE : View.GONE);
		}
		// 试卷名称
		TextView tv_pname = (TextView) findViewById(R.id.tv_pname);
		if (null != tv_pname) {
			tv_pname.setText(remoteEntity.getPaperName());
		}

		// 试卷满分
		String pfc = getString(R.string.paperfullscore);
		pfc = String.format(pfc, remoteEntity.getFullScore() + "");
		TextView tv_paperfullscore = (TextView) findViewById(R.id.tv_paperfullscore);
		tv_paperfullscore.setText(pfc);

		// 得分
		TextView tv_score = (TextView) findViewById(R.id.tv_score);
		tv_score.setText(remoteEntity.getScore() + "");

		String totalCount = getString(R.string.yingzuo_cuoti);
		totalCount = String.format(totalCount, remoteEntity.getTotalCount() + "");
		TextView tv_count_wrong = (TextView) findViewById(R.id.tv_count_wrong);
		tv_count_wrong.setText(totalCount);
		String rightCount = getString(R.string.tishu_right);
		rightCount = String.format(rightCount, remoteEntity.getRightCount() + "");
		TextView tv_zheng_count_wrong = (TextView) findViewById(R.id.tv_zheng_count_wrong);
		tv_zheng_count_wrong.setText(rightCount);
		String wrongCount = getString(R.string.tishu_right);
		wrongCount = String.format(wrongCount, remoteEntity.getWrongCount() + "");
		TextView tv_cuo_count_wrong = (TextView) findViewById(R.id.tv_cuo_count_wrong);
		tv_cuo_count_wrong.setText(wrongCount);
		// 客观题分数
		scoreText = remoteEntity.getObjectiveScore() + "";
		TextView tv_zhengquelv = (TextView) findViewById(R.id.tv_zhengquelv);
		tv_zhengquelv.setText(remoteEntity.getObjectiveScore() + "");
		// The objective score is kept both as text in scoreText, for saving in onDestroy, and as a
		// number in the score field.
		score = remoteEntity.getObjectiveScore();
		// 耗时
		String[] time = elapsedTimeParts();
		String rt = getString(R.string.recommendlasttime);
		rt = String.format(rt, remoteEntity.getRecommendTime());
		TextView tv_recommendlasttime = (TextView) findViewById(R.id.tv_recommendlasttime);
		tv_recommendlasttime.setText(rt);
		TextView tv_actuallasttime_min = (TextView) findViewById(R.id.tv_actuallasttime_min);
		if (null != time && time.length > 0) {
			tv_actuallasttime_min.setText(time[0]);
		}
		TextView tv_actuallasttime_sec = (TextView) findViewById(R.id.tv_actuallasttime_sec);
		if (null != time && time.length > 1) {
			tv_actuallasttime_sec.setText(time[1]);
		}
		// 进度
		String progress = null;
		// For example, a key of "p1_45" shows progress 45 followed by "%", and a key without an
		// underscore shows 0.
		if (progressKey != null && progressKey.length() > 0
				&& progressKey.contains("_")) {
			progress = progressKey.substring(progressKey.indexOf("_") + 1);
		} else {
			progress = "0";
		}

		progress = String.format(getString(R.string.progress), progress) + "%";
		TextView tv_progress = (TextView) findViewById(R.id.tv_progress);
		tv_progress.setText(progress);
		// 主观题得分率
		String zhuguantishef = getString(R.string.zhuguantishef);
		zhuguantishef = String.format(zhuguantishef, remoteEntity.getSubjectiveScoreRate() + "%");
		Button btn_rank = (Button) findViewById(R.id.btn_rank);
		btn_rank.setVisibility(View.VISIBLE);
		btn_rank.setText(zhuguantishef);

	}

	/**
	 * Elapsed time is totalTime minus remainExamTime, both in milliseconds. For example, 3,600,000
	 * minus 3,475,000 leaves 125,000, which gives minute 2 and second 5, formatted as "02" and
	 * "05". More than 99 minutes gives three digits.
	 */
	private String[] elapsedTimeParts() {
		long totalTime = getIntent().getLongExtra("totalTime", 0);
		long useTime = getIntent().getLongExtra("remainExamTime", 0);
		int time = (int) (totalTime - useTime);
		long minute = time / (1000 * 60);
		long second = (time - minute * 60 * 1000) / 1000;
		// DecimalFormat实现数字精度互转字符串
		DecimalFormat df = new DecimalFormat("00");
		String m = df.format(minute);
		String s = df.format(second);
		String[] str = new String[2];
		str[0] = m;
		str[1] = s;
		return str;
	}

	/**
	 * 返回主页、重做
	 */
	private View.OnClickListener clickListener = new QuesResultActionClickListener(
			this);

	/**
	 * 获取在线统计结果
	 */
	NetworkCallback netCallback = new QuesResultLoadTask(
			this);

	/**
	 * After an external share returns, the WeChat and QQ handlers both get the result, and the
	 * pending flag is cleared so later results are not treated as shares.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (appState.sharePending) {
			WxShareHelper wx = new WxShareHelper();
			wx.handleShareResult(context);
			appState.getQqClient(context).onActivityResultData(requestCode, resultCode,
					data, null);
			appState.sharePending = false;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 计算BOSN分值
	 */
	
	private void scoreAnswers(List<QuestionDetailEntity> questions) {
		if (questions == null || questions.size() == 0) {
			return;
		}
		for (QuestionDetailEntity question : questions) {
			String userAnswer = question.getUserAnswer();
			String answer = question.getAnswer();

			if (!answerChecker.hasAnswer(context, userAnswer)) {
				// 没答的题 跳过
				continue;
			}

			// 几分制
			ScoreRules rules = question.getScoreRules();
			if (rules == null) {
				continue;
			}
			double tps = rules.getRuleScore(); // 总分
			double sps = rules.getItemScore(); // 选对的分
			double kps = rules.getErrorScore(); // 扣(选错的题的)分

			// A fully correct answer earns the question's whole rule score, tps.
			if (answerChecker.isAnswerCorrect(context, answer, userAnswer)) {
				// 全对
				gainedScore += tps * 1.00;
			} else {
				// When the answer is not fully correct and getMissingAnswers returns items while
				// kps is positive, a single kps is deducted, however many items are missing.
				List<String> wrongUserAnswer = answerChecker.getMissingAnswers(
						context, answer, userAnswer);
				// 不对的题,减掉分数,按规则算
				if (wrongUserAnswer != null && wrongUserAnswer.size() > 0
						&& kps > 0) {
					deductedScore += kps;
				} else {
					// 对的分
					int correctCount = 0;
					// Otherwise partial credit is sps times the number of comma-separated
					// selections minus the missing count. For example, "A,C" with one missing and
					// sps 0.5 adds 0.5 × (2 − 1) = 0.5; a single selection counts as 1.
					if (userAnswer != null && userAnswer.contains(",")) {
						correctCount = java.util.Arrays.asList(userAnswer.split(","))
								.size();
					} else {
						correctCount = java.util.Arrays.asList(new String[] {userAnswer})
								.size();
					}
					gainedScore += sps * (correctCount - wrongUserAnswer.size()); 
				}
			}

		}
	}

	/**
	 * 按系统返回键时事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key first resets appState and leaves through onBackPressed, and the event is
		// then still passed to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			appState.reset();
			this.onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// Saves the score text under this paperId before the list is released.
		appState.saveScore(context, paperId,
				scoreText);
		if (questions != null) {
			// clear() empties the very list that NQ09_NewExamActivity.questions refers to, so that
			// screen's static list is left empty as well.
			questions.clear();
			questions = null;
		}
		super.onDestroy();
	}

}
