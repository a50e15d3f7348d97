/*
 * Lists the papers of a class for mock or special exams and downloads the ones chosen so they can
 * be done offline. One NetworkCallback, taskCallback, serves three request types and tags each
 * reply in msg.arg1: 1 loads up to 50 papers with the current filters, 5 downloads the first
 * queued paper, and 6 moves the queue on. downloadingIds, downloadingPapers and
 * downloadingPositions together form that queue, whose head is the paper being fetched. A finished
 * download is recorded with DownloadCacheManager and announced by a package-only broadcast, which
 * the receiver registered in onCreate listens for. onCreate also loads the class's filter groups
 * (a separate request 2) and the first list, and onDestroy unregisters the receiver.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bravoza.library.methods.networking.NetworkCallback;
import com.bravoza.library.view.XListView.XListView;
import com.example.examda.R;
import com.example.examda.api.ExamRequest;
import com.example.examda.api.ExamRequestBuilder;
import com.example.examda.activity.BaseActivity;
import com.example.examda.entitys.PageResult;
import com.example.examda.module.newQuesBank.downcache.DownloadAudioService;
import com.example.examda.module.newQuesBank.entitys.ChapterNode;
import com.example.examda.module.newQuesBank.entitys.QuestionEntity;
import com.example.examda.module.newQuesBank.newBase.ExamTypeEnum;
import com.example.examda.module.newQuesBank.newDto.ChapterConditionEntity;
import com.example.examda.view.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 模拟考试 / 专项练习 of the second generation: the papers of the class, filtered in a popup by group
 * and sub-group, question count and area; papers are chosen and downloaded to be done offline, or
 * opened in the paper detail.
 */
public class NQ07_MockExamActivity extends BaseActivity {

    /**
     * When set, the next onResume clears it and reloads the paper list once.
     */
    boolean isDetailOpened;
    /** 选择试卷 (to download) rather than opening one. */
    boolean isSelectMode;
    /**
     * From the "spe" extra. It picks the title, the extra that holds the class id, and the exam
     * type sent with each download.
     */
    boolean isSpecialExam;
    /**
     * Set while a type 5 download runs. It is cleared when that download fails or when
     * nextDownload finds the queue empty.
     */
    boolean isDownloading;
    int paperPrice;
    /**
     * From the "flag" extra, default 0.
     */
    int flag;
    int loadState;
    /**
     * From the "paperType" extra, default 2, and sent with every paper list request.
     */
    int paperType;
    int selectedGroupIndex;
    int appliedGroupIndex;
    int selectedSubIndex;
    /**
     * The question-count filter sent with the list request. The popup offers 0, 20, 50 and 100.
     */
    int selectedNumber;
    int selectedAreaCode;
    String selectedGroupName = "";
    String selectedSubName = "";
    String selectedGroupId = "";
    /**
     * Sent as the classify filter of the list request, together with selectedNumber and
     * selectedAreaCode.
     */
    String selectedClassifyId = "";
    /**
     * Comes from "objectId" for special exams and "classId" otherwise, falling back to the current
     * class. It keys the paper list, the class info and the download cache.
     */
    String classId;
    /**
     * Ids of the papers already cached for the class, read once in onCreate. Each list load marks
     * the matching papers with download state 100.
     */
    List<String> downloadedIds = new ArrayList<String>();
    /**
     * Queue of the paper ids chosen for download. Index 0 is the one being fetched, and
     * nextDownload removes it.
     */
    List<String> downloadingIds = new ArrayList<String>();
    /**
     * Maps each queued id to its paper. A type 5 request reads the head's md5 and paper id from
     * here, so every id in downloadingIds needs an entry.
     */
    Map<String, QuestionEntity> downloadingPapers = new HashMap<String, QuestionEntity>();
    /**
     * List positions kept in step with downloadingIds: nextDownload pops both heads together.
     */
    List<Integer> downloadingPositions = new ArrayList<Integer>();
    /**
     * Filled from the class info request and handed to each filter popup.
     */
    List<ChapterNode> groups = new ArrayList<ChapterNode>();
    PaperListAdapter paperAdapter;
    XListView paperListView;
    /**
     * Holds only the latest popup; each showFilter call replaces it.
     */
    PopupWindow filterPopup;
    private DownloadReceiver receiver;

    /**
     * Request 1: the papers (or, while choosing a special paper, its download); 5: download of the
     * papers chosen; 6: the next download after one has finished.
     */
    NetworkCallback taskCallback = new NetworkCallback() {
        @Override
        public Message doRequest() {
            // One callback serves requests that may run at once: each message carries its own type (arg1).
            int type = eventRegistry.getRequestType();
            Message msg;
            // A type 1 request loads the list unless select mode is on with papers queued. In that
            // case it falls through and starts a download instead: with two ids queued in select
            // mode, type 1 becomes 5.
            if (type == 1 && !(isSelectMode && downloadingIds.size() > 0)) {
                msg = new ExamRequestBuilder().getMockPapers(context, classId, selectedClassifyId, selectedNumber,
                        selectedAreaCode, paperType, 1, 50);
            } else if (type == 6 || downloadingIds.isEmpty()) {
                msg = new Message();
                msg.what = SUCCESS;
                type = 6;
            } else {
                // Set on the worker before the download call.
                isDownloading = true;
                type = 5;
                QuestionEntity paper = downloadingPapers.get(downloadingIds.get(0));
                // The exam type value sent follows isSpecialExam; the paper's md5 and id come from
                // the queue head.
                msg = new ExamRequestBuilder().buildDownloadRequest(context, paper.getMd5(),
                        isSpecialExam ? ExamTypeEnum.SPECIALEXAMTYPE.TYPEVALUE : ExamTypeEnum.MOCKEXAMTYPE.TYPEVALUE,
                        paper.getPaperId(), 1, 200, 0);
                // A successful reply without a PageResult holding data is turned into a failure
                // with the no-questions message. onFailure then sees type 5, clears isDownloading
                // and broadcasts DOWNLOAD_FAILED.
                if (msg.what == SUCCESS && !(msg.obj instanceof PageResult && ((PageResult) msg.obj).getData() != null)) {
                    msg.what = FAILURE;
                    msg.obj = getString(R.string.nqn_no_questions);
                }
            }
            // arg1 is set only when a message was built.
            if (msg != null) {
                msg.arg1 = type;
            }
            return msg;
        }

        @Override
        public void onSuccess(Message msg) {
            // For a list load, the pull-to-refresh is ended, papers already in downloadedIds get
            // state 100, and the adapter is given the new list.
            if (msg.arg1 == 1) {
                paperListView.onLoad();
                List<QuestionEntity> papers = (List<QuestionEntity>) ((PageResult) msg.obj).getData();
                for (QuestionEntity paper : papers) {
                    if (downloadedIds.contains(paper.getPaperId())) {
                        paper.setDownloadState(100);
                    }
                }
                paperAdapter.setPapers(papers);
                paperAdapter.notifyDataSetChanged();
            } else if (msg.arg1 == 6) {
                nextDownload();
            } else {
                downloadingPapers.get(downloadingIds.get(0)).setDownloadState(100);
                com.example.examda.module.newQuesBank.downcache.DownloadCacheManager.getInstance(context)
                        .markCached(context, classId, downloadingIds.get(0));
                // setPackage limits the broadcast to this app, matching the not-exported receiver
                // registered in onCreate.
                sendBroadcast(new Intent(DownloadAudioService.DOWNLOAD_SUCCESS).setPackage(getPackageName()));
            }
        }

        @Override
        public void onFailure(Message msg) {
            // Runs for every failed type, so a failed download also ends any refresh under way.
            paperListView.onLoad();
            // Only a failed download resets isDownloading and broadcasts the failure. The queue is
            // left as it is.
            if (msg.arg1 == 5) {
                isDownloading = false;
                sendBroadcast(new Intent(DownloadAudioService.DOWNLOAD_FAILED).setPackage(getPackageName()));
            }
            // String.valueOf turns a null obj into the text "null" rather than throwing.
            ToastUtil.showToast(context, String.valueOf(msg.obj));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nqn07_mock_exam);
        isSpecialExam = getIntent().getBooleanExtra("spe", false);
        paperType = getIntent().getIntExtra("paperType", 2);
        flag = getIntent().getIntExtra("flag", 0);
        classId = isSpecialExam ? getIntent().getStringExtra("objectId") : getIntent().getStringExtra("classId");
        // Without the extra, the app's current class is used; classId stays null if there is none.
        if (classId == null && appState.getCurrentClass(context) != null) {
            classId = appState.getCurrentClass(context).getClassId();
        }
        setTitleBar(isSpecialExam ? R.string.nqn_special_title : R.string.nqn_mock_title, null, null);
        setLeftIcon(R.drawable.icon_back);
        // The download button only flips select mode and redraws, so the rows can show or hide
        // their choice controls.
        setRightButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isSelectMode = !isSelectMode;
                paperAdapter.notifyDataSetChanged();
            }
        }, R.string.nqn_download, R.color.header_title);
        paperAdapter = new PaperListAdapter(this);
        paperListView = (XListView) findViewById(R.id.nqn07_papers);
        paperListView.setAdapter(paperAdapter);
        // Pull-to-refresh reloads the list. Load-more only stops the footer, because one request
        // of up to 50 papers is all that is loaded.
        paperListView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                eventRegistry.request(1, taskCallback);
            }

            @Override
            public void onLoadMore() {
                paperListView.onLoad();
            }
        });
        // Read once here. Downloads finished later are written to the cache by markCached but are
        // not added to this list.
        downloadedIds.addAll(com.example.examda.module.newQuesBank.downcache.DownloadCacheManager.getInstance(context)
                .cached(context, classId));
        // The three filter headers map to modes 0, 1 and 2. The loop variable is final so each
        // anonymous listener can capture its own id.
        for (final int id : new int[] {R.id.tv_txt_title, R.id.tv_txt_number, R.id.tv_txt_area}) {
            findViewById(id).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showFilter(id == R.id.tv_txt_title ? 0 : id == R.id.tv_txt_number ? 1 : 2);
                }
            });
        }
        receiver = new DownloadReceiver(this);
        IntentFilter filter = new IntentFilter(DownloadAudioService.DOWNLOAD_SUCCESS);
        filter.addAction(DownloadAudioService.DOWNLOAD_FAILED);
        // RECEIVER_NOT_EXPORTED keeps other apps from delivering these actions.
        registerReceiver(receiver, filter, RECEIVER_NOT_EXPORTED);
        // Class info uses its own NetworkRequest and callback, so it never passes through
        // taskCallback's type handling. groups is replaced only when the reply really is a
        // ChapterConditionEntity.
        new com.bravoza.library.methods.networking.NetworkRequest().request(2, new NetworkCallback() {
            @Override
            public Message doRequest() {
                return new ExamRequest().getClassInfo(context, classId);
            }

            @Override
            public void onSuccess(Message msg) {
                if (msg.obj instanceof ChapterConditionEntity) {
                    groups.clear();
                    groups.addAll(((ChapterConditionEntity) msg.obj).getClasses());
                }
            }
        });
        // The first list load, after the receiver and the adapter are ready.
        eventRegistry.request(1, taskCallback);
    }

    /** 筛选: 0 group (then its sub-groups), 1 question count, 2 area. */
    void showFilter(int mode) {
        // A fresh view and adapter are built on every call, so nothing carries over from an
        // earlier popup.
        View view = View.inflate(context, R.layout.nqn07_filter, null);
        ListView list = (ListView) view.findViewById(R.id.nqn07_filter_list);
        ListView subList = (ListView) view.findViewById(R.id.nqn07_filter_sublist);
        LinearLayout subBox = (LinearLayout) view.findViewById(R.id.nqn07_filter_subbox);
        // The adapter gets the mode and all three data sets, together with the sub-list views it
        // can fill.
        FilterAdapter adapter = new FilterAdapter(this, mode);
        adapter.setViews(subList, subBox);
        adapter.setGroups(groups);
        adapter.setNumbers(Arrays.asList(0, 20, 50, 100));
        adapter.setAreas(appState.getAreaList());
        list.setAdapter(adapter);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height. Passing true makes the popup
        // focusable, so it takes touches and the back key.
        filterPopup = new PopupWindow(view, -1, -2, true);
        // Every mode drops down from the title header, whichever header was tapped.
        filterPopup.showAsDropDown(findViewById(R.id.tv_txt_title));
    }

    /** 下载完成 of a special paper: the next one goes on. */
    void onSpecialPaperReady() {
        // Request 6 needs no network call and ends in nextDownload.
        eventRegistry.request(6, taskCallback);
    }

    /** One download has finished (DownloadReceiver): the next chosen paper downloads. */
    private void nextDownload() {
        // Both removals are guarded, so a call made with an empty queue does no harm.
        if (!downloadingIds.isEmpty()) {
            downloadingIds.remove(0);
        }
        if (!downloadingPositions.isEmpty()) {
            downloadingPositions.remove(0);
        }
        paperAdapter.notifyDataSetChanged();
        // The flag is recomputed from the queue. With [a, b] queued, a is removed, b is left,
        // isDownloading stays true and request 5 fetches b; once the queue is empty no request is
        // made.
        isDownloading = !downloadingIds.isEmpty();
        if (isDownloading) {
            eventRegistry.request(5, taskCallback);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads once after the paper detail has been opened, so the download states and list are
        // refreshed on return.
        if (isDetailOpened) {
            isDetailOpened = false;
            eventRegistry.request(1, taskCallback);
        }
    }

    @Override
    protected void onDestroy() {
        // Balances the registerReceiver call in onCreate and must happen before super.onDestroy.
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}
