/*
 * Builds the Android Message for each question-bank server call: a method packs its arguments into
 * a fresh map of Object values, has PayResultShopAdapter create the message for an ApiConfig URL,
 * and binds the ResponseParser that turns the reply into msg.obj. The exam-play calls share
 * newExam, which creates a POST message rather than using createMessage. Some builders reuse
 * others: submitPaper forwards to submitAnswers, buildPaperMd5 to createPaper, and
 * buildDownloadRequest to getQuestionDetail. buildPaperDetail and buildDownloadRequest read
 * msg.obj right after binding and save it through DownloadCacheHelper when it has the expected
 * type. No state is kept between calls.
 */
package com.example.examda.api;

import android.content.Context;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

/**
 * 新题库请求: builds the request messages of the new question bank screens and binds their
 * parsers. Its methods come with the screens that call them.
 */
public class ExamRequestBuilder extends BaseApi {

    /**
     * 排行榜 of the class: the user's place and the best users, read by RankParser.
     */
    public Message getRankList(Context context, String classId) {
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("classId", classId);
        // Plain createMessage is used here, not the POST path that newExam gives the exam-play
        // calls.
        Message msg = new PayResultShopAdapter().createMessage(context, new ApiConfig().rankListUrl, parameters);
        bindParser(msg, new RankParser(this));
        return msg;
    }

    /**
     * 试题评价: the ratings and comments of a question, the list's JSON text (or the message when
     * there are none), read by ListOrMsgParser.
     */
    public Message getExamEvaluations(Context context, String examId) {
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("examId", examId);
        Message msg = new PayResultShopAdapter().createMessage(context, new ApiConfig().examEvaluationUrl, parameters);
        bindParser(msg, new ListOrMsgParser(this));
        return msg;
    }

    /**
     * 评价试题: the user's stars (1..5) and comment on a question of a paper ("0": none).
     */
    public Message addExamEvaluation(Context context, String examId, String pagerId, int star, String content) {
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("examId", examId);
        parameters.put("pagerId", pagerId);
        // The map holds Object values, so star goes in as an Integer alongside the strings; no
        // range check on 1..5 happens here.
        parameters.put("star", star);
        parameters.put("content", content);
        Message msg = new PayResultShopAdapter().createMessage(context, new ApiConfig().examEvaluationAddUrl, parameters);
        bindParser(msg, new MsgParser(this));
        return msg;
    }

    /**
     * 做题记录 of the class, one page, read by HistoryPageParser.
     */
    public Message getDoQuesRecord(Context context, String classId, int pageIndex, int pageSize) {
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("classId", classId);
        // pageIndex and pageSize are sent as given; nothing here checks that they are positive.
        parameters.put("pageIndex", pageIndex);
        parameters.put("pageSize", pageSize);
        Message msg = new PayResultShopAdapter().createMessage(context, new ApiConfig().doQuesRecordUrl, parameters);
        bindParser(msg, new HistoryPageParser(this));
        return msg;
    }

    /**
     * 生成试卷: the server picks the questions of the object (a chapter, a special practice set, a
     * paper, or the whole class) for the kind (examFlag) and answers the paper's md5.
     */
    public Message createPaper(android.content.Context context, String classId, int examFlag, String objectId,
            int examType, int mode, int type, boolean isRedo, boolean isRandom, int count, String recordId) {
        java.util.Map<String, Object> parameters = new java.util.HashMap<String, Object>();
        // Every argument goes into the map, the two flags as Booleans, so a caller such as
        // buildPaperMd5 must fill each one even when it does not apply.
        parameters.put("classId", classId);
        parameters.put("examFlag", examFlag);
        parameters.put("objectId", objectId);
        parameters.put("examType", examType);
        parameters.put("mode", mode);
        parameters.put("type", type);
        parameters.put("isRedo", isRedo);
        parameters.put("isRandom", isRandom);
        parameters.put("count", count);
        parameters.put("recordId", recordId);
        Message msg = new PayResultShopAdapter().createMessage(context, new ApiConfig().createPaperUrl, parameters);
        // ListOrEmptyParser sets msg.obj from the reply; buildPaperMd5 hands this same message
        // back as its own.
        bindParser(msg, new ListOrEmptyParser(this));
        return msg;
    }

    // ---- 新题库做题 (quesbank-new): the exam, practice, answer sheet and result screens ----

    private Message newExam(Context context, String url, Map<String, Object> parameters, ResponseParser parser) {
        // All exam-play builders come through here, so a change to this message creation or
        // binding affects every one of them at once.
        Message msg = new PayResultShopAdapter().createPostMessage(context, url, null, parameters);
        bindParser(msg, parser);
        return msg;
    }

    /**
     * 考试题目, one page of the paper kept under the key (its md5), read by QuestionDetailFlaggedPageParser.
     */
    public Message requestExamPage(Context context, String requestKey, int examType, int mode, int page, int sortOrder,
            boolean shuffled) {
        Map<String, Object> parameters = new HashMap<String, Object>();
        // The paper is addressed by its md5 key, and examType travels under the examFlag name the
        // server reads.
        parameters.put("md5", requestKey);
        parameters.put("examFlag", examType);
        parameters.put("mode", mode);
        parameters.put("pageIndex", page);
        // The page size is fixed at 10 here, while getQuestionDetail takes it from the caller, so
        // the page count for a paper changes with that choice.
        parameters.put("pageSize", 10);
        parameters.put("sortOrder", sortOrder);
        parameters.put("isRandom", shuffled);
        // requestExamPage and getQuestionDetail share newExamPageUrl and the parser class; they
        // differ in this boolean (true here, false there), in sortOrder and isRandom versus
        // filterType, and in the page size.
        return newExam(context, new ApiConfig().newExamPageUrl, parameters, new QuestionDetailFlaggedPageParser(this, true));
    }

    /**
     * 练习题目, one page of the paper, filtered (0 all, 1 wrong only), read by QuestionDetailFlaggedPageParser.
     */
    public Message getQuestionDetail(Context context, String paperId, int examType, int mode, int page, int pageSize,
            int filterType) {
        Map<String, Object> parameters = new HashMap<String, Object>();
        // paperId is sent under the md5 key, so the caller must pass the paper's md5 value here.
        parameters.put("md5", paperId);
        parameters.put("examFlag", examType);
        parameters.put("mode", mode);
        parameters.put("pageIndex", page);
        parameters.put("pageSize", pageSize);
        parameters.put("filterType", filterType);
        return newExam(context, new ApiConfig().newExamPageUrl, parameters, new QuestionDetailFlaggedPageParser(this, false));
    }

    /** 单题解析 (note analysis): the one question, read by QuestionDetailPageParser. */
    public Message getExamAnalysis(Context context, String paperId, String examId) {
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("md5", paperId);
        parameters.put("examId", examId);
        // Only md5 and examId are sent, with no paging or mode, to the same page URL as the two
        // builders above; QuestionDetailPageParser reads the single question back.
        return newExam(context, new ApiConfig().newExamPageUrl, parameters, new QuestionDetailPageParser(this));
    }

    /** 保存答案: answer is "examId[-]answer[-]-1[-]seconds". */
    public Message submitAnswer(Context context, String paperId, int examType, String answer, String userId, int type,
            int useTime, String classId, String objectId, String wrongIds) {
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("md5", paperId);
        parameters.put("examFlag", examType);
        // The answer string is sent whole in the format of the doc comment; nothing here splits or
        // checks it.
        parameters.put("answers", answer);
        parameters.put("userId", userId);
        parameters.put("useTime", useTime);
        // A single answer goes to newExamAnswerUrl, while a whole paper goes to newExamSubmitUrl
        // through submitAnswers.
        return newExam(context, new ApiConfig().newExamAnswerUrl, parameters, new MsgParser(this));
    }

    /** 交卷 of a paper left before the end: examIds is "examId[-]pagerId[-]-1[-]seconds". */
    public Message submitPaper(Context context, String paperMd5, int resultType, String examIds, String userId, int type,
            int useTime, String classId, String objectId, String wrongIds) {
        // Forwards every argument in order, so resultType becomes examFlag and examIds becomes the
        // answers field on the same submit URL.
        return submitAnswers(context, paperMd5, resultType, examIds, userId, type, useTime, classId, objectId, wrongIds);
    }

    /** 交卷: payload is "examId[-]answer[-]-1[-]0" items joined by "[|]"; the server scores the paper. */
    public Message submitAnswers(Context context, String md5, int examFlag, String payload, String userId, int errorType,
            int useTime, String classId, String objectId, String wrongIds) {
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("md5", md5);
        parameters.put("examFlag", examFlag);
        parameters.put("answers", payload);
        parameters.put("userId", userId);
        parameters.put("useTime", useTime);
        // Unlike submitAnswer, the submit also carries classId, objectId and wrongIds, which the
        // paper scoring reads with the answers.
        parameters.put("classId", classId);
        parameters.put("objectId", objectId);
        parameters.put("wrongIds", wrongIds);
        return newExam(context, new ApiConfig().newExamSubmitUrl, parameters, new MsgParser(this));
    }

    /** 答题卡: the handed-in paper's state (position and time), before its result opens. */
    public Message loadAnswerSheet(Context context, String md5, int position, int wasteTime, int errorType) {
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("md5", md5);
        // state is fixed at 3 here, while updateExamState takes its state from the caller; both
        // post to newExamStateUrl, as does syncExamState.
        parameters.put("state", 3);
        parameters.put("position", position);
        // wasteTime is sent under the useTime key, matching the name the submit calls use.
        parameters.put("useTime", wasteTime);
        return newExam(context, new ApiConfig().newExamStateUrl, parameters, new MsgParser(this));
    }

    /** 收藏 (action 0) or 取消收藏 (1) of a question; obj is the server's message. */
    public Message toggleFavorite(Context context, String examId, int action) {
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("examId", examId);
        // action is sent as given; nothing here limits it to 0 or 1.
        parameters.put("action", action);
        return newExam(context, new ApiConfig().newExamFavUrl, parameters, new MsgParser(this));
    }

    /** 考试状态: 1 started, 2 paused. */
    public Message updateExamState(Context context, String paperId, int examState, int status, int type) {
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("md5", paperId);
        // examState fills the state field and status the status field; StatusMsgParser reads the
        // reply, as in syncExamState.
        parameters.put("state", examState);
        parameters.put("status", status);
        return newExam(context, new ApiConfig().newExamStateUrl, parameters, new StatusMsgParser(this));
    }

    /** 做题位置: the question shown, so a paper opens there again. */
    public Message syncExamState(Context context, String requestKey, int examMode, int index, int type) {
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("md5", requestKey);
        // This posts to the same state URL with mode and position but no state field, so the
        // server tells it apart from updateExamState by its parameters.
        parameters.put("mode", examMode);
        parameters.put("position", index);
        return newExam(context, new ApiConfig().newExamStateUrl, parameters, new StatusMsgParser(this));
    }

    /** 考试成绩 of the handed-in paper, read by ResultEntityParser. */
    public Message loadPaperResult(Context context, String paperId) {
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("md5", paperId);
        // Only the md5 is sent; ResultEntityParser builds the score object that becomes msg.obj.
        return newExam(context, new ApiConfig().newExamResultUrl, parameters, new ResultEntityParser(this));
    }

    /**
     * 模拟试卷 of the class (or of its sub-class classifyId), with at most number questions (0 any),
     * of the area (0 any), one page, read by PaperPageParser (QuestionEntity rows).
     */
    public Message getMockPapers(Context context, String classId, String classifyId, int number, int areaCode,
            int paperType, int pageIndex, int pageSize) {
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("classId", classId);
        parameters.put("classifyId", classifyId);
        // All seven filters are sent unchanged, so 0 for number or areaCode reaches the server as
        // the caller gave it.
        parameters.put("number", number);
        parameters.put("areaCode", areaCode);
        parameters.put("paperType", paperType);
        parameters.put("pageIndex", pageIndex);
        parameters.put("pageSize", pageSize);
        // Uses createMessage and newMockPapersUrl, not the newExam POST path.
        Message msg = new PayResultShopAdapter().createMessage(context, new ApiConfig().newMockPapersUrl, parameters);
        bindParser(msg, new PaperPageParser(this));
        return msg;
    }

    // ---- 模拟试卷 (nq07: activity/NQ07) ----

    /**
     * 模拟/真题试卷 of the class, filtered by chapter (second-level id, "" or "0" all), year and area
     * ("0" or null all), one page; read by FilterOptionsPageParser (the filters and the papers).
     */
    public Message buildPage(Context context, String classId, String chapterId, String year, String areaId,
            int pageIndex, int pageSize) {
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("classId", classId);
        // A null chapter, year or area becomes "0" before sending, so the map never holds null for
        // them; an empty chapterId is still sent as "".
        parameters.put("chapterId", chapterId == null ? "0" : chapterId);
        parameters.put("year", year == null ? "0" : year);
        parameters.put("areaId", areaId == null ? "0" : areaId);
        parameters.put("pageIndex", pageIndex);
        parameters.put("pageSize", pageSize);
        Message msg = new PayResultShopAdapter().createMessage(context, new ApiConfig().mockPaperListUrl, parameters);
        bindParser(msg, new FilterOptionsPageParser(this));
        return msg;
    }

    /** 专项练习的试卷 of the object, one page, read by PaperPageParser (QuestionEntity rows). */
    public Message buildPage(Context context, String objectId, int pageIndex, int pageSize) {
        // This four-argument buildPage targets specialPaperListUrl with only objectId and paging,
        // while the seven-argument form above targets mockPaperListUrl with the filters.
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("objectId", objectId);
        parameters.put("pageIndex", pageIndex);
        parameters.put("pageSize", pageSize);
        Message msg = new PayResultShopAdapter().createMessage(context, new ApiConfig().specialPaperListUrl, parameters);
        bindParser(msg, new PaperPageParser(this));
        return msg;
    }

    // ---- 试卷详情 (quesbank-exam: activity/NQ08) ----

    /** 试卷详情 (name, year, type, scores, time, takers, rules), read by PaperDetailParser; kept for offline use. */
    public Message buildPaperDetail(Context context, String paperId) {
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("paperId", paperId);
        Message msg = new PayResultShopAdapter().createMessage(context, new ApiConfig().paperDetailUrl, parameters);
        bindParser(msg, new PaperDetailParser(this));
        // The type check runs after bindParser, so the detail is saved only when msg.obj already
        // holds a parsed NewPaperDetailEntity; any other obj leaves the cache alone and the
        // message is returned unchanged.
        if (msg.obj instanceof com.example.examda.module.newQuesBank.newDto.NewPaperDetailEntity) {
            com.example.examda.module.newQuesBank.newDto.NewPaperDetailEntity detail =
                    (com.example.examda.module.newQuesBank.newDto.NewPaperDetailEntity) msg.obj;
            // The entity is stored as the JSON text getJsonStr gives for it, keyed by paperId, so
            // it can be read back without the server.
            new com.example.examda.module.newQuesBank.downcache.DownloadCacheHelper().savePaperDetail(context, paperId,
                    detail.getJsonStr(detail));
        }
        return msg;
    }

    /** 试卷md5: a new paper of the paper's questions (createPaper on the paper id); obj the md5. */
    public Message buildPaperMd5(Context context, String paperId) {
        // Argument trace: classId "", examFlag 0, objectId paperId, examType 0, mode 1, type 0,
        // isRedo false, isRandom false, count 0, recordId "0", so the new paper is defined by the
        // paper id alone and obj comes from ListOrEmptyParser.
        return createPaper(context, "", 0, paperId, 0, 1, 0, false, false, 0, "0");
    }

    /**
     * 下载试卷: the paper (by md5) with all its questions, kept on the device by DownloadCacheHelper.
     *
     * @param examType the paper's exam type (examFlag), 0 when not given
     * @param objectId the id the paper is kept under besides its md5; null: the object id the server gives
     */
    public Message buildDownloadRequest(Context context, String md5, int examType, String objectId, int page, int pageSize,
            int filterType) {
        // Mode is fixed at 0, while examType, paging and filterType pass straight through, so the
        // reply is parsed by QuestionDetailFlaggedPageParser with false.
        Message msg = getQuestionDetail(context, md5, examType, 0, page, pageSize, filterType);
        // Caching runs only when obj is a PageResult whose data is an NQuestionDetailEntity; any
        // other obj skips it and the message is returned as built.
        if (msg.obj instanceof com.example.examda.entitys.PageResult
                && ((com.example.examda.entitys.PageResult) msg.obj).getData() instanceof com.example.examda.module.newQuesBank.newDto.NQuestionDetailEntity) {
            com.example.examda.module.newQuesBank.newDto.NQuestionDetailEntity detail =
                    (com.example.examda.module.newQuesBank.newDto.NQuestionDetailEntity) ((com.example.examda.entitys.PageResult) msg.obj).getData();
            try {
                // The entity's JSON text is parsed back into a JSONObject for saveQuestionCache,
                // stored under md5 and under objectId, or detail.getObjectId() when objectId is
                // null.
                new com.example.examda.module.newQuesBank.downcache.DownloadCacheHelper().saveQuestionCache(context,
                        objectId != null ? objectId : detail.getObjectId(), md5, new org.json.JSONObject(detail.getJsonStr(detail)));
            } catch (org.json.JSONException e) {
                // If that text does not parse as JSON, the message turns into a failure: what
                // becomes NetworkCallback.FAILURE and obj the exception text, replacing the parsed
                // page.
                msg.what = com.bravoza.library.methods.networking.NetworkCallback.FAILURE;
                msg.obj = e.toString();
            }
        }
        return msg;
    }

    /** 章节筛选条件: the question types of the chapter and the amounts to choose, read by ChapterFilterParser. */
    public Message getChapterFilter(Context context, String classId, String chapterId, int typeId) {
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("classId", classId);
        parameters.put("chapterId", chapterId);
        // typeId is sent as given with classId and chapterId, through createMessage rather than
        // the POST path; ChapterFilterParser reads the reply.
        parameters.put("typeId", typeId);
        Message msg = new PayResultShopAdapter().createMessage(context, new ApiConfig().newChapterFilterUrl, parameters);
        bindParser(msg, new ChapterFilterParser(this));
        return msg;
    }
}
