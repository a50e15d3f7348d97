/*
 * Runs a timed exam. Questions load page by page, from the cache when "isloc" is set and from the
 * server otherwise, and are shown one per ViewPager page through ExamPageSelectedListener. The
 * listener classes, which are given the activity, call back saveAnswer and submitAnswer, which
 * write each answer to the in-memory question and send it to the server. startExam sets state 1
 * and requests NewExamLoadTask; onExamStarted then starts a one-second tick. Hand-in copies
 * examList into the static examDtoList and opens NQ05_AnswerSheetActivity, whose result (redo,
 * analysis, wrong questions only, or a jump) comes back in onActivityResult. examList,
 * filteredExamList, favoriteIds, isSubmitted and themeIndex come from NQ_BaseActivity.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bravoza.library.methods.networking.NetworkCallback;
import com.bravoza.library.methods.networking.NetworkRequest;
import com.example.examda.R;
import com.example.examda.module.newQuesBank.base.QuesTypeEnum;
import com.example.examda.module.newQuesBank.newBase.AnswerHelper;
import com.example.examda.module.newQuesBank.newBase.ExamTypeEnum;
import com.example.examda.module.newQuesBank.newDto.NQuestionDetailEntity;
import com.example.examda.module.newQuesBank.newDto.NQuestionDetailEntity.ExamDtoListBean;
import com.example.examda.view.dialog.ConfirmDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 考试模式 of the second generation: a timed paper (mock or special paper, a VIP paper) or a battle,
 * one question a page. The user answers choice, multiple choice, true/false and fill-in questions
 * (and listens to audio ones), marks favourites, reports errors, sets the theme and auto-advance,
 * opens the answer sheet and hands the paper in.
 */
public class NQ09_NewExamActivity extends NQ_BaseActivity {

    /** 题目 shown by the answer sheet and the results (the one list of the answer card). */
    static List<ExamDtoListBean> examDtoList = new ArrayList<ExamDtoListBean>();
    /**
     * The same list object as examDtoList, so filling one fills the other. Being static, both are
     * reachable by other screens without going through the intent.
     */
    static List<ExamDtoListBean> answerCardExamList = examDtoList;

    // 状态
    /** 1 started, 2 paused; above -2 the state change shows a dialog. */
    int examState = -2;
    /**
     * From "examFlag", defaulting to a mock exam. It decides isBattle and the type sent to the
     * answer sheet.
     */
    int examType;
    int examMode;
    /** 1 exit, 2 submit. */
    int exitMode;
    boolean isBattle;
    /**
     * From "isloc". It picks QuestionDetailCallback for the first load and is sent to the answer
     * sheet as isOfflineData.
     */
    boolean offlineMode;
    boolean savingAnswer;
    /**
     * readOnly, answerLocked and isReviewMode are set together from "isDisplayAnalyze" and reset
     * together on redo. readOnly blocks the fill-in dialog, answerLocked disables the
     * multiple-choice boxes, and isReviewMode shows the analysis and the favourite button.
     */
    boolean readOnly;
    boolean answerLocked;
    boolean isReviewMode;
    /**
     * When true, submitAnswer sends nothing to the server.
     */
    boolean skipUpload;
    /**
     * Together with the inherited isSubmitted, it makes submitExam hand the paper in only once,
     * and it lets exitExam close without asking.
     */
    boolean submitted;
    boolean listMode;
    boolean shuffled;
    boolean autoAdvance;
    /**
     * loadNextPage does nothing while this is set.
     */
    boolean fetching;
    boolean isLoading;
    boolean timerRunning;
    boolean timerPaused;
    boolean audioPrepared;
    boolean localAudio;

    // 数量
    int totalCount;
    int originalCount;
    /** The pages asked for so far. */
    int pendingRequests;
    int currentIndex;
    int currentPosition;
    /**
     * The page to show after a load or a list change. applyDetail uses it once and then resets it
     * to 0.
     */
    int targetIndex;
    int loadBatchSize = 10;
    int loadStartIndex;
    int audioDuration;
    int playPosition;
    int checkedThemeId;
    /**
     * Milliseconds the exam has run, divided by 1000 for seconds and by 60000 for minutes. It is
     * zeroed on redo.
     */
    int elapsedMillis;
    long elapsedTime;
    int usedTime;
    int bP;
    int bQ;
    /**
     * submitAnswer sends the whole seconds elapsed since this time.
     */
    long questionStartTime;
    float lastTouchY;
    int sortOrder;

    // 标识
    String paperId;
    String md5;
    /**
     * The paper's md5. Paging and prefetch run only while it is non-null.
     */
    String requestKey;
    String currentExamId;
    String currentAudioUrl;
    String audioPath;
    String audioUrl;
    String cacheDir = "";
    String categoryId = "";
    String subjectId = "";
    String levelId = "";
    String sortKey = "";
    String examName;
    long courseId;
    String examStartTime;
    String examEndTime;
    /** The paper's detail (the paperDetail extra), else the loaded questions: pages are bound once it is set. */
    Object examData;

    // 题目
    List<ExamDtoListBean> filteredList = filteredExamList;
    List<ExamDtoListBean> allQuestions = new ArrayList<ExamDtoListBean>();
    List<ExamDtoListBean> displayQuestions = examList;
    List<ExamDtoListBean> savedQuestions;
    /**
     * examId to latest answer; cleared on redo.
     */
    Map<String, String> answerMap = new HashMap<String, String>();
    Map<String, String> savedAnswers = new HashMap<String, String>();
    Map<String, String> failedAnswers;
    /**
     * examId to the option keys ticked so far, which answerCounter joins into one answer; cleared
     * on redo.
     */
    Map<String, List<String>> multiAnswers = new HashMap<String, List<String>>();
    NQuestionDetailEntity questionDetail;
    NQuestionDetailEntity pendingDetail;

    AnswerHelper answerCounter = AnswerHelper.getInstance();
    InputMethodManager inputMethodManager;

    // 对话框
    com.example.examda.view.dialog.LoadingDialog answerDialog;
    com.example.examda.view.dialog.LoadingDialog examStateDialog;
    com.example.examda.view.dialog.LoadingDialog favoriteDialog;
    com.example.examda.view.dialog.LoadingDialog loadingDialog;

    // 音频与计时
    MediaPlayer mediaPlayer;
    View audioButton;
    View playButton;
    SeekBar audioSeekBar;
    SeekBar progressBar;
    Handler audioHandler;
    Handler progressHandler;
    /** Advances after an answer (PageAdvanceHandler). */
    Handler handler;
    Handler timerHandler;
    Handler mainHandler;
    /**
     * Posted one second after the exam starts or the clock resumes. Every post is preceded by
     * removeCallbacks, so only one tick is ever pending.
     */
    Runnable timerRunnable;
    Runnable battleWinAction;
    TextView timerView;

    // 视图
    Button actionButton;
    RelativeLayout resizablePanel;
    ViewPager viewPager;
    ExamPageSelectedListener pageAdapter;

    // 主题
    TypedValue checkedBackground = new TypedValue();
    TypedValue checkedTextColor = new TypedValue();
    TypedValue normalBackground = new TypedValue();
    TypedValue normalTextColor = new TypedValue();
    TypedValue defaultRes = new TypedValue();
    TypedValue falseSelectedRes = new TypedValue();
    TypedValue trueSelectedRes = new TypedValue();
    TypedValue wrongSelectedRes = new TypedValue();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nqn09_exam);
        // Runs before any page is bound, because bindQuestionView reads these resource ids.
        resolveTheme();
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        autoAdvance = appState.isAutoAdvance(context);

        Intent intent = getIntent();
        examType = intent.getIntExtra("examFlag", ExamTypeEnum.MOCKEXAMTYPE.TYPEVALUE);
        isBattle = examType == ExamTypeEnum.BATTLEWININTEGRAL.TYPEVALUE;
        // requestKey, md5 and the inherited paperMd5 all get the md5 extra, which may be null.
        requestKey = md5 = paperMd5 = intent.getStringExtra("md5");
        // Falls back to the md5 when there is no paperId extra.
        paperId = intent.getStringExtra("paperId") != null ? intent.getStringExtra("paperId") : md5;
        examData = intent.getSerializableExtra("paperDetail");
        offlineMode = intent.getBooleanExtra("isloc", false);
        isReviewMode = readOnly = answerLocked = intent.getBooleanExtra("isDisplayAnalyze", false);

        timerView = (TextView) findViewById(R.id.nqn09_timer);
        actionButton = (Button) findViewById(R.id.nq_btn_submit);
        viewPager = (ViewPager) findViewById(R.id.nqn09_pager);
        resizablePanel = (RelativeLayout) findViewById(R.id.nqn09_audio_panel);
        // audioButton and playButton are the same view, and audioSeekBar and progressBar the same
        // seek bar.
        audioButton = playButton = findViewById(R.id.nqn09_audio_play);
        audioSeekBar = progressBar = (SeekBar) findViewById(R.id.nqn09_audio_seek);
        // Must exist before loadQuestions runs, because loadQuestions sets its count.
        pageAdapter = new ExamPageSelectedListener(this, viewPager);

        ExamActionClickListener actions = new ExamActionClickListener(this);
        // One listener serves all six bottom buttons and tells them apart by the view.
        for (int id : new int[] {R.id.nq_btn_prev, R.id.nq_btn_card, R.id.nq_btn_next, R.id.nq_btn_submit,
                R.id.nq_btn_menu, R.id.nq_rel_submit}) {
            findViewById(id).setOnClickListener(actions);
        }
        findViewById(R.id.nqn09_back).setOnClickListener(new BackClickListener(this));
        playButton.setOnClickListener(new PlayToggleClickListener(this));
        audioSeekBar.setOnSeekBarChangeListener(new ProgressSeekBarListener(this));
        findViewById(R.id.nqn09_audio_resize).setOnTouchListener(new PanelResizeTouchListener(this));

        handler = new PageAdvanceHandler(this);
        // A single Handler, created on the main thread here, serves both the clock ticks and the
        // posts that show the keyboard.
        mainHandler = timerHandler = new Handler();
        // One ProgressHandler drives the audio progress: playAudio sends what 1, and pause and
        // stop remove it.
        audioHandler = progressHandler = new ProgressHandler(this);
        timerRunnable = new ElapsedTimeTicker(this);
        battleWinAction = new Runnable() {
            @Override
            public void run() {
                // 挑战: the battle starts at once, timed from its first page.
                prepareLoad();
            }
        };
        // Comes last, after the views, pager and handlers it relies on are set up.
        loadQuestions();
    }

    private void resolveTheme() {
        getTheme().resolveAttribute(R.attr.nq_attr_cell_answered, checkedBackground, true);
        getTheme().resolveAttribute(R.attr.nq_attr_cell_normal, normalBackground, true);
        getTheme().resolveAttribute(R.attr.nq_attr_text_color, normalTextColor, true);
        getTheme().resolveAttribute(R.attr.nq_attr_border_color, checkedTextColor, true);
        // nq_attr_cell_normal is resolved twice, into normalBackground for buttons and into
        // defaultRes for unselected true/false images.
        getTheme().resolveAttribute(R.attr.nq_attr_cell_normal, defaultRes, true);
        getTheme().resolveAttribute(R.attr.nq_attr_cell_right, trueSelectedRes, true);
        // The "false" image of a true/false question uses the cell_current attribute.
        getTheme().resolveAttribute(R.attr.nq_attr_cell_current, falseSelectedRes, true);
        getTheme().resolveAttribute(R.attr.nq_attr_cell_wrong, wrongSelectedRes, true);
    }

    // ---- 加载 ----

    /** 加载题目 from the first page: the paper's cache when it is a downloaded one, else the server. */
    void loadQuestions() {
        // The counter, the list and the pager are cleared before the request, so no page shows
        // questions from an earlier load.
        pendingRequests = 0;
        examList.clear();
        pageAdapter.setCount(0);
        // Type 1 through the event registry; the callback class depends on offlineMode.
        eventRegistry.request(1, offlineMode ? new QuestionDetailCallback(this) : new ExamDetailCallback(this));
    }

    /** The first load shows the loading view. */
    void startRequest() {
        showLoading();
    }

    /** 下一页 of questions, while the paper has more than are loaded. */
    void loadNextPage() {
        // Three guards: no fetch running, more questions than are loaded, and a known key. With
        // totalCount 50 and 20 loaded a request is made; at 50 nothing happens.
        if (!fetching && examList.size() < totalCount && requestKey != null) {
            eventRegistry.request(1, new ExamDetailCallback(this));
        }
    }

    /** 重新加载 the paper where the user is. */
    void reloadPage() {
        // The current page is kept in targetIndex, which applyDetail restores once enough
        // questions have loaded.
        targetIndex = viewPager.getCurrentItem();
        loadQuestions();
    }

    void showErrorDialog(Integer icon, String text, NetworkCallback retry, boolean retryOnTap) {
        hideLoading();
        showStatus(icon, text, retry, retryOnTap);
    }

    /** A paper's first page has come: the exam starts (not when only its analysis is shown). */
    void prepareLoad() {
        // The state check keeps later pages from restarting the exam once it is at 1.
        if (!isReviewMode && examState != 1) {
            startExam();
        }
    }

    /** 显示题目 of the page just loaded. */
    void applyDetail() {
        hideLoading();
        // examData is taken from the first loaded detail only when no paperDetail extra was given.
        if (examData == null) {
            examData = questionDetail;
        }
        // Each page's questions are appended to examList, and favourites are added to favoriteIds
        // without duplicates.
        if (questionDetail != null && questionDetail.getExamDtoList() != null) {
            for (ExamDtoListBean bean : questionDetail.getExamDtoList()) {
                examList.add(bean);
                if (bean.isIsFavorites() && !favoriteIds.contains(bean.getExamId())) {
                    favoriteIds.add(bean.getExamId());
                }
            }
        }
        // allQuestions is a copy of examList taken after every page.
        allQuestions.clear();
        allQuestions.addAll(examList);
        pageAdapter.setCount(examList.size());
        // targetIndex is applied only once the list reaches it. With target 25 and 20 loaded it
        // waits; after 40 are loaded the pager jumps to 25 and the target is cleared.
        if (targetIndex > 0 && targetIndex < examList.size()) {
            pageAdapter.setCurrentItem(targetIndex);
            targetIndex = 0;
        }
    }

    void applyPendingDetail(NQuestionDetailEntity detail) {
        questionDetail = detail;
        pendingDetail = null;
        applyDetail();
    }

    /** The list shown has changed (all questions, the wrong ones, the review). */
    void refreshList() {
        // Setting the count to 0 and then back makes the pager drop its old pages. The count comes
        // from filteredExamList whenever useFilteredList is set.
        pageAdapter.setCount(0);
        pageAdapter.setCount(useFilteredList ? filteredExamList.size() : displayQuestions.size());
        pageAdapter.setCurrentItem(targetIndex);
    }

    void refreshPage(int position) {
        // 前一页 keeps its view; it is bound again when shown.
    }

    /** The answers changed: the page shown is bound again. */
    void refreshAnswers() {
        // Setting the current item to itself rebinds the page shown.
        pageAdapter.setCurrentItem(viewPager.getCurrentItem());
    }

    // ---- 题目页 ----

    private List<ExamDtoListBean> shown() {
        // The filtered list is used only when the flag is on and the list is non-empty; otherwise
        // examList.
        return useFilteredList && filteredExamList.size() > 0 ? filteredExamList : examList;
    }

    /** Fills a question's page: its text, its options by question type, the analysis in review. */
    void bindQuestionView(View page, ExamDtoListBean bean, int position) {
        currentIndex = position;
        ((TextView) page.findViewById(R.id.nqn_q_type)).setText((position + 1) + "/" + totalCount);
        ((TextView) page.findViewById(R.id.nqn_q_content)).setText(Html.fromHtml(bean.getContent()));
        LinearLayout options = (LinearLayout) page.findViewById(R.id.nqn_q_options);
        options.removeAllViews();
        // A null answer becomes empty, so no option starts ticked or selected.
        String examId = bean.getExamId();
        String answer = bean.getUserAnswer() == null ? "" : bean.getUserAnswer();
        int type = bean.getExamType();
        if (type == QuesTypeEnum.MULTIPLECHOICE.TYPEVALUE || type == QuesTypeEnum.NONEORIENTCHOICE.TYPEVALUE) {
            for (String option : bean.getOptionList()) {
                CheckBox box = new CheckBox(context);
                // The key is the option's first character: "A. text" gives "A". An answer of "A,C"
                // ticks both A and C through contains.
                String key = option.substring(0, 1);
                box.setText(option);
                box.setChecked(answer.contains(key));
                box.setEnabled(!answerLocked);
                box.setOnClickListener(new CheckBoxClickListener2(this, examId, key));
                options.addView(box);
            }
        } else if (type == QuesTypeEnum.JUDGEMENTQUES.TYPEVALUE) {
            ImageView trueView = judgeRow(options, R.string.nqn_true);
            ImageView falseView = judgeRow(options, R.string.nqn_false);
            trueView.setImageResource("1".equals(answer) ? trueSelectedRes.resourceId : defaultRes.resourceId);
            falseView.setImageResource("0".equals(answer) ? falseSelectedRes.resourceId : defaultRes.resourceId);
            trueView.setOnClickListener(new TrueAnswerClickListener(this, examId, trueView, falseView, examId));
            falseView.setOnClickListener(new FalseAnswerClickListener(this, examId, trueView, falseView, examId));
        } else if (type == QuesTypeEnum.SINGLECHOICE.TYPEVALUE || bean.getOptionList().size() > 0) {
            for (String option : bean.getOptionList()) {
                Button button = new Button(context);
                String key = option.substring(0, 1);
                button.setTag(key);
                button.setText(option);
                // A button is selected only on an exact match with the stored answer.
                button.setSelected(answer.equals(key));
                button.setBackgroundResource(answer.equals(key) ? checkedBackground.resourceId : normalBackground.resourceId);
                button.setOnClickListener(new OptionButtonClickListener(this, key, examId, page));
                options.addView(button);
            }
        } else {
            // 填空, 简答: the answer is typed in a dialog.
            TextView input = new TextView(context);
            input.setMinHeight(120);
            input.setBackgroundResource(normalBackground.resourceId);
            input.setText(answer.length() > 0 ? answer : getString(R.string.nqn_input_hint));
            input.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // readOnly blocks typing in review; the stored text is still shown.
                    if (!readOnly) {
                        showInput((TextView) v, examId, type);
                    }
                }
            });
            options.addView(input);
        }
        // 纠错, 评价 of the question
        page.findViewById(R.id.nqn_q_actions).setVisibility(View.VISIBLE);
        page.findViewById(R.id.nqn_q_correct).setOnClickListener(new CorrectClickListener(this, examId));
        page.findViewById(R.id.nqn_q_evaluate).setOnClickListener(new EvaluationClickListener(this, examId));
        View analysis = page.findViewById(R.id.nqn_q_analysis_box);
        analysis.setVisibility(isReviewMode ? View.VISIBLE : View.GONE);
        ((TextView) page.findViewById(R.id.nqn_q_answer)).setText(getString(R.string.nqn_answer_label, bean.getAnswer()));
        ((TextView) page.findViewById(R.id.nqn_q_analysis)).setText(Html.fromHtml(getString(R.string.nqn_analysis_label)
                + bean.getAnalysis()));
        View video = page.findViewById(R.id.nqn_q_video);
        // The video link is shown only for a non-empty video address.
        boolean hasVideo = bean.getVideoAnalysis() != null && bean.getVideoAnalysis().length() > 0;
        video.setVisibility(hasVideo ? View.VISIBLE : View.GONE);
        if (hasVideo) {
            video.setOnClickListener(new OpenVideoClickListener(this, bean.getVideoAnalysis()));
        }
    }

    private void showInput(TextView target, String examId, int type) {
        Dialog dialog = new Dialog(context);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        EditText input = new EditText(context);
        Button ok = new Button(context);
        ok.setText(R.string.nqn_ok);
        box.addView(input);
        box.addView(ok);
        dialog.setContentView(box);
        ok.setOnClickListener(new InputConfirmClickListener(this, input, target, examId, type, dialog));
        dialog.show();
        // The keyboard is requested in a post, so it runs after dialog.show() has returned.
        mainHandler.post(new ShowSoftInputRunnable(this, input));
    }

    @Override
    View currentPage() {
        return pageAdapter.getCurrentView();
    }

    /** The bottom bar of the question shown: 交卷 while answering, 收藏 / 取消收藏 in review. */
    void updatePagerValue(int position) {
        currentIndex = position;
        List<ExamDtoListBean> list = shown();
        // A position past the list gives an empty id, so the label falls back to favourite.
        String examId = position < list.size() ? list.get(position).getExamId() : "";
        actionButton.setText(!isReviewMode ? getString(R.string.nqn_submit)
                : favoriteIds.contains(examId) ? getString(R.string.nqn_unfavorite) : getString(R.string.nqn_favorite));
        // Outside review, each page change starts a PrefetchThread for that position.
        if (!isReviewMode && requestKey != null) {
            new PrefetchThread(this, position).start();
        }
    }

    // ---- 作答 ----

    /** 单选: the option chosen on the question's page. */
    static void selectOption(NQ09_NewExamActivity activity, String tag, String option, String label, String examId, View page) {
        LinearLayout options = (LinearLayout) page.findViewById(R.id.nqn_q_options);
        // A page without an options box skips the loop, but the answer is still saved and sent.
        for (int i = 0; options != null && i < options.getChildCount(); i++) {
            View button = options.getChildAt(i);
            boolean chosen = option.equals(button.getTag());
            button.setSelected(chosen);
            button.setBackgroundResource(chosen ? activity.checkedBackground.resourceId : activity.normalBackground.resourceId);
        }
        // The answer is saved and sent before the delayed advance.
        activity.saveAnswer(examId, option, QuesTypeEnum.SINGLECHOICE.TYPEVALUE);
        activity.submitAnswer(option, examId);
        // Message.obtain binds the message to handler. The 500 ms delay keeps the selection on
        // screen before the page moves on.
        Message msg = Message.obtain(activity.handler);
        msg.what = 1;
        msg.obj = option + "_" + examId;
        activity.handler.sendMessageDelayed(msg, 500L);
    }

    /** 多选: the options ticked so far, sorted ("A,C"). */
    static void updateMultiAnswer(NQ09_NewExamActivity activity, String examId) {
        String answer = activity.answerCounter.joinSortedUnique(activity.multiAnswers, examId);
        // Every tick is saved and sent, so the server sees each intermediate set of options.
        activity.saveAnswer(examId, answer, QuesTypeEnum.MULTIPLECHOICE.TYPEVALUE);
        activity.submitAnswer(answer, examId);
    }

    void handleOptionClick(TextView option, String key, int index) {
        List<ExamDtoListBean> list = shown();
        // An index past the shown list is ignored.
        if (index < list.size()) {
            saveAnswer(list.get(index).getExamId(), key, QuesTypeEnum.SINGLECHOICE.TYPEVALUE);
            submitAnswer(key, list.get(index).getExamId());
        }
    }

    void chooseOption(View page, CheckBox box, String examId, String label) {
        // The label serves as both tag and option, so the button whose tag equals the label
        // becomes selected.
        selectOption(this, label, label, box.getText().toString(), examId, page);
    }

    /** 判断 by the radio buttons: 0 right, 1 wrong, 2 cleared. */
    void handleChoiceAnswer(int choice, RadioButton a, RadioButton b, RadioButton c) {
        a.setChecked(choice == 0);
        b.setChecked(choice == 1);
        c.setChecked(choice == 2);
        // Choice 0 stores "1" and choice 1 stores "0". Choice 2 only changes the radio buttons,
        // and nothing is saved without a current examId.
        if (currentExamId != null && choice < 2) {
            saveAnswer(currentExamId, choice == 0 ? "1" : "0", QuesTypeEnum.JUDGEMENTQUES.TYPEVALUE);
            submitAnswer(choice == 0 ? "1" : "0", currentExamId);
        }
    }

    /** 显示答案 of one question: its analysis opens on the page. */
    void judgmentType(String tag, String option, String label, String desc, View container) {
        View analysis = container.findViewById(R.id.nqn_q_analysis_box);
        if (analysis != null) {
            // Each call flips the analysis between shown and hidden.
            analysis.setVisibility(analysis.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * 记录答案 on the question (the answer sheet and the hand-in read it).
     *
     * @param key the question's examId
     */
    void saveAnswer(String key, String answer, int type) {
        // Only examList is searched, and every question with that id is updated.
        answerMap.put(key, answer);
        for (ExamDtoListBean bean : examList) {
            if (bean.getExamId().equals(key)) {
                setUserAnswer(bean, answer);
            }
        }
    }

    /** 保存答案 at the server, as the user goes (AnswerSaveTask). */
    void submitAnswer(String value, String key) {
        if (skipUpload || value == null) {
            return;
        }
        // Integer division truncates, so 1.9 s counts as 1. Question "q1" answered "A" after 42 s
        // sends "q1[-]A[-]-1[-]42".
        int seconds = (int) ((System.currentTimeMillis() - questionStartTime) / 1000);
        new NetworkRequest().request(1, new AnswerSaveTask(this, key, key + "[-]" + value + "[-]-1[-]" + seconds));
    }

    // ---- 收藏 ----

    /** 收藏 (0) or 取消收藏 (1) of the question (the action button in review). */
    void submitScoreAction(String examId, int action) {
        new NetworkRequest().request(1, new FavoriteToggleTask(this, action, examId));
    }

    static void updateFavoriteView(NQ09_NewExamActivity activity, String examId, RelativeLayout box) {
        // Refreshes the favourite box, then the bottom button label that depends on it.
        activity.getStoryStatu(examId, box);
        activity.updatePagerValue(activity.currentIndex);
    }

    // ---- 计时 ----

    void startExam() {
        // The state is set before the request, so a second prepareLoad cannot start the exam
        // again.
        examState = 1;
        new NetworkRequest().request(1, new NewExamLoadTask(this, 1));
    }

    void onExamStarted() {
        // startTime comes from NQ_BaseActivity. Any pending tick is removed before the new post.
        startTime = System.currentTimeMillis();
        timerRunning = true;
        timerPaused = false;
        timerHandler.removeCallbacks(timerRunnable);
        timerHandler.postDelayed(timerRunnable, 1000);
    }

    void onExamPaused() {
        timerPaused = true;
        timerHandler.removeCallbacks(timerRunnable);
    }

    /** Pauses (or goes on with) the clock while the pause dialog is shown. */
    static void updateTimerState(NQ09_NewExamActivity activity, boolean showing) {
        // The showing argument plays no part: the pause follows timerRunning. Both branches remove
        // the pending tick first so it is never doubled.
        activity.timerPaused = !activity.timerRunning;
        if (activity.timerPaused) {
            activity.timerHandler.removeCallbacks(activity.timerRunnable);
        } else {
            activity.timerHandler.removeCallbacks(activity.timerRunnable);
            activity.timerHandler.postDelayed(activity.timerRunnable, 1000);
        }
    }

    void updateTimerText(TextView view) {
        // With elapsedMillis 125000 the seconds are 125, the text is "02:05" and usedTime is 2.
        elapsedTime = elapsedMillis;
        usedTime = elapsedMillis / 60000;
        int seconds = elapsedMillis / 1000;
        view.setText(String.format("%02d:%02d", seconds / 60, seconds % 60));
    }

    /** 挑战用时, in minutes. */
    String getBattleTimeText() {
        // Whole minutes only: 119999 ms gives "1".
        return String.valueOf(elapsedMillis / 60000);
    }

    boolean isPaperExam() {
        return examType == ExamTypeEnum.MOCKEXAMTYPE.TYPEVALUE || examType == ExamTypeEnum.SPECIALEXAMTYPE.TYPEVALUE
                || examType == ExamTypeEnum.VIPPAPER.TYPEVALUE;
    }

    // ---- 答题卡, 交卷 ----

    /** 答题卡: the answer sheet, which hands the paper in or jumps to a question. */
    void openAnswerCard(Context from, int cardType, boolean isExamMode, String examName, long courseId,
            int saveAnswerType, String examStartTime, String examEndTime, List rulesList, Object examData, boolean isBattle) {
        Intent intent = new Intent(from, NQ05_AnswerSheetActivity.class);
        // Every extra of this screen is copied first, and the puts below override the ones with
        // the same keys.
        intent.putExtras(getIntent());
        intent.putExtra("examFlag", cardType);
        intent.putExtra("isExamMode", true);
        intent.putExtra("currentPosition", viewPager.getCurrentItem());
        intent.putExtra("totalCount", totalCount);
        intent.putExtra("isOfflineData", offlineMode);
        intent.putExtra("paperId", paperId);
        // examLogId is sent with the same value as paperId.
        intent.putExtra("examLogId", paperId);
        intent.putExtra("md5", md5);
        intent.putExtra("isDisplayAnalyze", isReviewMode);
        intent.putExtra("wasteTime", elapsedMillis / 1000);
        intent.putExtra("saveAnswerType", saveAnswerType);
        if (rulesList != null) {
            // The list comes from a serializable extra, so it can be cast back for putExtra.
            intent.putExtra("rulesList", (Serializable) rulesList);
        }
        // The sheet's reply is handled in onActivityResult.
        startActivityForResult(intent, NQ04_NewExActivity.answerSheetRequestCode);
    }

    /** 交卷 (the confirm dialog's button): the answer sheet, whose 交卷 hands the paper in. */
    void submit() {
        // The snapshot is taken before the sheet opens, so the sheet reads the answers as they
        // stand now.
        examDtoList.clear();
        examDtoList.addAll(examList);
        openAnswerCard(context, isBattle ? ExamTypeEnum.BATTLEWININTEGRAL.TYPEVALUE : examType, !isBattle, examName,
                courseId, getIntent().getIntExtra("saveAnswerType", 0), examStartTime, examEndTime,
                (List) getIntent().getSerializableExtra("rulesList"), examData, isBattle);
    }

    /** 交卷 on leaving: the paper is handed in as it stands, then the screen closes. */
    void submitExam(boolean showResult) {
        // The clock stops first so no tick runs during hand-in or closing.
        onExamPaused();
        // Both flags are set after the first hand-in, so later calls only show the sheet or close.
        if (!isSubmitted) {
            submitPaper(currentExamId, paperId, examType);
            isSubmitted = submitted = true;
        }
        if (showResult) {
            submit();
        } else {
            closeExam();
        }
    }

    void performExamAction() {
        submit();
    }

    /** 退出考试: asks whether to hand in first while the exam runs. */
    void exitExam() {
        // No question is asked in review, after hand-in, or before the exam has started.
        if (isReviewMode || submitted || examState != 1) {
            closeExam();
            return;
        }
        // The left button carries ExamResumeClickListener and the right ExamSubmitClickListener,
        // both with mode 2.
        ConfirmDialog.show(context, getString(R.string.dialog_title), getString(R.string.nqn_submit_confirm),
                getString(R.string.nq_exit), getString(R.string.nqn_submit), new ExamResumeClickListener(this, 2),
                new ExamSubmitClickListener(this, 2));
    }

    void closeExam() {
        // Audio and clock ticks stop before the screen finishes.
        stopPlayer();
        timerHandler.removeCallbacks(timerRunnable);
        finish();
    }

    /** The confirm dialog: its right button hands in. */
    void showMessageDialog(String title, String message, String positive, String negative, int type) {
        // An empty title becomes the default. The negative text goes on the first button and the
        // positive on the second.
        ConfirmDialog.show(context, title.length() == 0 ? getString(R.string.dialog_title) : title, message, negative,
                positive, new NoOpClickListener(this), new ActionClickListener(this));
    }

    @Override
    public void onBackPressed() {
        exitMode = 1;
        exitExam();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled sheet, or one returned without data, changes nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        int position = data.getIntExtra("position", -1);
        List<ExamDtoListBean> wrong = (List<ExamDtoListBean>) data.getSerializableExtra("didWrongList");
        if (data.getBooleanExtra("isRedo", false)) {
            // 重做: the answers go, the paper starts again.
            isReviewMode = readOnly = answerLocked = submitted = isSubmitted = false;
            elapsedMillis = 0;
            answerMap.clear();
            multiAnswers.clear();
            clearAnswers(wrong);
            targetIndex = 0;
            refreshList();
            startExam();
        } else if (data.getBooleanExtra("isDisplayAnalyze", false)) {
            // 解析: every question with its answer and analysis.
            isReviewMode = readOnly = answerLocked = true;
            onExamPaused();
            useFilteredList = false;
            // A missing position (-1) becomes page 0.
            targetIndex = Math.max(position, 0);
            refreshList();
        } else if (wrong != null && wrong.size() > 0) {
            // showOnly limits the pages to the wrong questions returned, starting from the first.
            showOnly(wrong);
            targetIndex = 0;
            refreshList();
        } else if (position >= 0) {
            // A plain jump to the question tapped on the sheet.
            pageAdapter.setCurrentItem(position);
        }
    }

    // ---- 设置 ----

    /** 设置: theme and auto-advance. */
    void showMenu() {
        View view = View.inflate(context, R.layout.nqn_exam_settings, null);
        PopupWindow popup = new PopupWindow(view, -1, -2, true);
        RadioGroup themes = (RadioGroup) view.findViewById(R.id.nqn_settings_themes);
        // themeIndex 2 checks the third theme, 1 the second, anything else the first.
        themes.check(themeIndex == 2 ? R.id.settings_theme_3 : themeIndex == 1 ? R.id.settings_theme_2 : R.id.nqn_settings_theme_1);
        // The checked id is kept before the change listener is set, so the listener can compare
        // against it.
        checkedThemeId = themes.getCheckedRadioButtonId();
        themes.setOnCheckedChangeListener(new ThemeCheckedChangeListener2(this, popup));
        CheckBox advance = (CheckBox) view.findViewById(R.id.nqn_settings_advance);
        advance.setChecked(autoAdvance);
        view.findViewById(R.id.nqn_settings_close).setOnClickListener(new ClosePopupClickListener(this, popup));
        view.setOnKeyListener(new BackKeyDismissListener(this, popup));
        // No listener is set on the advance box itself; the dismiss listener is given the box.
        popup.setOnDismissListener(new SettingsDismissListener2(this, popup, advance));
        popup.showAtLocation(viewPager, android.view.Gravity.BOTTOM, 0, 0);
    }

    void togglePanel() {
        resizablePanel.setVisibility(resizablePanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    // ---- 音频 ----

    /** 播放 the question's audio from its address. */
    void audioSound(String url) {
        audioPath = currentAudioUrl = url;
        // One player is created on first use and reused for later audio.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnCompletionListener(new PlayerCompletionListener(this));
            mediaPlayer.setOnErrorListener(new PlayerErrorListener(this));
        }
        // Preparing the audio runs as request 3 through AudioPrepareTask.
        new NetworkRequest().request(3, new AudioPrepareTask(this, url));
    }

    void playAudio() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
            // Message 1 starts the progress updates, which pause and stop remove.
            progressHandler.sendEmptyMessage(1);
        }
    }

    void pauseAudio() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            progressHandler.removeMessages(1);
        }
    }

    void resumeAudio() {
        // Does nothing until the audio has been prepared.
        if (audioPrepared) {
            playAudio();
        }
    }

    void stopPlayer() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            // The player is kept for reuse, but resumeAudio will not play until it is prepared
            // again.
            audioPrepared = false;
            progressHandler.removeMessages(1);
        }
    }

    /** 进度 after a seek: the length left is shown again. */
    void updateProgress() {
        if (mediaPlayer != null) {
            // Milliseconds left are turned into seconds: a 90000 ms track at 30000 ms shows
            // "01:00".
            int left = (mediaPlayer.getDuration() - mediaPlayer.getCurrentPosition()) / 1000;
            ((TextView) findViewById(R.id.nq_audio_length)).setText(String.format("%02d:%02d", left / 60, left % 60));
        }
    }

    @Override
    protected void onDestroy() {
        stopPlayer();
        // Released only after stopPlayer, and nulled so it is never used again.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        timerHandler.removeCallbacks(timerRunnable);
        super.onDestroy();
    }
}
