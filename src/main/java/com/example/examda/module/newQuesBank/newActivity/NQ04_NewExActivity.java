/*
 * Runs the practice screen. onCreate reads the intent, wires the views and listeners, then
 * startRequest loads the questions page by page into examList, and showQuestions hands them to the
 * pager adapter, which binds each page through bindQuestionView. An answer goes through
 * selectAnswer and recordAnswer: it is sent to the server, stored on the question, added to
 * savedIds and, when wrong, to wrongExamList, and a delayed handler message may then move to the
 * next page. performAction copies examList into the static examDtoList before opening the answer
 * sheet, whose result onActivityResult applies. Audio uses one MediaPlayer, released in onDestroy.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bravoza.library.methods.networking.NetworkCallback;
import com.bravoza.library.methods.networking.NetworkRequest;
import com.example.examda.R;
import com.example.examda.api.ExamRequestBuilder;
import com.example.examda.module.newQuesBank.base.QuesTypeEnum;
import com.example.examda.module.newQuesBank.newBase.AnswerHelper;
import com.example.examda.module.newQuesBank.newBase.ExamTypeEnum;
import com.example.examda.module.newQuesBank.newDto.NQuestionDetailEntity;
import com.example.examda.module.newQuesBank.newDto.NQuestionDetailEntity.ExamDtoListBean;
import com.example.examda.view.ToastUtil;
import com.example.examda.view.dialog.ConfirmDialog;
import com.example.examda.view.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 练习模式 of the second generation: chapter, daily, easy-error, error book, favourites, VIP
 * exercise and note analysis questions, each checked as soon as it is answered, with its analysis
 * and video analysis; wrong only, the theme and audio.
 */
public class NQ04_NewExActivity extends NQ_BaseActivity {

    /** 题目 shown by the answer sheet and the report (the one list of the answer card). */
    static List<ExamDtoListBean> examDtoList = new ArrayList<ExamDtoListBean>();
    /**
     * Passed to startActivityForResult in openAnswerCard; onActivityResult acts on any RESULT_OK
     * result without comparing the request code.
     */
    static int answerSheetRequestCode = 1;

    // 模式
    int examType;
    int examFlag;
    boolean isExamMode;
    int examMode;
    /** 1 exam, 2 practice; above -2 the request shows a dialog. */
    int loadMode = -2;
    int pendingAction;
    boolean busy;
    boolean wrongOnly;
    boolean isReviewMode;
    boolean retryConfirmed;
    boolean showRightAnswer = true;
    boolean batchFavorite;
    boolean answerChecked;
    boolean analysisChecked;
    boolean optionChecked;
    boolean loading;
    boolean isLoading;
    boolean audioPlaying;
    boolean audioPrepared;
    boolean localAudio;

    // 数量
    int totalCount;
    int originalCount;
    int originalTotalCount;
    int examCount;
    int currentIndex;
    int currentPosition;
    int currentPage = 1;
    int restoreItem;
    /** The pages asked for so far. */
    int page;
    int pageSize = 10;
    int requestCount;
    int loadBatchSize = 10;
    int loadStartIndex;
    int durationSeconds;
    int themeRadioId;
    int firstDisplaySetting;
    int secondDisplaySetting;
    int thirdDisplaySetting;
    int fourthDisplaySetting;
    long questionStartTime;
    float lastTouchY;

    // 请求参数
    String classId;
    String chapterId;
    String typeId;
    int filterType;
    String subjectId;
    String sourceId;
    int scopeId;
    String recordId;

    String paperId;
    String pagerId;
    String md5;
    String examMd5;
    String requestKey;
    String cacheDir = "";
    String currentExamId;
    String audioUrl;
    String currentAudioUrl;
    String selectedId = "0";

    // 题目
    List<ExamDtoListBean> wrongExamList = new ArrayList<ExamDtoListBean>();
    List<String> savedIds = new ArrayList<String>();
    List<String> errorIds = new ArrayList<String>();
    List<String> pendingFavoriteIds = new ArrayList<String>();
    /**
     * collectedIds, favIdList and markedExamIds are the same list object as favoriteIds, so a
     * change made through any of these names shows in all of them.
     */
    List<String> collectedIds = favoriteIds;
    List<String> favIdList = favoriteIds;
    List<String> unfavIdList = new ArrayList<String>();
    List<String> changedIdList = new ArrayList<String>();
    List<String> markedExamIds = favoriteIds;
    Map<String, String> judgeAnswerMap = new HashMap<String, String>();
    /**
     * Maps an examId to the option letters ticked for it; selectAnswer joins them with
     * joinSortedUnique when the tapped option is not a single letter.
     */
    Map<String, List<String>> multiAnswerMap = new HashMap<String, List<String>>();
    NQuestionDetailEntity questionDetail;
    /** Pages are bound once the questions are there. */
    Object examData;
    Object cardConfig;
    String examSource;
    String examExtra;

    AnswerHelper examHelper = AnswerHelper.getInstance();
    LoadingDialog loadingDialog;
    LoadingDialog collectDialog;

    // 音频
    MediaPlayer mediaPlayer;
    /** Advances after an answer. */
    Handler handler;
    /**
     * mediaHandler and progressHandler name the same ExamMediaProgressHandler, and seekBar and
     * progressBar the same SeekBar.
     */
    Handler mediaHandler;
    Handler progressHandler;
    SeekBar seekBar;
    SeekBar progressBar;
    View playButton;

    // 视图
    ViewPager viewPager;
    ExamPageBindListener pageAdapter;
    ImageView favoriteButton;
    ImageView markButton;
    TextView favTextView;
    RelativeLayout resizablePanel;

    // 主题
    TypedValue checkedOptionBg = new TypedValue();
    TypedValue checkedTextColor = new TypedValue();
    TypedValue normalOptionBg = new TypedValue();
    TypedValue normalTextColor = new TypedValue();
    TypedValue falseNormalIcon = new TypedValue();
    TypedValue falseRightIcon = new TypedValue();
    TypedValue falseSelectedIcon = new TypedValue();
    TypedValue trueNormalIcon = new TypedValue();
    TypedValue trueRightIcon = new TypedValue();
    TypedValue trueSelectedIcon = new TypedValue();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nqn04_exercise);
        // Resolves the theme attributes before any page is bound, since option backgrounds and
        // judgement icons use these resource ids.
        reloadThemeValues();
        answerChecked = appState.isAnswerChecked(context);
        analysisChecked = appState.isAnalysisChecked(context);
        optionChecked = appState.isOptionChecked(context);

        Intent intent = getIntent();
        examType = examFlag = intent.getIntExtra("examFlag", ExamTypeEnum.CHAPTEREXAMTYPE.TYPEVALUE);
        // One md5 extra sets requestKey, md5, examMd5 and paperMd5 at once.
        requestKey = md5 = examMd5 = paperMd5 = intent.getStringExtra("md5");
        // paperId prefers md5 and falls back to the paperId extra, while pagerId is always the
        // extra: md5 "abc" with paperId "p1" gives paperId "abc" and pagerId "p1".
        paperId = md5 != null ? md5 : intent.getStringExtra("paperId");
        pagerId = intent.getStringExtra("paperId");
        classId = intent.getStringExtra("classId");
        typeId = intent.getStringExtra("typeId");
        chapterId = intent.getStringExtra("chapterId");
        subjectId = classId;
        sourceId = typeId;
        isReviewMode = intent.getBooleanExtra("isDisplayAnalyze", false);

        viewPager = (ViewPager) findViewById(R.id.nqn04_pager);
        pageAdapter = new ExamPageBindListener(this, viewPager);
        favTextView = (TextView) findViewById(R.id.nqn04_fav_text);
        favoriteButton = markButton = (ImageView) findViewById(R.id.nqn04_fav_icon);
        resizablePanel = (RelativeLayout) findViewById(R.id.nqn04_audio_panel);
        playButton = findViewById(R.id.nqn04_audio_play);
        seekBar = progressBar = (SeekBar) findViewById(R.id.nqn04_audio_seek);
        NavigationClickListener navigation = new NavigationClickListener(this);
        // A single NavigationClickListener instance receives the taps of all five bottom-bar
        // views.
        for (int id : new int[] {R.id.tv_back, R.id.ll_card, R.id.ll_next, R.id.ll_collect, R.id.ll_files}) {
            findViewById(id).setOnClickListener(navigation);
        }
        findViewById(R.id.nqn04_menu).setOnClickListener(new ExamActionClickListener3(this));
        playButton.setOnClickListener(new PlayPauseClickListener(this));
        seekBar.setOnSeekBarChangeListener(new SeekBarProgressListener(this));
        findViewById(R.id.nqn04_audio_resize).setOnTouchListener(new ResizeTouchListener(this));

        // The handler is created on the main thread and takes message 1 with obj "answer_examId".
        // It moves one page on only when auto-advance is enabled, the current page is not the last
        // one, the question is in examList, and the answer is not wrong.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // 答对自动下一题 (msg.obj "answer_examId")
                if (msg.what == 1 && appState.isAutoAdvance(context) && viewPager.getCurrentItem() + 1 < pageAdapter.getPageCount()) {
                    String obj = String.valueOf(msg.obj);
                    // The text is split at the first underscore: "AB_q_12" gives answer "AB" and
                    // examId "q_12". Text with no underscore finds no question, so nothing
                    // happens.
                    int split = obj.indexOf('_');
                    ExamDtoListBean bean = split < 0 ? null : find(obj.substring(split + 1));
                    if (bean != null && !examHelper.isWrongAnswer(context, obj.substring(0, split), bean.getAnswer())) {
                        pageAdapter.setCurrentItem(viewPager.getCurrentItem() + 1);
                    }
                }
            }
        };
        mediaHandler = progressHandler = new ExamMediaProgressHandler(this);
        // Loading starts last, because the load callbacks use pageAdapter and the views wired
        // above.
        startRequest();
    }

    private void reloadThemeValues() {
        getTheme().resolveAttribute(R.attr.nq_attr_cell_answered, checkedOptionBg, true);
        getTheme().resolveAttribute(R.attr.nq_attr_cell_normal, normalOptionBg, true);
        getTheme().resolveAttribute(R.attr.nq_attr_text_color, normalTextColor, true);
        getTheme().resolveAttribute(R.attr.nq_attr_border_color, checkedTextColor, true);
        getTheme().resolveAttribute(R.attr.nq_attr_cell_normal, trueNormalIcon, true);
        getTheme().resolveAttribute(R.attr.nq_attr_cell_normal, falseNormalIcon, true);
        getTheme().resolveAttribute(R.attr.nq_attr_cell_right, trueRightIcon, true);
        getTheme().resolveAttribute(R.attr.nq_attr_cell_right, falseRightIcon, true);
        getTheme().resolveAttribute(R.attr.nq_attr_cell_answered, trueSelectedIcon, true);
        getTheme().resolveAttribute(R.attr.nq_attr_cell_answered, falseSelectedIcon, true);
    }

    // ---- 加载 ----

    /** 加载题目 from the first page: the cache of a downloaded paper, else the server. */
    void startRequest() {
        // Paging state, the list and the adapter are all reset before the first request, so pages
        // from an earlier load never mix with the new ones.
        page = 0;
        requestCount = 0;
        examList.clear();
        pageAdapter.setCount(0);
        // The isloc extra chooses QuestionLoadCallback; without it QuestionDetailLoadTask is used,
        // the same task that loadNextPage repeats.
        eventRegistry.request(1, getIntent().getBooleanExtra("isloc", false) ? new QuestionLoadCallback(this)
                : new QuestionDetailLoadTask(this));
    }

    void showLoadingView() {
        showLoading();
    }

    void showErrorView(Integer icon, String text, NetworkCallback retry, boolean retryOnTap) {
        hideLoading();
        showStatus(icon, text, retry, retryOnTap);
    }

    void showErrorDialog(Integer icon, String text, NetworkCallback retry, boolean retryOnTap) {
        showErrorView(icon, text, retry, retryOnTap);
    }

    void showNetworkError() {
        ToastUtil.showToast(context, getString(R.string.network_error));
    }

    void loadNextPage() {
        // A further page is asked for only when no load is running and fewer questions are held
        // than totalCount: with 20 of 25 loaded it fires, with 25 of 25 it does not.
        if (!loading && examList.size() < totalCount) {
            eventRegistry.request(1, new QuestionDetailLoadTask(this));
        }
    }

    void loadNextPageByMd5() {
        loadNextPage();
    }

    void retryRequest() {
        startRequest();
    }

    void reload() {
        // The current page is remembered so that showQuestions can jump back to it once enough
        // questions have loaded again.
        restoreItem = viewPager.getCurrentItem();
        startRequest();
    }

    void refresh() {
        pageAdapter.setCurrentItem(viewPager.getCurrentItem());
    }

    /** 显示题目 of the page just loaded. */
    void showQuestions() {
        hideLoading();
        // examData keeps the first loaded detail; later pages leave it unchanged.
        if (examData == null) {
            examData = questionDetail;
        }
        // Each page is appended to examList. A question already marked as a favourite or already
        // answered is added to favoriteIds or savedIds once, so repeated loads create no
        // duplicates.
        for (ExamDtoListBean bean : questionDetail.getExamDtoList()) {
            examList.add(bean);
            if (bean.isIsFavorites() && !favoriteIds.contains(bean.getExamId())) {
                favoriteIds.add(bean.getExamId());
            }
            if (examHelper.isAnswered(context, bean.getUserAnswer()) && !savedIds.contains(bean.getExamId())) {
                savedIds.add(bean.getExamId());
            }
        }
        examCount = totalCount;
        pageAdapter.setCount(examList.size());
        // The saved position is restored only once the loaded list reaches it. restoreItem 15
        // waits while 10 questions are held, then after 20 have loaded the pager jumps to 15 and
        // restoreItem returns to 0.
        if (restoreItem > 0 && restoreItem < examList.size()) {
            pageAdapter.setCurrentItem(restoreItem);
            restoreItem = 0;
        }
    }

    void applyDetail() {
        showQuestions();
    }

    void refreshPages() {
        pageAdapter.setCount(0);
    }

    void refreshPage(int position) {
        // the page keeps its view; it is bound again when shown
    }

    // ---- 题目页 ----

    private List<ExamDtoListBean> shown() {
        // The wrong-only list wins when it has entries, then the filtered list when filtering is
        // on and it is non-empty, otherwise examList. An empty special list falls back rather than
        // leaving the pager blank.
        return wrongOnly && wrongExamList.size() > 0 ? wrongExamList
                : useFilteredList && filteredExamList.size() > 0 ? filteredExamList : examList;
    }

    /** Fills a question's page: its text and options; an answered question shows whether it is right. */
    void bindQuestionView(View view, ExamDtoListBean bean, int position) {
        // recordAnswer compares currentExamId with the answered question to decide whether the
        // current view must be refreshed.
        currentIndex = position;
        currentExamId = bean.getExamId();
        ((TextView) view.findViewById(R.id.nqn_q_type)).setText((position + 1) + "/" + totalCount);
        ((TextView) view.findViewById(R.id.nqn_q_content)).setText(Html.fromHtml(bean.getContent()));
        LinearLayout options = (LinearLayout) view.findViewById(R.id.nqn_q_options);
        options.removeAllViews();
        String examId = bean.getExamId();
        // A null user answer is treated as "", so the contains and equals checks below need no
        // null test.
        String answer = bean.getUserAnswer() == null ? "" : bean.getUserAnswer();
        int type = bean.getExamType();
        // Multiple and 不定项 choices both use checkboxes. An option's first character is its letter,
        // and a box is ticked when the stored answer contains it: answer "AC" ticks "A. …" and "C.
        // …".
        if (type == QuesTypeEnum.MULTIPLECHOICE.TYPEVALUE || type == QuesTypeEnum.NONEORIENTCHOICE.TYPEVALUE) {
            for (String option : bean.getOptionList()) {
                CheckBox box = new CheckBox(context);
                box.setText(option);
                box.setChecked(answer.contains(option.substring(0, 1)));
                box.setOnTouchListener(new CheckBoxSelectTouchListener(this, examId, option.substring(0, 1)));
                options.addView(box);
            }
            // The confirm button is added only while the question is unanswered, so an answered
            // multiple choice cannot be submitted again from this page.
            if (!isAnswered(examId)) {
                Button done = new Button(context);
                done.setText(R.string.nqn_ok);
                done.setOnClickListener(new ExamAnswerClickListener(this, examId, done, bean.getAnswer(), view));
                options.addView(done);
            }
        } else if (type == QuesTypeEnum.JUDGEMENTQUES.TYPEVALUE) {
            // Judgement questions store "1" for true and "0" for false; each icon's listener also
            // gets the other icon so the pair can be updated together.
            ImageView trueIcon = judgeRow(options, R.string.nqn_true);
            ImageView falseIcon = judgeRow(options, R.string.nqn_false);
            trueIcon.setImageResource("1".equals(answer) ? trueSelectedIcon.resourceId : trueNormalIcon.resourceId);
            falseIcon.setImageResource("0".equals(answer) ? falseSelectedIcon.resourceId : falseNormalIcon.resourceId);
            trueIcon.setOnClickListener(new TrueOptionClickListener(this, examId, trueIcon, bean.getAnswer(), falseIcon));
            falseIcon.setOnClickListener(new FalseOptionClickListener(this, examId, falseIcon, bean.getAnswer(), trueIcon));
        } else if (bean.getOptionList().size() > 0) {
            // Other questions with options use one button each, highlighted when the stored answer
            // equals that option's letter.
            for (String option : bean.getOptionList()) {
                Button button = new Button(context);
                button.setTag(examId);
                button.setText(option);
                button.setBackgroundResource(answer.equals(option.substring(0, 1)) ? checkedOptionBg.resourceId
                        : normalOptionBg.resourceId);
                button.setOnClickListener(new ButtonClickListener(this, examId, chapterId, view));
                options.addView(button);
            }
        } else {
            // A question without options shows its typed answer, or a hint when there is none; a
            // tap opens the input dialog through TextClickListener.
            TextView input = new TextView(context);
            input.setMinHeight(120);
            input.setBackgroundResource(normalOptionBg.resourceId);
            input.setText(answer.length() > 0 ? answer : getString(R.string.nqn_input_hint));
            input.setOnClickListener(new TextClickListener(this, examId, type));
            options.addView(input);
        }
        // 纠错, 评价 of the question
        view.findViewById(R.id.nqn_q_actions).setVisibility(View.VISIBLE);
        view.findViewById(R.id.nqn_q_correct).setOnClickListener(new ExamCorrectListener(this, examId));
        view.findViewById(R.id.nqn_q_evaluate).setOnClickListener(new ExamEvaluateListener(this, examId));
        refreshAnswerView(view, answer, bean.getAnswer(), examId, false, false);
    }

    /** 对错与解析: shown once the question is answered (or at once when the settings show the answer). */
    void refreshAnswerView(View view, String userAnswer, String answer, String examId, boolean fromAnswer, boolean fromFavorite) {
        View box = view.findViewById(R.id.nqn_q_analysis_box);
        boolean answered = examHelper.isAnswered(context, userAnswer);
        // The analysis box shows in review mode, when the show-answer setting is on, or once the
        // question has an answer.
        boolean show = isReviewMode || answerChecked || answered;
        box.setVisibility(show ? View.VISIBLE : View.GONE);
        ExamDtoListBean bean = find(examId);
        // An unanswered question gets no mark; otherwise isAnswerEqual chooses ✓ or ✗ after the
        // right answer.
        String verdict = !answered ? "" : examHelper.isAnswerEqual(context, answer, userAnswer) ? " ✓" : " ✗";
        ((TextView) view.findViewById(R.id.nqn_q_answer)).setText(getString(R.string.nqn_answer_label, answer) + verdict);
        ((TextView) view.findViewById(R.id.nqn_q_analysis)).setText(Html.fromHtml(getString(R.string.nqn_analysis_label)
                + (bean != null ? bean.getAnalysis() : "")));
        // The analysis text and video come from examList, so a question not found there shows an
        // empty analysis and no video button.
        if (bean != null) {
            showVideoAnalysis(view, bean.getVideoAnalysis(), bean.getVideoCoverUrl());
        }
    }

    /** 视频解析 of the question, when it has one. */
    void showVideoAnalysis(View view, String video, String cover) {
        View button = view.findViewById(R.id.nqn_q_video);
        // A null or empty video link hides the button and attaches no listener.
        boolean has = video != null && video.length() > 0;
        button.setVisibility(has ? View.VISIBLE : View.GONE);
        if (has) {
            button.setOnClickListener(new VideoClickListener(this, video));
        }
    }

    @Override
    View currentPage() {
        return pageAdapter.getCurrentView();
    }

    /** 收藏标记 of the question, and the bottom bar's 收藏 / 取消收藏. */
    @Override
    void getStoryStatu(String examId, RelativeLayout box) {
        super.getStoryStatu(examId, box);
        // The bottom bar is refreshed for currentPosition, the index last passed to savePosition.
        updatePagerValue(currentPosition);
    }

    void updateQuestionState(String examId, RelativeLayout box) {
        getStoryStatu(examId, box);
    }

    /** The bottom bar of the question shown: 收藏 or 取消收藏. */
    void updatePagerValue(int position) {
        List<ExamDtoListBean> list = shown();
        // A position beyond the shown list gives an empty id, so the bar reads 收藏.
        String examId = position < list.size() ? list.get(position).getExamId() : "";
        favTextView.setText(favoriteIds.contains(examId) ? R.string.nqn_unfavorite : R.string.nqn_favorite);
        // Outside review mode, and when a request key exists, every call starts a new
        // ExamLoadThread for that position.
        if (requestKey != null && !isReviewMode) {
            new ExamLoadThread(this, position).start();
        }
    }

    /**
     * Shows answered over total from savedIds, e.g. 3 answered of 50 reads "3/50".
     */
    void updateProgressText() {
        ((TextView) findViewById(R.id.nq_duration)).setText(savedIds.size() + "/" + totalCount);
    }

    void updateAnswerProgress() {
        updateProgressText();
    }

    // ---- 作答 ----

    private ExamDtoListBean find(String examId) {
        // Only examList is searched, so a question from a page not yet loaded yields null, and
        // callers skip it.
        for (ExamDtoListBean bean : examList) {
            if (bean.getExamId().equals(examId)) {
                return bean;
            }
        }
        return null;
    }

    boolean isAnswered(String examId) {
        return savedIds.contains(examId);
    }

    /** A question answered in practice is checked at once and keeps its answer. */
    boolean isAnswerLocked(String examId) {
        return isReviewMode || isAnswered(examId);
    }

    /** 记录答案 on the question (the answer sheet and the report read it). */
    void recordAnswer(String answer, String examId) {
        ExamDtoListBean bean = find(examId);
        // An answer for a question not in examList is dropped, with no progress change.
        if (bean == null) {
            return;
        }
        setUserAnswer(bean, answer);
        // savedIds holds each question once, however often it is answered, so the progress count
        // stays correct.
        if (!savedIds.contains(examId)) {
            savedIds.add(examId);
        }
        boolean wrong = examHelper.isWrongAnswer(context, answer, bean.getAnswer());
        // A wrong question enters wrongExamList and errorIds once. A later right answer does not
        // remove it.
        if (wrong && !wrongExamList.contains(bean)) {
            wrongExamList.add(bean);
            errorIds.add(examId);
        }
        View view = pageAdapter.getCurrentView();
        // The view is refreshed only when the current page belongs to this question, because
        // another page's view would show the wrong analysis.
        if (view != null && examId.equals(currentExamId)) {
            refreshAnswerView(view, answer, bean.getAnswer(), examId, true, false);
        }
        updateProgressText();
    }

    /** 保存答案 at the server: "examId[-]answer[-]-1[-]seconds". */
    void submitAnswer(String examId, String answer, int quesType) {
        // The payload joins examId, answer, -1 and the whole seconds since questionStartTime with
        // "[-]": question "q7" answered "B" after 42 s gives "q7[-]B[-]-1[-]42". It is final so
        // the anonymous callback can capture it.
        final String payload = examId + "[-]" + answer + "[-]-1[-]" + (System.currentTimeMillis() - questionStartTime) / 1000;
        new NetworkRequest().request(1, new NetworkCallback() {
            @Override
            public Message doRequest() {
                // A guest sends an empty user id instead of reading the stored user.
                String userId = appState.isGuest(context) ? "" : appState.getUser(context).getUserId();
                return new ExamRequestBuilder().submitAnswer(context, paperId, examType, payload, userId, 0, 0, "", "", "");
            }
        });
    }

    /** 单选: the option's letter is the answer. */
    void handleButtonAnswer(String examId, String tag, String option, String sectionId, View view) {
        selectAnswer(examId, tag, option, null, view);
    }

    void selectAnswer(String examId, String tag, String option, String rightAnswer, View view) {
        // An option such as "B. text" gives its letter "B". Any other option text makes the answer
        // the letters kept for examId in multiAnswerMap, joined by joinSortedUnique.
        String answer = option.length() > 1 && option.charAt(1) == '.' ? option.substring(0, 1)
                : examHelper.joinSortedUnique(multiAnswerMap, examId);
        // With no letters to submit nothing is sent, recorded or scheduled.
        if (answer == null || answer.length() == 0) {
            return;
        }
        // The answer is sent before it is recorded locally, always with the single-choice type
        // value, whatever the question's type.
        submitAnswer(examId, answer, QuesTypeEnum.SINGLECHOICE.TYPEVALUE);
        recordAnswer(answer, examId);
        Message message = Message.obtain(handler);
        message.what = 1;
        message.obj = answer + "_" + examId;
        // The 500 ms delay leaves the verdict on screen for half a second before the handler may
        // move on.
        handler.sendMessageDelayed(message, 500L);
    }

    void selectSingleOption(View view, CheckBox box, String examId, String option) {
        // A "." is appended so that a one-letter option takes the letter path of selectAnswer: "A"
        // becomes "A." and then answer "A". A longer option falls through to multiAnswerMap.
        selectAnswer(examId, examId, option + ".", null, view);
    }

    void onMultiAnswerChanged(String examId) {
        // the ticked options are kept until the user confirms them
    }

    void selectItem(String examId) {
        // The question is looked up in examList but its index is taken in the shown list, so a
        // question hidden by wrong-only or filtering gives -1 and the page stays put.
        int index = shown().indexOf(find(examId));
        if (index >= 0) {
            pageAdapter.setCurrentItem(index);
        }
    }

    /** 填空: the answer is typed in a dialog. */
    void optionsDialog(TextView target, String examId, int type) {
        Dialog dialog = new Dialog(context);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        EditText input = new EditText(context);
        Button ok = new Button(context);
        ok.setText(R.string.nqn_ok);
        box.addView(input);
        box.addView(ok);
        dialog.setContentView(box);
        // The confirm listener receives the input, the target text view and the dialog, and
        // handles the typed answer.
        ok.setOnClickListener(new EditTextConfirmListener(this, input, target, examId, type, dialog));
        dialog.show();
    }

    /** 设置: 0 show the answer, 1 the analysis, 2 the options. */
    void setSelectMode(int mode, RadioButton a, RadioButton b, RadioButton c) {
        // Exactly one radio button is checked for a mode from 0 to 2; any other value unchecks all
        // three.
        a.setChecked(mode == 0);
        b.setChecked(mode == 1);
        c.setChecked(mode == 2);
        firstDisplaySetting = mode;
    }

    // ---- 收藏 ----

    void changeFavorite(String examId, int action) {
        new NetworkRequest().request(1, new CollectCallback(this, action, examId));
    }

    void addFavorite(String examId) {
        new NetworkRequest().request(1, new FavoriteCallback(this, examId));
    }

    // ---- 模式 ----

    boolean isExamMode() {
        return isExamMode;
    }

    boolean isTimedMode() {
        // Only the mock exam counts as timed, while both the mock and the special exam count as
        // paper modes.
        return examType == ExamTypeEnum.MOCKEXAMTYPE.TYPEVALUE;
    }

    boolean isPaperMode() {
        return examType == ExamTypeEnum.MOCKEXAMTYPE.TYPEVALUE || examType == ExamTypeEnum.SPECIALEXAMTYPE.TYPEVALUE;
    }

    boolean isFreeMode() {
        return examType == ExamTypeEnum.VIPEXERCISEQUES.TYPEVALUE;
    }

    boolean isBlocked() {
        return examType == ExamTypeEnum.VIPERRORQUES.TYPEVALUE;
    }

    void setBusy(boolean busy) {
        this.busy = busy;
    }

    /** 做题: a new easy-error set is asked for (ErrorQuestionsCallback), else the answer card opens. */
    void checkAccess(boolean confirmed) {
        retryConfirmed = confirmed;
        // An easy-error practice with no pending action asks the server for a new set. Every other
        // case goes straight to the answer card.
        if (examType == ExamTypeEnum.EASYERROR.TYPEVALUE && pendingAction == 0) {
            new NetworkRequest().request(1, new ErrorQuestionsCallback(this));
        } else {
            performAction();
        }
    }

    void requestRecordId() {
        checkAccess(retryConfirmed);
    }

    /** The set the server made: its questions load. */
    void openRecord() {
        // The new record id becomes the request key, md5 and paperId, so the loads below and later
        // answer submissions use it.
        requestKey = md5 = paperId = recordId;
        new NetworkRequest().request(1, new ExamLoadCallback(this, 0));
        // startRequest clears the list and adapter while the ExamLoadCallback request runs.
        startRequest();
    }

    void showExam() {
        isExamMode = true;
    }

    void startPractice() {
        isExamMode = false;
        // loadMode 2 marks practice loading, against 1 set by startExam.
        loadMode = 2;
    }

    void startExam() {
        loadMode = 1;
        showExam();
    }

    void showPracticePrompt() {
        ConfirmDialog.show(context, getString(R.string.dialog_title), getString(R.string.nqn_answer_hint),
                getString(R.string.nqn_cancel), getString(R.string.nqn_ok), new PopupDismissClickListener(this, null),
                new NewExamActionClickListener(this));
    }

    /** 答题卡 (the menu's button and the card). */
    void performAction() {
        // The static list is cleared and refilled, so the answer sheet and ExamDao see exactly
        // examList as it is now, not a list from an earlier screen.
        examDtoList.clear();
        examDtoList.addAll(examList);
        openAnswerCard(context, examType, false, null, 0L, getIntent().getIntExtra("saveAnswerType", 0), examSource,
                examExtra, null, cardConfig, false);
    }

    void savePosition(int position) {
        currentPosition = position;
    }

    /** 答题卡: the answer sheet of the practice. */
    void openAnswerCard(android.content.Context from, int cardType, boolean examMode, String name, long courseId,
            int saveAnswerType, String source, String extra, List rulesList, Object config, boolean battle) {
        Intent intent = new Intent(from, NQ05_AnswerSheetActivity.class);
        // All of this screen's intent extras are copied first, and the puts below then override
        // the ones the answer sheet needs current values for.
        intent.putExtras(getIntent());
        intent.putExtra("examFlag", cardType);
        intent.putExtra("isExamMode", examMode);
        // The sheet opens at the page shown now, not at currentPosition.
        intent.putExtra("currentPosition", viewPager.getCurrentItem());
        intent.putExtra("totalCount", totalCount);
        intent.putExtra("md5", md5);
        intent.putExtra("examLogId", paperId);
        intent.putExtra("isDisplayAnalyze", isReviewMode);
        intent.putExtra("saveAnswerType", saveAnswerType);
        startActivityForResult(intent, answerSheetRequestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled sheet or one returning no data leaves the practice unchanged.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // didWrongList may be missing, so wrong can be null; clearAnswers and the check below
        // receive it as it is.
        List<ExamDtoListBean> wrong = (List<ExamDtoListBean>) data.getSerializableExtra("didWrongList");
        // Redo ends review mode and empties the answered and wrong sets before the answers are
        // cleared, so progress and wrong-only start afresh.
        if (data.getBooleanExtra("isRedo", false)) {
            // 重做: the answers go (only the wrong ones again, when so chosen).
            isReviewMode = false;
            savedIds.clear();
            wrongExamList.clear();
            clearAnswers(wrong);
        } else if (data.getBooleanExtra("isDisplayAnalyze", false)) {
            // Showing the analysis switches the practice into review mode, so every page shows its
            // answer box and isAnswerLocked holds for all questions.
            isReviewMode = true;
        } else if (wrong != null && wrong.size() > 0) {
            // Otherwise a non-empty wrong list limits the pages to those questions.
            showOnly(wrong);
        }
        // A negative position is clamped to 0.
        int position = Math.max(data.getIntExtra("position", 0), 0);
        // Setting the count to 0 and then to the shown size makes the adapter rebuild every page
        // for the new mode or list.
        pageAdapter.setCount(0);
        pageAdapter.setCount(shown().size());
        pageAdapter.setCurrentItem(position);
    }

    // ---- 设置 ----

    /** 设置: theme, show the answer at once, analysis and options, wrong only. */
    void reloadTheme() {
        reloadThemeValues();
        pageAdapter.setCount(0);
        pageAdapter.setCount(shown().size());
        // The pager returns to restoreItem, which is 0 unless a reload is still waiting for its
        // page.
        pageAdapter.setCurrentItem(restoreItem);
    }

    // ---- 音频 ----

    void playMedia(String url) {
        audioUrl = currentAudioUrl = url;
        // One player is created on first use and keeps its completion and error listeners, and
        // later calls only prepare a new url on it.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnCompletionListener(new AudioCompletionListener(this));
            mediaPlayer.setOnErrorListener(new AudioErrorListener(this));
        }
        // Preparation runs through MediaPrepareCallback as request 3, off the click itself.
        new NetworkRequest().request(3, new MediaPrepareCallback(this, url));
    }

    void playAudio() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
            audioPlaying = true;
            // Message 1 to ExamMediaProgressHandler starts the progress updates once playback
            // begins.
            progressHandler.sendEmptyMessage(1);
        }
    }

    void pauseAudio() {
        // Pausing is skipped when no player exists or it is not playing, so audioPlaying is only
        // cleared after a real pause.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            audioPlaying = false;
        }
    }

    void seekToProgress() {
        if (mediaPlayer != null) {
            // MediaPlayer.seekTo takes milliseconds, so the seek bar's progress is used directly
            // as a position in milliseconds.
            mediaPlayer.seekTo(seekBar.getProgress());
        }
    }

    @Override
    protected void onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // The field is set to null after release, so playAudio, pauseAudio and seekToProgress
            // do nothing afterwards.
            mediaPlayer = null;
        }
        super.onDestroy();
    }
}
