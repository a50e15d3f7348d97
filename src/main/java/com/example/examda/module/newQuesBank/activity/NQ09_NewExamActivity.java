/*
 * Runs a timed exam over a list of questions: it loads them in batches through eventRegistry,
 * shows one question per pager page, collects the user's answers and hands them in before opening
 * the result screen. onCreate applies the saved theme and sets the clock from the examTime extra,
 * then initData reads font scales and intent extras and issues a request code chosen by exam type,
 * passing requestListener as the callback, and onQuestionsLoaded appends each batch to
 * questionList. bindQuestionView builds each page by question type, the option builders and tap
 * handlers keep the inherited maps optionAnswers, optionButtons and checkBoxes in step, and
 * updateAnswerEntity writes each answer into its entity and maintains pendingQuestions. Leaving
 * goes through confirmExit, finishExam and submitAnswers, then showResult or exitWithResult;
 * startTimer schedules CountdownTask every second, and one MediaPlayer plays question audio until
 * onDestroy releases it.
 */
package com.example.examda.module.newQuesBank.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.TypedValue;
import android.text.method.LinkMovementMethod;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.examda.R;
import com.example.examda.api.ApiConfig;
import com.example.examda.module.newQuesBank.base.AnswerHelper;
import com.example.examda.module.newQuesBank.base.ExamTypeEnum;
import com.example.examda.module.newQuesBank.base.QuesTypeEnum;
import com.example.examda.module.newQuesBank.base.QuesTypeHelper;
import com.example.examda.module.newQuesBank.downcache.AudioDownloadManager;
import com.example.examda.module.newQuesBank.entitys.AudioDownload;
import com.example.examda.module.newQuesBank.entitys.PaperDetailEntity;
import com.example.examda.module.newQuesBank.entitys.QuesOptionsEntity;
import com.example.examda.module.newQuesBank.entitys.QuestionArrEntity;
import com.example.examda.module.newQuesBank.entitys.QuestionDetailEntity;
import com.example.examda.module.own.newActivity.NO01_UserLoginActivity;
import com.example.examda.util.AppInstallChecker;
import com.example.examda.util.DensityUtils;
import com.example.examda.util.TextStyleUtil;
import com.example.examda.view.ToastUtil;
import com.example.examda.view.dialog.ConfirmDialog;
import com.example.examda.view.dialog.LoadingDialog;
import com.bravoza.library.handler.ImageLoader;
import com.bravoza.library.methods.network.NetworkChecker;
import com.bravoza.library.methods.networking.NetworkCallback;
import com.bravoza.library.methods.networking.NetworkRequest;
import com.bravoza.library.view.animation.AnimationButton;
import com.bravoza.library.view.webView.BanDoubleClickWebView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint({"DefaultLocale", "HandlerLeak", "SimpleDateFormat"})
public class NQ09_NewExamActivity extends NQ_BaseActivity {
	float savedScale;
	// Milliseconds left on the clock; countDown subtracts 1000 per call and showResult passes the
	// value to the result screen. It starts equal to totalMillis, e.g. 120 minutes gives
	// 7,200,000.
	long remainingMillis;
	// The full allowance in milliseconds, reset together with remainingMillis whenever a run
	// starts or restarts; both go to the result screen.
	long totalMillis;
	private int examMinutes; // 时长
	// Replaced as a pair by startTimer and cancelled and nulled by stopTimer; a cancelled Timer
	// cannot schedule again, so every start builds a new one.
	private Timer countdownTimer;
	private TimerTask countdownTask;
	int remainingMinutes; // 剩余分钟
	// Overwritten by each setAnalysisText call, so it only refers to the handler of the latest
	// text.
	private Handler analysisHandler;
	// Read from the "paperDetail" extra when present, otherwise null, and passed on to the result
	// screen.
	PaperDetailEntity paperDetail;
	LoadingDialog confirmDialog2;
	// Dismissed by submitAnswers and showResult, and together with the other two dialogs by
	// onDestroy.
	LoadingDialog submitDialog;
	LoadingDialog warningDialog;
	boolean fromDownload;
	String filePath;
	// Answer records still waiting to be sent, keyed by question id with the full record string as
	// value; submitAnswers posts every entry again.
	Map<String, String> unsubmittedAnswers;
	int battleDeNum;
	// Created on the first showInputDialog call and assigned to the base field inputManager at the
	// same time.
	InputMethodManager inputMethodManager;
	int rewardsCoin;
	// Pass rate in percent, 80 unless the intent carries another value; the battle confirmation
	// shows it with a "%" suffix and showResult passes it on.
	int passRightRate;
	// From the isBattleHistory extra; like a battle exam it makes setAnswerState pick its second
	// value and confirmExit show the battle dialog, and showResult sends flag 6 for it.
	boolean isBattleHistory;
	// Read only by the local redo in onActivityResult, which prefers it over questionList in wrong
	// mode when it holds entries.
	List<QuestionDetailEntity> cachedQuestions;
	RelativeLayout rootLayout2;
	boolean submitFlag = false;
	boolean exitFlag = false;
	// While true, a back press with unanswered questions only shows a loading toast; the offline
	// branch of submitAnswers and the isRedo and vipRedo paths in onActivityResult set it back to
	// false.
	boolean isSubmitLocked = false;
	// -1 means no choice yet. saveAnswerForPosition and submitPreviousAnswer join the two indices
	// into one digit string, e.g. first 1 and second 0 give "10".
	int firstSelectedIndex = -1;//存储定义型自定义代码方式答题第一位选的是对还是错
	int secondSelectedIndex = -1;//存储定义型自定义代码方式答题第二位选的是对还是错
	// Ids in this map are skipped by submitPreviousAnswer when it posts single choice, judgement
	// and multiple choice records; onDestroy clears it and sets it to null.
	Map<String, String> recordedExams = new HashMap<>();
	// Result of isPaperOrBattleExam; when true, initData uses code 9 for battles and otherwise,
	// like requestMoreQuestions, chooses code 2 or 1 by isLocal.
	private boolean isNetworkExam = false;
	boolean isSpecialMode = false;
	int elapsedMillis = 0;
	// Set by finishExam and onDestroy, and cleared again by the restart paths in onActivityResult.
	boolean isFinished = false;
	private final int modeOne;
	private final int modeTwo;
	// One listener instance receives clicks from the previous and next icons, the submit button
	// and the toolbar views wired at the end of initViews.
	private View.OnClickListener clickListener;
	@SuppressLint("NewApi")
	NetworkCallback requestListener;
	Handler mainHandler;
	// restartWithQuestions runs it directly on the calling thread for battle exams instead of
	// starting the countdown.
	Runnable startExamRunnable;
	@SuppressLint("HandlerLeak")
	Handler countdownHandler;
	// updateOptionButtons posts message what 1 to it with a 500 ms delay after a single choice
	// pick.
	Handler answerHandler;
	@SuppressLint("DefaultLocale")
	Handler audioProgressHandler;
	// 页面状态 (nq09: fields the screen reads)
	int themeIndex;
	int themeResId;
	// These three and the inherited fontScale hold pixel dimensions; callers divide by the screen
	// density and truncate before setTextSize, e.g. 48 px at density 3 becomes 16.
	float spacingScale;
	float lineScale;
	float paraScale;
	// When true, a single choice pick outside analysis schedules the move onward through
	// answerHandler; the settings popup shows it as the state of the show-answer box.
	boolean autoAdvance;
	// Indexed by option position, so no question may have more options, or a larger selectNum,
	// than this array has entries; onDestroy sets it to null.
	String[] optionLabels;
	// From the completeTF extra equal to 1; onActivityResult replaces it with the isRedo result,
	// where true starts a redo.
	boolean isCompleted;
	int vipType;
	int vipCount;
	boolean vipRedo;
	int fromType;
	int examTypeCode;
	String typeId;
	String paperId;
	String classId;
	// Record id used by saveLocalRecord when paperId is null or empty; for exercise history it is
	// read from the intent and also becomes typeId.
	String logId;
	// Local exams save answers on the device, bypass the guest login check in recordAnswer and go
	// straight to showResult when online.
	boolean isLocal;
	TextView titleText2;
	/** 1 hand in, 2/-1 save and exit, -5/-4 the battle's, -2 redo (see setAnswerState) */
	int submitState;
	// bindQuestionView shows this index plus one as the question number, refreshQuestionView reads
	// the entity at it, and onResume returns the pager to it.
	int currentPosition;
	// In wrong mode, answer counting, page refresh and updateAnswerEntity work on pendingQuestions
	// instead of questionList, and showResult hands pendingQuestions on when it holds entries.
	boolean wrongMode;
	// Counts remaining batches: onQuestionsLoaded decrements it per batch and requests more while
	// it stays above 1, so starting at 3 the first batch leaves 2 and triggers a request, the
	// second leaves 1 and stops.
	int pageNumber;
	// Page to select once loading stops or the views are rebuilt; the redo paths set it back to 0.
	int savedPosition;
	// Offline, onActivityResult requests code 2 for an unloaded position only when this is true.
	boolean hasMore;
	// When true, isAnswerLocked blocks picks and submitPreviousAnswer posts nothing.
	boolean isLocked;
	// Ids for which updateNoteButton shows the marked state.
	List<String> markedIds = new ArrayList<>();
	// Last URL given to playAudioUrl after any /imgcache rewrite; setAudioSource compares the new
	// URL against it before stopping playback.
	String currentAudioUrl;
	boolean resumeAudioOnStart;
	// Set by pauseAudio and stopAudio; resumeAudio restarts playback only while it is true.
	boolean audioPaused;
	// Created once and reused by every initViews call; onDestroy unregisters it with LISTEN_NONE.
	PhoneStateListener callStateListener;
	// 主题 colours and icons of the options (initTheme)
	TypedValue themeAttrL = new TypedValue();
	TypedValue themeAttrM = new TypedValue();
	TypedValue themeAttrN = new TypedValue();
	TypedValue themeAttrO = new TypedValue();
	TypedValue themeAttrP = new TypedValue();
	TypedValue themeAttrQ = new TypedValue();
	TypedValue themeAttrR = new TypedValue();
	TypedValue themeAttrS = new TypedValue();
	TypedValue themeAttrT = new TypedValue();
	TypedValue themeAttrU = new TypedValue();
	TypedValue themeAttrV = new TypedValue();
	TypedValue themeAttrW = new TypedValue();
	TypedValue themeAttrX = new TypedValue();
	TypedValue themeAttrY = new TypedValue();
	TypedValue themeAttrZ = new TypedValue();
	TypedValue themeAttrUpper1 = new TypedValue();
	TypedValue themeAttrUpper2 = new TypedValue();
	TypedValue themeAttrUpper3 = new TypedValue();
	TypedValue themeAttrUpper4 = new TypedValue();
	TypedValue themeAttrUpper7 = new TypedValue();
	TypedValue themeAttrUpper8 = new TypedValue();
	TypedValue themeAttrUpper9 = new TypedValue();

	/**
	 * 主题: the option colours and icons of the current theme (selected, wrong, right, normal).
	 */
	void initTheme() {
		// The chained assignments make several fields refer to one TypedValue object, e.g.
		// themeAttrL and themeAttrM both come from nq_attr_border_color, so alternating option
		// rows get the same colour. P, V, Z, Upper2 and Upper8 come from nq_attr_cell_wrong, Q, W
		// and Upper9 from nq_attr_cell_right, O, U, Upper3 and Upper4 from nq_attr_cell_answered,
		// and R, T, Y, Upper1 and Upper7 from nq_attr_cell_normal.
		themeAttrL = themeAttrM = themeValue(R.attr.nq_attr_border_color);
		themeAttrN = themeValue(R.attr.nq_attr_checked_text_color);
		themeAttrO = themeAttrU = themeAttrUpper3 = themeAttrUpper4 = themeValue(R.attr.nq_attr_cell_answered);
		themeAttrP = themeAttrV = themeAttrZ = themeAttrUpper2 = themeAttrUpper8 = themeValue(R.attr.nq_attr_cell_wrong);
		themeAttrQ = themeAttrW = themeAttrUpper9 = themeValue(R.attr.nq_attr_cell_right);
		themeAttrR = themeAttrT = themeAttrY = themeAttrUpper1 = themeAttrUpper7 = themeValue(R.attr.nq_attr_cell_normal);
		themeAttrS = themeAttrX = themeValue(R.attr.nq_attr_text_color);
	}

	/**
	 * 清空题目: the shared answer collections (clearData); closing also drops them.
	 */
	void clearQuestions(boolean isClosing) {
		// clearData runs first, then the inherited page counter pageNo is set back to 0.
		clearData(isClosing);
		pageNo = 0;
	}

	// Listeners and handlers are built here so they exist before onCreate wires any view; each
	// receives this activity. Handler() without an argument binds to the looper of the
	// constructing thread, so messages to these handlers run on that thread.
	public NQ09_NewExamActivity() {
		modeOne = 1;
		modeTwo = 2;
		clickListener = new NewExamToolbarClickListener(this);
		requestListener = new ExamNetworkCallback(this);
		mainHandler = new Handler();
		startExamRunnable = new StartExamRunnable(this);
		countdownHandler = new CountdownHandler(this);
		answerHandler = new AnswerHandler(this);
		audioProgressHandler = new AudioProgressHandler(this);
	}

	// setTheme must come before setContentView so the layout resolves the theme attributes. The
	// clock then comes from the examTime extra, 120 minutes by default, which is 7,200,000 ms
	// computed in int arithmetic. AnswerHelper is created before initData because its load path
	// and page binding call dataManager.
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 读取主题设置
		themeIndex = appState.getThemeIndex(context);
		if (themeIndex == 2) {
			themeResId = R.id.settings_theme_3;
			setTheme(R.style.ColorfulTheme);
		} else if (themeIndex == 1) {
			themeResId = R.id.settings_theme_2;
			setTheme(R.style.NightTheme);
		} else {
			themeResId = R.id.nqf_set_theme_1;
			setTheme(R.style.DefaultTheme);
		}
		setContentView(R.layout.nq09_exammode_main);
		examMinutes = getIntent().getIntExtra("examTime", 120);
		totalMillis = remainingMillis = examMinutes * 60 * 1000; // 剩余时间
		dataManager = AnswerHelper.create();
		initData(); //初始化信息
	}

	/** Keeps the answers on the device under the paper id, or logId when there is none. */
	final void saveLocalRecord() {
		// paperId null or "" stores the record under logId; any other paperId is used as is.
		String recordId = paperId != null && paperId.length() > 0 ? paperId : logId;
		dataManager.saveQuestionRecord(context, questionList, questionCount, recordId);
	}

	// Saves a local record and submits unless analysis is showing, sets the appState flag matching
	// the exam type, then finishes. VIP question and VIP wrong types set both refreshVipQues and
	// wrongQuestionsChanged; spot, real-paper and battle types set one flag each; other types set
	// only examListChanged.
	final void exitWithResult() {
		if (isLocal && !showAnalysis) {
			saveLocalRecord();
		}
		if (!showAnalysis) {
			finishExam();
		}
		appState.examListChanged = true;
		if (examType != ExamTypeEnum.VIPQUES.TYPEVALUE
				&& examType != ExamTypeEnum.VIPERRORQUES.TYPEVALUE) {
			if (examType == ExamTypeEnum.VIPSPOTQUES.TYPEVALUE) {//考点
				appState.needsRefreshSpot = true;
			} else if (examType == ExamTypeEnum.VIPZHENTI.TYPEVALUE) { //真题
				appState.vipListChanged = true;
			} else if (examType == ExamTypeEnum.BATTLEWININTEGRAL.TYPEVALUE) {  //乱斗
				appState.needRefresh = true;
			}
		} else {
			appState.refreshVipQues = true;
			appState.wrongQuestionsChanged = true;
		}
		finish();
	}

	// Order: base initData, loading indicator, font scales, intent extras, a request chosen by
	// exam type, and last initViews, which builds the pager that the loaded batches fill.
	protected void initData() {
		super.initData();
		showLoading();
		String strFontSize = appState.getFontScales(context);
		String[] listfont;
		// Font scales are one string joined with "_", e.g. "40.0_34.0_24.0_44.0" gives fontScale
		// 40, spacingScale 34, lineScale 24 and paraScale 44. A string without "_" falls back to
		// all four dimension defaults, a missing trailing part falls back for that field only, and
		// a part that is not a number makes Float.parseFloat throw NumberFormatException.
		if (strFontSize != null && strFontSize.contains("_")) {
			listfont = strFontSize.split("_");
		} else {
			listfont = null;
		}
		fontScale = listfont != null && listfont.length > 0 ? Float.parseFloat(listfont[0]) : getResources().getDimension(R.dimen.tv_font_one_layout);
		spacingScale = listfont != null && listfont.length > 1 ? Float.parseFloat(listfont[1]) : getResources().getDimension(R.dimen.vip_tab_icon_height);
		lineScale = listfont != null && listfont.length > 2 ? Float.parseFloat(listfont[2]) : getResources().getDimension(R.dimen.nqf_size_12);
		paraScale = listfont != null && listfont.length > 3 ? Float.parseFloat(listfont[3]) : getResources().getDimension(R.dimen.nqf_size_22);
		autoAdvance = appState.isAutoAdvance(context);
		brightness = readScreenBrightness();
		optionLabels = getResources().getStringArray(R.array.sectionNameArray);
		Bundle extras = getIntent().getExtras();
		isCompleted = extras != null && extras.containsKey("completeTF") && extras.getInt("completeTF") == 1;
		paperDetail = (extras == null || !extras.containsKey("paperDetail")) ? null
				: (PaperDetailEntity) extras.getSerializable("paperDetail");
		// A missing isDownload extra reads as false.
		fromDownload = extras != null ? extras.getBoolean("isDownload") : false;
		// extras is dereferenced here without a null check, so the intent has to carry extras.
		examType = extras.getInt("examFlag");
		// VIP type, count and redo default to 1, 20 and false.
		vipType = getIntent().getIntExtra("vipType", 1);
		vipCount = getIntent().getIntExtra("vipCount", 20);
		vipRedo = getIntent().getBooleanExtra("vipRedo", false);
		fromType = getIntent().getIntExtra("fromType", 7);
		examTypeCode = getIntent().getIntExtra("examType", 0);
		isSpecialMode = isVipExam();
		isNetworkExam = isPaperOrBattleExam();
		typeId = getIntent().getStringExtra("typeId");
		paperId = getIntent().getStringExtra("paperId");
		classId = getIntent().getStringExtra("classId");
		isBattleHistory = getIntent().getBooleanExtra("isBattleHistory", false);
		// When true the pages open in analysis mode, which locks answers and shows the analysis
		// boxes.
		showAnalysis = getIntent().getBooleanExtra("isDisplayAnalyze", false); //是否直接显示分析
		// Request codes by type: battle 9, other network exams 2 when local and 1 otherwise, VIP
		// questions 6, spot or real papers 7, VIP history 8, exercise history 10; any other type
		// issues no request here.
		if (isNetworkExam) {
			isLocal = extras != null ? extras.getBoolean("isloc") : false;
			if (examType == ExamTypeEnum.BATTLEWININTEGRAL.TYPEVALUE) { // 乱斗
				battleDeNum = getIntent().getIntExtra("deNum", 0);
				rewardsCoin = getIntent().getIntExtra("rewardsCoin", 0);
				passRightRate = getIntent().getIntExtra("passRightRate", 80);
				// pagePath is later handed to HtmlTextHandler by setAnalysisText.
				appState.pagePath = "/.quizapp/quizapp/TIKU";
				eventRegistry.request(9, requestListener);
			} else if (isLocal) {
				appState.pagePath = "/.quizapp/quizapp/TIKUEND";
				eventRegistry.request(2, requestListener);
			} else {
				appState.pagePath = "/.quizapp/quizapp/TIKU";
				eventRegistry.request(1, requestListener);
			}
		} else if (examType == ExamTypeEnum.VIPQUES.TYPEVALUE) { // 题库
			eventRegistry.request(6, requestListener);
		} else if (examType != ExamTypeEnum.VIPSPOTQUES.TYPEVALUE
				&& examType != ExamTypeEnum.VIPZHENTI.TYPEVALUE) {
			if (examType == ExamTypeEnum.VIPHISTORYQUES.TYPEVALUE) { // 历史记录接口
				eventRegistry.request(8, requestListener);
			} else if (examType == ExamTypeEnum.EXERCISEHISTORY.TYPEVALUE) { // 做题记录接口
				// Exercise history keys its request on logId, which also becomes typeId, and reads
				// its own pass rate and completion flag.
				typeId = logId = getIntent().getStringExtra("logId");
				passRightRate = getIntent().getIntExtra("passRightRate", 80);
				isCompleted = getIntent().getIntExtra("completeTF", 0) == 1;
				eventRegistry.request(10, requestListener);
			}
		} else { // 考点或真题
			eventRegistry.request(7, requestListener);
		}
		initViews();
	}

	/**
	 * 初始化视图组件
	 */
	void initViews() {
		// rootLayout2 holds the hour, minute and second views; the countDown call takes 1000 ms
		// off remainingMillis and draws the clock, and the three setText calls further down then
		// show "00" in each field.
		rootLayout2 = (RelativeLayout) findViewById(R.id.nqf_exam_title_bar);
		countDown(rootLayout2);
		titleText2 = (TextView) findViewById(R.id.nqf_status_text);
		rightPanel = (RelativeLayout) findViewById(R.id.nqf_exam_audio_bar);
		titleView = (TextView) findViewById(R.id.nqf_exam_title);
		leftIcon = (ImageView) findViewById(R.id.nq_btn_prev);
		rightIcon = (ImageView) findViewById(R.id.nq_btn_next);
		leftIcon.setOnClickListener(clickListener);
		rightIcon.setOnClickListener(clickListener);
		submitButton = (Button) findViewById(R.id.nq_rel_submit);
		leftPanel = (RelativeLayout) findViewById(R.id.nqf_exam_left_panel);
		ImageButton closeButton = (ImageButton) findViewById(R.id.back);
		closeButton.setOnClickListener(new ExitClickListener2(this));
		// The dimension is truncated to whole pixels and applied to top, right and bottom, with no
		// left padding.
		int padding = (int) getResources().getDimension(R.dimen.nqf_size_17);
		closeButton.setPadding(0, padding, padding, padding);
		LinearLayout setLayout = (LinearLayout) findViewById(R.id.nq_btn_menu);
		if (setLayout != null) {
			setLayout.setOnClickListener(new SettingClickListener(this));
		}
		LinearLayout settings = (LinearLayout) findViewById(R.id.nqf_timer_box);
		if (settings != null) {
			settings.setOnClickListener(new SettingTwoClickListener(this));
		}
		favoriteIcon = (ImageView) findViewById(R.id.nqf_fav_icon);
		if (favoriteIcon != null) {
			favoriteIcon.setOnTouchListener(new PanelResizeTouchListener(this));
		}
		// Completion and error listeners are attached to the new player before any data source is
		// set.
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setOnCompletionListener(new AudioCompletionListener(this));
		mediaPlayer.setOnErrorListener(new AudioErrorListener(this));
		seekBar = (SeekBar) findViewById(R.id.nqf_audio_seek);
		if (seekBar != null) {
			seekBar.setOnSeekBarChangeListener(new AudioSeekBarListener(this));
		}
		// 监听电话状态
		if (callStateListener == null) {
			// The check keeps one listener instance across repeated initViews calls, which is the
			// one onDestroy unregisters.
			callStateListener = new CallStateListener(this);
		}
		((TelephonyManager) getSystemService("phone")).listen(callStateListener, 32);
		settingsIcon = (ImageView) findViewById(R.id.nqf_audio_play);
		if (settingsIcon != null) {
			settingsIcon.setOnClickListener(new AudioPlayToggleListener(this));
		}
		submitButton.setOnClickListener(clickListener);
		((TextView) rootLayout2.findViewById(R.id.nqf_timer_hour)).setText("00");
		((TextView) rootLayout2.findViewById(R.id.nqf_timer_minute)).setText("00");
		((TextView) rootLayout2.findViewById(R.id.nqf_timer_second)).setText("00");
		// initTheme runs before initPager so the pages the adapter binds read resolved theme
		// values.
		initTheme();
		// Wired after the pager: the menu box, settings, right paging, card and second submit
		// views all share clickListener.
		initPager(); // 加载分页
		findViewById(R.id.nqf_exam_menu_box).setOnClickListener(clickListener);
		findViewById(R.id.setting).setOnClickListener(clickListener);
		findViewById(R.id.right_paging).setOnClickListener(clickListener);
		findViewById(R.id.nq_btn_card).setOnClickListener(clickListener);
		findViewById(R.id.nq_btn_submit).setOnClickListener(clickListener);
	}

	// setAnswerState(1, -5) stores 1 for an ordinary exam and -5 for a battle or battle history.
	void setAnswerState(int state1, int state2) {
		if (examType != ExamTypeEnum.BATTLEWININTEGRAL.TYPEVALUE && !isBattleHistory) {
			submitState = state1;
		} else {
			submitState = state2;
		}
	}

	/**
	 * 确认退出
	 */
	final void confirmExit() {
		// Answers are counted in pendingQuestions in wrong mode and in questionList otherwise;
		// e.g. 20 questions with 17 answered leave 3, the number shown in the hand-in prompt.
		int answered = wrongMode ? dataManager.countAnswered(context, pendingQuestions)
				: dataManager.countAnswered(context, questionList);
		int unanswered = questionCount - answered;
		// With no questions or in analysis mode the screen exits at once; with everything answered
		// it hands in without asking.
		if (questionCount != 0 && !showAnalysis) {
			if (unanswered == 0) {
				setAnswerState(1, -5);
				finishExam();
			} else if (isSubmitLocked) {
				ToastUtil.showToast(context, getString(R.string.nqn_loading_exam));
			} else if (examType != ExamTypeEnum.BATTLEWININTEGRAL.TYPEVALUE && !isBattleHistory) {
				// Ordinary exams ask through showConfirmDialog with tag 2; its button listeners
				// decide what happens next.
				showConfirmDialog("", getString(R.string.nqn_submit_left1) + " " + unanswered + " "
						+ getString(R.string.nqn_submit_left2) + "\n" + getString(R.string.nqn_submit_confirm)
						+ getString(R.string.nqn_submit_hint) + getString(R.string.nqn_submit_hint2), getString(R.string.nqf_continue),
						getString(R.string.nqf_hand_in), 2);
			} else {
				// 做乱斗试题
				String msg = isBattleHistory ? getString(R.string.nqf_battle_history_confirm, Integer.valueOf(unanswered))
						: getString(R.string.nqf_battle_confirm, passRightRate + "%", rewardsCoin + "");
				// A live battle shows the pass rate and coin reward, battle history shows the
				// number left.
				String title = isBattleHistory ? getString(R.string.nqf_battle_history_title) : getString(R.string.nqf_battle_title);
				ConfirmDialog.show(context, title, msg, getString(R.string.dialog_btn_ok), getString(R.string.dialog_btn_cancel),
						new BattleConfirmListener(this), new BattleCancelListener(this));
			}
		} else {
			exitWithResult();
		}
	}

	/**
	 * 显示确认提交对话框
	 */
	void showConfirmDialog(String title, String msg, String positiveText,
			String negativeText, int postTag) {
		// postTag is given to both button listeners.
		ConfirmDialog.show(context, title, msg, positiveText, negativeText,
				new ActionClickListener(this, postTag), new ContinueClickListener(this, postTag), true);
	}

	/**
	 * 初始化分页器
	 */
	final void initPager() {
		// Each call builds a new QuestionPagerAdapter over the pager, so the restart paths call it
		// after clearQuestions to get a fresh adapter.
		viewPager = (ViewPager) findViewById(R.id.nqf_exam_pager);
		configHelper = new QuestionPagerAdapter(this, viewPager);
	}

	/**
	 * 继续请求更多题目
	 */
	final void requestMoreQuestions() {
		// Uses the same codes as initData for VIP, spot, real-paper and history types; no branch
		// here sends 9 or 10, and a network exam continues with 2 when local and 1 otherwise.
		if (examType == ExamTypeEnum.VIPQUES.TYPEVALUE) {
			eventRegistry.request(6, requestListener);
		} else if (examType != ExamTypeEnum.VIPSPOTQUES.TYPEVALUE
				&& examType != ExamTypeEnum.VIPZHENTI.TYPEVALUE) {
			if (examType == ExamTypeEnum.VIPHISTORYQUES.TYPEVALUE) {
				eventRegistry.request(8, requestListener);
			} else if (isNetworkExam) {
				if (isLocal) {
					eventRegistry.request(2, requestListener);
				} else {
					eventRegistry.request(1, requestListener);
				}
			}
		} else { // 考点或真题
			eventRegistry.request(7, requestListener);
		}
	}

	/**
	 * 更新底部导航按钮显示
	 */
	void updateNavButtons(int currentPos) {
		// A one-question exam disables both arrows, the first page disables only back and the last
		// page only forward; every branch hides submitButton and keeps the forward icon visible.
		if (questionCount == 1) {
			leftIcon.setEnabled(false);
			leftIcon.setClickable(false);
			rightIcon.setEnabled(false);
			rightIcon.setClickable(false);
			rightIcon.setVisibility(View.VISIBLE);
			submitButton.setVisibility(View.GONE);
		} else if (currentPos == 0) {
			leftIcon.setEnabled(false);
			leftIcon.setClickable(false);
			submitButton.setVisibility(View.GONE);
			rightIcon.setVisibility(View.VISIBLE);
			rightIcon.setEnabled(true);
			rightIcon.setClickable(true);
		} else if (currentPos == questionCount - 1) {
			rightIcon.setEnabled(false);
			rightIcon.setClickable(false);
			rightIcon.setVisibility(View.VISIBLE);
			submitButton.setVisibility(View.GONE);
			leftIcon.setEnabled(true);
			leftIcon.setClickable(true);
		} else {
			submitButton.setVisibility(View.GONE);
			rightIcon.setVisibility(View.VISIBLE);
			rightIcon.setEnabled(true);
			rightIcon.setClickable(true);
			leftIcon.setEnabled(true);
			leftIcon.setClickable(true);
		}
	}

	/**
	 * 保存指定位置题目的答案
	 */
	void saveAnswerForPosition(int position) {
		// An out-of-range position leaves entity null and type 0, so neither branch runs and
		// nothing is saved.
		QuestionDetailEntity entity = null;
		if (questionList != null && position < questionList.size() && position >= 0) {
			entity = questionList.get(position);
		}
		int type = entity != null ? entity.getExamType() : 0;
		String qid = entity != null ? entity.getExamId() : "";
		String result = "";
		if (entity != null && (type == QuesTypeEnum.MULTIPLECHOICE.TYPEVALUE
				|| type == QuesTypeEnum.NONEORIENTCHOICE.TYPEVALUE)) {
			// Picks are joined without duplicates in sorted order, then written and posted only
			// outside analysis and when dataManager counts the text as an answer.
			String multiAnswer = dataManager.joinUniqueSorted(optionAnswers, qid);
			if (!showAnalysis && dataManager.hasAnswer(context, multiAnswer)) {
				updateAnswerEntity(multiAnswer, qid);
				recordAnswer(qid, multiAnswer, type);
			}
		} else if (!showAnalysis && type == QuesTypeEnum.DECLARECUSTOMCODE.TYPEVALUE) {
			// The same digit string as submitPreviousAnswer builds.
			if (firstSelectedIndex > -1 && secondSelectedIndex > -1) {
				// With neither index set result stays "", which is still written to the entity and
				// posted.
				result = firstSelectedIndex + String.valueOf(secondSelectedIndex);
			} else if (firstSelectedIndex == -1 && secondSelectedIndex > -1) {
				result = String.valueOf(secondSelectedIndex);
			} else if (firstSelectedIndex > -1 && secondSelectedIndex == -1) {
				result = String.valueOf(firstSelectedIndex);
			}
			if (!showAnalysis) {
				updateAnswerEntity(result, qid);
			}
			recordAnswer(qid, result, type);
		}
	}

	/**
	 * 题目加载完成回调
	 */
	final void onQuestionsLoaded() {
		// paperInfo is the inherited last response; a missing or empty list shows the no-data
		// status and leaves questionList as it was.
		List<QuestionDetailEntity> list = paperInfo != null ? paperInfo.getQuestions() : null;
		if (list != null && list.size() != 0) {
			hideLoading();
			questionList.addAll(list);
			// With pageSize above 1 the batch is added to the adapter count, otherwise the count
			// is replaced by the batch size.
			if (pageSize > 1) {
				configHelper.appendCount(list.size());
			} else {
				configHelper.setCount(list.size());
			}
			pageNumber--;
			// Requests more while batches remain and the adapter holds fewer pages than
			// questionCount; once loading stops it selects savedPosition.
			if (pageNumber > 1 && configHelper.getPageCount() < questionCount) {
				requestMoreQuestions();
			} else {
				configHelper.setCurrentItem(savedPosition);
			}
			// Timer fields are swapped for the alternative view when the pages open in analysis
			// mode.
			toggleAnalyzeView(showAnalysis);
		} else {
			showStatus(Integer.valueOf(R.drawable.icon_no_data), getString(R.string.no_data), requestListener, false);
		}
	}

	/**
	 * 根据题目类型动态填充UI视图（题目主体总入口UI填充）
	 */
	View bindQuestionView(View view, QuestionDetailEntity entity, int position) {
		// Fills one pager page from entity: material or stem, input views by type, answer labels,
		// statistics, analysis and the answer-state icon, then tags the page with the favourite
		// flag and the entity.
		String qid = entity.getExamId();
		int type = entity.getExamType();
		QuestionArrEntity questionArr = entity.getQuestionArr();
		// Material text takes priority over the returned question text; with no questionArr,
		// content is null.
		String content = (questionArr != null && questionArr.getReturnMaterial() != null) ? questionArr.getReturnMaterial()
				: (questionArr != null ? questionArr.getReturnQuestion() : null);
		boolean isTreat = entity.isMaterialQues();
		// Stored pixel sizes become text sizes by dividing by density and truncating, e.g. 50 px
		// at density 3 gives 16.
		int fontSize = (int) (fontScale / DensityUtils.getDensity(context));
		int optionSize = (int) (spacingScale / DensityUtils.getDensity(context));
		int analysisSize = (int) (lineScale / DensityUtils.getDensity(context));
		int answerSize = (int) (paraScale / DensityUtils.getDensity(context));
		// Material questions render the material in titleView and show leftPanel; other questions
		// hide leftPanel.
		if (isTreat) {
			titleView.setMovementMethod(LinkMovementMethod.getInstance());
			titleView.setTextSize(fontSize);
			setAnalysisText(titleView, content);
		}
		if (leftPanel != null) {
			leftPanel.setVisibility(isTreat ? View.VISIBLE : View.GONE);
		}
		List<QuesOptionsEntity> optionList = entity.getOptions();
		TextView typeView = (TextView) view.findViewById(R.id.nqf_ques_type);
		if (typeView != null) {
			typeView.setText(QuesTypeHelper.getQuesTypeName(context, type));
		}
		String answer = entity.getAnswer();
		// An empty or null user answer is replaced with the placeholder string R.string.nqf_no_answer, so the
		// checks and labels below never see null.
		String userAnswer = (entity.getUserAnswer() != null && entity.getUserAnswer().length() > 0)
				? entity.getUserAnswer() : getString(R.string.nqf_no_answer);
		// An answer dataManager does not count resets the verdict to -1 and the score to 0.
		if (!dataManager.hasAnswer(context, userAnswer)) {
			entity.setRightOrWrong(-1);
			entity.setUserScore(0.0);
		}
		TextView countView = (TextView) view.findViewById(R.id.nqf_ques_count);
		if (countView != null) {
			countView.setText("/" + questionCount);
		}
		TextView index = (TextView) view.findViewById(R.id.nqf_ques_index);
		if (index != null) {
			// The number shown is currentPosition plus one, and the question id is kept as the
			// tag.
			index.setText((currentPosition + 1) + "");
			index.setTag(qid);
		}
		TextView contentView = (TextView) view.findViewById(R.id.nqf_ques_content);
		String questionText = entity.getContent();
		// When questionArr exists, its question text replaces the entity content.
		if (questionArr != null) {
			questionText = questionArr.getReturnQuestion();
		}
		if (contentView != null) {
			contentView.setMovementMethod(LinkMovementMethod.getInstance());
			// HTML content goes to the WebView through loadWebView; plain text hides the WebView
			// and fills contentView.
			if (TextStyleUtil.containsHtml(questionText)) {
				loadWebView(view, questionText, contentView);
			} else {
				((BanDoubleClickWebView) view.findViewById(R.id.pager_webview)).setVisibility(View.GONE);
				contentView.setVisibility(View.VISIBLE);
				contentView.setText(questionText);
				setAnalysisText(contentView, questionText);
			}
			// The plain tag holds questionArr and nqf_tag_material holds whether the question has
			// material.
			contentView.setTag(questionArr);
			contentView.setTag(R.id.nqf_tag_material, Boolean.valueOf(entity.isMaterialQues()));
			contentView.setTextSize(fontSize);
		}
		boolean isTextAnswer = type == QuesTypeEnum.FILLBLANK.TYPEVALUE
				|| type == QuesTypeEnum.SIMPLEREPLY.TYPEVALUE
				|| type == QuesTypeEnum.TREATISEQUES.TYPEVALUE/* 填空问答论述题 */;
		LinearLayout options = (LinearLayout) view.findViewById(R.id.nqf_options);
		if (options != null) {
			options.removeAllViews();
			// With an option list only single and multiple choice get option rows; without one,
			// judgement, fill-in, short-answer, essay and custom-code types get their own input,
			// while single and multiple choice use the numbered grid built below from selectNum.
			if (optionList != null && optionList.size() > 0) {
				if (type == QuesTypeEnum.SINGLECHOICE.TYPEVALUE) {
					buildSingleChoiceOptions(options, view, optionList, answer, userAnswer, qid, position);
				} else if (type == QuesTypeEnum.MULTIPLECHOICE.TYPEVALUE
						|| type == QuesTypeEnum.NONEORIENTCHOICE.TYPEVALUE) {
					buildMultiChoiceOptions(options, view, optionList, userAnswer, answer, qid);
				}
			} else if (type == QuesTypeEnum.JUDGEMENTQUES.TYPEVALUE) { // 判断题
				buildJudgementOptions(options, view, answer, userAnswer, qid);
			} else if (isTextAnswer) { // 填空 问答
				addBlankAnswerView(options, qid, type, userAnswer);
			} else if (type == QuesTypeEnum.DECLARECUSTOMCODE.TYPEVALUE) {
				addTrueFalseRow(options);
			}
			setOptionTextSize(options, optionSize);
		}
		LinearLayout bottom = (LinearLayout) view.findViewById(R.id.nqf_select_nums);
		// The bottom grid is rebuilt only when the entity has no option list; a selectNum of 0
		// leaves it empty.
		if (bottom != null && (optionList == null || optionList.size() == 0)) {
			bottom.removeAllViews();
			int selectNum = entity.getSelectNum();
			if (selectNum > 0) {
				if (type == QuesTypeEnum.SINGLECHOICE.TYPEVALUE) {
					buildNumberButtons(bottom, view, selectNum, answer, userAnswer, type, qid, position);
				} else if (type == QuesTypeEnum.MULTIPLECHOICE.TYPEVALUE
						|| type == QuesTypeEnum.NONEORIENTCHOICE.TYPEVALUE) {
					buildCheckBoxGrid(bottom, selectNum, userAnswer, answer, qid);
				}
			}
			setOptionTextSize(bottom, optionSize);
		}
		// Writes the shown answer, or the placeholder when there is none, back through
		// updateAnswerEntity, which also moves the question into or out of pendingQuestions.
		updateAnswerEntity(userAnswer, qid);
		TextView rightAnswerView = (TextView) view.findViewById(R.id.nqf_right_answer);
		TextView rightAnswerView2 = (TextView) view.findViewById(R.id.nqf_right_answer2);
		if (rightAnswerView != null) {
			String answerString;
			// Judgement answers use "0" for false; any other value is labelled true.
			if (type == QuesTypeEnum.JUDGEMENTQUES.TYPEVALUE) {
				if (String.valueOf(answer).equals("0")) {
					answerString = getString(R.string.nqf_judge_false);
				} else {
					answerString = getString(R.string.nqf_judge_true);
				}
			} else {
				answerString = answer;
			}
			rightAnswerView.setText(answerString);
			rightAnswerView.setTag(entity.getVideoAnalysis());
			// Fill-in, short-answer and essay questions hide the correct-answer view and its
			// label.
			rightAnswerView.setVisibility(isTextAnswer ? View.GONE : View.VISIBLE);
			rightAnswerView2.setText(answerString);
			rightAnswerView2.setTag(entity.getVideoAnalysis());
		}
		TextView rightLabelView = (TextView) view.findViewById(R.id.nqf_right_label);
		if (rightLabelView != null) {
			rightLabelView.setVisibility(isTextAnswer ? View.GONE : View.VISIBLE);
		}
		TextView userAnswerView = (TextView) view.findViewById(R.id.nqf_user_answer);
		TextView userAnswerView2 = (TextView) view.findViewById(R.id.nqf_user_answer2);
		if (userAnswerView != null) {
			String answerString;
			// "0" and "1" are shown as the judgement labels whatever the question type.
			if (userAnswer.equals("0")) {
				answerString = getString(R.string.nqf_judge_false);
			} else if (userAnswer.equals("1")) {
				answerString = getString(R.string.nqf_judge_true);
			} else {
				answerString = userAnswer;
			}
			userAnswerView.setText(answerString);
			userAnswerView.setTag(answer);
			userAnswerView2.setText(answerString);
			userAnswerView2.setTag(answer);
		}
		RatingBar ratingBar = (RatingBar) view.findViewById(R.id.nqf_rating);
		if (ratingBar != null) {
			ratingBar.setRating(entity.getDeNum());
		}
		TextView percentView = (TextView) view.findViewById(R.id.nqf_percent);
		if (percentView != null) {
			// Correct rate in percent with two decimals, e.g. 7 right of 20 attempts gives 35.00%;
			// no attempts give 0.00%, and text answers show "-" instead.
			double rightPercent = entity.getExamDoNum() != 0
					? (double) entity.getExamRightNum() / entity.getExamDoNum() * 100.0 : 0.0;
			DecimalFormat decimalFormat = new DecimalFormat("#0.00");
			String rate = isTextAnswer ? "-" : decimalFormat.format(rightPercent) + "%";
			percentView.setText(String.format(getString(R.string.nqf_done_count), Integer.valueOf(entity.getExamDoNum())) + rate);
		}
		TextView analysisView = (TextView) view.findViewById(R.id.nqf_analysis);
		if (analysisView != null) {
			analysisView.setMovementMethod(LinkMovementMethod.getInstance());
			setAnalysisText(analysisView, entity.getAnalysis() != null && entity.getAnalysis().length() > 0
					? entity.getAnalysis() : getString(R.string.nqf_no_analysis));
		}
		TextView actionView = (TextView) view.findViewById(R.id.nqf_action_text);
		if (actionView != null) {
			actionView.setOnClickListener(new QuestEvaluationClickListener(this, qid));
		}
		LinearLayout answerBar = (LinearLayout) view.findViewById(R.id.nqf_result_box);
		RelativeLayout analysisBox = (RelativeLayout) view.findViewById(R.id.nq_fav_box);
		int vis = View.GONE;
		if (analysisBox != null) {
			// The analysis box and its video only show in analysis mode; text answers also show
			// answerBar.
			if (showAnalysis) {
				vis = View.VISIBLE;
			}
			analysisBox.setTag(R.id.nqf_tag_video_cover, entity.getVideoCoverUrl());
			if (vis == View.VISIBLE) {
				showVideoAnalysis(view, entity.getVideoAnalysis(), entity.getVideoCoverUrl());
			}
			analysisBox.setVisibility(vis);
			setAnalysisTextSize(analysisBox, analysisSize, answerSize);
			answerBar.setVisibility(isTextAnswer ? View.VISIBLE : View.GONE);
		}
		((LinearLayout) view.findViewById(R.id.nqf_answer_pair_box)).setVisibility(isTextAnswer ? View.GONE : View.VISIBLE);
		// Three states: answered and wrong, answered and right, or unanswered, each with its text
		// and the icon from themeAttrUpper8, Upper9 or Upper7.
		boolean isCorrect = dataManager.isAnswerCorrect(context, answer, userAnswer);
		boolean wrong = dataManager.hasAnswer(context, userAnswer) && !isCorrect;
		TextView answerStateView = (TextView) view.findViewById(R.id.nqf_answer_state);
		answerStateView.setText(wrong ? getString(R.string.nqf_state_wrong)
				: (dataManager.hasAnswer(context, userAnswer) && isCorrect ? getString(R.string.nqf_state_right)
						: getString(R.string.nqf_state_unanswered)));
		int imgId = wrong ? themeAttrUpper8.resourceId
				: (dataManager.hasAnswer(context, userAnswer) && isCorrect ? themeAttrUpper9.resourceId
						: themeAttrUpper7.resourceId);
		Drawable stateIcon = getResources().getDrawable(imgId);
		stateIcon.setBounds(0, 0, stateIcon.getMinimumWidth(), stateIcon.getMinimumHeight());
		answerStateView.setCompoundDrawables(stateIcon, null, null, null);
		TextView collectView = (TextView) view.findViewById(R.id.nqf_answer_collect);
		if (collectView != null) {
			String myAnswerText = getString(R.string.nqf_my_answer);
			// Notes exams label the answer by comparing answer and userAnswer as plain strings, so
			// answer must be non-null here.
			collectView.setText(examType == ExamTypeEnum.QNOTESEXAMTYPE.TYPEVALUE
					? (answer.equals(userAnswer) ? getString(R.string.nqf_state_right) : getString(R.string.nqf_state_wrong)) : myAnswerText);
			collectView.setOnClickListener(new QuestCorrectNotesClickListener(this, qid));
		}
		Button errorButton = (Button) view.findViewById(R.id.nqf_error_button);
		if (errorButton != null) {
			errorButton.setVisibility(examType == ExamTypeEnum.QNOTESEXAMTYPE.TYPEVALUE ? View.VISIBLE : View.GONE);
			errorButton.setOnClickListener(new QuestCorrectClickListener(this, qid));
		}
		// The plain tag holds the favourite flag as the string "true" or "false", and key
		// R.id.nqf_tag_question holds the entity itself for the handlers.
		view.setTag(entity.isFav() + "");
		view.setTag(R.id.nqf_tag_question, entity);
		return view;
	}

	/**
	 * 是否锁定答案（是否允许选择答案）
	 */
	boolean isAnswerLocked(String questionId) {
		// Picks are blocked while isLocked is set, in analysis mode, in favourite and notes exams,
		// and for ids in the inherited wrongIds.
		return isLocked || showAnalysis
				|| examType == ExamTypeEnum.FAVEXAMTYPE.TYPEVALUE
				|| examType == ExamTypeEnum.QNOTESEXAMTYPE.TYPEVALUE
				|| wrongIds.contains(questionId);
	}

	/**
	 * 构建单选题
	 */
	@SuppressLint("NewApi")
	void buildSingleChoiceOptions(LinearLayout container, View qView,
			List<QuesOptionsEntity> options, String correctAnswer,
			String userAnswer, String qid, int position) {
		// Builds one row per option with its label taken from optionLabels by index, and stores
		// the label-to-button map under qid in optionButtons.
		container.removeAllViews();
		boolean isLock = isAnswerLocked(qid);
		int count = options.size();
		Map<String, Button> buttonMap = new HashMap<>();
		for (int k = 0; k < count; k++) {
			QuesOptionsEntity option = options.get(k);
			String label = optionLabels[k];
			String content = option.getContent();
			View view = View.inflate(context, R.layout.nq04_exercisemode_noritem, null);
			view.setFocusable(true);
			view.setClickable(true);
			view.requestFocus();
			// Even and odd rows use themeAttrL and themeAttrM.
			if (k % 2 == 0) {
				view.setBackgroundColor(themeAttrL.data);
			} else {
				view.setBackgroundColor(themeAttrM.data);
			}
			setAnalysisText((TextView) view.findViewById(R.id.nqf_option_text), content);
			String optQId = option.getExamId();
			Button optionButton = (Button) view.findViewById(R.id.nqf_option_button);
			// Only an option whose exam id equals qid gets its label, style and click handling;
			// the button is disabled so taps reach the whole row through ButtonTextClickListener.
			if (optionButton != null && optQId.equals(qid)) {
				optionButton.setText(label);
				optionButton.setTag(optQId);
				applyButtonStyle(optionButton, userAnswer, correctAnswer, label, isLock);
				optionButton.setClickable(false);
				optionButton.setEnabled(false);
				view.setOnClickListener(new ButtonTextClickListener(this, optionButton, qid, correctAnswer, qView));
			}
			buttonMap.put(label, optionButton);
			container.addView(view);
			// Runs on every pass, so rows added earlier are resized again each time.
			setOptionTextSize(container, (int) (spacingScale / DensityUtils.getDensity(context)));
		}
		// The earlier map for qid is replaced so updateOptionButtons restyles the buttons now on
		// screen.
		if (optionButtons.containsKey(qid)) {
			optionButtons.remove(qid);
		}
		optionButtons.put(qid, buttonMap);
	}

	/**
	 * 构建多选题
	 */
	@SuppressLint("NewApi")
	@TargetApi(16)
	void buildMultiChoiceOptions(LinearLayout container, View qView,
			List<QuesOptionsEntity> options, String userAnswer, String correctAnswer,
			String qid) {
		// Builds one checkbox row per option; each box is appended to checkBoxes under qid, and
		// optionAnswers is brought in line with the stored answer.
		int count = options.size();
		container.removeAllViews();
		for (int j = 0; j < count; j++) {
			QuesOptionsEntity option = options.get(j);
			String label = optionLabels[j];
			String content = option.getContent();
			View view = View.inflate(context, R.layout.nq04_exercisemode_multiitem, null);
			LinearLayout tableRow = (LinearLayout) view.findViewById(R.id.nqf_multi_row);
			if (j % 2 == 0) {
				view.setBackgroundColor(themeAttrL.data);
			} else {
				view.setBackgroundColor(themeAttrM.data);
			}
			setAnalysisText((TextView) view.findViewById(R.id.nqf_option_text), content);
			CheckBox box = (CheckBox) view.findViewById(R.id.nqf_multi_check);
			if (box != null) {
				box.setText(label);
				box.setTag(qid);
				// Nothing here empties the list for qid, which is why reloadViews clears
				// checkBoxes before rebinding.
				if (checkBoxes.containsKey(qid)) {
					checkBoxes.get(qid).add(box);
				} else {
					List<CheckBox> boxList = new ArrayList<>();
					boxList.add(box);
					checkBoxes.put(qid, boxList);
				}
				// 保存
				if (dataManager.hasAnswer(context, userAnswer) && userAnswer.contains(label)) {
					// The stored answer is matched with contains, so "A,C" selects A and C;
					// removing before adding keeps each label once.
					if (!optionAnswers.containsKey(qid)) {
						List<String> list = new ArrayList<>();
						list.add(label);
						optionAnswers.put(qid, list);
					} else {
						if (optionAnswers.get(qid).contains(label)) {
							optionAnswers.get(qid).remove(label);
						}
						optionAnswers.get(qid).add(label);
					}
				} else if (optionAnswers.containsKey(qid)) {
					// A label that is not in the stored answer is dropped from the picks.
					optionAnswers.get(qid).remove(label);
				}
				applyCheckBoxStyle(box, userAnswer, correctAnswer, label);
			}
			// box is used here without a null check, so the multi-item layout must contain
			// nqf_multi_check.
			tableRow.setOnClickListener(new CheckBoxClickListener2(this, qView, box, label, qid));
			box.setOnTouchListener(new CheckBoxTouchListener2(this, qView, box, label, qid));
			container.addView(view);
			setOptionTextSize(container, (int) (spacingScale / DensityUtils.getDensity(context)));
		}
	}

	/**
	 * 应用CheckBox样式（选中/未选中/错误/正确动态切换）
	 */
	void applyCheckBoxStyle(CheckBox box, String selectedAnswers,
			String correctAnswer, String currentLabel) {
		// Picked labels are checked, with themeAttrV in analysis when the label is not in the
		// correct answer and themeAttrU otherwise; an unpicked correct label in analysis gets
		// themeAttrW and is checked too; any other label is plain and unchecked. Matching is by
		// substring, and both strings must be non-null.
		if (selectedAnswers.contains(currentLabel)) {
			box.setTextColor(themeAttrN.data);
			if (!correctAnswer.contains(currentLabel) && showAnalysis) {
				box.setBackgroundResource(themeAttrV.resourceId);
			} else {
				box.setBackgroundResource(themeAttrU.resourceId);
			}
			box.setChecked(true);
		} else if (correctAnswer.contains(currentLabel) && showAnalysis) {
			box.setTextColor(themeAttrN.data);
			if (!selectedAnswers.contains(currentLabel)) {
				box.setBackgroundResource(themeAttrW.resourceId);
			} else if (selectedAnswers.contains(currentLabel)) {
				box.setBackgroundResource(themeAttrU.resourceId);
			} else {
				box.setTextColor(themeAttrX.data);
				box.setBackgroundResource(themeAttrT.resourceId);
			}
			box.setChecked(true);
		} else {
			box.setTextColor(themeAttrX.data);
			box.setBackgroundResource(themeAttrT.resourceId);
			box.setChecked(false);
		}
	}

	// Does nothing in analysis mode. A box that reads as checked is styled plain and its label
	// removed, one that reads as unchecked is styled as picked and its label added once, then
	// updateMultiAnswer writes the joined picks.
	void onCheckBoxToggled(View qView, CheckBox box, String label, String qid) {
		if (!showAnalysis) {
			if (box.isChecked()) {
				box.setTextColor(themeAttrS.data);
				box.setBackgroundResource(themeAttrT.resourceId);
				if (optionAnswers.containsKey(qid)) {
					optionAnswers.get(qid).remove(label);
				}
			} else {
				box.setTextColor(themeAttrN.data);
				box.setBackgroundResource(themeAttrU.resourceId);
				if (!optionAnswers.containsKey(qid)) {
					List<String> list = new ArrayList<>();
					list.add(label);
					optionAnswers.put(qid, list);
				} else if (!optionAnswers.get(qid).contains(label)) {
					optionAnswers.get(qid).add(label);
				}
			}
			updateMultiAnswer(qid);
		}
	}

	/**
	 * 构建判断题
	 */
	@SuppressLint("SimpleDateFormat")
	void buildJudgementOptions(LinearLayout container, View qView,
			String correctAnswer, String userAnswer, String qid) {
		// Inflates the two-choice row and sets icons from userAnswer: "0" marks false as picked,
		// "1" marks true, and in analysis a wrong pick gets the wrong icon.
		View view = View.inflate(context, R.layout.nq04_exercisemode_judgeitem, null);
		LinearLayout trueLayout = (LinearLayout) view.findViewById(R.id.nqf_judge_false_box);
		LinearLayout falseLayout = (LinearLayout) view.findViewById(R.id.nqf_judge_true_box);
		ImageView falseImage = (ImageView) view.findViewById(R.id.nqf_judge_false_img);
		ImageView trueImage = (ImageView) view.findViewById(R.id.nqf_judge_true_img);
		container.removeAllViews();
		if (userAnswer.equals("0")) {
			if (!userAnswer.equals(correctAnswer) && showAnalysis) {
				falseImage.setImageResource(themeAttrZ.resourceId);
			} else {
				falseImage.setImageResource(themeAttrUpper3.resourceId);
			}
			trueImage.setImageResource(themeAttrUpper1.resourceId);
		} else if (userAnswer.equals("1")) {
			if (!userAnswer.equals(correctAnswer) && showAnalysis) {
				trueImage.setImageResource(themeAttrUpper2.resourceId);
			} else {
				trueImage.setImageResource(themeAttrUpper4.resourceId);
			}
			falseImage.setImageResource(themeAttrY.resourceId);
		} else {
			// 未作答时在解析中标出正确答案
			if (correctAnswer.equals("0") && showAnalysis) {
				// With no answer in analysis mode, the correct side gets the answered icon and the
				// other side the wrong icon.
				trueImage.setImageResource(themeAttrUpper2.resourceId);
				falseImage.setImageResource(themeAttrUpper3.resourceId);
			}
			if (correctAnswer.equals("1") && showAnalysis) {
				falseImage.setImageResource(themeAttrZ.resourceId);
				trueImage.setImageResource(themeAttrUpper4.resourceId);
			}
		}
		// Each box's listener receives both images and the correct answer.
		if (trueLayout != null) {
			trueLayout.setOnClickListener(new JudgementTrueClickListener(this, qid, falseImage, trueImage, correctAnswer));
		}
		if (falseLayout != null) {
			falseLayout.setOnClickListener(new JudgementFalseClickListener(this, qid, trueImage, falseImage, correctAnswer));
		}
		container.addView(view);
	}

	/**
	 * 单选题选择回调
	 */
	void onSingleChoiceAnswered(String examId, String qid, String label,
			String correctAnswer, View qView) {
		// Order: restyle the page, post the record, update the entity, then prompt if this is the
		// last question.
		refreshQuestionView(qView, label, correctAnswer, qid, false);
		recordAnswer(examId, label, QuesTypeEnum.SINGLECHOICE.TYPEVALUE);
		updateAnswerEntity(label, qid);
		promptSubmitOnLast();
	}

	/**
	 * 最后一题作答后提示交卷
	 */
	final void promptSubmitOnLast() {
		// Only the last page prompts: with everything answered it shows nqf_all_done, otherwise
		// the number left, e.g. 2 when 8 of 10 are answered.
		if (currentPosition == questionCount - 1) {
			int answered = dataManager.countAnswered(context, questionList);
			int unanswered = questionCount - answered;
			String tip = getString(R.string.nqn_submit_left1) + " " + unanswered + " " + getString(R.string.nqn_submit_left2);
			String msg = unanswered == 0 ? getString(R.string.nqf_all_done) : tip;
			ConfirmDialog.show(context, getString(R.string.dialog_prompt_title), msg, getString(R.string.nq_chapter_doing), getString(R.string.nqn_submit),
					new LastQuestionCancelListener(this), new LastQuestionSubmitListener(this));
		}
	}

	/**
	 * 刷新题目视图（更新选项状态/解析显示）
	 */
	@SuppressLint("NewApi")
	void refreshQuestionView(View qView, String label,
			String correctAnswer, String qid, boolean isJudgement) {
		// Reads the entity at currentPosition from pendingQuestions in wrong mode and from
		// questionList otherwise; an index past the end gives null and type 0.
		RelativeLayout analysisBox = (RelativeLayout) qView.findViewById(R.id.nq_fav_box);
		QuestionDetailEntity questionEntity = questionList != null && currentPosition < questionList.size()
				? questionList.get(currentPosition) : null;
		if (wrongMode) {
			questionEntity = pendingQuestions != null && currentPosition < pendingQuestions.size()
					? pendingQuestions.get(currentPosition) : null;
		}
		// Stays the placeholder for any type other than multiple choice.
		String multiAnswer = getString(R.string.nqf_no_answer);
		int type = questionEntity != null ? questionEntity.getExamType() : 0;
		boolean isMulti = type == QuesTypeEnum.MULTIPLECHOICE.TYPEVALUE
				|| type == QuesTypeEnum.NONEORIENTCHOICE.TYPEVALUE;
		if (isMulti) {
			multiAnswer = dataManager.joinUniqueSorted(optionAnswers, qid);
		}
		if (analysisBox != null) {
			analysisBox.setVisibility(!showAnalysis ? View.GONE : View.VISIBLE);
		}
		TextView userAnswerView = (TextView) qView.findViewById(R.id.nqf_user_answer);
		TextView userAnswerView2 = (TextView) qView.findViewById(R.id.nqf_user_answer2);
		if (userAnswerView != null) {
			String answerString;
			// label must be non-null because equals runs before the null check; "0" and "1" show
			// the judgement labels and "" shows the placeholder.
			if (label.equals("0")) {
				answerString = getString(R.string.nqf_judge_false);
			} else if (label.equals("1")) {
				answerString = getString(R.string.nqf_judge_true);
			} else if (label != null && label.length() != 0) {
				answerString = label;
			} else {
				answerString = getString(R.string.nqf_no_answer);
			}
			userAnswerView.setText(answerString);
			userAnswerView2.setText(answerString);
		}
		// A null entity passes an empty video source, which hides the video box.
		String coverUrl = questionEntity != null ? questionEntity.getVideoCoverUrl() : "";
		showVideoAnalysis(qView, questionEntity != null ? questionEntity.getVideoAnalysis() : "", coverUrl);
		// Reads the analysis box visibility set just above.
		updateNoteButton(qid, analysisBox);
		// Single choice restyles its buttons; multiple choice restyles boxes only when the joined
		// picks count as an answer.
		if (type == QuesTypeEnum.SINGLECHOICE.TYPEVALUE) {
			updateOptionButtons(qid, label + qid, correctAnswer, label, isJudgement);
		} else if (isMulti && dataManager.hasAnswer(context, multiAnswer)) {
			// 更新复选框选择
			updateCheckBoxes(qid, multiAnswer, correctAnswer);
		}
	}

	/**
	 * 应用选项按钮样式（正确/错误/未答状态颜色切换）
	 */
	void applyButtonStyle(Button optionButton, String userAnswer,
			String correctAnswer, String label, boolean isLock) {
		// A picked button gets checked text, the wrong background in analysis when not correct,
		// else the answered one; an unpicked correct button in analysis gets the right background;
		// all others are plain.
		if (dataManager.hasAnswer(context, userAnswer) && userAnswer.equals(label)) {
			optionButton.setTextColor(themeAttrN.data);
			if (!userAnswer.equals(correctAnswer) && showAnalysis) {
				optionButton.setBackgroundResource(themeAttrP.resourceId);
			} else {
				optionButton.setBackgroundResource(themeAttrO.resourceId);
			}
		} else if (label.equals(correctAnswer) && showAnalysis) {
			optionButton.setTextColor(themeAttrN.data);
			if (!correctAnswer.equals(userAnswer)) {
				optionButton.setBackgroundResource(themeAttrQ.resourceId);
			} else {
				optionButton.setBackgroundResource(themeAttrO.resourceId);
			}
		} else {
			optionButton.setTextColor(themeAttrS.data);
			optionButton.setBackgroundResource(themeAttrR.resourceId);
		}
	}

	/**
	 * 构建填空/简答等输入题选项
	 */
	void addBlankAnswerView(LinearLayout container, String qid, int type, String answer) {
		// Adds the tappable text field that opens showInputDialog for fill-in and written answers.
		View view = View.inflate(context, R.layout.nq04_exercisemode_fillblank, null);
		TextView blank = (TextView) view.findViewById(R.id.nqf_blank_text);
		if (blank != null) {
			// The placeholder text is shown as an empty field.
			blank.setText(answer.equals(getString(R.string.nqf_no_answer)) ? "" : answer);
			blank.setOnClickListener(new InputClickListener(this, qid, type));
		}
		container.addView(view);
	}

	/**
	 * 显示输入对话框（填空/论述题输入答案）
	 */
	void showInputDialog(TextView blank, String qid, int type) {
		// Opens a full-width dialog at the bottom, prefilled with the field's text and the cursor
		// at its end; InputSubmitListener receives the editor, field, qid, type and dialog.
		View dialogView = View.inflate(context, R.layout.nq04_exercisemode_inputdialog, null);
		if (inputMethodManager == null) {
			// ShowKeyboardRunnable and ShowKeyboardIdleHandler show the keyboard through the base field inputManager
			inputMethodManager = inputManager = (InputMethodManager) getSystemService("input_method");
		}
		int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		Dialog dialog = new Dialog(context, R.style.NqfInputDialog);
		dialog.setContentView(dialogView);
		dialog.setCanceledOnTouchOutside(true);
		Window window = dialog.getWindow();
		window.setWindowAnimations(R.style.NqfDialogAnim);
		window.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = screenWidth;
		window.setAttributes(lp);
		dialog.show();
		Button cancel = (Button) dialogView.findViewById(R.id.nqf_input_cancel);
		if (cancel != null) {
			cancel.setOnClickListener(new DialogCancelClickListener(this, dialog));
		}
		String text;
		if (blank != null && blank.getText() != null) {
			text = blank.getText().toString();
		} else {
			text = "";
		}
		EditText edit = (EditText) dialogView.findViewById(R.id.nqf_input_edit);
		if (edit != null) {
			edit.setText(text);
			edit.setSelection(text != null ? text.length() : 0);
		}
		AnimationButton confirm = (AnimationButton) dialogView.findViewById(R.id.nqf_input_confirm);
		if (confirm != null) {
			confirm.setOnClickListener(new InputSubmitListener(this, edit, blank, qid, type, dialog));
		}
		// The keyboard is requested twice after dialog.show, from a posted runnable and from an
		// idle handler on this thread's queue.
		new Handler().post(new ShowKeyboardRunnable(this, edit));
		Looper.myQueue().addIdleHandler(new ShowKeyboardIdleHandler(this, edit));
	}

	/**
	 * 弹出设置面板（字体/亮度/自动跳转/主题/错题模式设置）
	 */
	@TargetApi(16)
	final void showSettingsPopup() {
		// Drops a full-width popup under the title bar with its own countdown, font, brightness,
		// theme and wrong-mode controls.
		View rootView = findViewById(R.id.nqf_exam_title_bar);
		Display display = getWindowManager().getDefaultDisplay();
		ViewGroup popLayout = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.nq04_more_function_dialog, null);
		PopupWindow popupWindow = new PopupWindow(this);
		popupWindow.setWidth(display.getWidth());
		popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setBackgroundDrawable(new ColorDrawable(0xB0000000));
		popupWindow.setContentView(popLayout);
		popupWindow.setAnimationStyle(R.style.NqfPopupAnim);
		popupWindow.setTouchable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		// The negative offset moves the popup up by nqf_popup_offset so it overlaps the anchor.
		popupWindow.showAsDropDown(rootView, 0, -(int) getResources().getDimension(R.dimen.nqf_popup_offset));
		popLayout.findViewById(R.id.nqf_title_close).setVisibility(View.VISIBLE);
		popLayout.findViewById(R.id.nqf_title_right).setVisibility(View.GONE);
		((ImageButton) popLayout.findViewById(R.id.back)).setOnClickListener(new PopupDismissClickListener(this, popupWindow));
		popLayout.findViewById(R.id.nqf_title_close).setOnClickListener(new PopupDismissClickListener(this, popupWindow));
		LinearLayout timeLayout = (LinearLayout) popLayout.findViewById(R.id.nqf_timer_box);
		timeLayout.setVisibility(View.VISIBLE);
		// countDown here also takes 1000 ms off remainingMillis while drawing the popup's clock.
		countDown(timeLayout);
		RadioButton smallFontButton = (RadioButton) popLayout.findViewById(R.id.nqf_set_font_small);
		RadioButton defaultFontButton = (RadioButton) popLayout.findViewById(R.id.nqf_set_font_default);
		RadioButton largeFontButton = (RadioButton) popLayout.findViewById(R.id.nqf_set_font_large);
		// The show-answer, batch and no-analysis rows are hidden in this screen.
		RelativeLayout showAnswerRow = (RelativeLayout) popLayout.findViewById(R.id.nqf_set_show_answer_row);
		if (showAnswerRow != null) {
			showAnswerRow.setVisibility(View.GONE);
		}
		RelativeLayout batchRow = (RelativeLayout) popLayout.findViewById(R.id.nqf_set_batch_row);
		if (batchRow != null) {
			batchRow.setVisibility(View.GONE);
		}
		View batchLine = popLayout.findViewById(R.id.nqf_set_batch_line);
		if (batchLine != null) {
			batchLine.setVisibility(View.GONE);
		}
		View noAnalysisRow = popLayout.findViewById(R.id.nqf_set_no_analysis_row);
		if (noAnalysisRow != null) {
			noAnalysisRow.setVisibility(View.GONE);
		}
		// Marks the radio button for the current scale before click listeners are attached.
		updateFontSizeSelection(smallFontButton, defaultFontButton, largeFontButton);
		if (smallFontButton != null) {
			smallFontButton.setOnClickListener(new FontSmallClickListener(this, smallFontButton, defaultFontButton, largeFontButton));
		}
		if (defaultFontButton != null) {
			defaultFontButton.setOnClickListener(new FontMiddleClickListener(this, smallFontButton, defaultFontButton, largeFontButton));
		}
		if (largeFontButton != null) {
			largeFontButton.setOnClickListener(new FontLargeClickListener(this, smallFontButton, defaultFontButton, largeFontButton));
		}
		CheckBox showAnswerBox = (CheckBox) popLayout.findViewById(R.id.nqf_set_show_answer);
		if (showAnswerBox != null) {
			showAnswerBox.setChecked(autoAdvance);
		}
		SeekBar seekbar = (SeekBar) popLayout.findViewById(R.id.nqf_set_brightness);
		if (seekbar != null) {
			// Brightness comes from readScreenBrightness in the range 0 to 255.
			seekbar.setProgress((int) brightness);
			seekbar.setOnSeekBarChangeListener(new BrightnessSeekBarListener(this));
		}
		popLayout.setOnKeyListener(new PopupKeyListener(this, popupWindow));
		// The mode row shows while answering, the result row in analysis.
		popLayout.findViewById(R.id.nqf_set_mode_row).setVisibility(showAnalysis ? View.GONE : View.VISIBLE);
		popLayout.findViewById(R.id.nqf_set_result_row).setVisibility(showAnalysis ? View.VISIBLE : View.GONE);
		RadioGroup themeRg = (RadioGroup) popLayout.findViewById(R.id.nqf_set_theme_group);
		if (themeRg != null) {
			if (themeIndex == 0) {
				((RadioButton) popLayout.findViewById(R.id.nqf_set_theme_1)).setChecked(true);
			} else if (themeIndex == 1) {
				((RadioButton) popLayout.findViewById(R.id.settings_theme_2)).setChecked(true);
			} else {
				((RadioButton) popLayout.findViewById(R.id.settings_theme_3)).setChecked(true);
			}
			// ThemeCheckedListener gets the popup so it can act on it when the theme changes.
			themeRg.setOnCheckedChangeListener(new ThemeCheckedListener(this, popupWindow));
		}
		popLayout.findViewById(R.id.nqf_set_brightness_box).setOnClickListener(new PopupDismissClickListener(this, popupWindow));
		popLayout.findViewById(R.id.nqf_title_close).setOnClickListener(new PopupDismissClickListener(this, popupWindow));
		CheckBox errorCb = (CheckBox) popLayout.findViewById(R.id.nqf_set_result_card);
		if (errorCb != null) {
			errorCb.setChecked(wrongMode);
			// The box starts from wrongMode, and WrongModeCheckedListener handles its changes.
			errorCb.setOnCheckedChangeListener(new WrongModeCheckedListener(this));
		}
		WindowManager.LayoutParams params = getWindow().getAttributes();
		// The window behind the popup is dimmed to half opacity. SettingsDismissListener receives the
		// auto-advance box.
		params.alpha = 0.5f;
		getWindow().setAttributes(params);
		// SettingsDismissListener receives the popup and the show-answer box.
		popupWindow.setOnDismissListener(new SettingsDismissListener(this, popupWindow, showAnswerBox));
	}

	// what 1 and 2 select two larger dimension sets; any other value restores the defaults
	// initData uses. setTextSizes then resizes the current page, reading paraScale from the field.
	void applyFontSize(int what, RadioButton smallFontButton, RadioButton defaultFontButton, RadioButton largeFontButton) {
		if (what == 1) {
			fontScale = getResources().getDimension(R.dimen.tv_font_two_layout);
			spacingScale = getResources().getDimension(R.dimen.nqf_size_17);
			lineScale = getResources().getDimension(R.dimen.vip_tab_icon_height);
			paraScale = getResources().getDimension(R.dimen.nqf_size_24);
		} else if (what == 2) {
			fontScale = getResources().getDimension(R.dimen.tv_font_three_layout);
			spacingScale = getResources().getDimension(R.dimen.tv_font_two_layout);
			lineScale = getResources().getDimension(R.dimen.tv_font_one_layout);
			paraScale = getResources().getDimension(R.dimen.nqf_size_26);
		} else {
			fontScale = getResources().getDimension(R.dimen.tv_font_one_layout);
			spacingScale = getResources().getDimension(R.dimen.vip_tab_icon_height);
			lineScale = getResources().getDimension(R.dimen.nqf_size_12);
			paraScale = getResources().getDimension(R.dimen.nqf_size_22);
		}
		updateFontSizeSelection(smallFontButton, defaultFontButton, largeFontButton);
		setTextSizes(fontScale, spacingScale, lineScale);
	}

	/**
	 * 重新加载页面
	 */
	final void reloadViews() {
		// Rebuilds the whole screen: new layout, views rewired by initViews, page count from
		// pendingQuestions in wrong analysis mode or questionList otherwise, and a load-failure
		// status when that count is 0.
		int count = 0;
		// Cleared because rebinding appends boxes for each qid again.
		if (checkBoxes != null) {
			checkBoxes.clear();
		}
		setContentView(R.layout.nq09_exammode_main);
		pageNumber = 0;
		initViews();
		if (wrongMode && showAnalysis) {
			if (pendingQuestions != null && pendingQuestions.size() > 0) {
				count = pendingQuestions.size();
			}
		} else if (questionList != null && questionList.size() > 0) {
			count = questionList.size();
		}
		if (count == 0) {
			showStatus(Integer.valueOf(R.drawable.icon_load_failure), getString(R.string.load_failure), requestListener, true);
		} else {
			if (wrongMode && showAnalysis) {
				configHelper.setCount(pendingQuestions.size());
			} else {
				configHelper.setCount(questionList.size());
			}
			// savedPosition is restored only when it is below the page count.
			if (configHelper != null && savedPosition < configHelper.getPageCount()) {
				configHelper.setCurrentItem(savedPosition);
			}
			if (showAnalysis) {
				toggleAnalyzeView(true);
			}
		}
	}

	// When the system brightness mode is automatic it is switched to manual, then the current
	// brightness is read, 255 if unset. Writing system settings needs the app to hold the
	// WRITE_SETTINGS permission.
	int readScreenBrightness() {
		try {
			if (Settings.System.getInt(getContentResolver(),
					Settings.System.SCREEN_BRIGHTNESS_MODE) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
				Settings.System.putInt(getContentResolver(),
						Settings.System.SCREEN_BRIGHTNESS_MODE,
						Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL); // 设置成手动调节模式
			}
		} catch (Settings.SettingNotFoundException e) {
			e.printStackTrace();
		}
		return Settings.System.getInt(getContentResolver(),
				Settings.System.SCREEN_BRIGHTNESS, 255); // 获取当前亮度
	}

	// Only the bar title and the current page are resized; every size is the pixel value divided
	// by density, truncated.
	void setTextSizes(float fontSize, float responseSize, float htmlSize) {
		float size = DensityUtils.getDensity(context);
		int fontScale1 = (int) (fontSize / size);
		int fontScale2 = (int) (responseSize / size);
		int fontScale3 = (int) (htmlSize / size);
		int fontScale4 = (int) (paraScale / size);
		// 标题部分
		TextView barTitleView = (TextView) findViewById(R.id.nqf_bar_title);
		if (barTitleView != null) {
			barTitleView.setTextSize(fontScale1);
		}
		// 内容部分
		View currentView = configHelper != null ? configHelper.getCurrentView() : null;
		TextView contentView = currentView != null ? (TextView) currentView.findViewById(R.id.nqf_ques_content) : null;
		if (contentView != null) {
			contentView.setTextSize(fontScale1);
		}
		LinearLayout options = currentView != null ? (LinearLayout) currentView.findViewById(R.id.nqf_options) : null;
		if (options != null && options.getChildCount() > 0) {
			setOptionTextSize(options, fontScale2);
		}
		LinearLayout selectNums = currentView != null ? (LinearLayout) currentView.findViewById(R.id.nqf_select_nums) : null;
		if (selectNums != null && selectNums.getChildCount() > 0) {
			setOptionTextSize(selectNums, fontScale2);
		}
		RelativeLayout analysisBox = currentView != null ? (RelativeLayout) currentView.findViewById(R.id.nq_fav_box) : null;
		if (analysisBox != null) {
			setAnalysisTextSize(analysisBox, fontScale3, fontScale4);
		}
	}

	/**
	 * 设置选项文字大小
	 */
	void setOptionTextSize(ViewGroup group, int size) {
		// Checks each direct child for the known option ids; findViewById returns the first match
		// inside that child.
		int childCount = group.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View childAt = group.getChildAt(i);
			TextView optionText = (TextView) childAt.findViewById(R.id.nqf_option_text);
			if (optionText != null) {
				optionText.setTextSize(size);
			}
			CheckBox gridBox = (CheckBox) childAt.findViewById(R.id.nqf_grid_check);
			if (gridBox != null) {
				gridBox.setTextSize(size);
			}
			TextView judgeFalseText = (TextView) childAt.findViewById(R.id.nqf_judge_false_text);
			if (judgeFalseText != null) {
				judgeFalseText.setTextSize(size);
			}
			TextView judgeTrueText = (TextView) childAt.findViewById(R.id.nqf_judge_true_text);
			if (judgeTrueText != null) {
				judgeTrueText.setTextSize(size);
			}
			Button selectNumButton = (Button) childAt.findViewById(R.id.nqf_select_num_button);
			if (selectNumButton != null) {
				selectNumButton.setTextSize(size);
			}
			TextView blankText = (TextView) childAt.findViewById(R.id.nqf_blank_text);
			if (blankText != null) {
				blankText.setTextSize(size);
			}
		}
	}

	/**
	 * 设置解析区文字大小
	 */
	void setAnalysisTextSize(ViewGroup group, int size, int answerSize) {
		// The two answer2 views take answerSize, the other views take size.
		TextView rightLabelView = (TextView) group.findViewById(R.id.nqf_right_label);
		if (rightLabelView != null) {
			rightLabelView.setTextSize(size);
		}
		TextView rightAnswerView = (TextView) group.findViewById(R.id.nqf_right_answer);
		if (rightAnswerView != null) {
			rightAnswerView.setTextSize(size);
		}
		TextView userLabelView = (TextView) group.findViewById(R.id.nqf_user_label);
		if (userLabelView != null) {
			userLabelView.setTextSize(size);
		}
		TextView userAnswerView = (TextView) group.findViewById(R.id.nqf_user_answer);
		if (userAnswerView != null) {
			userAnswerView.setTextSize(size);
		}
		TextView ratingLabelView = (TextView) group.findViewById(R.id.nqf_rating_label);
		if (ratingLabelView != null) {
			ratingLabelView.setTextSize(size);
		}
		TextView percentLabelView = (TextView) group.findViewById(R.id.nqf_percent_label);
		if (percentLabelView != null) {
			percentLabelView.setTextSize(size);
		}
		TextView percentView = (TextView) group.findViewById(R.id.nqf_percent);
		if (percentView != null) {
			percentView.setTextSize(size);
		}
		TextView analysisLabelView = (TextView) group.findViewById(R.id.nqf_analysis_label);
		if (analysisLabelView != null) {
			analysisLabelView.setTextSize(size);
		}
		TextView analysisView = (TextView) group.findViewById(R.id.nqf_analysis);
		if (analysisView != null) {
			analysisView.setTextSize(size);
		}
		Button button = (Button) group.findViewById(R.id.nqf_report_error);
		if (button != null) {
			button.setTextSize(size);
		}
		TextView rightAnswerView2 = (TextView) group.findViewById(R.id.nqf_right_answer2);
		if (rightAnswerView2 != null) {
			rightAnswerView2.setTextSize(answerSize);
		}
		TextView userAnswerView2 = (TextView) group.findViewById(R.id.nqf_user_answer2);
		if (userAnswerView2 != null) {
			userAnswerView2.setTextSize(answerSize);
		}
		TextView rightLabelView2 = (TextView) group.findViewById(R.id.nqf_right_label2);
		if (rightLabelView2 != null) {
			rightLabelView2.setTextSize(size);
		}
		TextView userLabelView2 = (TextView) group.findViewById(R.id.nqf_user_label2);
		if (userLabelView2 != null) {
			userLabelView2.setTextSize(size);
		}
	}

	/**
	 * 结束答题并提交
	 */
	final void finishExam() {
		// Marks the run finished and fills pendingQuestions with unanswered questions when that
		// list exists and is empty, then posts the answer for the page before the current one and
		// submits.
		isFinished = true;
		if (pendingQuestions != null && pendingQuestions.size() == 0) {
			collectWrongQuestions();
		}
		// The current pager item is passed so submitPreviousAnswer reads the question at that
		// index minus one.
		submitPreviousAnswer(viewPager != null ? viewPager.getCurrentItem() : 0);
		submitAnswers();
	}

	/**
	 * 提交答题记录
	 */
	final void submitAnswers() {
		// Every pending record is posted and counted, so success equals total whenever the map has
		// entries: 3 pending give 3 posts and the offline-saved dialog. With none, the submit
		// dialog closes; online it shows results for local exams or sends request 3, offline it
		// unlocks and shows results, or exits for state 3 or -3.
		int total = unsubmittedAnswers != null && unsubmittedAnswers.size() > 0 ? unsubmittedAnswers.size() : 0;
		int success = 0;
		if (unsubmittedAnswers != null && unsubmittedAnswers.size() > 0) {
			for (Map.Entry<String, String> entry : unsubmittedAnswers.entrySet()) {
				postAnswerRecord(entry.getKey(), entry.getValue());
				success++;
			}
		}
		if (success == total && unsubmittedAnswers != null && unsubmittedAnswers.size() > 0) {
			ConfirmDialog.show(context, R.string.vip_exam_limit, getString(R.string.nqf_offline_saved), R.string.vip_exam_retry, R.string.vip_exam_cancel,
					new SaveOfflineListener(this), new SaveOfflineCancelListener(this));
		} else {
			if (submitDialog != null) {
				submitDialog.dismiss();
				submitDialog = null;
			}
			if (new NetworkChecker().isConnected(context)) {
				if (isLocal) {
					showResult();
				} else {
					eventRegistry.request(3, requestListener);
				}
			} else {
				isSubmitLocked = false;
				if (submitState != 3 && submitState != -3) {
					showResult();
				} else {
					exitWithResult();
				}
			}
		}
	}

	/**
	 * 收集未作答的题目
	 */
	void collectWrongQuestions() {
		// Creates pendingQuestions when null and adds each question that holds the placeholder
		// answer.
		if (questionList != null && questionList.size() != 0) {
			if (pendingQuestions == null) {
				pendingQuestions = new ArrayList<>();
			}
			for (QuestionDetailEntity question : questionList) {
				// Only questions whose stored answer equals the placeholder string R.string.nqf_no_answer are
				// collected, which is the text bindQuestionView substitutes for an empty answer. A
				// null user answer is skipped, and getAnswer must not be null.
				if (question.getUserAnswer() != null
						&& question.getUserAnswer().equals(getString(R.string.nqf_no_answer))
						&& !question.getAnswer().equals(question.getUserAnswer())) {
					pendingQuestions.add(question);
				}
			}
		}
	}

	/**
	 * 跳转到成绩页面
	 */
	final void showResult() {
		// Copies pendingQuestions (wrong mode with entries) or questionList into the inherited
		// questions list; wrong mode requires pendingQuestions to be non-null here.
		if (wrongMode && pendingQuestions.size() > 0 && questions != null) {
			questions.clear();
			questions.addAll(pendingQuestions);
		} else if (questions != null) {
			questions.clear();
			questions.addAll(questionList);
		}
		if (submitDialog != null) {
			submitDialog.dismiss();
		}
		// Local exams save on the device before leaving unless analysis is showing.
		if (isLocal && !showAnalysis) {
			saveLocalRecord();
		}
		appState.addActivity(this);
		// The clock stops before the result screen opens, so remainingMillis is passed at its
		// final value.
		stopTimer();
		// Battle history is sent as flag 6, any other exam as examType.
		int flag = isBattleHistory ? 6 : examType;
		startResultActivity(context, true, flag, questionCount, isLocal, "", typeId, isCompleted, vipFlag,
				classId, fromDownload, logId, remainingMillis, examMinutes, elapsedMillis, paperDetail, paperId,
				totalMillis, passRightRate, rewardsCoin);
	}

	/**
	 * 拼接多选题已选答案（去重排序，逗号分隔）
	 */
	String buildAnswerString(String qid) {
		// Sorts the stored picks in place, drops duplicates and joins with commas: ["C","A","C"]
		// gives "A,C"; a missing entry or empty list gives "".
		String result = "";
		if (optionAnswers != null && optionAnswers.containsKey(qid)) {
			List<String> list = optionAnswers.get(qid);
			Collections.sort(list);
			List<String> uniqueList = new ArrayList<>();
			for (String label : list) {
				if (!uniqueList.contains(label)) {
					uniqueList.add(label);
				}
			}
			for (String label : uniqueList) {
				result = result + label + ",";
			}
		}
		return result.contains(",") ? result.substring(0, result.lastIndexOf(",")) : "";
	}

	/**
	 * 记录答案（未登录时跳转登录）
	 */
	final void recordAnswer(String qid, String answer, int type) {
		// Guests in non-local exams are sent to login and nothing is posted. The record has the
		// form qid[-]answer[-]type[|], e.g. id q7, answer B, type 1 gives "q7[-]B[-]1[|]".
		if (appState.isGuest(context) && !isLocal) {
			startActivity(new Intent(context, NO01_UserLoginActivity.class));
		} else {
			postAnswerRecord(qid, qid + "[-]" + answer + "[-]" + type + "[|]");
		}
	}

	void postAnswerRecord(String qid, String record) {
		// Each record uses a new NetworkRequest; AnswerRecordCallback receives the id and the
		// record.
		new NetworkRequest().request(1, new AnswerRecordCallback(this, qid, record));
	}

	/**
	 * 启动计时器
	 */
	final void startTimer() {
		// Cancels a running pair first, then creates a Timer and CountdownTask and schedules the
		// task after 1 s and every 1 s; a timer left without a task is reused with a new task.
		if (countdownTimer != null && countdownTask != null) {
			countdownTask.cancel();
			countdownTimer = null;
			countdownTask = null;
		}
		if (countdownTimer == null) {
			countdownTimer = new Timer();
		}
		if (countdownTask == null) {
			countdownTask = new CountdownTask(this);
		}
		if (countdownTimer != null && countdownTask != null) {
			// 1秒后启动，每隔1秒执行一次
			countdownTimer.schedule(countdownTask, 1000L, 1000L);
		}
	}

	/**
	 * 显示已用时间
	 */
	void showElapsedTime(ViewGroup rootLayout) {
		// Splits elapsedMillis into two-digit fields: 3,725,000 ms gives 01:02:05.
		DecimalFormat df = new DecimalFormat("00");
		long hour = elapsedMillis / 3600000;
		long minute = (elapsedMillis - hour * 60L * 60L * 1000L) / 60000L;
		long second = (elapsedMillis - hour * 60L * 60L * 1000L - minute * 60L * 1000L) / 1000L;
		((TextView) rootLayout.findViewById(R.id.nqf_timer_hour)).setText(df.format(hour));
		((TextView) rootLayout.findViewById(R.id.nqf_timer_minute)).setText(df.format(minute));
		((TextView) rootLayout.findViewById(R.id.nqf_timer_second)).setText(df.format(second));
	}

	// Both are nulled so startTimer builds fresh ones.
	final void stopTimer() {
		if (countdownTimer != null) {
			countdownTimer.cancel();
			countdownTimer = null;
		}
		if (countdownTask != null) {
			countdownTask.cancel();
			countdownTask = null;
		}
	}

	/**
	 * 倒计时一秒并显示剩余时间
	 */
	void countDown(ViewGroup rootLayout) {
		// Each call takes off one second and redraws: 7,200,000 becomes 7,199,000, shown as
		// 01:59:59, and remainingMinutes becomes 119. The time-up dialog opens only when the value
		// reaches exactly 0, after the timer is stopped.
		remainingMillis -= 1000L;
		if (remainingMillis == 0L) {
			stopTimer();
			ConfirmDialog.show(context, getString(R.string.dialog_prompt_title), getString(R.string.nqf_time_up), getString(R.string.nqn_submit),
					new TimeOutListener(this));
		}
		DecimalFormat df = new DecimalFormat("00");
		long hour = remainingMillis / 3600000L;
		long minute = (remainingMillis - 60L * hour * 60L * 1000L) / 60000L;
		long second = (remainingMillis - 60L * hour * 60L * 1000L - 60L * minute * 1000L) / 1000L;
		String hourText = df.format(hour);
		String minuteText = df.format(minute);
		String secondText = df.format(second);
		TextView hourView = (TextView) rootLayout.findViewById(R.id.nqf_timer_hour);
		if (hourView != null) {
			hourView.setText(hourText);
		}
		TextView minuteView = (TextView) rootLayout.findViewById(R.id.nqf_timer_minute);
		if (minuteView != null) {
			minuteView.setText(minuteText);
		}
		TextView secondView = (TextView) rootLayout.findViewById(R.id.nqf_timer_second);
		if (secondView != null) {
			secondView.setText(secondText);
		}
		// 剩余时间换成分钟
		remainingMinutes = (int) (remainingMillis / 60000L);
	}

	/**
	 * 提交题目id和位置记录
	 */
	void postProgress(String pid, int pos) {
		// Each upload uses a new NetworkRequest; ProgressUploadCallback receives the position and
		// the id.
		new NetworkRequest().request(1, new ProgressUploadCallback(this, pos, pid));
	}

	@SuppressLint("HandlerLeak")
	void setAnalysisText(TextView analyse, String webText) {
		// Nothing happens for null text or a null view. "{Page}" markers are removed, then a new
		// HtmlTextHandler renders the text with appState.pagePath when it receives message 1.
		if (webText != null && analyse != null) {
			String analysis = webText != null && webText.contains("{Page}")
					? TextStyleUtil.formatText(webText, "{Page}", "") : webText;
			analysisHandler = new HtmlTextHandler(this, analysis, analyse, appState.pagePath);
			analysisHandler.sendEmptyMessage(1);
		}
	}

	/**
	 * 视频分析
	 */
	void showVideoAnalysis(View view, String source, String imgUrl) {
		// view is dereferenced before its null check, so it must be non-null.
		RelativeLayout videoBox = (RelativeLayout) view.findViewById(R.id.nqf_video_box);
		TextView videoText = null;
		if (view != null) {
			videoText = (TextView) view.findViewById(R.id.nqf_video_text);
		}
		// The literal string "null" counts as no video. videoText is used without a null check, so both
		// views have to exist.
		if (videoBox != null && source != null && source.length() > 0 && !source.equals("null")) {
			videoBox.setVisibility(View.VISIBLE);
			videoText.setVisibility(View.VISIBLE);
			ImageView coverView = (ImageView) view.findViewById(R.id.nqf_video_cover);
			if (coverView != null) {
				// The cover path goes through resolveUrl and is loaded with a disk cache.
				String path = new AppInstallChecker().resolveUrl(imgUrl);
				ImageLoader.getImageLoader().loadImageCache2SD(path, "", "/.quizapp/quizapp/COURSE", coverView, 8421505, null);
			}
			videoBox.setOnClickListener(new VideoClickListener(this, source));
		} else {
			videoBox.setVisibility(View.GONE);
			videoText.setVisibility(View.GONE);
		}
	}

	/**
	 * 添加定义型自定义代码题的对错选择行
	 */
	void addTrueFalseRow(LinearLayout container) {
		// Two radio groups with separate listeners; this row does not restore an earlier answer
		// from the entity.
		View view = View.inflate(context, R.layout.nq04_exercisemode_decustcode, null);
		((RadioGroup) view.findViewById(R.id.nqf_code_group1)).setOnCheckedChangeListener(new TrueFalseFirstListener(this));
		((RadioGroup) view.findViewById(R.id.nqf_code_group2)).setOnCheckedChangeListener(new TrueFalseSecondListener(this));
		container.addView(view);
	}

	/**
	 * 构建数字按钮（每行4个）
	 */
	@SuppressLint("NewApi")
	void buildNumberButtons(LinearLayout container, View qView,
			int selectNum, String correctAnswer,
			String userAnswer, int quesType, String qid, int position) {
		// Builds selectNum label buttons in rows of four, each (screen width − 2 × nqf_size_12) /
		// 4 wide, e.g. 1080 px with 36 px margins gives 252 px; the label-to-button map replaces
		// the entry for qid in optionButtons.
		LinearLayout oneRow = new LinearLayout(context);
		int width = (getWindowManager().getDefaultDisplay().getWidth()
				- (int) getResources().getDimension(R.dimen.nqf_size_12) * 2) / 4;
		ViewGroup.LayoutParams layouParam = new ViewGroup.LayoutParams(width,
				(int) getResources().getDimension(R.dimen.nqf_option_height));
		container.removeAllViews();
		Map<String, Button> buttonMap = new HashMap<>();
		for (int i = 0; i < selectNum; i++) {
			String label = optionLabels[i];
			View layout = View.inflate(context, R.layout.nq04_exercisemode_button, null);
			Button btn = (Button) layout.findViewById(R.id.nqf_select_num_button);
			if (btn != null) {
				btn.setText(label);
				btn.setTag(qid);
				// A picked label gets the answered background, or the wrong one in analysis when
				// incorrect; an unpicked correct label in analysis gets the right background; all
				// others are plain.
				if (userAnswer != null && userAnswer.equals(label)) {
					btn.setTextColor(themeAttrN.data);
					if (!label.equals(correctAnswer) && showAnalysis) {
						btn.setBackgroundResource(themeAttrP.resourceId);
					} else {
						btn.setBackgroundResource(themeAttrO.resourceId);
					}
				} else if (showAnalysis && label.equals(correctAnswer) && !correctAnswer.equals(userAnswer)) {
					btn.setTextColor(themeAttrN.data);
					btn.setBackgroundResource(themeAttrQ.resourceId);
				} else {
					btn.setTextColor(themeAttrS.data);
					btn.setBackgroundResource(themeAttrR.resourceId);
				}
				btn.setOnClickListener(new NumberButtonClickListener(this, qid, correctAnswer, qView));
				buttonMap.put(label, btn);
			}
			layout.setLayoutParams(layouParam);
			oneRow.setOrientation(LinearLayout.HORIZONTAL);
			// A full row of four is added when the fifth button arrives, and the last row after
			// the final button, so 6 buttons make rows of 4 and 2.
			if (oneRow.getChildCount() < 4) {
				oneRow.addView(layout);
			} else if (oneRow.getChildCount() == 4) {
				container.addView(oneRow);
				oneRow = new LinearLayout(context);
				oneRow.addView(layout);
			}
			if (i == selectNum - 1) {
				container.addView(oneRow);
			}
		}
		// 保存
		if (optionButtons.containsKey(qid)) {
			optionButtons.remove(qid);
		}
		optionButtons.put(qid, buttonMap);
	}

	/**
	 * 构建多选复选框（每行5个）
	 */
	@TargetApi(16)
	void buildCheckBoxGrid(LinearLayout container, int selectNum,
			String userAnswer, String correctAnswer, String qid) {
		// Same grid with five per row, so 7 boxes make rows of 5 and 2; boxes go to checkBoxes
		// under qid and labels found in the stored answer go to optionAnswers.
		LinearLayout oneRow = new LinearLayout(context);
		int width = (getWindowManager().getDefaultDisplay().getWidth()
				- (int) getResources().getDimension(R.dimen.nqf_size_12) * 2) / 5;
		ViewGroup.LayoutParams layouParam = new ViewGroup.LayoutParams(width,
				(int) getResources().getDimension(R.dimen.nqf_option_height));
		for (int i = 0; i < selectNum; i++) {
			String label = optionLabels[i];
			View layout = View.inflate(context, R.layout.nq04_multiplechoice_checkbox, null);
			CheckBox box = (CheckBox) layout.findViewById(R.id.nqf_grid_check);
			if (box != null) {
				box.setText(label);
				box.setTag(qid);
				applyCheckBoxStyle(box, userAnswer, correctAnswer, label);
				if (checkBoxes.containsKey(qid)) {
					checkBoxes.get(qid).add(box);
				} else {
					List<CheckBox> boxList = new ArrayList<>();
					boxList.add(box);
					checkBoxes.put(qid, boxList);
				}
				// 保存答案
				if (userAnswer != null && userAnswer.contains(label)) {
					if (!optionAnswers.containsKey(qid)) {
						List<String> list = new ArrayList<>();
						list.add(label);
						optionAnswers.put(qid, list);
					} else {
						// Labels are appended without a duplicate check; buildAnswerString removes
						// duplicates when joining.
						optionAnswers.get(qid).add(label);
					}
				}
				box.setOnClickListener(new GridCheckBoxClickListener(this, qid, label));
			}
			layout.setLayoutParams(layouParam);
			oneRow.setOrientation(LinearLayout.HORIZONTAL);
			if (oneRow.getChildCount() < 5) {
				oneRow.addView(layout);
			} else if (oneRow.getChildCount() == 5) {
				container.addView(oneRow);
				oneRow = new LinearLayout(context);
				oneRow.addView(layout);
			}
			if (i == selectNum - 1) {
				container.addView(oneRow);
			}
		}
	}

	/**
	 * 根据已选项更新多选题答案
	 */
	void updateMultiAnswer(String questionId) {
		// Sorts the picks in place and joins them with commas, e.g. ["B","A"] gives "A,B"; an
		// empty list yields "", which is still written.
		List<String> labels = optionAnswers.containsKey(questionId) ? optionAnswers.get(questionId) : null;
		if (labels != null) {
			Collections.sort(labels);
			String result = "";
			for (int i = 0; i < labels.size(); i++) {
				result = result + labels.get(i) + ",";
			}
			updateAnswerEntity(result.contains(",") ? result.substring(0, result.lastIndexOf(",")) : result, questionId);
		}
	}

	/**
	 * 更新单选按钮状态，开启自动跳转时延时进入下一题
	 */
	@TargetApi(16)
	public void updateOptionButtons(String questionId, String key, String correctAnswer,
			String label, boolean isLock) {
		// Restyles every button stored for the question against the picked label.
		Iterator<Button> iterator = null;
		Map<String, Button> buttons = optionButtons.containsKey(questionId) ? optionButtons.get(questionId) : null;
		if (buttons != null) {
			iterator = buttons.values().iterator();
		}
		int count = 0;
		while (iterator != null && iterator.hasNext()) {
			Button button = iterator.next();
			String result = button.getText().toString();
			if (button != null) {
				if (result.equals(label)) {
					button.setTextColor(themeAttrN.data);
					if (!label.equals(correctAnswer) && showAnalysis) {
						button.setBackgroundResource(themeAttrP.resourceId);
					} else {
						button.setBackgroundResource(themeAttrO.resourceId);
					}
				} else if (result.equals(correctAnswer) && showAnalysis) {
					button.setTextColor(themeAttrN.data);
					if (!correctAnswer.equals(label)) {
						button.setBackgroundResource(themeAttrQ.resourceId);
					} else {
						button.setBackgroundResource(themeAttrO.resourceId);
					}
				} else {
					button.setTextColor(themeAttrS.data);
					button.setBackgroundResource(themeAttrR.resourceId);
				}
			}
			count++;
		}
		// After the loop count equals the number of buttons, so outside analysis with autoAdvance
		// on a message is always scheduled.
		int total = buttons != null ? buttons.size() : 0;
		// 如果不是解析状态，且做了选择，将会跳转到下一题
		if (autoAdvance && !showAnalysis && count == total) {
			Message msg = Message.obtain(answerHandler);
			msg.what = 1;
			// obj is the picked label and the correct answer joined by "_", e.g. "B_C", delivered
			// 500 ms later as what 1.
			msg.obj = label + "_" + correctAnswer;
			answerHandler.sendMessageDelayed(msg, 500L);
		}
	}

	@TargetApi(16)
	void updateCheckBoxes(String qid, String multiAnswer, String answer) {
		// Restyles every stored box for qid against the joined picks.
		if (checkBoxes.containsKey(qid)) {
			for (CheckBox box : checkBoxes.get(qid)) {
				applyCheckBoxStyle(box, multiAnswer, answer, box.getText() != null ? box.getText().toString() : "");
			}
		}
	}

	void updateAnswerEntity(String content, String qid) {
		// Finds the first entity with id qid in pendingQuestions in wrong mode, else in
		// questionList. A counted answer is stored and marked 1 or 0; otherwise the verdict
		// becomes -1 and the stored text is kept. Questions not right are added to
		// pendingQuestions once and answered right ones removed, so pendingQuestions must be
		// non-null when a match is found.
		int questionSize = (questionList != null && questionList.size() > 0) ? questionList.size() : 0;
		int count = questionSize;
		if (wrongMode) {
			count = (pendingQuestions != null && pendingQuestions.size() > 0) ? pendingQuestions.size() : 0;
		}
		for (int i = 0; i < count; i++) {
			QuestionDetailEntity question = wrongMode ? pendingQuestions.get(i) : questionList.get(i);
			if (question.getExamId().equals(qid)) {
				String rightAnswer = question.getAnswer();
				boolean isRight = dataManager.isAnswerCorrect(context, rightAnswer, content);
				boolean isChoose = dataManager.hasAnswer(context, content);
				if (isChoose) {
					question.setUserAnswer(content);
					if (isRight) {
						question.setRightOrWrong(1);
					} else {
						question.setRightOrWrong(0);
					}
				} else {
					question.setRightOrWrong(-1);
				}
				if (!isRight && !pendingQuestions.contains(question)) {
					pendingQuestions.add(question);
				} else if (isChoose && isRight && pendingQuestions.contains(question)) {
					pendingQuestions.remove(question);
				}
				break;
			}
		}
	}

	@SuppressLint("NewApi")
	void updateNoteButton(String examId, RelativeLayout layout) {
		// Visible analysis box and a marked id show the unfavourite text with a filled icon;
		// visible and unmarked, or any analysis mode, show the favourite text, since && binds
		// tighter than ||; otherwise the submit text with a plain icon, drawn above titleText2.
		Drawable statusIcon = getResources().getDrawable(R.drawable.nqf_status_plain);
		String statusText = getString(R.string.nqn_submit);
		boolean visible = layout != null && layout.getVisibility() == View.VISIBLE;
		if (visible && markedIds.contains(examId)) {
			statusText = getString(R.string.nqn_unfavorite);
			statusIcon = getResources().getDrawable(R.drawable.nqf_fav_on);
		} else if (visible && !markedIds.contains(examId) || showAnalysis) {
			statusText = getString(R.string.nqn_favorite);
			statusIcon = getResources().getDrawable(R.drawable.nqf_fav_off);
		}
		titleText2.setText(statusText);
		statusIcon.setBounds(0, 0, statusIcon.getMinimumWidth(), statusIcon.getMinimumHeight());
		titleText2.setCompoundDrawables(null, statusIcon, null, null);
	}

	/**
	 * 提交上一题的答案
	 */
	void submitPreviousAnswer(int position) {
		QuestionDetailEntity question = null;
		// position - 1 has to lie in 0..size-1. Position 0 leaves question null, qid empty and type 0,
		// so nothing is posted.
		if (questionList != null && position - 1 < questionList.size() && position - 1 > -1) {
			question = questionList.get(position - 1);
		}
		String qid = question != null ? question.getExamId() : "";
		// The picks are joined before the type check; an empty qid gives "".
		String multiAnswer = buildAnswerString(qid);
		int type = question != null ? question.getExamType() : 0;
		if (type != QuesTypeEnum.MULTIPLECHOICE.TYPEVALUE && type != QuesTypeEnum.NONEORIENTCHOICE.TYPEVALUE) {
			// Custom-code answers go through recordAnswer with its login check; single choice and
			// judgement post the entity's stored answer directly unless the id is in
			// recordedExams.
			if (!showAnalysis && !isLocked && type == QuesTypeEnum.DECLARECUSTOMCODE.TYPEVALUE) {
				String answer = "";
				if (firstSelectedIndex > -1 && secondSelectedIndex > -1) {
					answer = firstSelectedIndex + String.valueOf(secondSelectedIndex);
				} else if (firstSelectedIndex == -1 && secondSelectedIndex > -1) {
					answer = String.valueOf(secondSelectedIndex);
				} else if (firstSelectedIndex > -1 && secondSelectedIndex == -1) {
					answer = String.valueOf(firstSelectedIndex);
				}
				recordAnswer(qid, answer, type);
			} else if ((type == QuesTypeEnum.SINGLECHOICE.TYPEVALUE
					|| type == QuesTypeEnum.JUDGEMENTQUES.TYPEVALUE)
					&& !showAnalysis && !isLocked && !recordedExams.containsKey(qid)) {
				postAnswerRecord(qid, qid + "[-]" + question.getUserAnswer() + "[-]" + type + "[|]");
			}
		} else {
			// Multiple choice writes the picks into the entity first, then posts unless in
			// analysis, locked or already recorded.
			updateAnswerEntity(multiAnswer, qid);
			if (!showAnalysis && !isLocked && !recordedExams.containsKey(qid)) {
				postAnswerRecord(qid, qid + "[-]" + multiAnswer + "[-]" + type + "[|]");
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK results are handled, and super runs only in that case. For the NQ04
		// request code, a wrong list restarts with those questions cleared, a position jumps to it
		// or loads up to it, and otherwise the redo flags are applied.
		if (resultCode == RESULT_OK) {
			if (requestCode == NQ04_NewExActivity.requestCode) {
				@SuppressWarnings("unchecked")
				List<QuestionDetailEntity> wrongList = (List<QuestionDetailEntity>) data.getSerializableExtra("didWrongList");
				boolean hasWrongList = wrongList != null && wrongList.size() > 0;
				showAnalysis = data.getBooleanExtra("isDisplayAnalyze", false);
				toggleAnalyzeView(showAnalysis);
				if (hasWrongList) {
					submitState = -2;
					elapsedMillis = 0;
					isFinished = false;
					restartWithQuestions(clearUserAnswers(wrongList));
				} else {
					int pageCount = 0;
					if (configHelper != null) {
						pageCount = configHelper.getPageCount();
					}
					int position = data.getIntExtra("position", -1);
					if (position > -1) {
						if (position < pageCount) {
							configHelper.setCurrentItem(position);
						} else if (position >= pageCount) {
							if (pageSize > 0 && pageCount / pageSize > 0) {
								// With 40 pages over 2 batches each batch holds 20, so position 55
								// gives pageNumber 55 / 20 + 1 = 3; a batch size of 0 leaves
								// pageNumber unchanged.
								pageNumber = position / (pageCount / pageSize) + 1;
							}
							savedPosition = position;
							// Online, more is requested only when pageNumber is above 1; offline,
							// code 2 is requested only if hasMore.
							if (new NetworkChecker().isConnected(context)) {
								if (pageNumber > 1) {
									requestMoreQuestions();
								}
							} else if (hasMore) {
								eventRegistry.request(2, requestListener);
							}
						}
					} else {
						// In analysis with no position, the first question is selected and no redo
						// flag is read.
						if (showAnalysis && configHelper != null) {
							configHelper.setCurrentItem(0);
							return;
						}
						isCompleted = data.getBooleanExtra("isRedo", false);
						vipRedo = data.getBooleanExtra("vipRedo", false);
						// isRedo resets the run: local exams restart from the cached or current
						// list, online non-battle exams reload from the server and restart the
						// clock, and online battles restart locally; offline non-local exams go no
						// further.
						if (isCompleted) {
							submitState = -2;
							savedPosition = 0;
							pageNumber = 0;
							pageSize = 0;
							showAnalysis = false;
							isSubmitLocked = false;
							if (isLocal) {
								List<QuestionDetailEntity> tmpList;
								if (wrongMode && cachedQuestions != null && cachedQuestions.size() > 0) {
									tmpList = clearUserAnswers(cachedQuestions);
								} else {
									tmpList = clearUserAnswers(questionList);
								}
								wrongMode = false;
								if (tmpList != null) {
									restartWithQuestions(tmpList);
								}
								return;
							}
							if (new NetworkChecker().isConnected(context)) {
								if (examType != ExamTypeEnum.BATTLEWININTEGRAL.TYPEVALUE && !isBattleHistory) {
									wrongMode = false;
									clearQuestions(false);
									initPager();
									requestMoreQuestions();
									totalMillis = remainingMillis = examMinutes * 60 * 1000; // 剩余时间
									startTimer();
								} else {
									wrongMode = false;
									elapsedMillis = 0;
									isFinished = false;
									List<QuestionDetailEntity> tmpList = clearUserAnswers(questionList);
									if (tmpList != null) {
										restartWithQuestions(tmpList);
									}
								}
							}
						}
						// vipRedo is checked after isRedo handling, so both can apply in one
						// result.
						if (vipRedo) {
							submitState = -2;
							savedPosition = 0;
							pageNumber = 0;
							pageSize = 0;
							wrongMode = false;
							showAnalysis = false;
							isSubmitLocked = false;
							List<QuestionDetailEntity> tmpList = clearUserAnswers(questionList);
							if (tmpList != null) {
								restartWithQuestions(tmpList);
							}
						}
					}
				}
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * 清除已作答的答案，返回新的题目列表
	 */
	List<QuestionDetailEntity> clearUserAnswers(List<QuestionDetailEntity> qList) {
		// Clears the text of answered questions only, on the same entity objects placed in a new
		// list; null or empty input gives null, which callers check before restarting.
		if (qList != null && qList.size() != 0) {
			List<QuestionDetailEntity> result = new ArrayList<>();
			int sum = qList != null && qList.size() > 0 ? qList.size() : 0;
			for (int i = 0; i < sum; i++) {
				QuestionDetailEntity question = qList.get(i);
				String userAnswer = question.getUserAnswer();
				if (dataManager.hasAnswer(context, userAnswer)) {
					question.setUserAnswer("");
				}
				result.add(question);
			}
			return result;
		}
		return null;
	}

	/**
	 * 用指定题目重新开始答题
	 */
	void restartWithQuestions(List<QuestionDetailEntity> qList) {
		// Starts over at the first page with pageSize 1 and loads qList straight into a new
		// adapter without a request; questionCount is taken before clearQuestions runs. Non-battle
		// exams restart the clock from examMinutes; battles run startExamRunnable.
		savedPosition = 0;
		pageSize = 1;
		questionCount = qList.size();
		clearQuestions(false);
		initPager();
		questionList.addAll(qList);
		configHelper.setCount(questionList.size());
		// 初始化计时器
		if (examType != ExamTypeEnum.BATTLEWININTEGRAL.TYPEVALUE && !isBattleHistory) {
			totalMillis = remainingMillis = examMinutes * 60 * 1000; // 剩余时间
			startTimer();
		} else {
			startExamRunnable.run();
		}
	}

	void toggleAnalyzeView(boolean isShow) {
		// Analysis shows the alternative timer view and hides the three clock fields.
		findViewById(R.id.nqf_exam_timer_alt).setVisibility(isShow ? View.VISIBLE : View.GONE);
		findViewById(R.id.nqf_timer_hour).setVisibility(isShow ? View.GONE : View.VISIBLE);
		findViewById(R.id.nqf_timer_minute).setVisibility(isShow ? View.GONE : View.VISIBLE);
		findViewById(R.id.nqf_timer_second).setVisibility(!isShow ? View.VISIBLE : View.GONE);
	}

	/**
	 * 设置题干中的音频
	 * @param audioGet 题干内容
	 * @param key 已下载音频的查询键
	 */
	@SuppressLint("HandlerLeak")
	final void setAudioSource(String audioGet, String key) {
		// audioGet must be non-null. A cached download found under key wins over a URL parsed from
		// the stem. With a URL the audio bar shows and a different track that is playing stops;
		// with none the bar hides, playback pauses and the stem renders in titleView; an empty
		// stem hides both panels and stops playback.
		AudioDownload download = AudioDownloadManager.getInstance(context).getDownload(key);
		if (audioGet.length() > 0) {
			String parsedAudioUrl = TextStyleUtil.parseAudioUrl(audioGet);
			// Falls back to media URL parsing when audio parsing gives null or "".
			String url = (parsedAudioUrl != null && !parsedAudioUrl.equals("")) ? parsedAudioUrl : TextStyleUtil.parseMediaUrl(audioGet);
			audioUrl = (download != null) ? download.getDownlocalUrl() : null;
			// A cached download takes priority. Otherwise the URL parsed from the stem is used.
			if (audioUrl == null) {
				audioUrl = url;
			}
			if (audioUrl != null && audioUrl.length() > 0) {
				rightPanel.setVisibility(View.VISIBLE);
				leftPanel.setVisibility(View.INVISIBLE);
				if (!audioUrl.equals(currentAudioUrl) && settingsIcon != null && mediaPlayer != null
						&& mediaPlayer.isPlaying()) {
					resumeAudioOnStart = false;
					stopAudio();
				}
			} else {
				rightPanel.setVisibility(View.GONE);
				leftPanel.setVisibility(View.VISIBLE);
				pauseAudio();
				setAnalysisText(titleView, audioGet);
			}
		} else {
			rightPanel.setVisibility(View.GONE);
			leftPanel.setVisibility(View.GONE);
			stopAudio();
		}
	}

	/**
	 * 播放题干中的音频
	 */
	void playAudioUrl(String audioGet, boolean playStraight) {
		// null shows the no-audio toast. A relative path containing /imgcache gets the base URL
		// from ApiConfig, the URL is remembered before fetching, and the icon turns to pause at
		// once.
		if (audioGet == null) {
			ToastUtil.showToast(context, getString(R.string.nqf_no_audio));
		} else {
			if (!audioGet.startsWith("http") && audioGet.contains("/imgcache")) {
				audioGet = TextStyleUtil.formatText(audioGet, "/imgcache/", new ApiConfig().wximgBaseUrl);
			}
			currentAudioUrl = audioGet;
			fetchAudio(audioGet, playStraight);
			settingsIcon.setImageDrawable(getResources().getDrawable(R.drawable.nqf_audio_pause));
		}
	}

	void fetchAudio(String mediaUrl, boolean playStraight) {
		new NetworkRequest().request(1, new AudioFetchCallback(this, playStraight, mediaUrl));
	}

	/**
	 * 暂停播放
	 */
	final void pauseAudio() {
		// MediaPlayer.isPlaying throws IllegalStateException in an invalid state, which counts as
		// not playing here. A pause also drops the pending progress message and shows the play
		// icon.
		boolean isPlaying = false;
		try {
			if (mediaPlayer != null) {
				isPlaying = mediaPlayer.isPlaying();
			}
		} catch (IllegalStateException ex) {
			// 播放器状态异常时视为未播放
		}
		if (mediaPlayer != null && isPlaying && settingsIcon != null) {
			mediaPlayer.pause();
			audioPaused = true;
			if (audioProgressHandler.hasMessages(1)) {
				audioProgressHandler.removeMessages(1);
			}
			settingsIcon.setImageDrawable(getResources().getDrawable(R.drawable.nqf_audio_play));
		}
	}

	/**
	 * 继续播放
	 */
	final void resumeAudio() {
		// Runs only after a pause or stop and with a player: restarts playback, sends progress
		// message 1 once and shows the pause icon.
		if (audioPaused && mediaPlayer != null) {
			mediaPlayer.start();
			audioPaused = false;
			if (audioProgressHandler.hasMessages(1)) {
				audioProgressHandler.removeMessages(1);
			}
			audioProgressHandler.sendEmptyMessage(1);
			settingsIcon.setImageDrawable(getResources().getDrawable(R.drawable.nqf_audio_pause));
		}
	}

	/**
	 * 停止播放
	 */
	void stopAudio() {
		// Marks the audio paused even when nothing was playing. When playing, it drops the
		// progress message, stops, prepares again so playback can restart, ignores a failed
		// prepare and shows the play icon, so settingsIcon must be non-null then.
		boolean isPlaying = false;
		try {
			if (mediaPlayer != null) {
				isPlaying = mediaPlayer.isPlaying();
			}
		} catch (IllegalStateException ex) {
			// 播放器状态异常时视为未播放
		}
		audioPaused = true;
		if (mediaPlayer != null && isPlaying) {
			if (audioProgressHandler.hasMessages(1)) {
				audioProgressHandler.removeMessages(1);
			}
			mediaPlayer.stop();
			// 调用stop()以后，如果想重新开始播放，就必须要调用这个方法
			try {
				mediaPlayer.prepare();
			} catch (Exception ex) {
				// 忽略准备失败
			}
			settingsIcon.setImageDrawable(getResources().getDrawable(R.drawable.nqf_audio_play));
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes through confirmExit and is consumed; any other key goes to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			confirmExit();
			return true;
		}
		// Other keys are passed on to super.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		// Resumes audio paused by onPause and reselects currentPosition when it is within the page
		// count.
		resumeAudio();
		if (configHelper != null && currentPosition < configHelper.getPageCount()) {
			configHelper.setCurrentItem(currentPosition);
		}
		super.onResume();
	}

	@Override
	protected void onPause() {
		pauseAudio();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Teardown order: clock, phone listener, finished flag, labels, shared collections, audio
		// stop then release, three dialogs, recorded ids. optionLabels and recordedExams are null
		// afterwards, so no page may be bound after this.
		super.onDestroy();
		stopTimer();
		if (callStateListener != null) {
			((TelephonyManager) getSystemService("phone")).listen(callStateListener, PhoneStateListener.LISTEN_NONE);
		}
		isFinished = true;
		optionLabels = null;
		clearQuestions(true);
		stopAudio();
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		if (confirmDialog2 != null) {
			confirmDialog2.dismiss();
			confirmDialog2 = null;
		}
		if (submitDialog != null) {
			submitDialog.dismiss();
			submitDialog = null;
		}
		if (warningDialog != null) {
			warningDialog.dismiss();
			warningDialog = null;
		}
		if (recordedExams != null) {
			recordedExams.clear();
			recordedExams = null;
		}
	}
}
