/*
 * Shows a paged set of exam questions, lets the user answer them, and hands answers and the
 * finished exercise to the server or a result screen. onCreate sets the theme. initFromIntent then
 * reads the launch extras, sets the mode flags and issues one numbered eventRegistry request.
 * initViews wires the widgets and creates the pager adapter. bindPageView fills each page and
 * picks an option builder by question type. Option taps flow through applyAnswerStyles,
 * recordAnswer and submitAnswer, which share questionList, optionButtons, checkBoxes,
 * optionAnswers and wrongIds. Material audio pauses and resumes with the activity, and the exit
 * and submit paths end in submitExam, openResultActivity or finishWithResult.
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
import android.support.v4.view.ViewPager;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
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

import com.example.examda.data.UserManager;
import com.example.examda.R;
import com.example.examda.api.ApiConfig;
import com.example.examda.api.ExamRequest;
import com.example.examda.module.newQuesBank.base.ExamTypeEnum;
import com.example.examda.module.newQuesBank.base.QuesTypeEnum;
import com.example.examda.module.newQuesBank.base.QuesTypeHelper;
import com.example.examda.module.newQuesBank.downcache.AudioDownloadManager;
import com.example.examda.module.newQuesBank.entitys.AudioDownload;
import com.example.examda.module.newQuesBank.entitys.QuesOptionsEntity;
import com.example.examda.module.newQuesBank.entitys.QuestionArrEntity;
import com.example.examda.module.newQuesBank.entitys.QuestionDetailEntity;
import com.example.examda.module.own.newActivity.NO01_UserLoginActivity;
import com.example.examda.util.AppInstallChecker;
import com.example.examda.util.DensityUtils;
import com.example.examda.util.TextStyleUtil;
import com.example.examda.view.ToastUtil;
import com.example.examda.view.dialog.CommonDialog;
import com.example.examda.view.dialog.ConfirmDialog;
import com.bravoza.library.handler.ImageLoader;
import com.bravoza.library.methods.networking.NetworkCallback;
import com.bravoza.library.methods.networking.NetworkRequest;
import com.bravoza.library.methods.network.NetworkChecker;
import com.bravoza.library.view.animation.AnimationButton;
import com.bravoza.library.view.webView.BanDoubleClickWebView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 类说明 解析页面
 */
@SuppressLint({ "DefaultLocale", "HandlerLeak" })
public class NQ04_NewExActivity extends NQ_BaseActivity {

	// nq04-helpers: read by the helpers only (ExamRequestHandler's redo type of getPracticeList, the audio listeners).
	int sourceType;
	int audioDuration;
	int playPosition;

	// Exposes the private vipMode flag to code in the same package. initFromIntent sets it once,
	// and it is true for VIPQUES, VIPERRORQUES, VIPFAVQUES, VIPZHENTI and VIPSPOTQUES.
	boolean isVipMode() {
		return vipMode;
	}

	/**
	 * Vip模式和vipPractice模式
	 */
	private boolean vipMode = false;
	// True for VIPQUES, VIPFAVQUES, VIPSPOTQUES, VIPHISTORYQUES and VIPZHENTI. Unlike vipMode it
	// includes the history type and excludes the error type. onExitRequested uses it to send these
	// types through submitExam with reloadMode 1 rather than submitMode 1.
	private boolean vipPracticeMode = false;

	/**
	 * 是否加载结束
	 */
	boolean loadingFlag = false;

	// randomFlag, errorRedoFlag and continueFlag are read from the intent only for the EASYERROR
	// type, just before request 10 is issued. For every other type they keep their default of 0.
	int randomFlag;

	int errorRedoFlag;//从智能错题回来重做

	int continueFlag;

	/**
	 * 主题、来源与答题状态（initFromIntent 从 intent 读入）
	 */
	int themeIndex;

	// Id of the theme radio button that matches the theme chosen in onCreate. It is set alongside
	// setTheme from the same themeIndex.
	int themeRes;

	/**
	 * 试题分页
	 */
	QuestionPageAdapter pageAdapter;

	// Title text. It starts as the practice tag, and initFromIntent replaces it for the chapter,
	// daily, error, favorite, notes and VIP favorite or error types. initViews and the settings
	// popup both display it.
	String currentTag;

	// Defaults to -1 when the extra is absent. A value of 0 switches the error, favorite and VIP
	// favorite or error loads to request 13 instead of their usual request, both on the first load
	// and in loadNextPage.
	int classyType;

	int pageOffset;

	// Starts from completeTF == 1, is overwritten by the isRedo extra returned from the result
	// screen, and is passed on to startResultActivity.
	boolean completed;

	String classId;

	// For paper exams, a true value selects request 5 instead of 2 on the first load. When
	// analysis is not displayed, it also makes finishWithResult and openResultActivity save a
	// local question record.
	boolean isLocal;

	String intentExamId;

	int eType;

	// Used when the result screen asks for a page beyond those loaded: with no network, request 5
	// is issued only when this is set. It also keeps a paper-exam redo from clearing and
	// refetching the list from the server.
	boolean isDownload;

	// spacingScale, lineScale and paraScale, like fontScale, are sizes in pixels taken from the
	// saved scales or default dimensions. They are divided by the screen density before being
	// passed to setTextSize.
	float spacingScale;

	float lineScale;

	float paraScale;

	boolean showAnswerPref;

	// Forced to false for the EASYERROR type. When true, a right answer also reveals the analysis,
	// and a picked option that is not the answer is coloured as wrong.
	boolean showAnalysisPref;

	// Analysis view. It is forced on for the notes and favorite types, makes pages show answers
	// through isAnswerRevealed, and keeps the submit button hidden on the last page.
	// onActivityResult sets it again from the result screen.
	boolean displayAnalyze;

	String chapterId;

	int vipType;

	int vipCount;

	// Read from the intent and again from the result screen. When it is true there, the pager
	// restarts on questionList with user answers cleared and analysis view off.
	boolean vipRedo;

	int fromType;

	// Holds the examType extra, which differs from examFlag (the source of examType). For VIP
	// error questions it becomes errorExamType.
	int intentExamType;

	String paperId;

	int passRightRate;

	// Id of the question source that is sent with every saved answer. Depending on the type it
	// comes from logId, paperId, dailyId or typeId. openResultActivity also uses it for the local
	// record.
	String sourceId;

	String logId;

	// Read only for the two error types. When true, selectedAnswers is created and recordAnswer
	// adds each question answered right to it. It also hides the back button in initViews.
	boolean autoDelete;

	int errorExamType;

	// Page the pager moves to once loading finishes. loadMoreQuestions and reloadQuestions jump to
	// it. onActivityResult sets it to a requested index beyond the loaded pages, and the redo
	// paths reset it to 0.
	int savedIndex;

	// While set, isAnswerRevealed is true for every question, and bindPageView and
	// applyAnswerStyles stop adding ids to wrongIds. The settings popup shows it on the
	// no-analysis box.
	boolean noAnswerMode;

	/**
	 * 已收藏的试题id
	 */
	List<String> favIds = new ArrayList<String>();

	/**
	 * 两组评分选项的选中项，-1为未选
	 */
	int exciseIdA = -1;

	// saveAnswerAt joins the two rating picks into one answer string. For example, A=2 and B=3
	// give "23", A unset and B=3 gives "3", and both unset leave the answer empty.
	int exciseIdB = -1;

	// Shown on the result-card box in the settings popup and cleared on redo. Together with
	// displayAnalyze it makes reloadQuestions page over pendingQuestions instead of questionList.
	boolean submittedFlag;

	/**
	 * 提交方式，-2及以下为未设置
	 */
	int submitMode = -2;

	// submitMode and reloadMode decide how submitExam ends for the two error types. A value of 1
	// in either opens the result screen, submitMode 2 finishes the activity, and anything else
	// does nothing. onActivityResult resets reloadMode when a new error list arrives.
	int reloadMode = -2;

	// Audio source last passed to setAudioSource after any rewriting. requestPaperDetail compares
	// it with the newly resolved URL so that playback stops only when a different track is chosen.
	String currentUrl;

	boolean canStartPlay;

	// Set by pauseAudio and stopAudio. resumeAudio restarts playback only while it is true, so
	// audio that was never paused is not started on resume.
	boolean audioPaused;

	/**
	 * 当前主题的选项颜色与图标（resolveThemeAttributes）
	 */
	TypedValue selectedTextColor, normalTextColor, checkTextColor, evenOptionColor, oddOptionColor;

	TypedValue rightOptionBg, wrongOptionBg, missedOptionBg, normalOptionBg;

	TypedValue rightCheckBg, wrongCheckBg, missedCheckBg, normalCheckBg;

	TypedValue rightStateIcon, wrongStateIcon, unansweredStateIcon;

	TypedValue judgeTrueCheckedImg, judgeTrueNormalImg, judgeTrueWrongImg, judgeFalseCheckedImg, judgeFalseNormalImg, judgeFalseWrongImg;

	/**
	 * 网络请求回调
	 */
	NetworkCallback networkCallback = new ExamRequestHandler(this);

	// Receives message 1 from updateOptionStyles 500 ms after a single choice is styled. Its
	// payload is the picked letter and the answer joined by an underscore.
	@SuppressLint("HandlerLeak")
	Handler delayHandler = new AutoAdvanceHandler(this);

	/**
	 * 音频播放进度
	 */
	@SuppressLint("DefaultLocale")
	Handler playbackHandler = new PlaybackProgressHandler(this);

	/**
	 * 点击事件监听器
	 */
	private View.OnClickListener clickListener = new ToolbarClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// themeIndex 2 selects the colorful theme, 1 the night theme, and any other value the
		// default.
		themeIndex = appState.getThemeIndex(context);
		if (themeIndex == 2) {
			themeRes = R.id.settings_theme_3;
			setTheme(R.style.ColorfulTheme);
		} else if (themeIndex == 1) {
			themeRes = R.id.settings_theme_2;
			setTheme(R.style.NightTheme);
		} else {
			themeRes = R.id.nqf_set_theme_1;
			setTheme(R.style.DefaultTheme);
		}
		// setTheme must run before setContentView, because the inflated views resolve theme
		// attributes when they are created. resolveThemeAttributes later reads option colours from
		// the same theme.
		setContentView(R.layout.nq04_exercisemode_normal);
		initFromIntent();

	}

	/**
	 * 描述：根据类型初始化数据.
	 */
	private void initFromIntent() {

		currentTag = getString(R.string.nqf_tag_practice);
		initData();
		Intent intent = getIntent();
		vipFlag = intent.getIntExtra("isVip", -1);
		examType = intent.getIntExtra("examFlag", 0);
		classyType = intent.getIntExtra("classyType", -1);
		pageOffset = intent.getIntExtra("favErrorType", 0);
		completed = intent.getIntExtra("completeTF", 0) == 1 ? true : false;
		// The favorite types collect ids in answerKeys. finishWithResult sends them as one comma
		// list through requestQuestionsByType with type -1.
		if (examType == ExamTypeEnum.FAVEXAMTYPE.TYPEVALUE || examType == ExamTypeEnum.VIPFAVQUES.TYPEVALUE) {
			answerKeys = new ArrayList<String>();
		}
		classId = intent.getStringExtra("classId");
		isLocal = intent.getBooleanExtra("isloc", false);
		intentExamId = intent.getStringExtra("examId");
		eType = getIntent().getIntExtra("eType", 0);
		isDownload = getIntent().getBooleanExtra("isDownload", false);
		String fontScales = appState.getFontScales(context);
		String[] scales = null;
		// The saved scales are one underscore-joined string of up to four floats, for example
		// "30.0_24.0_18.0_20.0" for font, spacing, line and paragraph size in that order. A
		// missing part falls back to its dimension. A string without "_" is ignored entirely, so a
		// single number leaves all four at their defaults.
		if (fontScales != null && fontScales.contains("_")) {
			scales = fontScales.split("_");
		}
		fontScale = scales != null && scales.length > 0 ? Float.parseFloat(scales[0]) : getResources().getDimension(R.dimen.tv_font_one_layout);
		spacingScale = scales != null && scales.length > 1 ? Float.parseFloat(scales[1]) : getResources().getDimension(R.dimen.vip_tab_icon_height);
		lineScale = scales != null && scales.length > 2 ? Float.parseFloat(scales[2]) : getResources().getDimension(R.dimen.nqf_size_12);
		paraScale = scales != null && scales.length > 3 ? Float.parseFloat(scales[3]) : getResources().getDimension(R.dimen.nqf_size_22);
		showAnswerPref = appState.isAnswerChecked(context);
		showAnalysisPref = examType == ExamTypeEnum.EASYERROR.TYPEVALUE ? false : appState.isAnalysisChecked(context);
		brightness = dataManager.getScreenBrightness(context);
		displayAnalyze = intent.getBooleanExtra("isDisplayAnalyze", false);
		// Notes and favorite questions always open in analysis view, whatever the isDisplayAnalyze
		// extra says.
		if (examType == ExamTypeEnum.QNOTESEXAMTYPE.TYPEVALUE || examType == ExamTypeEnum.FAVEXAMTYPE.TYPEVALUE || examType == ExamTypeEnum.VIPFAVQUES.TYPEVALUE) {
			displayAnalyze = true;
		}
		chapterId = intent.getStringExtra("chapterId") != null ? intent.getStringExtra("chapterId") : "";
		vipType = intent.getIntExtra("vipType", 1);
		vipCount = getIntent().getIntExtra("vipCount", 20);
		vipRedo = getIntent().getBooleanExtra("vipRedo", false);
		fromType = getIntent().getIntExtra("fromType", 7);
		intentExamType = getIntent().getIntExtra("examType", 0);
		vipMode = examType == ExamTypeEnum.VIPQUES.TYPEVALUE || examType == ExamTypeEnum.VIPERRORQUES.TYPEVALUE || examType == ExamTypeEnum.VIPFAVQUES.TYPEVALUE || examType == ExamTypeEnum.VIPZHENTI.TYPEVALUE || examType == ExamTypeEnum.VIPSPOTQUES.TYPEVALUE;
		vipPracticeMode = examType == ExamTypeEnum.VIPQUES.TYPEVALUE || examType == ExamTypeEnum.VIPFAVQUES.TYPEVALUE || examType == ExamTypeEnum.VIPSPOTQUES.TYPEVALUE || examType == ExamTypeEnum.VIPHISTORYQUES.TYPEVALUE || examType == ExamTypeEnum.VIPZHENTI.TYPEVALUE;
		paperId = intent.getStringExtra("paperId");
		passRightRate = intent.getIntExtra("passRightRate", 0);
		// Exactly one branch runs for each exam type and issues the first request. loadNextPage
		// repeats most of this mapping for later pages, except that paper exams always use request
		// 2 and notes have no follow-up request. The two places must change together.
		// VIPHISTORYQUES is tested after vipMode because vipMode excludes it.
		if (examType == ExamTypeEnum.CHAPTEREXAMTYPE.TYPEVALUE) {
			currentTag = getString(R.string.nqf_tag_chapter);
			// For chapters the same log id is used both as the source id sent with saved answers
			// and as logId for the result screen.
			sourceId = logId = intent.getStringExtra("logId");
			eventRegistry.request(1, networkCallback);
		} else if (isPaperExam()) {
			sourceId = intent.getStringExtra("paperId");
			if (isLocal) {
				eventRegistry.request(5, networkCallback);
			} else {
				eventRegistry.request(2, networkCallback);
			}
		} else if (examType == ExamTypeEnum.DAILYEXAMTYPE.TYPEVALUE) {
			currentTag = getString(R.string.nqf_tag_daily);
			sourceId = logId = intent.getStringExtra("dailyId") != null ? intent.getStringExtra("dailyId") : "";
			eventRegistry.request(3, networkCallback);
		} else if (examType == ExamTypeEnum.ERROREXAMTYPE.TYPEVALUE) {
			currentTag = getString(R.string.nqf_tag_error);
			autoDelete = intent.getBooleanExtra("isAutoDelete", false);
			// selectedAnswers exists only in auto-delete mode, so recordAnswer adds to it only
			// under that flag.
			if (autoDelete) {
				selectedAnswers = new LinkedList<String>();
			}
			sourceId = intent.getStringExtra("typeId");
			errorExamType = intent.getIntExtra("examType", 0);
			if (classyType == 0) {
				eventRegistry.request(13, networkCallback);
			} else {
				eventRegistry.request(4, networkCallback);
			}
		} else if (examType == ExamTypeEnum.FAVEXAMTYPE.TYPEVALUE) {
			sourceId = intent.getStringExtra("typeId");
			currentTag = getString(R.string.nqf_tag_fav);
			if (classyType == 0) {
				eventRegistry.request(13, networkCallback);
			} else {
				eventRegistry.request(14, networkCallback);
			}
		} else if (examType == ExamTypeEnum.QNOTESEXAMTYPE.TYPEVALUE) {
			currentTag = getString(R.string.nqf_tag_notes);
			eventRegistry.request(7, networkCallback);
		} else if (vipMode) {
			if (examType == ExamTypeEnum.VIPFAVQUES.TYPEVALUE) {
				currentTag = getString(R.string.nqf_tag_fav);
			} else if (examType == ExamTypeEnum.VIPERRORQUES.TYPEVALUE) {
				currentTag = getString(R.string.nqf_tag_error);
				autoDelete = intent.getBooleanExtra("isAutoDelete", false);
				if (autoDelete) {
					selectedAnswers = new LinkedList<String>();
				}
				errorExamType = intentExamType;
			}
			sourceId = intent.getStringExtra("typeId");
			// Spot and ZHENTI VIP types use request 12. VIP favorite or error with classyType 0
			// use request 13, and every other VIP type uses request 8.
			if ((examType == ExamTypeEnum.VIPSPOTQUES.TYPEVALUE || examType == ExamTypeEnum.VIPZHENTI.TYPEVALUE)) {
				eventRegistry.request(12, networkCallback);
			} else if ((examType == ExamTypeEnum.VIPFAVQUES.TYPEVALUE || examType == ExamTypeEnum.VIPERRORQUES.TYPEVALUE) && classyType == 0) {
				eventRegistry.request(13, networkCallback);
			} else {
				eventRegistry.request(8, networkCallback);
			}
		} else if (examType == ExamTypeEnum.VIPHISTORYQUES.TYPEVALUE) {
			sourceId = intent.getStringExtra("typeId");
			eventRegistry.request(9, networkCallback);
		} else if (examType == ExamTypeEnum.EASYERROR.TYPEVALUE) {
			sourceId = intent.getStringExtra("typeId");
			randomFlag =intent.getIntExtra("isEandom", 0);
			errorRedoFlag=intent.getIntExtra("errorIsRedo",0);
			continueFlag = intent.getIntExtra("isContinue", 0);
			eventRegistry.request(10, networkCallback);
		} else if (examType == ExamTypeEnum.EXERCISEHISTORY.TYPEVALUE) {
			completed = intent.getIntExtra("completeTF", 0) == 1 ? true : false;
			sourceId = intent.getStringExtra("logId");
			eventRegistry.request(11, networkCallback);
		}
		// initViews runs only after the mode fields above are set, because it reads examType and
		// autoDelete to decide whether to show the back button.
		initViews();

	}

	/**
	 * 描述：初始化视图.
	 */
	private void initViews() {

		((TextView) findViewById(R.id.nqf_title_text)).setText(currentTag);
		((ImageButton) findViewById(R.id.nqf_title_close)).setVisibility(View.VISIBLE);
		((ImageButton) findViewById(R.id.nqf_title_close)).setOnClickListener(new TitleCloseClickListener(this));
		titleView = (TextView) findViewById(R.id.nqf_bar_title);
		progressView = (TextView) findViewById(R.id.nqf_status_text);
		leftIcon = (ImageView) findViewById(R.id.nq_btn_prev);
		leftIcon.setOnClickListener(clickListener);
		rightIcon = (ImageView) findViewById(R.id.nq_btn_next);
		rightIcon.setOnClickListener(clickListener);
		submitButton = (Button) findViewById(R.id.nq_rel_submit);
		bottomBar = (RelativeLayout) findViewById(R.id.nqf_audio_bar);
		rootLayout = (RelativeLayout) findViewById(R.id.nqf_root);
		settingsIcon = (ImageView) findViewById(R.id.nqf_audio_play);
		if (settingsIcon != null) {
			settingsIcon.setOnClickListener(new NewExPlayClickListener(this));
		}
		backButton = (ImageButton) findViewById(R.id.nqf_title_back);
		if (backButton != null) {
			// By operator precedence this reads as ((not an error type) || autoDelete) ? INVISIBLE
			// : VISIBLE. The back button therefore shows only for ERROREXAMTYPE or VIPERRORQUES
			// without auto-delete.
			backButton.setVisibility(examType != ExamTypeEnum.ERROREXAMTYPE.TYPEVALUE && examType != ExamTypeEnum.VIPERRORQUES.TYPEVALUE || autoDelete ? View.INVISIBLE : View.VISIBLE);
			backButton.setOnClickListener(new NewExNoticeClickListener(this));
		}
		// Each call of initViews creates a new MediaPlayer with its completion and error
		// listeners. reloadQuestions calls initViews again.
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setOnCompletionListener(new NewExPlayCompletionListener(this));
		mediaPlayer.setOnErrorListener(new NewExPlayErrorListener(this));
		seekBar = (SeekBar) findViewById(R.id.nqf_audio_seek);
		seekBar.setOnSeekBarChangeListener(new ProgressSeekListener(this));
		favoriteIcon = (ImageView) findViewById(R.id.nqf_fav_icon);
		if (favoriteIcon != null) {
			favoriteIcon.setOnTouchListener(new ResizeTouchListener(this));
		}
		submitButton.setOnClickListener(new SubmitClickListener(this));
		// initViewPager creates the adapter on the newly found pager. resolveThemeAttributes fills
		// the TypedValue fields that every option builder and state label dereferences, so it must
		// have run before any page is bound.
		initViewPager();
		resolveThemeAttributes();
		findViewById(R.id.setting).setOnClickListener(clickListener);
		findViewById(R.id.right_paging).setOnClickListener(clickListener);
		findViewById(R.id.nq_btn_card).setOnClickListener(clickListener);
		findViewById(R.id.nq_btn_submit).setOnClickListener(clickListener);
		findViewById(R.id.back).setOnClickListener(clickListener);

	}

	/**
	 * 描述：初始化PageViewAdapter.
	 */
	final void initViewPager() {

		viewPager = (ViewPager) findViewById(R.id.nqf_pager);
		// Replaces the adapter on the pager. onActivityResult calls this before it installs a new
		// question list or restarts for redo.
		pageAdapter = new QuestionPageAdapter(this, viewPager);

	}

	/**
	 * 描述：读取当前主题的选项颜色与图标.
	 */
	private void resolveThemeAttributes() {

		// Chained assignment stores one TypedValue object in every field of a chain. For example,
		// rightOptionBg, rightCheckBg and rightStateIcon all refer to the value read from
		// nq_attr_cell_right. Colours are later read through .data and drawables through
		// .resourceId.
		selectedTextColor = themeValue(R.attr.nq_attr_border_color);
		normalTextColor = checkTextColor = themeValue(R.attr.nq_attr_text_color);
		evenOptionColor = oddOptionColor = themeValue(android.R.attr.colorBackground);
		rightOptionBg = rightCheckBg = rightStateIcon = themeValue(R.attr.nq_attr_cell_right);
		wrongOptionBg = wrongCheckBg = wrongStateIcon = judgeTrueWrongImg = judgeFalseWrongImg = themeValue(R.attr.nq_attr_cell_wrong);
		missedOptionBg = missedCheckBg = themeValue(R.attr.nq_attr_cell_current);
		normalOptionBg = normalCheckBg = unansweredStateIcon = judgeTrueNormalImg = judgeFalseNormalImg = themeValue(R.attr.nq_attr_cell_normal);
		judgeTrueCheckedImg = judgeFalseCheckedImg = themeValue(R.attr.nq_attr_cell_answered);

	}

	/**
	 * 描述：新一页试题到达，收起加载与提示视图.
	 */
	final void resetState() {
		// Called by loadMoreQuestions when a non-empty page arrives, before its questions are
		// added to the list.
		hideLoading();
	}

	/**
	 * 描述：保存一题的答案到服务器（"试题id[-]答案[-]题型[|]"），交卷时据此计分.
	 */
	private void saveAnswer(final String examId, final String userAnswer, final int quesType) {

		// Sends one answer as a record joined with "[-]" and ending in "[|]". For example, exam
		// "A12", answer "B" and type 1 give "A12[-]B[-]1[|]". The callback overrides only
		// doRequest, so no reply is handled here.
		new NetworkRequest().request(1, new NetworkCallback() {
			@Override
			public Message doRequest() {
				return new ExamRequest().submitTypeSave(context, sourceId, examType, 0, examId + "[-]" + userAnswer + "[-]" + quesType + "[|]");
			}
		});

	}

	/**
	 * 描述：加载更多数据.
	 */
	final void loadMoreQuestions() {

		List<QuestionDetailEntity> quesList = null;
		if (paperInfo != null) {
			quesList = paperInfo.getQuestions();
		}
		// A null paperInfo or an empty page falls through to the no-data status with
		// networkCallback as its retry.
		if (quesList != null && quesList.size() != 0) {
			resetState();
			questionList.addAll(quesList);
			// A pageNo above 1 means earlier pages are already in the adapter, so the count grows
			// instead of being reset.
			if (pageNo > 1) {
				pageAdapter.appendCount(quesList.size());
			} else {
				pageAdapter.setCount(quesList.size());
			}
			// pageIndex counts the pages still to fetch after a far jump. For example, a value of
			// 3 drops to 2 here, another page is requested, and the next arrival drops it to 1 and
			// stops. Loading also stops once the adapter reaches questionCount, and the pager then
			// moves to savedIndex.
			pageIndex--;
			if (pageIndex > 1 && pageAdapter.getPageCount() < questionCount) {
				loadNextPage();
			} else {
				pageAdapter.setCurrentItem(savedIndex);
			}
		} else {
			showStatus(Integer.valueOf(R.drawable.icon_no_data), getString(R.string.no_data), networkCallback, false);
		}

	}

	/**
	 * 描述：绑定页面.
	 * 
	 * @param view
	 *            the view
	 * @param quesDetailEntity
	 *            the entity
	 * @param position
	 *            the position
	 * @return the view
	 */
	View bindPageView(View view, QuestionDetailEntity quesDetailEntity, int position) {

		String examId = quesDetailEntity.getExamId();
		int quesType = quesDetailEntity.getExamType();
		QuestionArrEntity quesArr = quesDetailEntity.getQuestionArr();
		// Prefers the material text and falls back to the question text from questionArr. It is
		// null when the entity has no questionArr.
		String materialText = (quesArr != null && quesArr.getReturnMaterial() != null && quesArr.getReturnMaterial().length() > 0) ? quesArr.getReturnMaterial() : (quesArr != null ? quesArr.getReturnQuestion() : null);
		boolean isMaterialQues = quesDetailEntity.isMaterialQues();
		float density = DensityUtils.getDensity(context);
		// The stored sizes are pixels, and dividing by the density gives the sp value setTextSize
		// expects. For example, 48 px at density 3.0 gives 16. These locals shadow the fields of
		// the same names.
		int fontScale = (int) (this.fontScale / density);
		int spacingScale = (int) (this.spacingScale / density);
		int lineScale = (int) (this.lineScale / density);
		int paraScale = (int) (this.paraScale / density);
		// Only material questions put their text into the shared title view and show rootLayout.
		// Other questions hide rootLayout.
		if (isMaterialQues) {
			titleView.setTextSize(fontScale);
			showMaterialText(titleView, materialText, 0);
			titleView.setMovementMethod(LinkMovementMethod.getInstance());
		}
		if (rootLayout != null) {
			rootLayout.setVisibility(isMaterialQues ? View.VISIBLE : View.GONE);
		}
		// 判断是否有选项来选择
		List<QuesOptionsEntity> optionsList = quesDetailEntity.getOptions();
		// 获取题型
		TextView quesTypeView = (TextView) view.findViewById(R.id.nqf_ques_type);
		if (quesTypeView != null) {
			quesTypeView.setText(QuesTypeHelper.getQuesTypeName(context, quesType));
		}
		// 获取答案
		String quesAnswer = quesDetailEntity.getAnswer();
		// A null or empty user answer is replaced by the no-answer text, so later code can call
		// equals and contains on it. When dataManager.hasAnswer does not count the value as an
		// answer, the entity is reset to unmarked (-1) with score 0.
		String userAnswer = quesDetailEntity.getUserAnswer() != null && quesDetailEntity.getUserAnswer().length() > 0 ? quesDetailEntity.getUserAnswer() : getString(R.string.nqf_no_answer);
		if (!dataManager.hasAnswer(context, userAnswer)) {
			quesDetailEntity.setRightOrWrong(-1);
			quesDetailEntity.setUserScore(0.0);
		}
		TextView countTextView = (TextView) view.findViewById(R.id.nqf_ques_count);
		if (countTextView != null) {
			countTextView.setText("/" + questionCount);
		}
		TextView indexTextView = (TextView) view.findViewById(R.id.nqf_ques_index);
		if (indexTextView != null) {
			// The index label uses currentIndex rather than the position argument. It is tagged
			// with the exam id.
			indexTextView.setText(String.valueOf(currentIndex + 1));
			indexTextView.setTag(examId);
		}

		TextView titleContent = (TextView) view.findViewById(R.id.nqf_ques_content);
		String questionText = quesDetailEntity.getContent();
		// A questionArr overrides the entity's plain content. Text containing HTML goes to the
		// page's web view, and other text goes to the text view with the web view hidden.
		if (quesArr != null) {
			questionText = quesArr.getReturnQuestion();
		}
		if (titleContent != null) {
			titleContent.setMovementMethod(LinkMovementMethod.getInstance());
			if (TextStyleUtil.containsHtml(questionText)) {
				loadWebView(view, questionText, titleContent);
			} else {
				BanDoubleClickWebView dimWebView = (BanDoubleClickWebView) view.findViewById(R.id.pager_webview);
				dimWebView.setVisibility(View.GONE);
				titleContent.setVisibility(View.VISIBLE);
				titleContent.setText(questionText);
				showMaterialText(titleContent, questionText, 0);
			}
			titleContent.setTag(quesArr);
			titleContent.setTag(R.id.nqf_tag_material, Boolean.valueOf(quesDetailEntity.isMaterialQues()));
			titleContent.setTextSize(fontScale);
		}
		// wrongIds is the set of questions whose answer and analysis stay shown. A question is
		// added when it is already revealed, or when it was answered right with the analysis
		// preference on. After that isAnswerRevealed returns true for it on every rebind.
		// noAnswerMode stops the set from growing.
		boolean isRight = dataManager.isAnswerRight(context, userAnswer, quesAnswer);
		if ((isAnswerRevealed(examId) || (isRight && showAnalysisPref)) && !wrongIds.contains(examId) && !noAnswerMode) {
			wrongIds.add(examId);
		}
		// 填空、简答、论述题
		boolean isSingle = quesType == QuesTypeEnum.FILLBLANK.TYPEVALUE || quesType == QuesTypeEnum.SIMPLEREPLY.TYPEVALUE || quesType == QuesTypeEnum.TREATISEQUES.TYPEVALUE;
		LinearLayout choiceLayout = (LinearLayout) view.findViewById(R.id.nqf_options);
		if (choiceLayout != null) {
			choiceLayout.removeAllViews();
			// 解析问题选项
			if (optionsList != null && optionsList.size() > 0) {
				if (quesType == QuesTypeEnum.SINGLECHOICE.TYPEVALUE) {
					addSingleChoiceOptions(choiceLayout, view, optionsList, quesAnswer, userAnswer, examId, position);
				} else if (quesType == QuesTypeEnum.MULTIPLECHOICE.TYPEVALUE || quesType == QuesTypeEnum.NONEORIENTCHOICE.TYPEVALUE) {
					addMultiChoiceOptions(choiceLayout, view, optionsList, userAnswer, quesAnswer, examId);
				}
			} else if (quesType == QuesTypeEnum.JUDGEMENTQUES.TYPEVALUE) {
				addJudgementOptions(choiceLayout, view, quesAnswer, userAnswer, examId);
			} else if (isSingle) {
				addBlankAnswerView(choiceLayout, examId, quesType, userAnswer);
			} else if (quesType == QuesTypeEnum.DECLARECUSTOMCODE.TYPEVALUE) {
				addNoteRadioGroups(choiceLayout);
			}
			resizeOptionText(choiceLayout, spacingScale);
		}
		// 判断是否有选择数字来选择
		LinearLayout selectNumLayout = (LinearLayout) view.findViewById(R.id.nqf_select_nums);
		// Letter buttons appear only for questions without options. selectNum gives how many
		// labels from sectionNames to show, and 0 shows none.
		if (selectNumLayout != null && (optionsList == null || optionsList.size() == 0)) {
			selectNumLayout.removeAllViews();
			int selectNum = quesDetailEntity.getSelectNum();
			if (selectNum > 0) {
				if (quesType == QuesTypeEnum.SINGLECHOICE.TYPEVALUE) {
					addSelectNumButtons(selectNumLayout, view, selectNum, quesAnswer, userAnswer, quesType, examId, position);
				} else if (quesType == QuesTypeEnum.MULTIPLECHOICE.TYPEVALUE || quesType == QuesTypeEnum.NONEORIENTCHOICE.TYPEVALUE) {
					addSelectNumCheckBoxes(selectNumLayout, selectNum, userAnswer, examId, quesAnswer);
				}
			}
			resizeOptionText(selectNumLayout, spacingScale);
		}
		// 重新记录答案
		recordAnswer(userAnswer, examId);
		TextView correctAnswerTextView = (TextView) view.findViewById(R.id.nqf_right_answer);
		TextView correctAnswerTextView2 = (TextView) view.findViewById(R.id.nqf_right_answer2);
		if (correctAnswerTextView != null) {
			String answerText;
			// Judgement answers are stored as "0" for false. Any other value is shown as true.
			if (quesType == QuesTypeEnum.JUDGEMENTQUES.TYPEVALUE) {
				if (String.valueOf(quesAnswer).equals("0")) {
					answerText = getString(R.string.nqf_judge_false);
				} else {
					answerText = getString(R.string.nqf_judge_true);
				}
			} else {
				answerText = quesAnswer;
			}

			correctAnswerTextView.setText(answerText);
			correctAnswerTextView.setTag(quesDetailEntity.getVideoAnalysis());
			correctAnswerTextView.setVisibility(isSingle ? View.GONE : View.VISIBLE);
			correctAnswerTextView2.setText(answerText);
			correctAnswerTextView2.setTag(quesDetailEntity.getVideoAnalysis());
		}
		TextView correctAnswerLabel = (TextView) view.findViewById(R.id.nqf_right_label);
		if (correctAnswerLabel != null) {
			correctAnswerLabel.setVisibility(isSingle ? View.GONE : View.VISIBLE);
		}
		TextView userAnswerTextView = (TextView) view.findViewById(R.id.nqf_user_answer);
		TextView userAnswerTextView2 = (TextView) view.findViewById(R.id.nqf_user_answer2);
		if (userAnswerTextView != null) {
			// "0" and "1" are shown as false and true for every question type, not only judgement
			// questions.
			String answerText = userAnswer.equals("0") ? getString(R.string.nqf_judge_false) : (userAnswer.equals("1") ? getString(R.string.nqf_judge_true) : userAnswer);
			userAnswerTextView.setText(answerText);
			userAnswerTextView.setTag(quesAnswer);
			userAnswerTextView2.setText(answerText);
			userAnswerTextView2.setTag(quesAnswer);
		}
		RatingBar ratingBar = (RatingBar) view.findViewById(R.id.nqf_rating);
		if (ratingBar != null) {
			ratingBar.setRating(quesDetailEntity.getDeNum());
		}
		TextView percent = (TextView) view.findViewById(R.id.nqf_percent);
		if (percent != null) {
			// The rate comes from the entity's counters. For example, 30 right out of 40 done
			// gives "75.00%". A done count of zero gives 0.00 instead of dividing by zero, and
			// typed-answer types show "-".
			double percentNum = quesDetailEntity.getExamDoNum() != 0 ? ((double) quesDetailEntity.getExamRightNum() / quesDetailEntity.getExamDoNum()) * 100.0 : 0.0;
			DecimalFormat decimalFormat = new DecimalFormat("#0.00");
			String answerText = isSingle ? "-" : decimalFormat.format(percentNum) + "%";
			percent.setText(String.format(getString(R.string.nqf_done_count), Integer.valueOf(quesDetailEntity.getExamDoNum())) + answerText);
		}
		TextView analysisTextView = (TextView) view.findViewById(R.id.nqf_analysis);
		if (analysisTextView != null) {
			analysisTextView.setMovementMethod(LinkMovementMethod.getInstance());
			String answerText = quesDetailEntity.getAnalysis() != null && quesDetailEntity.getAnalysis().length() > 0 ? quesDetailEntity.getAnalysis() : getString(R.string.nqf_no_analysis);
			showMaterialText(analysisTextView, answerText, 0);
		}
		TextView actionTextView = (TextView) view.findViewById(R.id.nqf_action_text);
		if (actionTextView != null) {
			actionTextView.setOnClickListener(new EvaluationClickListener(this, examId));
		}

		LinearLayout resultLayout = (LinearLayout) view.findViewById(R.id.nqf_result_box);
		RelativeLayout analysisLayout = (RelativeLayout) view.findViewById(R.id.nq_fav_box);
		int analysisVisibility = View.GONE;
		if (analysisLayout != null) {
			// The analysis box uses the same rule as wrongIds above. The video section is filled
			// only when the box is shown.
			if (isAnswerRevealed(examId) || (isRight && showAnalysisPref)) {
				analysisVisibility = View.VISIBLE;
			}
			analysisLayout.setTag(R.id.nqf_tag_video_cover, quesDetailEntity.getVideoCoverUrl());
			if (analysisVisibility == View.VISIBLE) {
				showVideo(view, quesDetailEntity.getVideoAnalysis(), quesDetailEntity.getVideoCoverUrl());
			}
			analysisLayout.setVisibility(analysisVisibility);
			resizeSectionText(analysisLayout, lineScale, paraScale);
			resultLayout.setVisibility(isSingle ? View.VISIBLE : View.GONE);
		}
		((LinearLayout) view.findViewById(R.id.nqf_answer_pair_box)).setVisibility(isSingle ? View.GONE : View.VISIBLE);
		boolean isWrong = dataManager.hasAnswer(context, userAnswer) && !isRight;
		TextView userAnswerStateTextView = (TextView) view.findViewById(R.id.nqf_answer_state);
		// The state label is wrong for an answered, incorrect question, right for an answered,
		// correct one, and unanswered otherwise. The matching icon comes from the theme.
		userAnswerStateTextView.setText(isWrong ? getString(R.string.nqf_state_wrong) : (dataManager.hasAnswer(context, userAnswer) && isRight ? getString(R.string.nqf_state_right) : getString(R.string.nqf_state_unanswered)));
		int statusDrawable = isWrong ? wrongStateIcon.resourceId : (dataManager.hasAnswer(context, userAnswer) && isRight ? rightStateIcon.resourceId : unansweredStateIcon.resourceId);
		Drawable d = getResources().getDrawable(statusDrawable);
		d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
		userAnswerStateTextView.setCompoundDrawables(d, null, null, null);

		TextView collectQuestionButton = (TextView) view.findViewById(R.id.nqf_answer_collect);

		if (collectQuestionButton != null) {
			String collectText = getString(R.string.nqf_my_answer);
			// For notes the label compares the answers by exact string match. Other types show the
			// my-answer text.
			collectQuestionButton.setText(examType == ExamTypeEnum.QNOTESEXAMTYPE.TYPEVALUE ? quesAnswer.equals(userAnswer) ? getString(R.string.nqf_state_right) : getString(R.string.nqf_state_wrong) : collectText);
			collectQuestionButton.setOnClickListener(new CorrectClickListener(this, examId));
		}
		Button errorQuestionButton = (Button) view.findViewById(R.id.nqf_error_button);
		if (errorQuestionButton != null) {
			errorQuestionButton.setVisibility(examType == ExamTypeEnum.QNOTESEXAMTYPE.TYPEVALUE ? View.VISIBLE : View.GONE);
			errorQuestionButton.setOnClickListener(new QuestCorrectClickListener(this, examId));
		}
		// Questions that arrive marked as favorite are added to favIds once. updateFavIcon reads
		// that set.
		if (favIds != null && !favIds.contains(examId) && quesDetailEntity.isFav()) {
			favIds.add(examId);
		}
		// The page view carries the favorite flag as its plain tag and the entity under
		// nqf_tag_question.
		view.setTag(String.valueOf(quesDetailEntity.isFav()));
		view.setTag(R.id.nqf_tag_question, quesDetailEntity);
		return view;

	}

	/**
	 * 描述：显示带图片或公式的文本.
	 */
	@SuppressLint("HandlerLeak")
	private void showMaterialText(TextView titleTV, String content, int type) {

		if (content != null) {
			// Removes every {Page} marker, then posts the text to a new HtmlTextHandler on this
			// thread. The view is therefore filled on a later pass of the message loop, not during
			// this call. Null content leaves the view unchanged.
			String text = content != null && content.contains("{Page}") ? TextStyleUtil.formatText(content, "{Page}", "") : content;
			handler = new HtmlTextHandler(this, text, titleTV);
			handler.sendEmptyMessage(1);
		}

	}

	/**
	 * 描述：是否显示该题的答案和解析.
	 */
	boolean isAnswerRevealed(String examId) {
		// True for every question in noAnswerMode, in analysis view, and for the favorite and
		// notes types. Otherwise it is true only for ids already in wrongIds.
		return noAnswerMode || displayAnalyze || examType == ExamTypeEnum.FAVEXAMTYPE.TYPEVALUE || examType == ExamTypeEnum.QNOTESEXAMTYPE.TYPEVALUE
				|| wrongIds.contains(examId);
	}

	/**
	 * 描述：添加单选选项.
	 * 
	 * @param optionsLayout
	 *            选择layout
	 * @param optionsList
	 *            选项的内容
	 * @param quesAnswer
	 *            答案
	 * @param userAnswer
	 *            用户答案
	 * @param examId
	 *            the exam id
	 */
	@SuppressLint("NewApi")
	private void addSingleChoiceOptions(LinearLayout optionsLayout, View view, List<QuesOptionsEntity> optionsList, String quesAnswer, String userAnswer, String examId, int position) {

		optionsLayout.removeAllViews();
		boolean answerFlag = isAnswerRevealed(examId);
		int size = optionsList.size();
		Map<String, Button> buttonMap = new HashMap<String, Button>();
		for (int n = 0; n < size; n++) {
			QuesOptionsEntity option = optionsList.get(n);
			// Option n gets label sectionNames[n], so sectionNames must hold at least as many
			// labels as there are options.
			String sectionIndex = sectionNames[n];
			String sectionContent = option.getContent();
			View sectionView = View.inflate(context, R.layout.nq04_exercisemode_noritem, null);
			sectionView.setFocusable(true);
			sectionView.setClickable(true);
			sectionView.requestFocus();
			// Even and odd rows take the two theme background colours.
			if (n % 2 == 0) {
				sectionView.setBackgroundColor(evenOptionColor.data);
			} else {
				sectionView.setBackgroundColor(oddOptionColor.data);
			}
			TextView sectionTextView = (TextView) sectionView.findViewById(R.id.nqf_option_text);
			sectionTextView.setMovementMethod(LinkMovementMethod.getInstance());
			showMaterialText(sectionTextView, sectionContent, 1);
			String optionId = option.getExamId();
			Button button = (Button) sectionView.findViewById(R.id.nqf_option_button);
			// Only options whose own exam id equals the question's id get a label, a style and
			// listeners. Every row's button is still stored in the map under its label.
			if (button != null && optionId.equals(examId)) {

				button.setText(sectionIndex);
				button.setTag(optionId);
				styleChoiceButton(button, userAnswer, quesAnswer, sectionIndex, answerFlag);
				// The button is disabled, so taps land on the row and on the option text. Their
				// listeners get the button, the answer and the page view.
				button.setClickable(false);
				button.setEnabled(false);
				sectionView.setOnClickListener(new ChoiceButtonClickListener(this, examId, button, quesAnswer, view));
				sectionTextView.setOnClickListener(new ChoiceItemClickListener(this, examId, button, quesAnswer, view));
			}
			buttonMap.put(sectionIndex, button);
			optionsLayout.addView(sectionView);
			resizeOptionText(optionsLayout, (int) (spacingScale / DensityUtils.getDensity(context)));
		}
		// Rebinding replaces this question's entry, so later styling through optionButtons reaches
		// the buttons from the latest binding.
		if (optionButtons.containsKey(examId)) {
			optionButtons.remove(examId);
		}
		optionButtons.put(examId, buttonMap);

	}

	/**
	 * 描述：当用户选择单选选项.
	 * 
	 * @param submitExamId
	 *            提交时使用的试题id
	 * @param examId
	 *            the exam id
	 * @param selectedAnswer
	 *            用户选择的选项
	 * @param quesAnswer
	 *            the ques answer
	 * @param view
	 *            试题页面
	 */
	void onChoiceClicked(String submitExamId, String examId, String selectedAnswer, String quesAnswer, View view) {

		// The order is: restyle the page, send the answer, record it locally, then offer
		// submission if this is the last page. Passing true as the fifth argument reaches
		// updateOptionStyles as isJudge, which schedules the delayed message on delayHandler.
		applyAnswerStyles(view, selectedAnswer, quesAnswer, examId, true, false);
		submitAnswer(submitExamId, selectedAnswer, QuesTypeEnum.SINGLECHOICE.TYPEVALUE);
		recordAnswer(selectedAnswer, examId);
		promptSubmitOnLast();
		// The hint uses an exact string match, not dataManager's comparison. It shows only when
		// the tip setting is enabled.
		if (!quesAnswer.equals(selectedAnswer) && UserManager.getInstance(context).isTipEnabled()) {
			ConfirmDialog.show(context, getString(R.string.nqn_answer_hint), R.drawable.nqn_answer_hint_img, 0);
		}

	}

	/**
	 * 描述：做到最后一题时提示交卷.
	 */
	final void promptSubmitOnLast() {

		// Runs only on the last page. The remaining count is questionCount minus the answered
		// count; for example, 20 questions with 17 answered show 3 left, and 0 shows the all-done
		// message. The dialog offers to keep going or to submit.
		if (currentIndex == questionCount - 1) {
			int answeredCount = dataManager.countAnswered(context, questionList);
			int remainCount = questionCount - answeredCount;
			String remainText = getString(R.string.nqn_submit_left1) + " " + remainCount + " " + getString(R.string.nqn_submit_left2);
			String message = remainCount == 0 ? getString(R.string.nqf_all_done) : remainText;
			ConfirmDialog.show(context, getString(R.string.dialog_prompt_title), message, getString(R.string.nq_chapter_doing), getString(R.string.nqn_submit),
					new NoOpClickListener2(this), new NewExSubmitClickListener(this));
		}

	}

	/**
	 * 描述：设置单选选项Button样式.
	 * 
	 * @param button
	 *            the button
	 * @param userAnswer
	 *            the user answer
	 * @param quesAnswer
	 *            the ques answer
	 * @param sectionIndex
	 *            the section index
	 * @param answerFlag
	 *            the answer flag
	 */
	private void styleChoiceButton(Button button, String userAnswer, String quesAnswer, String sectionIndex, boolean answerFlag) {

		// The option the user picked is painted wrong only when it is not the answer and either
		// the analysis preference or the reveal flag is on. An unpicked correct option is painted
		// missed when revealed or answered with the preference on. All other options look normal.
		if (dataManager.hasAnswer(context, userAnswer) && userAnswer.equals(sectionIndex)) {
			button.setTextColor(selectedTextColor.data);
			if ((!sectionIndex.equals(quesAnswer) && showAnalysisPref) || (!sectionIndex.equals(quesAnswer) && answerFlag)) {
				button.setBackgroundResource(wrongOptionBg.resourceId);
			} else {
				button.setBackgroundResource(rightOptionBg.resourceId);
			}
		} else if ((sectionIndex.equals(quesAnswer) && dataManager.hasAnswer(context, userAnswer) && showAnalysisPref) || (sectionIndex.equals(quesAnswer) && answerFlag)) {
			button.setTextColor(selectedTextColor.data);
			if (dataManager.hasAnswer(context, userAnswer) && userAnswer.equals(sectionIndex)) {
				button.setBackgroundResource(rightOptionBg.resourceId);
			} else {
				button.setBackgroundResource(missedOptionBg.resourceId);
			}
		} else {
			button.setTextColor(normalTextColor.data);
			button.setBackgroundResource(normalOptionBg.resourceId);
		}
	}

	/**
	 * 描述：添加多选选项.
	 * 
	 * @param optionsLayout
	 *            选项的layout
	 * @param optionsList
	 *            选项内容
	 * @param userAnswer
	 *            用户答案
	 * @param quesAnswer
	 *            答案
	 * @param examId
	 *            试题id
	 */
	@TargetApi(16)
	@SuppressLint("NewApi")
	private void addMultiChoiceOptions(LinearLayout optionsLayout, View view, List<QuesOptionsEntity> optionsList, String userAnswer, String quesAnswer, String examId) {

		int size = optionsList.size();
		optionsLayout.removeAllViews();
		for (int n = 0; n < size; n++) {
			QuesOptionsEntity questionoption = optionsList.get(n);
			String sectionIndex = sectionNames[n];
			String sectionContent = questionoption.getContent();
			View quesView = View.inflate(context, R.layout.nq04_exercisemode_multiitem, null);
			if (n % 2 == 0) {
				quesView.setBackgroundColor(evenOptionColor.data);
			} else {
				quesView.setBackgroundColor(oddOptionColor.data);
			}
			TextView contentTV = (TextView) quesView.findViewById(R.id.nqf_option_text);
			contentTV.setMovementMethod(LinkMovementMethod.getInstance());
			showMaterialText(contentTV, sectionContent, 1);
			CheckBox checkBox = (CheckBox) quesView.findViewById(R.id.nqf_multi_check);
			if (checkBox != null) {
				checkBox.setText(sectionIndex);
				checkBox.setTag(examId);
				// Each bind appends the new boxes to the question's list. reloadQuestions is what
				// clears checkBoxes.
				if (checkBoxes.containsKey(examId)) {
					checkBoxes.get(examId).add(checkBox);
				} else {
					List<CheckBox> checkBoxList = new ArrayList<CheckBox>();
					checkBoxList.add(checkBox);
					checkBoxes.put(examId, checkBoxList);
				}
				// optionAnswers is rebuilt from the stored answer string. A letter contained in it
				// is removed and added again, so it appears once, and a letter not contained in it
				// is removed. For example, a stored "A,C" leaves A and C selected.
				if (dataManager.hasAnswer(context, userAnswer) && userAnswer.contains(sectionIndex)) {
					if (!optionAnswers.containsKey(examId)) {
						List<String> checkList = new ArrayList<String>();
						checkList.add(sectionIndex);
						optionAnswers.put(examId, checkList);
					} else {
						if (optionAnswers.get(examId).contains(sectionIndex)) {
							optionAnswers.get(examId).remove(sectionIndex);
						}
						optionAnswers.get(examId).add(sectionIndex);
					}
				} else if (optionAnswers.containsKey(examId)) {
					optionAnswers.get(examId).remove(sectionIndex);
				}
				styleCheckBox(checkBox, examId, userAnswer, quesAnswer, sectionIndex);
			}
			// Both the option text and the box route taps to toggleCheckOption-style listeners
			// with the same page view, letter and id.
			contentTV.setOnClickListener(new CheckBoxClickListener(this, view, checkBox, sectionIndex, examId));
			checkBox.setOnTouchListener(new CheckBoxTouchListener(this, view, checkBox, sectionIndex, examId));
			optionsLayout.addView(quesView);
			resizeOptionText(optionsLayout, (int) (spacingScale / DensityUtils.getDensity(context)));
		}

	}

	/**
	 * 描述：设置多选选项CheckBox样式.
	 * 
	 * @param checkBox
	 *            the check box
	 * @param examId
	 *            the exam id
	 * @param userAnswer
	 *            the user answer
	 * @param quesAnswer
	 *            the ques answer
	 * @param sectionIndex
	 *            the section index
	 */
	private void styleCheckBox(CheckBox checkBox, String examId, String userAnswer, String quesAnswer, String sectionIndex) {

		// Letters are tested with contains on the comma-joined strings. A picked letter is
		// checked, and painted wrong if it is not in the answer while shown. An unpicked answer
		// letter is checked and painted missed when shown. Anything else is normal and unchecked.
		if (userAnswer.contains(sectionIndex)) {
			checkBox.setTextColor(selectedTextColor.data);
			if (!quesAnswer.contains(sectionIndex) && (showAnalysisPref || isAnswerRevealed(examId))) {
				checkBox.setBackgroundResource(wrongCheckBg.resourceId);
			} else {
				checkBox.setBackgroundResource(rightCheckBg.resourceId);
			}
			checkBox.setChecked(true);
		} else {
			if (quesAnswer.contains(sectionIndex)) {
				checkBox.setTextColor(selectedTextColor.data);
				if ((dataManager.hasAnswer(context, userAnswer) && !userAnswer.contains(sectionIndex) && showAnalysisPref) || isAnswerRevealed(examId)) {
					checkBox.setBackgroundResource(missedCheckBg.resourceId);
					checkBox.setChecked(true);
				} else {
					if (userAnswer.contains(sectionIndex)) {
						checkBox.setBackgroundResource(rightCheckBg.resourceId);
						checkBox.setChecked(true);
					} else {
						checkBox.setTextColor(checkTextColor.data);
						checkBox.setBackgroundResource(normalCheckBg.resourceId);
						checkBox.setChecked(false);
					}
				}
			} else {
				checkBox.setTextColor(checkTextColor.data);
				checkBox.setBackgroundResource(normalCheckBg.resourceId);
				checkBox.setChecked(false);
			}
		}
	}

	/**
	 * 描述：添加数字选项.
	 * 
	 * @param optionsLayout
	 *            the options layout
	 * @param selectNum
	 *            the select num
	 * @param quesAnswer
	 *            the ques answer
	 * @param userAnswer
	 *            the user answer
	 * @param quesType
	 *            the ques type
	 * @param examId
	 *            the exam id
	 */
	@SuppressLint("NewApi")
	private void addSelectNumButtons(LinearLayout optionsLayout, View view, int selectNum, String quesAnswer, String userAnswer, int quesType, String examId, int position) {

		LinearLayout layout = new LinearLayout(context);
		// Four buttons fit in a row. The width is the screen width minus two margins, divided by
		// 4; with a 1080 px screen and a 24 px margin that gives (1080 - 48) / 4 = 258.
		int width = (getWindowManager().getDefaultDisplay().getWidth() - (int) getResources().getDimension(R.dimen.nqf_size_12) * 2) / 4;
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, (int) getResources().getDimension(R.dimen.nqf_option_height));
		optionsLayout.removeAllViews();
		Map<String, Button> buttonMap = new HashMap<String, Button>();
		for (int m = 0; m < selectNum; m++) {
			String sectionIndex = sectionNames[m];
			View quesView = View.inflate(context, R.layout.nq04_exercisemode_button, null);
			Button button = (Button) quesView.findViewById(R.id.nqf_select_num_button);
			if (button != null) {
				button.setText(sectionIndex);
				button.setTag(examId);
				if (userAnswer != null && userAnswer.equals(sectionIndex)) {
					button.setTextColor(selectedTextColor.data);
					if (!sectionIndex.equals(quesAnswer) && showAnalysisPref && isAnswerRevealed(examId)) {
						button.setBackgroundResource(wrongOptionBg.resourceId);
					} else {
						button.setBackgroundResource(rightOptionBg.resourceId);
					}
				} else if ((dataManager.hasAnswer(context, userAnswer) && sectionIndex.equals(quesAnswer) && showAnalysisPref) || (sectionIndex.equals(quesAnswer) && isAnswerRevealed(examId))) {
					button.setTextColor(selectedTextColor.data);
					button.setBackgroundResource(missedOptionBg.resourceId);
				} else {
					button.setTextColor(normalTextColor.data);
					button.setBackgroundResource(normalOptionBg.resourceId);
				}
				// Each letter button is tagged with the exam id and shares one listener setup with
				// the answer and page view.
				button.setOnClickListener(new TaggedButtonClickListener(this, examId, quesAnswer, view));
				buttonMap.put(sectionIndex, button);
			}
			quesView.setLayoutParams(params);
			layout.setOrientation(LinearLayout.HORIZONTAL);
			// A full row is added when a fifth button arrives, and the last row is added after the
			// final button. For example, 6 buttons give rows of 4 and 2.
			if (layout.getChildCount() < 4) {
				layout.addView(quesView);
			} else if (layout.getChildCount() == 4) {
				optionsLayout.addView(layout);
				layout = new LinearLayout(context);
				layout.addView(quesView);
			}
			if (m == selectNum - 1) {
				optionsLayout.addView(layout);
			}
		}
		if (optionButtons.containsKey(examId)) {
			optionButtons.remove(examId);
		}
		optionButtons.put(examId, buttonMap);

	}

	/**
	 * 描述：添加多选数字选项.
	 * 
	 * @param optionsLayout
	 *            the options layout
	 * @param selectNum
	 *            the select num
	 * @param userAnswer
	 *            the user answer
	 * @param examId
	 *            the exam id
	 * @param quesAnswer
	 *            the ques answer
	 */
	@TargetApi(16)
	private void addSelectNumCheckBoxes(LinearLayout optionsLayout, int selectNum, String userAnswer, String examId, String quesAnswer) {

		LinearLayout layout = new LinearLayout(context);
		// Same row logic as the single-choice buttons but with five boxes per row. The caller has
		// already cleared the layout.
		int width = (getWindowManager().getDefaultDisplay().getWidth() - (int) getResources().getDimension(R.dimen.nqf_size_12) * 2) / 5;
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, (int) getResources().getDimension(R.dimen.nqf_option_height));
		for (int m = 0; m < selectNum; m++) {
			String sectionIndex = sectionNames[m];
			View quesView = View.inflate(context, R.layout.nq04_multiplechoice_checkbox, null);
			CheckBox checkBox = (CheckBox) quesView.findViewById(R.id.nqf_grid_check);
			if (checkBox != null) {
				checkBox.setText(sectionIndex);
				checkBox.setTag(examId);
				// Rebuilds optionAnswers from the stored answer in the same way as the option-list
				// checkboxes.
				if (dataManager.hasAnswer(context, userAnswer) && userAnswer.contains(sectionIndex)) {
					if (!optionAnswers.containsKey(examId)) {
						List<String> checkList = new ArrayList<String>();
						checkList.add(sectionIndex);
						optionAnswers.put(examId, checkList);
					} else {
						if (optionAnswers.get(examId).contains(sectionIndex)) {
							optionAnswers.get(examId).remove(sectionIndex);
						}
						optionAnswers.get(examId).add(sectionIndex);
					}
				} else if (optionAnswers.containsKey(examId)) {
					optionAnswers.get(examId).remove(sectionIndex);
				}
				styleCheckBox(checkBox, examId, userAnswer, quesAnswer, sectionIndex);
				checkBox.setOnTouchListener(new CheckBoxSelectTouchListener(this, examId, sectionIndex));
			}
			quesView.setLayoutParams(params);
			layout.setOrientation(LinearLayout.HORIZONTAL);
			if (layout.getChildCount() < 5) {
				layout.addView(quesView);
			} else if (layout.getChildCount() == 5) {
				optionsLayout.addView(layout);
				layout = new LinearLayout(context);
				layout.addView(quesView);
			}
			if (m == selectNum - 1) {
				optionsLayout.addView(layout);
			}
		}

	}

	/**
	 * 描述：初始化判断选项.
	 * 
	 * @param optionsLayout
	 *            the options layout
	 * @param quesAnswer
	 *            the ques answer
	 * @param userAnswer
	 *            the user answer
	 * @param examId
	 *            the exam id
	 */
	@SuppressLint("SimpleDateFormat")
	private void addJudgementOptions(LinearLayout optionsLayout, View view, String quesAnswer, String userAnswer, String examId) {

		View quesView = View.inflate(context, R.layout.nq04_exercisemode_judgeitem, null);
		LinearLayout falseButton = (LinearLayout) quesView.findViewById(R.id.nqf_judge_false_box);
		LinearLayout trueButton = (LinearLayout) quesView.findViewById(R.id.nqf_judge_true_box);
		ImageView falseImageView = (ImageView) quesView.findViewById(R.id.nqf_judge_false_img);
		ImageView trueImageView = (ImageView) quesView.findViewById(R.id.nqf_judge_true_img);
		optionsLayout.removeAllViews();
		// "0" marks false as picked and "1" marks true. The wrong image appears only in analysis
		// view when the pick differs from the answer. Any other stored value, including the
		// no-answer text, leaves both images as inflated.
		if (userAnswer.equals("0")) {
			if (!userAnswer.equals(quesAnswer) && displayAnalyze) {
				falseImageView.setImageResource(judgeFalseWrongImg.resourceId);
			} else {
				falseImageView.setImageResource(judgeFalseCheckedImg.resourceId);
			}
			trueImageView.setImageResource(judgeTrueNormalImg.resourceId);
		} else if (userAnswer.equals("1")) {
			if (!userAnswer.equals(quesAnswer) && displayAnalyze) {
				trueImageView.setImageResource(judgeTrueWrongImg.resourceId);
			} else {
				trueImageView.setImageResource(judgeTrueCheckedImg.resourceId);
			}
			falseImageView.setImageResource(judgeFalseNormalImg.resourceId);
		}
		if (falseButton != null) {
			falseButton.setOnClickListener(new JudgeFalseClickListener(this, examId, falseImageView, quesAnswer, trueImageView));
		}
		if (trueButton != null) {
			trueButton.setOnClickListener(new JudgeTrueClickListener(this, examId, trueImageView, quesAnswer, falseImageView));
		}
		optionsLayout.addView(quesView);

	}

	/**
	 * 描述：初始化选项填空解析.
	 * 
	 * @param optionsLayout
	 *            the options layout
	 * @param examId
	 *            the exam id
	 * @param quesType
	 *            the ques type
	 * @param userAnswer
	 *            the user answer
	 */
	private void addBlankAnswerView(LinearLayout optionsLayout, String examId, int quesType, String userAnswer) {

		View quesView = View.inflate(context, R.layout.nq04_exercisemode_fillblank, null);
		TextView noteIcon = (TextView) quesView.findViewById(R.id.nqf_blank_text);
		if (noteIcon != null) {
			// The no-answer text is shown as an empty field. A tap runs OptionTextClickListener
			// with the question id and type.
			noteIcon.setText(userAnswer.equals(getString(R.string.nqf_no_answer)) ? "" : userAnswer);
			noteIcon.setOnClickListener(new OptionTextClickListener(this, examId, quesType));
		}
		optionsLayout.addView(quesView);

	}

	/**
	 * 描述：显示作答输入框.
	 * 
	 * @param answerEdit
	 *            the answer edit
	 * @param examId
	 *            the exam id
	 * @param quesType
	 *            the ques type
	 */
	void showEditDialog(TextView answerEdit, String examId, int quesType) {

		View dialogView = View.inflate(context, R.layout.nq04_exercisemode_inputdialog, null);
		if (inputManager == null) {
			// The literal is the value of Context.INPUT_METHOD_SERVICE. The manager is cached in
			// inputManager after the first lookup.
			inputManager = (InputMethodManager) getSystemService("input_method");
		}
		int width = getWindowManager().getDefaultDisplay().getWidth();
		Dialog editDialog = new Dialog(context, R.style.NqfInputDialog);
		editDialog.setContentView(dialogView);
		editDialog.setCanceledOnTouchOutside(true);
		Window window = editDialog.getWindow();
		window.setWindowAnimations(R.style.NqfDialogAnim);
		window.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = width;
		window.setAttributes(lp);
		editDialog.show();
		Button cancelButton = (Button) dialogView.findViewById(R.id.nqf_input_cancel);
		if (cancelButton != null) {
			cancelButton.setOnClickListener(new DialogDismissClickListener(this, editDialog));
		}
		// The dialog starts with the current text of the answer view, with the cursor placed after
		// it. Confirm passes the edit box, the answer view, the id, the type and the dialog to
		// InputConfirmClickListener.
		String answerValue = answerEdit != null && answerEdit.getText() != null ? answerEdit.getText().toString() : "";
		EditText editArea = (EditText) dialogView.findViewById(R.id.nqf_input_edit);
		if (editArea != null) {
			editArea.setText(answerValue);
			editArea.setSelection(answerValue != null ? answerValue.length() : 0);
		}
		AnimationButton confirmButton = (AnimationButton) dialogView.findViewById(R.id.nqf_input_confirm);
		if (confirmButton != null) {
			confirmButton.setOnClickListener(new InputConfirmClickListener(this, editArea, answerEdit, examId, quesType, editDialog));
		}

		// The keyboard is requested twice, from a posted runnable and from an idle handler on this
		// thread's queue. Both run after show() has returned.
		new Handler().post(new ShowKeyboardRunnable(this, editArea));
		Looper.myQueue().addIdleHandler(new ShowKeyboardIdleHandler(this, editArea));
	}

	/**
	 * 描述：添加两组单选评分选项.
	 */
	private void addNoteRadioGroups(LinearLayout optionsLayout) {

		// Nothing is preselected. saveAnswerAt builds the answer for this type from exciseIdA and
		// exciseIdB.
		View quesView = View.inflate(context, R.layout.nq04_exercisemode_decustcode, null);
		((RadioGroup) quesView.findViewById(R.id.nqf_code_group1)).setOnCheckedChangeListener(new FirstGroupCheckListener(this));
		((RadioGroup) quesView.findViewById(R.id.nqf_code_group2)).setOnCheckedChangeListener(new SecondGroupCheckListener(this));
		optionsLayout.addView(quesView);

	}

	/**
	 * 描述：更新选项样式.
	 * 
	 * @param examId
	 *            the exam id
	 * @param userAnswer
	 *            the user answer
	 * @param quesAnswer
	 *            the ques answer
	 * @param sectionIndex
	 *            the section index
	 * @param isJudge
	 *            the is judge
	 * @param wasWrong
	 *            the was wrong
	 */
	@TargetApi(16)
	public void updateOptionStyles(String examId, String userAnswer, String quesAnswer, String sectionIndex, boolean isJudge, boolean wasWrong) {

		// The answer counts as shown when dataManager reports favorite mode for these flags, or
		// when the question is already in wrongIds.
		boolean showAnswer = dataManager.isFavoriteMode(noAnswerMode, displayAnalyze, examType) || (wrongIds != null && wrongIds.contains(examId)) ? true : false;
		Map<String, Button> buttonMap = null;
		if (optionButtons.containsKey(examId)) {
			buttonMap = optionButtons.get(examId);
		}
		Iterator<Button> ite = null;
		if (buttonMap != null) {
			ite = buttonMap.values().iterator();
		}
		int index = 0;
		Button button;
		String answer;
		// The loop walks this question's buttons in map order, with sectionIndex as the newly
		// picked letter. The picked button becomes wrong or right, the correct button becomes
		// missed when shown, and the rest become normal.
		while (ite != null && ite.hasNext()) {
			button = ite.next();
			answer = button.getText().toString();
			if (answer.equals(sectionIndex)) {
				if (dataManager.hasAnswer(context, sectionIndex) && !sectionIndex.equals(quesAnswer) && (showAnalysisPref || showAnswer)) {
					button.setTextColor(selectedTextColor.data);
					button.setBackgroundResource(wrongOptionBg.resourceId);
				} else {
					button.setTextColor(selectedTextColor.data);
					button.setBackgroundResource(rightOptionBg.resourceId);
				}
			} else if (answer.equals(quesAnswer)) {
				if ((dataManager.hasAnswer(context, sectionIndex) && !sectionIndex.equals(quesAnswer) && showAnalysisPref) || showAnswer) {
					button.setTextColor(selectedTextColor.data);
					button.setBackgroundResource(missedOptionBg.resourceId);
				} else if (sectionIndex.equals(quesAnswer)) {
					button.setTextColor(selectedTextColor.data);
					button.setBackgroundResource(rightOptionBg.resourceId);
				} else {
					button.setTextColor(normalTextColor.data);
					button.setBackgroundResource(normalOptionBg.resourceId);
				}
			} else{
				button.setTextColor(normalTextColor.data);
				button.setBackgroundResource(normalOptionBg.resourceId);
			}
			index++;
		}

		// After a full pass index equals the map size, so at most one delayed message goes out per
		// call. The payload joins pick and answer, for example "B_C", and arrives 500 ms later.
		int count = buttonMap != null ? buttonMap.size() : 0;
		if ((isJudge && dataManager.hasAnswer(context, sectionIndex)) || (isJudge && showAnswerPref && sectionIndex.equals(quesAnswer))) {
			if (index == count) {
				Message message = Message.obtain(delayHandler);
				message.what = 1;
				message.obj = sectionIndex + "_" + quesAnswer;
				delayHandler.sendMessageDelayed(message, 500L);
			}
		}

	}

	/**
	 * 描述：多选题更新样式.
	 * 
	 * @param examId
	 *            the exam id
	 * @param userAnswer
	 *            the user answer
	 * @param quesAnswer
	 *            the ques answer
	 */
	@TargetApi(16)
	private void updateMultiCheckStyles(String examId, String userAnswer, String quesAnswer) {

		// The correct answer is split on ", " first, then on ",", and otherwise kept as one
		// element. The user answer is split only on ",". For example, answer "A, C" and pick "A,B"
		// give qList [A, C], uList [A, B], and uList2 [B] for the picks that are not correct.
		String[] quesAnswers = quesAnswer != null && quesAnswer.contains(", ") ? quesAnswer.split(", ")
				: quesAnswer != null && quesAnswer.contains(",") ? quesAnswer.split(",") : new String[] {quesAnswer };
		String[] userAnswers;
		if (userAnswer != null && userAnswer.contains(",")) {
			userAnswers = userAnswer.split(",");
		} else {
			userAnswers = new String[] {userAnswer };
		}
		List qList = java.util.Arrays.asList(quesAnswers);
		List uList = java.util.Arrays.asList(userAnswers);
		List<String> uList2 = new ArrayList<String>();
		for (String answer : userAnswers) {
			if (!qList.contains(answer)) {
				uList2.add(answer);
			}
		}
		// isRight here means the result may be shown: either the analysis preference is on and the
		// pick is non-empty, or the question is revealed.
		boolean isRight = (showAnalysisPref && userAnswer.length() > 0) || isAnswerRevealed(examId);
		if (checkBoxes.containsKey(examId)) {
			for (CheckBox box : checkBoxes.get(examId)) {
				String boxValue = box.getText() != null ? box.getText().toString() : "";
				// When shown, extra picks are painted wrong, unpicked answers missed, and correct
				// picks right. When hidden, picked boxes only look selected.
				if (uList2.contains(boxValue) && isRight) {
					box.setTextColor(selectedTextColor.data);
					box.setBackgroundResource(wrongCheckBg.resourceId);
				} else {
					if (isRight) {
						if (qList.contains(boxValue) && !uList.contains(boxValue)) {
							box.setTextColor(selectedTextColor.data);
							box.setBackgroundResource(missedCheckBg.resourceId);
						} else if (qList.contains(boxValue) && uList.contains(boxValue)) {
							box.setTextColor(selectedTextColor.data);
							box.setBackgroundResource(rightCheckBg.resourceId);
						} else {
							box.setTextColor(normalTextColor.data);
							box.setBackgroundResource(normalCheckBg.resourceId);
						}
					} else {
						if (uList.contains(boxValue)) {
							box.setTextColor(selectedTextColor.data);
							box.setBackgroundResource(rightCheckBg.resourceId);
						} else {
							box.setTextColor(normalTextColor.data);
							box.setBackgroundResource(normalCheckBg.resourceId);
						}
					}
				}
			}
		}

	}

	/**
	 * 描述：切换多选选项.
	 * 
	 * @param view
	 *            the view
	 * @param checkBox
	 *            the check box
	 * @param sectionIndex
	 *            the section index
	 * @param examId
	 *            the exam id
	 */
	void toggleCheckOption(View view, CheckBox checkBox, String sectionIndex, String examId) {

		// Revealed questions ignore taps. A box that reads as checked when this runs is styled
		// normal and its letter removed; otherwise it is styled right and its letter added once.
		// Nothing is sent to the server here, because saveAnswerAt does that.
		boolean showAnswer = dataManager.isFavoriteMode(noAnswerMode, displayAnalyze, examType) || wrongIds.contains(examId);
		if (!showAnswer) {
			if (checkBox.isChecked()) {
				checkBox.setTextColor(normalTextColor.data);
				checkBox.setBackgroundResource(normalCheckBg.resourceId);
				if (optionAnswers.containsKey(examId)) {
					optionAnswers.get(examId).remove(sectionIndex);
				}
			} else {
				checkBox.setTextColor(selectedTextColor.data);
				checkBox.setBackgroundResource(rightCheckBg.resourceId);
				if (!optionAnswers.containsKey(examId)) {
					List<String> checkList = new ArrayList<String>();
					checkList.add(sectionIndex);
					optionAnswers.put(examId, checkList);
				} else {
					if (!optionAnswers.get(examId).contains(sectionIndex)) {
						optionAnswers.get(examId).add(sectionIndex);
					}
				}
			}
			saveMultiAnswer(examId);
		}

	}

	/**
	 * 描述：保存答案.
	 * 
	 * @param examId
	 *            the exam id
	 */
	void saveMultiAnswer(String examId) {

		List<String> selList = null;
		if (optionAnswers.containsKey(examId)) {
			selList = optionAnswers.get(examId);
		}
		if (selList != null) {
			// Sorts the stored list in place and joins it with commas. For example, [C, A] becomes
			// "A,C" after the trailing comma is cut. An empty list gives "".
			Collections.sort(selList);
			String ans = "";
			for (int n = 0; n < selList.size(); n++) {
				ans += selList.get(n) + ",";
			}
			recordAnswer(ans.contains(",") ? ans.substring(0, ans.lastIndexOf(",")) : ans, examId);
		}

	}

	/**
	 * 描述：保存指定位置的答案.
	 * 
	 * @param index
	 *            the index
	 */
	void saveAnswerAt(int index) {

		QuestionDetailEntity questionEntity = null;
		// An index outside questionList leaves the entity null, so quesType stays 0 and examId
		// stays "".
		if (questionList != null && index < questionList.size() && index >= 0) {
			questionEntity = questionList.get(index);
		}
		int quesType = 0;
		if (questionEntity != null) {
			quesType = questionEntity.getExamType();
		}
		String examId = "";
		if (questionEntity != null) {
			examId = questionEntity.getExamId();
		}
		String userAnswer = "";
		if (questionEntity != null && (quesType == QuesTypeEnum.MULTIPLECHOICE.TYPEVALUE || quesType == QuesTypeEnum.NONEORIENTCHOICE.TYPEVALUE)) {
			userAnswer = dataManager.joinUniqueSorted(optionAnswers, examId);
			// Multiple-choice answers are recorded and submitted only outside analysis display and
			// only when something is selected. An empty selection counts as right, so it shows no
			// error tip.
			if (!displayAnalyze && dataManager.hasAnswer(context, userAnswer)) {
				recordAnswer(userAnswer, examId);
				submitAnswer(examId, userAnswer, quesType);
			}
			if (!dataManager.isAnswerCorrect(context, questionEntity.getAnswer(), userAnswer) && UserManager.getInstance(context).isTipEnabled()) {
				ConfirmDialog.show(context, getString(R.string.nqn_answer_hint), R.drawable.nqn_answer_hint_img, 0);
			}
		} else if (!displayAnalyze && quesType == QuesTypeEnum.DECLARECUSTOMCODE.TYPEVALUE) {
			// Joins the two rating picks, for example 2 and 3 give "23". With neither picked the
			// answer stays "" and is still recorded and submitted.
			if (exciseIdA > -1 && exciseIdB > -1) {
				userAnswer = exciseIdA + "" + exciseIdB;
			} else if (exciseIdA == -1 && exciseIdB > -1) {
				userAnswer = exciseIdB + "";
			} else if (exciseIdA > -1 && exciseIdB == -1) {
				userAnswer = exciseIdA + "";
			}
			if (!displayAnalyze) {
				recordAnswer(userAnswer, examId);
			}
			submitAnswer(examId, userAnswer, quesType);
		}
	}

	/**
	 * 描述：未登录时提示登录，否则保存答案.
	 * 
	 * @param examId
	 *            the exam id
	 * @param userAnswer
	 *            the user answer
	 * @param quesType
	 *            the ques type
	 */
	void submitAnswer(String examId, String userAnswer, int quesType) {

		// Guests get the login prompt instead, and the answer is not sent. Local recording happens
		// separately in recordAnswer.
		if (appState.isGuest(context)) {
			showLoginDialog();
		} else {
			saveAnswer(examId, userAnswer, quesType);
		}

	}

	/**
	 * 描述：提交试题.
	 * 
	 * @param isFinished
	 *            the is finished
	 */
	void submitExam(boolean isFinished) {

		// For non-error types, a finished exercise runs SubmitAnswersThread and an unfinished one
		// runs ExerciseLoadTask. The error types start no request here and act only on submitMode
		// and reloadMode.
		if (examType != ExamTypeEnum.ERROREXAMTYPE.TYPEVALUE && examType != ExamTypeEnum.VIPERRORQUES.TYPEVALUE) {
			if (isFinished) {
				new SubmitAnswersThread(this).start();
			} else {
				new NetworkRequest().request(1, new ExerciseLoadTask(this));
			}
		} else if (submitMode != 1 && reloadMode != 1) {
			if (submitMode == 2) {
				finishWithResult();
			}
		} else {
			openResultActivity();
		}

	}

	/**
	 * 描述：应用答题样式.
	 * 
	 * @param view
	 *            the view
	 * @param userAnswer
	 *            the user answer
	 * @param quesAnswer
	 *            the ques answer
	 * @param examId
	 *            the exam id
	 * @param noShowAnalysis
	 *            the no show analysis
	 * @param wasAnswered
	 *            the was answered
	 */
	@SuppressLint("NewApi")
	void applyAnswerStyles(View view, String userAnswer, String quesAnswer, String examId, boolean noShowAnalysis, boolean wasAnswered) {

		RelativeLayout analysisLayout = (RelativeLayout) view.findViewById(R.id.nq_fav_box);
		// Uses currentIndex, so it must be called for the page at currentIndex, and
		// questionList.get throws if that index is beyond the list.
		QuestionDetailEntity questionEntity = questionList != null ? questionList.get(currentIndex) : null;
		String multiCheckAnswer = getString(R.string.nqf_no_answer);
		int quesType = questionEntity != null ? questionEntity.getExamType() : 0;
		boolean isMultiAnser = quesType == QuesTypeEnum.MULTIPLECHOICE.TYPEVALUE || quesType == QuesTypeEnum.NONEORIENTCHOICE.TYPEVALUE;
		boolean isSingleAnswer = quesType == QuesTypeEnum.SINGLECHOICE.TYPEVALUE || quesType == QuesTypeEnum.JUDGEMENTQUES.TYPEVALUE;
		if (isMultiAnser) {
			// For multiple choice the pick is taken from optionAnswers rather than the userAnswer
			// argument.
			multiCheckAnswer = dataManager.joinUniqueSorted(optionAnswers, examId);
		}
		if (analysisLayout != null) {
			// The analysis box shows for a revealed question, or with the analysis preference on
			// for a right single or judgement answer or a right multiple-choice selection.
			analysisLayout.setVisibility(isAnswerRevealed(examId) || (showAnalysisPref && dataManager.isAnswerRight(context, userAnswer, quesAnswer) && isSingleAnswer) || (dataManager.isAnswerRight(context, multiCheckAnswer, quesAnswer) && showAnalysisPref && isMultiAnser) ? View.VISIBLE : View.GONE);
		}
		boolean isRight = dataManager.isAnswerRight(context, userAnswer, quesAnswer);
		boolean isWrong = dataManager.hasAnswer(context, userAnswer) && !isRight;
		TextView userAnswerStateTextView = (TextView) view.findViewById(R.id.nqf_answer_state);
		userAnswerStateTextView.setText(isWrong ? getString(R.string.nqf_state_wrong) : (dataManager.hasAnswer(context, userAnswer) && isRight ? getString(R.string.nqf_state_right) : getString(R.string.nqf_state_unanswered)));
		int statusDrawable = isWrong ? wrongStateIcon.resourceId : (dataManager.hasAnswer(context, userAnswer) && isRight ? rightStateIcon.resourceId : unansweredStateIcon.resourceId);
		Drawable d = getResources().getDrawable(statusDrawable);
		d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
		userAnswerStateTextView.setCompoundDrawables(d, null, null, null);
		TextView userAnswerTextView = (TextView) view.findViewById(R.id.nqf_user_answer);
		TextView userAnswerTextView2 = (TextView) view.findViewById(R.id.nqf_user_answer2);
		if (userAnswerTextView != null) {
			String answerText = userAnswer.equals("0") ? getString(R.string.nqf_judge_false) : (userAnswer.equals("1") ? getString(R.string.nqf_judge_true) : ((userAnswer != null && userAnswer.length() != 0) ? userAnswer : getString(R.string.nqf_no_answer)));
			userAnswerTextView.setText(answerText);
			userAnswerTextView2.setText(answerText);
		}
		String videoCoverUrl = questionEntity != null ? questionEntity.getVideoCoverUrl() : "";
		showVideo(view, questionEntity != null ? questionEntity.getVideoAnalysis() : "", videoCoverUrl);
		// updateFavIcon reads the analysis box's visibility, so it must run after the visibility
		// is set above.
		updateFavIcon(examId, analysisLayout);
		if (quesType == QuesTypeEnum.SINGLECHOICE.TYPEVALUE) {
			// newInfoTag joins the pick and the id, for example "B" and "A12" give "BA12". It goes
			// into the userAnswer parameter of updateOptionStyles, while the picked letter goes in
			// as sectionIndex.
			String newInfoTag = userAnswer + examId;
			updateOptionStyles(examId, newInfoTag, quesAnswer, userAnswer, noShowAnalysis, wasAnswered);
			if (showAnalysisPref && dataManager.hasAnswer(context, userAnswer) && !noAnswerMode && dataManager.isAnswerRight(context, userAnswer, quesAnswer) && !wrongIds.contains(examId)) {
				wrongIds.add(examId);
			}
		} else if (isMultiAnser && (dataManager.hasAnswer(context, multiCheckAnswer) || wrongIds.contains(examId))) {
			updateMultiCheckStyles(examId, multiCheckAnswer, quesAnswer);
			if (showAnalysisPref && dataManager.hasAnswer(context, multiCheckAnswer) && !noAnswerMode && dataManager.isAnswerRight(context, multiCheckAnswer, quesAnswer) && !wrongIds.contains(examId)) {
				wrongIds.add(examId);
			}
		}

	}

	/**
	 * 描述：更新Button.
	 * 
	 * @param index
	 *            the new next buttons
	 */
	void updateNavButtons(int index) {

		// With one question both arrows are disabled, and submit shows unless in analysis view.
		// The first page disables only the previous arrow. On the last page submit replaces the
		// next arrow outside analysis view, while in analysis view the arrow stays visible but
		// disabled.
		if (questionCount == 1) {
			if (!displayAnalyze) {
				leftIcon.setEnabled(false);
				leftIcon.setClickable(false);
				rightIcon.setVisibility(View.GONE);
				submitButton.setVisibility(View.VISIBLE);
				rightIcon.setEnabled(false);
				rightIcon.setClickable(false);
			} else {
				leftIcon.setEnabled(false);
				leftIcon.setClickable(false);
				rightIcon.setEnabled(false);
				rightIcon.setClickable(false);
				submitButton.setVisibility(View.GONE);
			}
		} else if (index == 0) {
			leftIcon.setEnabled(false);
			leftIcon.setClickable(false);
			submitButton.setVisibility(View.GONE);
			rightIcon.setVisibility(View.VISIBLE);
			rightIcon.setEnabled(true);
			rightIcon.setClickable(true);
		} else if (index == questionCount - 1) {
			if (!displayAnalyze) {
				rightIcon.setVisibility(View.GONE);
				submitButton.setVisibility(View.VISIBLE);
				rightIcon.setEnabled(false);
				rightIcon.setClickable(false);
			} else {
				submitButton.setVisibility(View.GONE);
				rightIcon.setVisibility(View.VISIBLE);
				rightIcon.setEnabled(false);
				rightIcon.setClickable(false);
			}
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
	 * 描述：更新收藏按钮.
	 * 
	 * @param examId
	 *            the exam id
	 * @param analysisLayout
	 *            the analysis layout
	 */
	@SuppressLint("NewApi")
	void updateFavIcon(String examId, RelativeLayout analysisLayout) {

		Drawable drawable = getResources().getDrawable(R.drawable.nqf_status_plain);
		String favText = getString(R.string.nqf_status_practice);
		// The favorite label and icon depend on favIds only while the analysis box is visible.
		// With the box hidden, analysis view shows the add-favorite form, and otherwise the plain
		// practice label is shown.
		boolean isShow = analysisLayout != null && analysisLayout.getVisibility() == View.VISIBLE ? true : false;
		if (favIds != null && isShow && favIds.contains(examId)) {
			favText = getString(R.string.nqn_unfavorite);
			drawable = getResources().getDrawable(R.drawable.nqf_fav_on);
		} else if ((favIds != null && isShow && !favIds.contains(examId)) || displayAnalyze) {
			favText = getString(R.string.nqn_favorite);
			drawable = getResources().getDrawable(R.drawable.nqf_fav_off);
		}
		progressView.setText(favText);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		progressView.setCompoundDrawables(null, drawable, null, null);

	}

	/**
	 * 描述：显示当前试题的视频讲解.
	 * 
	 * @param view
	 *            the view
	 * @param videoUrl
	 *            the video analysis
	 * @param coverUrl
	 *            the cover url
	 */
	void showVideo(View view, String videoUrl, String coverUrl) {

		RelativeLayout layout = view != null ? (RelativeLayout) view.findViewById(R.id.nqf_video_box) : null;
		TextView videoText = view != null ? (TextView) view.findViewById(R.id.nqf_video_text) : null;
		if (layout != null) {
			// The literal "null" is treated like an empty URL and hides the video section. The
			// cover is loaded through resolveUrl into a cache directory, and tapping the box
			// passes the video URL to VideoClickListener.
			if (videoUrl != null && videoUrl.length() > 0 && !videoUrl.equals("null")) {
				layout.setVisibility(View.VISIBLE);
				videoText.setVisibility(View.VISIBLE);
				ImageView imageView = (ImageView) view.findViewById(R.id.nqf_video_cover);
				if (imageView != null) {
					String imageUrl = new AppInstallChecker().resolveUrl(coverUrl);
					ImageLoader.getImageLoader().loadImageCache2SD(imageUrl, "", "/.quesbank/quesbank/COURSE", imageView, 8421505, null);
				}
				layout.setOnClickListener(new VideoClickListener(this, videoUrl));
			} else {
				layout.setVisibility(View.GONE);
				videoText.setVisibility(View.GONE);
			}
		}

	}

	/**
	 * 描述：记录用户答案，并更新试题的对错状态和错题列表.
	 * @param userAnswer
	 *            用户答案
	 * @param examId
	 *            the exam id
	 */
	void recordAnswer(String userAnswer, String examId) {

		// The search is linear by exam id, and only the first match is updated before returning. 1
		// marks right and 0 wrong. An unanswered value keeps the stored userAnswer and marks the
		// entity -1.
		int count = (questionList != null && questionList.size() > 0) ? questionList.size() : 0;
		for (int n = 0; n < count; n++) {
			QuestionDetailEntity quesDetailEntity = questionList.get(n);
			String answerValue = quesDetailEntity.getAnswer();
			if (!quesDetailEntity.getExamId().equals(examId)) {
				continue;
			} else {
				boolean isTrue = dataManager.isAnswerCorrect(context, answerValue, userAnswer);
				if (dataManager.hasAnswer(context, userAnswer)) {
					quesDetailEntity.setUserAnswer(userAnswer);
					// 显示是否答对了
					if (isTrue) {
						quesDetailEntity.setRightOrWrong(1);
						// In auto-delete mode for the error types, each question answered right is
						// added once to selectedAnswers.
						if ((examType == ExamTypeEnum.ERROREXAMTYPE.TYPEVALUE || examType == ExamTypeEnum.VIPERRORQUES.TYPEVALUE) && autoDelete) {
							if (!selectedAnswers.contains(examId)) {
								selectedAnswers.add(examId);
							}
						}
					} else {
						quesDetailEntity.setRightOrWrong(0);
					}
				} else {
					quesDetailEntity.setRightOrWrong(-1);
				}
				// pendingQuestions holds every question that is not matched as right (an unanswered
				// one counts as right here). A question leaves the list once it is answered right.
				if (!isTrue && !pendingQuestions.contains(quesDetailEntity)) {
					pendingQuestions.add(quesDetailEntity);
				} else if (isTrue && pendingQuestions.contains(quesDetailEntity)) {
					pendingQuestions.remove(quesDetailEntity);
				}
				return;
			}
		}

	}

	/**
	 * 描述：重新调整字体和字间距.
	 * 
	 * @param pFontScale
	 *            the font scale
	 * @param pSpacingScale
	 *            the spacing scale
	 * @param pLineScale
	 *            the line scale
	 * @param pParaScale
	 *            the para scale
	 */
	private void resizeText(float pFontScale, float pSpacingScale, float pLineScale, float pParaScale) {

		float density = DensityUtils.getDensity(context);
		int fontScale = (int) (pFontScale / density);
		int spacingScale = (int) (pSpacingScale / density);
		int lineScale = (int) (pLineScale / density);
		int paraScale = (int) (pParaScale / density);
		if (titleView != null) {
			titleView.setTextSize(fontScale);
		}
		// Only the material title and the current page are resized. Other pages pick up the new
		// sizes from the fields the next time bindPageView runs on them.
		View pageView = pageAdapter != null ? pageAdapter.getCurrentView() : null;
		TextView contentTextView = pageView != null ? (TextView) pageView.findViewById(R.id.nqf_ques_content) : null;
		if (contentTextView != null) {
			contentTextView.setTextSize(fontScale);
		}
		LinearLayout choiceLayout = pageView != null ? (LinearLayout) pageView.findViewById(R.id.nqf_options) : null;
		if (choiceLayout != null && choiceLayout.getChildCount() > 0) {
			resizeOptionText(choiceLayout, spacingScale);
		}
		LinearLayout selectNumLayout = pageView != null ? (LinearLayout) pageView.findViewById(R.id.nqf_select_nums) : null;
		if (selectNumLayout != null && selectNumLayout.getChildCount() > 0) {
			resizeOptionText(selectNumLayout, spacingScale);
		}
		RelativeLayout analysisLayout = pageView != null ? (RelativeLayout) pageView.findViewById(R.id.nq_fav_box) : null;
		if (analysisLayout != null) {
			resizeSectionText(analysisLayout, lineScale, paraScale);
		}

	}

	/**
	 * 描述：改变选项文字大小.
	 * 
	 * @param scalesLayout
	 *            the scales layout
	 * @param spacingScale
	 *            the spacing scale
	 */
	private void resizeOptionText(LinearLayout scalesLayout, int spacingScale) {

		// Each child is searched for every known option text id, and findViewById also reaches
		// into the nested rows of the letter layouts. Only the views found get the new size.
		int count = scalesLayout.getChildCount();
		for (int n = 0; n < count; n++) {
			View optionView = scalesLayout.getChildAt(n);
			TextView textView = (TextView) optionView.findViewById(R.id.nqf_option_text);
			if (textView != null) {
				textView.setTextSize(spacingScale);
			}
			CheckBox checkBox = (CheckBox) optionView.findViewById(R.id.nqf_grid_check);
			if (checkBox != null) {
				checkBox.setTextSize(spacingScale);
			}
			TextView blankTextView = (TextView) optionView.findViewById(R.id.nqf_judge_false_text);
			if (blankTextView != null) {
				blankTextView.setTextSize(spacingScale);
			}
			TextView judgeTextView = (TextView) optionView.findViewById(R.id.nqf_judge_true_text);
			if (judgeTextView != null) {
				judgeTextView.setTextSize(spacingScale);
			}
			Button optionButton = (Button) optionView.findViewById(R.id.nqf_option_button);
			if (optionButton != null) {
				optionButton.setTextSize(spacingScale);
			}
			Button selectButton = (Button) optionView.findViewById(R.id.nqf_select_num_button);
			if (selectButton != null) {
				selectButton.setTextSize(spacingScale);
			}
			TextView noteTextView = (TextView) optionView.findViewById(R.id.nqf_blank_text);
			if (noteTextView != null) {
				noteTextView.setTextSize(spacingScale);
			}
		}

	}

	/**
	 * 描述：改变解析部分文字大小.
	 * 
	 * @param sectionLayout
	 *            the section layout
	 * @param lineScale
	 *            the line scale
	 * @param paraScale
	 *            the para scale
	 */
	private void resizeSectionText(ViewGroup sectionLayout, int lineScale, int paraScale) {

		// Labels and the first answer pair use lineScale. Only the second pair's answer values use
		// paraScale.
		TextView correctAnswerLabel = (TextView) sectionLayout.findViewById(R.id.nqf_right_label);
		if (correctAnswerLabel != null) {
			correctAnswerLabel.setTextSize(lineScale);
		}
		TextView correctAnswerTextView = (TextView) sectionLayout.findViewById(R.id.nqf_right_answer);
		if (correctAnswerTextView != null) {
			correctAnswerTextView.setTextSize(lineScale);
		}
		TextView userAnswerLabel = (TextView) sectionLayout.findViewById(R.id.nqf_user_label);
		if (userAnswerLabel != null) {
			userAnswerLabel.setTextSize(lineScale);
		}
		TextView userAnswerTextView = (TextView) sectionLayout.findViewById(R.id.nqf_user_answer);
		if (userAnswerTextView != null) {
			userAnswerTextView.setTextSize(lineScale);
		}
		TextView elementTextView = (TextView) sectionLayout.findViewById(R.id.nqf_rating_label);
		if (elementTextView != null) {
			elementTextView.setTextSize(lineScale);
		}
		TextView percentLabel = (TextView) sectionLayout.findViewById(R.id.nqf_percent_label);
		if (percentLabel != null) {
			percentLabel.setTextSize(lineScale);
		}
		TextView percentTextView = (TextView) sectionLayout.findViewById(R.id.nqf_percent);
		if (percentTextView != null) {
			percentTextView.setTextSize(lineScale);
		}
		TextView analysisLabel = (TextView) sectionLayout.findViewById(R.id.nqf_analysis_label);
		if (analysisLabel != null) {
			analysisLabel.setTextSize(lineScale);
		}
		TextView analysisTextView = (TextView) sectionLayout.findViewById(R.id.nqf_analysis);
		if (analysisTextView != null) {
			analysisTextView.setTextSize(lineScale);
		}
		Button reportErrorButton = (Button) sectionLayout.findViewById(R.id.nqf_report_error);
		if (reportErrorButton != null) {
			reportErrorButton.setTextSize(lineScale);
		}
		TextView correctAnswerTextView2 = (TextView) sectionLayout.findViewById(R.id.nqf_right_answer2);
		if (correctAnswerTextView2 != null) {
			correctAnswerTextView2.setTextSize(paraScale);
		}
		TextView userAnswerTextView2 = (TextView) sectionLayout.findViewById(R.id.nqf_user_answer2);
		if (userAnswerTextView2 != null) {
			userAnswerTextView2.setTextSize(paraScale);
		}
		TextView correctAnswerLabel2 = (TextView) sectionLayout.findViewById(R.id.nqf_right_label2);
		if (correctAnswerLabel2 != null) {
			correctAnswerLabel2.setTextSize(lineScale);
		}
		TextView userAnswerLabel2 = (TextView) sectionLayout.findViewById(R.id.nqf_user_label2);
		if (userAnswerLabel2 != null) {
			userAnswerLabel2.setTextSize(lineScale);
		}

	}

	/**
	 * 描述：获取当前题目.
	 * 
	 * @return the question detail entity
	 */
	private QuestionDetailEntity currentEntity() {

		// Null when currentIndex is past the loaded list.
		QuestionDetailEntity quesDetailEntity = questionList != null && currentIndex < questionList.size() ? questionList.get(currentIndex) : null;
		if (examType == ExamTypeEnum.ERROREXAMTYPE.TYPEVALUE) {
			quesDetailEntity = questionList != null && questionList.size() > currentIndex ? questionList.get(currentIndex) : null;
		}
		return quesDetailEntity;

	}

	/**
	 * 描述：显示设置弹出框.
	 */
	@TargetApi(16)
	final void showSettingsPopup() {

		QuestionDetailEntity quesDetailEntity = currentEntity();
		String examId = quesDetailEntity != null ? quesDetailEntity.getExamId() : "";
		int quesType = quesDetailEntity != null ? quesDetailEntity.getExamType() : 0;
		// The current multiple-choice selection is recorded first, so the entity reflects it while
		// the popup is open.
		if (quesType == QuesTypeEnum.MULTIPLECHOICE.TYPEVALUE || quesType == QuesTypeEnum.NONEORIENTCHOICE.TYPEVALUE) {
			recordAnswer(dataManager.joinUniqueSorted(optionAnswers, examId), examId);
		}
		View anchor = findViewById(R.id.nqf_title_line);
		Display display = getWindowManager().getDefaultDisplay();
		ViewGroup layout = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.nq04_more_function_dialog, null);
		PopupWindow popup = new PopupWindow(this);
		popup.setWidth(display.getWidth());
		popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		popup.setBackgroundDrawable(new ColorDrawable(android.R.color.transparent));
		popup.setContentView(layout);
		popup.setAnimationStyle(R.style.NqfPopupAnim);
		popup.setTouchable(true);
		popup.setOutsideTouchable(true);
		popup.setFocusable(true);
		popup.update();
		// The popup drops down under the title line, raised by nqf_popup_offset, and closes on
		// outside touches.
		popup.showAsDropDown(anchor, 0, -(int) getResources().getDimension(R.dimen.nqf_popup_offset));
		RadioButton smallButton = (RadioButton) layout.findViewById(R.id.nqf_set_font_small);
		RadioButton defaultButton = (RadioButton) layout.findViewById(R.id.nqf_set_font_default);
		RadioButton largeButton = (RadioButton) layout.findViewById(R.id.nqf_set_font_large);
		((TextView) layout.findViewById(R.id.nqf_title_text)).setText(currentTag);
		((ImageButton) layout.findViewById(R.id.nqf_title_close)).setVisibility(View.VISIBLE);
		((ImageButton) layout.findViewById(R.id.back)).setOnClickListener(new PopupDismissClickListener(this, popup));
		layout.findViewById(R.id.nqf_title_close).setOnClickListener(new PopupDismissListener2(this, popup));
		updateFontSizeSelection(smallButton, defaultButton, largeButton);
		if (smallButton != null) {
			smallButton.setOnClickListener(new ModeButtonListener0(this, smallButton, defaultButton, largeButton));
		}
		if (defaultButton != null) {
			defaultButton.setOnClickListener(new ModeButtonListener1(this, smallButton, defaultButton, largeButton));
		}
		if (largeButton != null) {
			largeButton.setOnClickListener(new ModeButtonListener2(this, smallButton, defaultButton, largeButton));
		}
		CheckBox showSingleAnswersCheckBox = (CheckBox) layout.findViewById(R.id.nqf_set_show_answer);
		CheckBox showBatchAnswersCheckBox = (CheckBox) layout.findViewById(R.id.nqf_set_batch_answer);
		CheckBox noAnalysisCheckBox = (CheckBox) layout.findViewById(R.id.nqf_set_no_analysis);
		if (showSingleAnswersCheckBox != null) {
			showSingleAnswersCheckBox.setOnCheckedChangeListener(new ShowAnswerCheckListener(this, noAnalysisCheckBox, showBatchAnswersCheckBox));
		}
		if (showBatchAnswersCheckBox != null) {
			showBatchAnswersCheckBox.setOnCheckedChangeListener(new AnswerCheckListener(this, showSingleAnswersCheckBox, noAnalysisCheckBox));
		}
		// These setChecked calls run after the two answer-box listeners are attached, so they fire
		// those listeners. The no-analysis box gets its listener afterwards and does not fire
		// here. noAnswerMode forces both answer boxes off and disabled.
		if (noAnalysisCheckBox != null) {
			noAnalysisCheckBox.setChecked(noAnswerMode);
			if (noAnswerMode) {
				showSingleAnswersCheckBox.setChecked(false);
				showBatchAnswersCheckBox.setChecked(false);
				showSingleAnswersCheckBox.setEnabled(false);
				showBatchAnswersCheckBox.setEnabled(false);
			} else {
				showSingleAnswersCheckBox.setEnabled(true);
				showBatchAnswersCheckBox.setEnabled(true);
				showSingleAnswersCheckBox.setChecked(showAnswerPref);
				showBatchAnswersCheckBox.setChecked(showAnalysisPref);
			}
			noAnalysisCheckBox.setOnCheckedChangeListener(new ShowAnswerPairCheckListener(this, showSingleAnswersCheckBox, showBatchAnswersCheckBox));
		}
		layout.findViewById(R.id.nqf_set_batch_row).setVisibility(examType == ExamTypeEnum.ERROREXAMTYPE.TYPEVALUE ? View.GONE : View.VISIBLE);
		layout.findViewById(R.id.nqf_set_no_analysis_row).setVisibility(examType == ExamTypeEnum.ERROREXAMTYPE.TYPEVALUE ? View.GONE : View.VISIBLE);
		layout.findViewById(R.id.nqf_set_mode_row).setVisibility(examType != ExamTypeEnum.FAVEXAMTYPE.TYPEVALUE && !displayAnalyze ? View.VISIBLE : View.GONE);
		// The result row shows for the notes type, or in analysis view for types other than error,
		// VIP error, favorite and VIP favorite.
		layout.findViewById(R.id.nqf_set_result_row).setVisibility(examType != ExamTypeEnum.QNOTESEXAMTYPE.TYPEVALUE && (examType == ExamTypeEnum.VIPERRORQUES.TYPEVALUE || examType == ExamTypeEnum.ERROREXAMTYPE.TYPEVALUE || !displayAnalyze || examType == ExamTypeEnum.FAVEXAMTYPE.TYPEVALUE || examType == ExamTypeEnum.VIPFAVQUES.TYPEVALUE) ? View.GONE : View.VISIBLE);
		layout.findViewById(R.id.nqf_set_show_answer_row).setVisibility(examType != ExamTypeEnum.EASYERROR.TYPEVALUE ? View.VISIBLE : View.GONE);
		SeekBar brightnessBar = (SeekBar) layout.findViewById(R.id.nqf_set_brightness);
		if (brightnessBar != null) {
			brightnessBar.setProgress((int) brightness);
			brightnessBar.setOnSeekBarChangeListener(new BrightnessSeekBarListener(this));
		}
		layout.findViewById(R.id.nqf_set_brightness_box).setOnClickListener(new PopupDismissClickListener(this, popup));
		RadioGroup switchThemeRadioGroup = (RadioGroup) layout.findViewById(R.id.nqf_set_theme_group);
		if (switchThemeRadioGroup != null) {
			// themeIndex 0 checks the first theme and 1 the second; any other value checks the
			// third.
			if (themeIndex == 0) {
				((RadioButton) layout.findViewById(R.id.nqf_set_theme_1)).setChecked(true);
			} else if (themeIndex == 1) {
				((RadioButton) layout.findViewById(R.id.settings_theme_2)).setChecked(true);
			} else {
				((RadioButton) layout.findViewById(R.id.settings_theme_3)).setChecked(true);
			}
			switchThemeRadioGroup.setOnCheckedChangeListener(new ThemeChangeListener(this, popup));
		}
		CheckBox showResultCardCheckBox = (CheckBox) layout.findViewById(R.id.nqf_set_result_card);
		if (showResultCardCheckBox != null) {
			// The box is set before its listener is attached, so showing the popup does not fire
			// SequentialModeListener.
			showResultCardCheckBox.setChecked(submittedFlag);
			showResultCardCheckBox.setOnCheckedChangeListener(new SequentialModeListener(this));
		}
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// Dims the activity window to half opacity while the popup is open. The dismiss listener
		// receives the popup and the three answer boxes.
		lp.alpha = 0.5f;
		getWindow().setAttributes(lp);
		popup.setOnDismissListener(new PopupRestoreDismissListener(this, popup, noAnalysisCheckBox, showSingleAnswersCheckBox, showBatchAnswersCheckBox));

	}

	/**
	 * 描述：刷新试题数据,用于一些需将所有试题包含在一个PageViewer内的变量进行重置.
	 */
	final void reloadQuestions() {

		int count = 0;
		// Rebuilds the whole screen. The stored checkBoxes refer to views about to be replaced,
		// and initViews creates a new adapter.
		if (checkBoxes != null) {
			checkBoxes.clear();
		}
		setContentView(R.layout.nq04_exercisemode_normal);
		pageIndex = 0;
		initViews();
		// After submission in analysis view the pager holds only pendingQuestions; otherwise it
		// holds all of questionList. An empty source shows the load-failure status and resets the
		// request type to examType.
		if (submittedFlag && displayAnalyze) {
			if (pendingQuestions != null && pendingQuestions.size() > 0) {
				count = pendingQuestions.size();
			}
		} else if (questionList != null && questionList.size() > 0) {
			count = questionList.size();
		}
		if (count == 0) {
			showStatus(Integer.valueOf(R.drawable.icon_load_failure), getString(R.string.load_failure), networkCallback, true);
			eventRegistry.setRequestType(examType);
		} else {
			if (submittedFlag && displayAnalyze) {
				pageAdapter.setCount(pendingQuestions.size());
			} else {
				pageAdapter.setCount(questionList.size());
			}
			// savedIndex is used only when it falls within the new page count.
			if (pageAdapter != null && savedIndex < pageAdapter.getPageCount()) {
				pageAdapter.setCurrentItem(savedIndex);
			}
		}

	}

	/**
	 * 描述：根据点击的字体切换对应的字体大小.
	 * 
	 * @param index
	 *            the index
	 * @param smallButton
	 *            the small button
	 * @param defaultButton
	 *            the default button
	 * @param largeButton
	 *            the large button
	 */
	void applyFontSize(int index, RadioButton smallButton, RadioButton defaultButton, RadioButton largeButton) {

		// Index 1 and 2 are the two larger presets. Any other index restores the same defaults
		// initFromIntent uses when no scales are saved.
		if (index == 1) {
			fontScale = getResources().getDimension(R.dimen.tv_font_two_layout);
			spacingScale = getResources().getDimension(R.dimen.nqf_size_17);
			lineScale = getResources().getDimension(R.dimen.vip_tab_icon_height);
			paraScale = getResources().getDimension(R.dimen.nqf_size_24);
		} else if (index == 2) {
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
		updateFontSizeSelection(smallButton, defaultButton, largeButton);
		resizeText(fontScale, spacingScale, lineScale, paraScale);

	}

	/**
	 * 描述：加载更多数据.
	 */
	final void loadNextPage() {

		// Mirrors the first-load mapping in initFromIntent with two differences: paper exams
		// always use request 2, and notes have no entry.
		if (isPaperExam()) {
			eventRegistry.request(2, networkCallback);
		} else if (examType == ExamTypeEnum.CHAPTEREXAMTYPE.TYPEVALUE) {
			eventRegistry.request(1, networkCallback);
		} else if (examType == ExamTypeEnum.DAILYEXAMTYPE.TYPEVALUE) {
			eventRegistry.request(3, networkCallback);
		} else if (examType == ExamTypeEnum.ERROREXAMTYPE.TYPEVALUE) {
			if (classyType == 0) {
				eventRegistry.request(13, networkCallback);
			} else {
				eventRegistry.request(4, networkCallback);
			}
		} else if (examType == ExamTypeEnum.FAVEXAMTYPE.TYPEVALUE) {
			if (classyType == 0) {
				eventRegistry.request(13, networkCallback);
			} else {
				eventRegistry.request(14, networkCallback);
			}
		} else if (vipMode) {
			if ((examType == ExamTypeEnum.VIPFAVQUES.TYPEVALUE || examType == ExamTypeEnum.VIPERRORQUES.TYPEVALUE) && classyType == 0) {
				eventRegistry.request(13, networkCallback);
			} else if ((examType == ExamTypeEnum.VIPSPOTQUES.TYPEVALUE || examType == ExamTypeEnum.VIPZHENTI.TYPEVALUE)) {
				eventRegistry.request(12, networkCallback);
			} else {
				eventRegistry.request(8, networkCallback);
			}
		} else if (examType == ExamTypeEnum.VIPHISTORYQUES.TYPEVALUE) {
			eventRegistry.request(9, networkCallback);
		} else if (examType == ExamTypeEnum.EASYERROR.TYPEVALUE) {
			eventRegistry.request(10, networkCallback);
		} else if (examType == ExamTypeEnum.EXERCISEHISTORY.TYPEVALUE) {
			eventRegistry.request(11, networkCallback);
		}

	}

	/**
	 * 描述：准备音频，先从本地缓存获取音频地址，不存在则使用材料中的音频地址.
	 * 
	 * @param letter
	 *            the material text
	 * @param itemId
	 *            the item id
	 */
	@SuppressLint("HandlerLeak")
	void requestPaperDetail(String letter, String itemId) {

		// A downloaded local file takes priority over the URL parsed from the material.
		AudioDownload audio = AudioDownloadManager.getInstance(context).getDownload(itemId);
		// A downloaded local file takes priority over the URL parsed from the material.
		if (letter.length() > 0) {
			String parsedUrl = TextStyleUtil.parseAudioUrl(letter);
			// The audio tag is tried first and the generic media URL second.
			String audioUrl = parsedUrl != null && !parsedUrl.equals("") ? parsedUrl : TextStyleUtil.parseMediaUrl(letter);
			this.audioUrl = audio != null ? audio.getDownlocalUrl() : null;
			if (this.audioUrl == null) {
				this.audioUrl = audioUrl;
			}
			if (this.audioUrl != null && this.audioUrl.length() > 0) {
				bottomBar.setVisibility(View.VISIBLE);
				rootLayout.setVisibility(View.INVISIBLE);
				// A different URL while playing clears canStartPlay and stops playback. The same
				// URL keeps playing.
				if (!this.audioUrl.equals(currentUrl) && settingsIcon != null && mediaPlayer != null && mediaPlayer.isPlaying()) {
					canStartPlay = false;
					stopAudio();
				}
			} else {
				bottomBar.setVisibility(View.GONE);
				rootLayout.setVisibility(View.VISIBLE);
				pauseAudio();
				// Without audio the material is shown as text in the title view, and any playback
				// is paused.
				showMaterialText(titleView, letter, 0);
			}
		} else {
			bottomBar.setVisibility(View.GONE);
			rootLayout.setVisibility(View.GONE);
			stopAudio();
		}

	}

	/**
	 * 描述：设置当前播放的音频.
	 * 
	 * @param source
	 *            the source
	 * @param needLoading
	 *            the need loading
	 */
	void setAudioSource(String source, boolean needLoading) {

		if (source == null) {
			ToastUtil.showToast(context, getString(R.string.nqf_no_audio));
		} else {
			// Relative paths containing /imgcache go through TextStyleUtil.formatText with the
			// wximgBaseUrl from ApiConfig. Sources starting with http are left as they are.
			if (!source.startsWith("http") && source.contains("/imgcache")) {
				source = TextStyleUtil.formatText(source, "/imgcache/", new ApiConfig().wximgBaseUrl);
			}
			currentUrl = source;
			loadRemoteAudio(source, needLoading);
			// The pause icon is set as soon as preparation is requested, before AudioPrepareTask
			// has finished.
			settingsIcon.setImageDrawable(getResources().getDrawable(R.drawable.nqf_audio_pause));
		}

	}

	/**
	 * 描述：加载音频.
	 * 
	 * @param remoteSource
	 *            the remote source
	 * @param needLoading
	 *            the need loading
	 */
	@SuppressLint({ "DefaultLocale", "HandlerLeak" })
	private void loadRemoteAudio(String remoteSource, boolean needLoading) {

		// Preparation runs through AudioPrepareTask on a NetworkRequest, not on this call.
		new NetworkRequest().request(1, new AudioPrepareTask(this, needLoading, remoteSource));

	}

	/**
	 * 描述：暂停播放.
	 */
	final void pauseAudio() {

		boolean isPlaying = false;
		// MediaPlayer.isPlaying throws IllegalStateException in some player states. The exception
		// is caught and treated as not playing.
		try {
			if (mediaPlayer != null) {
				isPlaying = mediaPlayer.isPlaying();
			}
		} catch (IllegalStateException exception) {
		}
		if (mediaPlayer != null && isPlaying && settingsIcon != null) {
			mediaPlayer.pause();
			audioPaused = true;
			// Dropping pending message 1 stops the playbackHandler progress updates while paused.
			if (playbackHandler.hasMessages(1)) {
				playbackHandler.removeMessages(1);
			}
			settingsIcon.setImageDrawable(getResources().getDrawable(R.drawable.nqf_audio_play));
		}

	}

	/**
	 * 描述：播放音频.
	 */
	final void resumeAudio() {

		if (audioPaused && mediaPlayer != null && settingsIcon != null) {
			mediaPlayer.start();
			audioPaused = false;
			// Message 1 is cleared and then sent once, so only one progress chain runs after a
			// resume.
			if (playbackHandler.hasMessages(1)) {
				playbackHandler.removeMessages(1);
			}
			playbackHandler.sendEmptyMessage(1);
			settingsIcon.setImageDrawable(getResources().getDrawable(R.drawable.nqf_audio_pause));
		}

	}

	/**
	 * 描述：停止播放.
	 */
	private void stopAudio() {

		boolean isPlaying = false;
		try {
			if (mediaPlayer != null) {
				isPlaying = mediaPlayer.isPlaying();
			}
		} catch (IllegalStateException exception) {
		}
		// audioPaused is set even when nothing is playing, so a later resumeAudio calls start().
		audioPaused = true;
		if (mediaPlayer != null && isPlaying) {
			if (playbackHandler.hasMessages(1)) {
				playbackHandler.removeMessages(1);
			}
			// A stopped MediaPlayer must be prepared again before start() can be called, so
			// prepare runs synchronously here and any failure is ignored.
			mediaPlayer.stop();
			try {
				mediaPlayer.prepare();
			} catch (Exception exception) {
			}
			settingsIcon.setImageDrawable(getResources().getDrawable(R.drawable.nqf_audio_play));
		}

	}

	/**
	 * 描述：activityResult刷新数据.
	 * 
	 * @param requestCode
	 *            the request code
	 * @param resultCode
	 *            the result code
	 * @param data
	 *            the data
	 */
	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (resultCode == RESULT_OK) {
			// requestCode is the class-level constant used when this screen starts the result
			// screen.
			if (requestCode == NQ04_NewExActivity.requestCode && data != null) {
				int previousCount = pageAdapter != null ? pageAdapter.getPageCount() : 0;
				int index = data.getIntExtra("position", -1);
				displayAnalyze = data.getBooleanExtra("isDisplayAnalyze", false);

				List<QuestionDetailEntity> errorList = (List<QuestionDetailEntity>) data.getSerializableExtra("didWrongList");
				// A non-empty wrong list replaces the pager contents with those questions, with
				// their user answers cleared.
				boolean needReset = errorList != null && errorList.size() > 0 ? true : false;
				if (needReset) {
					reloadMode = -2;
					initViewPager();
					List<QuestionDetailEntity> list = copyQuestionList(errorList);
					questionCount = errorList.size();
					setQuestionList(list);
				} else if (index > -1) {
					// An index inside the loaded pages jumps there directly. An index beyond them
					// records savedIndex and fetches more pages.
					if (index < previousCount) {
						pageAdapter.setCurrentItem(index);
					} else if (index >= previousCount) {
						if ((pageNo > 0) && (previousCount / pageNo) > 0) {
							// This estimates which page holds the requested index. For example,
							// with previousCount=40 and pageNo=2, each page holds 20 questions,
							// so index 45 gives pageIndex 45/20+1 = 3. The guard keeps the
							// division from running with a zero divisor.
							pageIndex = (index / (previousCount / pageNo)) + 1;
						}
						savedIndex = index;
						// With no network, only downloaded data can be reloaded, through request
						// 5.
						boolean hasNetWork = new NetworkChecker().isConnected(context);
						if (hasNetWork) {
							if (pageIndex > 1) {
								loadNextPage();
							}
						} else {
							if (isDownload) {
								eventRegistry.request(5, networkCallback);
							}
						}
					}
				} else {
					// Analysis view returns to the first page and exits before the super call
					// below.
					if (displayAnalyze) {
						pageAdapter.setCurrentItem(0);
						return;
					}
					boolean isRedo = data.getBooleanExtra("isRedo", false);
					completed = isRedo;
					vipRedo = data.getBooleanExtra("vipRedo", false);
					int errorIsRedo = data.getIntExtra("errorIsRedo", 0);
					if (isRedo) {
						submittedFlag = false;
						savedIndex = 0;
						pageIndex = 0;
						pageNo = 0;
						initViewPager();
						// Paper exams that are not downloaded are cleared and refetched from the
						// server. Other types reuse questionList with its answers cleared.
						if (isPaperExam() && !isDownload) {
							clearData(false);
							loadNextPage();
						} else {
							setQuestionList(copyQuestionList(questionList));
						}
					}
					if (vipRedo) {
						savedIndex = 0;
						pageIndex = 0;
						pageNo = 0;
						submittedFlag = false;
						displayAnalyze = false;
						List<QuestionDetailEntity> list = copyQuestionList(questionList);
						if (list != null) {
							setQuestionList(list);
						}
					}
					// errorIsRedo 1 clears the data and requests the first page again.
					if (errorIsRedo == 1) {
						clearData(false);
						loadNextPage();
					}
				}
			}
			// Reached only when the result is OK.
			super.onActivityResult(requestCode, resultCode, data);
		}

	}

	/**
	 * 描述：重置list数据.
	 * 
	 * @param result
	 *            the result
	 * @return the question detail entity list
	 */
	private List<QuestionDetailEntity> copyQuestionList(List<QuestionDetailEntity> result) {

		if (result == null || result.size() == 0) {
			return null;
		}
		List<QuestionDetailEntity> list = new ArrayList<QuestionDetailEntity>();
		// The entities are modified in place, not copied, so the returned list shares them with
		// its source. Null or empty input returns null.
		int count = result != null && result.size() > 0 ? result.size() : 0;
		for (int n = 0; n < count; n++) {
			QuestionDetailEntity quesEntity = result.get(n);
			String answerValue = quesEntity.getUserAnswer();
			if (dataManager.hasAnswer(context, answerValue)) {
				quesEntity.setUserAnswer("");
			}
			list.add(quesEntity);
		}
		return list;

	}

	/**
	 * 描述：设置数据.
	 */
	private void setQuestionList(List<QuestionDetailEntity> quesList) {

		// Resets savedIndex so the new list opens at the first page. questionCount and the adapter
		// count follow the list size.
		savedIndex = 0;
		// pageNo 1 marks the list as a single full load, so later loads set the count instead of
		// appending.
		pageNo = 1;
		clearData(false);
		questionList.addAll(quesList);
		questionCount = questionList.size();
		pageAdapter.setCount(questionList.size());

	}

	/**
	 * 描述：后台提交指定试题.
	 */
	void submitAnswers(String examId) {
		// Runs AnswerSubmitTask for the given id on a NetworkRequest.
		new NetworkRequest().request(1, new AnswerSubmitTask(this, examId));
	}

	/**
	 * 描述：后台处理收藏试题.
	 * 
	 * @param examIds
	 *            以逗号分隔的试题id
	 */
	void requestQuestionsByType(String examIds, int examType) {

		// examIds is a comma list. finishWithResult passes -1 as the type.
		new NetworkRequest().request(1, new FavoriteToggleTask(this, examType, examIds));

	}

	/**
	 * 描述：保存记录后关闭页面.
	 */
	final void finishWithResult() {
		// Saves the current page's answer first, so a multiple-choice or rating answer that has
		// not been sent yet goes out before the activity closes.
		saveAnswerAt(currentIndex);
		if (isLocal && !displayAnalyze) {
			String sPaperId = (paperId != null && paperId.length() > 0) ? paperId : logId;
			dataManager.saveQuestionRecord(context, questionList, questionCount, sPaperId);
		}
		if ((examType == ExamTypeEnum.FAVEXAMTYPE.TYPEVALUE || examType == ExamTypeEnum.VIPFAVQUES.TYPEVALUE) && answerKeys != null && answerKeys.size() > 0) {
			// The favorite ids are joined with commas and the trailing one is cut, for example [a,
			// b] gives "a,b".
			String examIds = "";
			for (String key : answerKeys) {
				examIds += key + ",";
			}
			requestQuestionsByType(examIds.endsWith(",") ? examIds.substring(0, examIds.length() - 1) : "", -1);
		}
		if (examType == ExamTypeEnum.ERROREXAMTYPE.TYPEVALUE) {
			appState.errorListChanged = true;
		}
		if (examType == ExamTypeEnum.CHAPTEREXAMTYPE.TYPEVALUE) {
			appState.chapterListChanged = true;
		}
		finish();

	}

	/**
	 * 描述：返回键点击触发事件.
	 */
	private void onExitRequested() {
		// Paper exams use the exit title, the error type uses the keep-going label, and the daily
		// type uses the cancel label.
		String title = getString(R.string.nqf_hand_in);
		if (isPaperExam()) {
			title = getString(R.string.nqf_exit);
		}
		String desc = getString(R.string.nqf_continue);
		if (examType == ExamTypeEnum.ERROREXAMTYPE.TYPEVALUE) {
			desc = getString(R.string.nq_chapter_doing);
		} else if (examType == ExamTypeEnum.DAILYEXAMTYPE.TYPEVALUE) {
			desc = getString(R.string.nqn_cancel);
		}
		int submitCount = dataManager.countAnswered(context, questionList);
		int remainCount = questionCount - submitCount;
		// In answering mode with questions loaded, outside the favorite and notes types, a fully
		// answered set goes to submission, and otherwise the remaining count is shown. For
		// example, 20 questions with 18 answered show "2". Every other case saves and closes.
		if (!displayAnalyze && questionCount != 0 && examType != ExamTypeEnum.FAVEXAMTYPE.TYPEVALUE && examType != ExamTypeEnum.VIPFAVQUES.TYPEVALUE && examType != ExamTypeEnum.QNOTESEXAMTYPE.TYPEVALUE) {
			if (remainCount == 0) {
				// Among the types outside this list, only the two error types act here: they
				// submit and open the result page. Guests are sent to the login screen. Non-paper
				// types outside VIP practice submit with submitMode 1, and the rest submit with
				// reloadMode 1.
				if (!isPaperExam() && examType != ExamTypeEnum.CHAPTEREXAMTYPE.TYPEVALUE && examType != ExamTypeEnum.DAILYEXAMTYPE.TYPEVALUE && !vipPracticeMode && examType != ExamTypeEnum.EASYERROR.TYPEVALUE && examType != ExamTypeEnum.EXERCISEHISTORY.TYPEVALUE) {
					if (examType == ExamTypeEnum.ERROREXAMTYPE.TYPEVALUE || examType == ExamTypeEnum.VIPERRORQUES.TYPEVALUE) {
						if (selectedAnswers != null && selectedAnswers.size() > 0) {
							submitAnswers(selectedAnswers.get(0));
						}
						openResultActivity();
					}
				} else if (appState.isGuest(context)) {
					Intent intent = new Intent(context, NO01_UserLoginActivity.class);
					startActivity(intent);
				} else if (!isPaperExam() && !vipPracticeMode) {
					submitMode = 1;
					submitExam(false);
				} else {
					reloadMode = 1;
					submitExam(false);
				}
			} else {
				CommonDialog.show(context, String.valueOf(remainCount), "", getString(R.string.nqf_exit_left), getString(R.color.nqf_highlight), getString(R.color.header_background), desc, title, getString(R.color.city_normal), getString(R.color.nqf_highlight), new NewExNextClickListener(this), new StartExamClickListener(this), false);
			}
		} else {
			finishWithResult();
		}

	}

	/**
	 * 描述：提交试卷.
	 */
	final void onSubmitAction() {
		if (new NetworkChecker().isConnected(context)) {
			// Uses the same split as the exit path, but also checks isPaperOrBattleExam. Here VIP
			// practice falls into the submitMode 1 branch and guests get the login dialog. With no
			// network the result page opens directly.
			if (!isPaperExam() && !isPaperOrBattleExam() && examType != ExamTypeEnum.CHAPTEREXAMTYPE.TYPEVALUE && examType != ExamTypeEnum.DAILYEXAMTYPE.TYPEVALUE && !vipPracticeMode && examType != ExamTypeEnum.EASYERROR.TYPEVALUE && examType != ExamTypeEnum.EXERCISEHISTORY.TYPEVALUE) {
				if (examType == ExamTypeEnum.ERROREXAMTYPE.TYPEVALUE || examType == ExamTypeEnum.VIPERRORQUES.TYPEVALUE) {
					if (selectedAnswers != null && selectedAnswers.size() > 0) {
						submitAnswers(selectedAnswers.get(0));
					}
					openResultActivity();
				}
			} else if (appState.isGuest(context)) {
				showLoginDialog();
			} else if (!isPaperExam() && !isPaperOrBattleExam()) {
				submitMode = 1;
				submitExam(false);
			} else {
				reloadMode = 1;
				submitExam(false);
			}
		} else {
			openResultActivity();
		}

	}

	/**
	 * 描述：显示登录提示框.
	 */
	final void showLoginDialog() {

		// The positive button runs NewExLoginClickListener, and the other button does nothing.
		ConfirmDialog.show(context, R.string.dialog_prompt_title, getString(R.string.nqn_login_required), R.string.nq_not_now, R.string.nqn_cancel, new NewExLoginClickListener(this),
				new NoOpClickListener2(this));

	}

	/**
	 * 描述：打开结果页.
	 */
	final void openResultActivity() {
		// questions is refreshed from questionList. pendingQuestions is recomputed from the
		// answers only when it is empty. The local record is saved under sourceId, while
		// finishWithResult uses paperId or logId.
		if (questions != null) {
			questions.clear();
			questions.addAll(questionList);
		}
		if (pendingQuestions != null && pendingQuestions.size() == 0) {
			pendingQuestions = dataManager.collectWrongAnswers(context, questionList, pendingQuestions);
		}
		if (isLocal && !displayAnalyze) {
			dataManager.saveQuestionRecord(context, questionList, questionCount, sourceId);
		}
		appState.addActivity(this);
		// The current page's answer is saved just before the result activity starts.
		saveAnswerAt(currentIndex);
		startResultActivity(context, false, examType, questionCount, isLocal, chapterId, sourceId, completed, errorExamType, classId, isDownload, logId, 0L, 0, 0, null, paperId, 0L, passRightRate, 0);

	}

	/**
	 * 描述：重写系统的事件监听器.
	 */
	@Override
	public void onBackPressed() {

		onExitRequested();
	}

	/**
	 * 描述：重写系统的事件监听器.
	 * 
	 * @param keyCode
	 *            the key code
	 * @param event
	 *            the event
	 * @return true, if successful
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean success;
		// The back key goes through onBackPressed and returns false. Other keys are left to the
		// superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onBackPressed();
			success = false;
		} else {
			success = super.onKeyDown(keyCode, event);
		}
		return success;

	}

	/**
	 * 描述：恢复状态.
	 */
	@Override
	protected void onResume() {

		// Restarts audio only if it was paused, then reselects currentIndex when it is within the
		// adapter.
		resumeAudio();
		if (pageAdapter != null && currentIndex < pageAdapter.getPageCount()) {
			pageAdapter.setCurrentItem(currentIndex);
		}
		super.onResume();
	}

	/**
	 * 描述：暂停状态.
	 */
	@Override
	protected void onPause() {

		// Pauses playback and stops progress updates while the activity is not in front.
		pauseAudio();
		super.onPause();
	}

	/**
	 * 描述：销毁状态.
	 */
	@Override
	protected void onDestroy() {

		// Clears the labels, the analysis flag and the data, stops the audio, and dismisses and
		// releases both dialogs.
		super.onDestroy();
		sectionNames = null;
		displayAnalyze = false;
		clearData(true);
		stopAudio();
		if (confirmDialog != null) {
			confirmDialog.dismiss();
			confirmDialog = null;
		}
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}

	}

}
