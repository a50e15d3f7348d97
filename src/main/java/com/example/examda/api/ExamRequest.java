/*
 * Builds the request messages for paper, chapter, favourite, practice and protocol calls. Most
 * public methods fill a fresh parameter map and read one URL field from a new ApiConfig. They then
 * have PayResultShopAdapter turn the map and URL into an Android Message, using createPostMessage
 * for submits and createMessage otherwise. Each then binds the ResponseParser that will turn that
 * call's JSON reply into a result object. The class has no fields, so the methods share no state
 * here and need no call order. Most parsers receive this instance as their owner, and a few also
 * get the Context, the Message or call flags.
 */
package com.example.examda.api;

import android.content.Context;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

public class ExamRequest extends BaseApi {
  
  /**
   * Sends the paper id to examUrl and lets RawJsonParser handle the reply, as fetchPaperResult
   * also does.
   */
  public Message getPaper(Context context, String paperId) {
    Message msg;
    Map<String, Object> parameters = new HashMap<String, Object>();
    ApiConfig config = new ApiConfig();
    
    parameters.put("paperId", paperId);
    msg = new PayResultShopAdapter().createMessage(context, config.examUrl, parameters);
    bindParser(msg, new RawJsonParser(this));
    
    return msg;
  }
  
  /**
   * Sends the paper id, redo flag and mode to checkExamDoUrl; StatusCodeParser reads the reply.
   */
  public Message getPaperByMode(Context context, String paperId, boolean isRedo, int mode) {
    Message msg;
    Map<String, Object> parameters = new HashMap<String, Object>();
    ApiConfig config = new ApiConfig();
    
    parameters.put("paperId", paperId);
    // Unlike most methods here, isRedo and mode go out as Strings, so true becomes "true" and mode
    // 3 becomes "3".
    parameters.put("isRedo", new StringBuilder(String.valueOf(isRedo)).toString());
    parameters.put("paperMode", new StringBuilder(String.valueOf(mode)).toString());
    msg = new PayResultShopAdapter().createMessage(context, config.checkExamDoUrl, parameters);
    bindParser(msg, new StatusCodeParser(this));
    
    return msg;
  }
  
  /**
   * courseId is sent under the yearCode key and areaCode is always 0; ChapterYearsParser reads the
   * chapterListUrl reply.
   */
  public Message getCategoryQuestions(Context context, String classId, String secondId,
          String thirdId, int courseId) {
    Map<String, Object> parameters = new HashMap<String, Object>();
    ApiConfig config = new ApiConfig();
    Message msg;

    parameters.put("classId", classId);
    parameters.put("secondId", secondId);
    parameters.put("thirdId", thirdId);
    parameters.put("yearCode", courseId);
    parameters.put("areaCode", 0);
    msg = new PayResultShopAdapter().createMessage(context, config.chapterListUrl, parameters);
    bindParser(msg, new ChapterYearsParser(this));
    return msg;
  }
  
  /**
   * Fetches one page of a paper from examDoUrl. isVIP is not sent to the server; only
   * PaperPageParser receives it, together with isRedo, which is both sent and passed on.
   */
  public Message getPaperPage(Context context, String paperId, int pageIndex, int pageSize,
          boolean isAnalysis, boolean isRedo, boolean isVIP, int paperType) {
    Map<String, Object> parameters = new HashMap<String, Object>();
    ApiConfig config = new ApiConfig();
    Message msg;

    parameters.put("paperId", paperId);
    parameters.put("pageIndex", pageIndex);
    parameters.put("pageSize", pageSize);
    parameters.put("isAnalysis", isAnalysis);
    parameters.put("isRedo", isRedo);
    parameters.put("type", paperType);
    msg = new PayResultShopAdapter().createMessage(context, config.examDoUrl, parameters);
    bindParser(msg, new PaperPageParser(this, isVIP, isRedo));
  
    return msg;
  }
  
  /**
   * Uses the same URL and keys as getPaperPage but without the type, and TikuEndPageParser reads
   * the reply.
   */
  public Message getPaperPageList(Context context, String paperId, int pageIndex, int pageSize,
          boolean isAnalysis, boolean isRedo) {
    Map<String, Object> parameters = new HashMap<String, Object>();
    ApiConfig config = new ApiConfig();
    Message msg;

    parameters.put("paperId", paperId);
    parameters.put("pageIndex", pageIndex);
    parameters.put("pageSize", pageSize);
    parameters.put("isAnalysis", isAnalysis);
    parameters.put("isRedo", isRedo);
    msg = new PayResultShopAdapter().createMessage(context, config.examDoUrl, parameters);
    bindParser(msg, new TikuEndPageParser(this));
  
    return msg;
  }
  
  /**
   * Loads a log by its id from chapterDoUrl; TikuPageParser turns the reply into a PageResult
   * holding a PaperInfo.
   */
  public Message getLogDetail(Context context, String id, boolean isRedo) {
    Map<String, Object> parameters = new HashMap<String, Object>();
    ApiConfig config = new ApiConfig();
    Message msg;

    parameters.put("logId", id);
    parameters.put("isRedo", isRedo);
    msg = new PayResultShopAdapter().createMessage(context, config.chapterDoUrl, parameters);
    bindParser(msg, new TikuPageParser(this));
    
    return msg;
  }
  
  /**
   * Posts the answer string to saveAnswerUrl, with isAnalysis under the saveTF key; MessageParser
   * returns the reply's msg text.
   */
  public Message submitPaperType(Context context, String id, int isAnalysis,
          String resultString, int examType) {
    Map<String, Object> parameters = new HashMap<String, Object>();
    ApiConfig config = new ApiConfig();
    Message msg;
    
    parameters.put("typeId", id);
    parameters.put("saveTF", isAnalysis);
    parameters.put("postStr", resultString);
    // exam type 4 is sent as type 2
    parameters.put("examType", examType == 4 ? 2 : examType);
    msg = new PayResultShopAdapter().createPostMessage(context, config.saveAnswerUrl, null, parameters);
    bindParser(msg, new MessageParser(this));
    
    return msg;
  }
  
  /**
   * Fetches from dailyUrl; ListParser turns the reply's list array into ExamItemEntity objects,
   * giving an empty list when there is none.
   */
  public Message getClassByDate(Context context, String date, String yearcode) {
    Map<String, Object> parameters = new HashMap<String, Object>();
    ApiConfig config = new ApiConfig();
    Message msg;

    parameters.put("classId", date);
    parameters.put("date", yearcode);
    msg = new PayResultShopAdapter().createMessage(context, config.dailyUrl, parameters);
    bindParser(msg, new ListParser(this));
    
    return msg;
  }
  
  public Message getDailyStatus(Context context, String resultStr, String type) {
    Map<String, Object> parameters = new HashMap<String, Object>();

    parameters.put("dailyId", resultStr);
    parameters.put("status", type);
    
    return null;
  }
  
  /**
   * Pages through favListUrl using the keys page and pageSize, not pageIndex; pageNumber is the
   * page size. TikuPageListParser reads the reply.
   */
  public Message getClassPage(Context context, String classId, int pageIndex, int pageNumber) {
    Map<String, Object> parameters = new HashMap<String, Object>();
    ApiConfig config = new ApiConfig();
    Message msg;

    parameters.put("classId", classId);
    parameters.put("page", pageIndex);
    parameters.put("pageSize", pageNumber);
    msg = new PayResultShopAdapter().createMessage(context, config.favListUrl, parameters);
    bindParser(msg, new TikuPageListParser(this));

    return msg;
  }
  
  /**
   * 收藏: posts the question to favAddUrl. uid is sent as "types" and userId as "userDiyId".
   */
  public Message getUserDiy(Context context, String id, int uid, int userId) {
    Map<String, Object> parameters = new HashMap<String, Object>();
    Message msg;

    parameters.put("id", id);
    parameters.put("types", uid);
    parameters.put("userDiyId", userId);
    // Like every createPostMessage call in this class, this passes null as the third argument.
    msg = new PayResultShopAdapter().createPostMessage(context, new ApiConfig().favAddUrl, null, parameters);
    bindParser(msg, new UserDiyMessageParser(this));
    
    return msg;
  }
  
  /**
   * 取消收藏: posts the question to favDeleteUrl, in the same way as getUserDiy.
   */
  public Message getTypes(Context context, String id, int typeId) {
    Map<String, Object> parameters = new HashMap<String, Object>();
    Message msg;

    parameters.put("id", id);
    parameters.put("types", typeId);
    msg = new PayResultShopAdapter().createPostMessage(context, new ApiConfig().favDeleteUrl, null, parameters);
    bindParser(msg, new TypesMessageParser(this));
    
    return msg;
  }
  
  /**
   * isRedo is not sent; ChapterExamParser receives it and builds the PaperInfo with it. The list
   * comes from userErrorQuestionListUrl.
   */
  public Message getChapterExams(Context context, String classId, String chapterId,
          int examType, int pageIndex, int pageSize, boolean isRedo) {
    Map<String, Object> parameters = new HashMap<String, Object>();
    ApiConfig config = new ApiConfig();
    Message msg;

    parameters.put("classId", classId);
    parameters.put("chapterId", chapterId);
    parameters.put("examType", examType);
    parameters.put("page", pageIndex);
    parameters.put("pageSize", pageSize);
    msg = new PayResultShopAdapter().createMessage(context, config.userErrorQuestionListUrl, parameters);
    bindParser(msg, new ChapterExamParser(this, isRedo));

    return msg;
  }
  
  /**
   * Sends the examId to deleteErrorHistoryUrl; ExamIdMessageParser keeps only the reply's msg
   * text.
   */
  public Message getExamInfo(Context context, String examId) {
    Map<String, Object> parameters = new HashMap<String, Object>();
    ApiConfig config = new ApiConfig();
    Message msg;

    parameters.put("examId", examId);
    msg = new PayResultShopAdapter().createMessage(context, config.deleteErrorHistoryUrl, parameters);
    bindParser(msg, new ExamIdMessageParser(this));

    return msg;
  }
  
  /**
   * Reads a class's chapter conditions from chapterConditionUrl; ClassInfoParser returns a
   * ChapterConditionEntity, or null without a list object.
   */
  public Message getClassInfo(Context context, String classId) {
    Map<String, Object> parameters = new HashMap<String, Object>();
    ApiConfig config = new ApiConfig();
    Message msg;

    parameters.put("classId", classId);
    msg = new PayResultShopAdapter().createMessage(context, config.chapterConditionUrl, parameters);
    bindParser(msg, new ClassInfoParser(this));
    
    return msg;
  }
  
  /**
   * Sends a points amount to userIntegralUrl. IntegralParser returns an Integer from list.result
   * when a list object exists, otherwise the msg String, so callers must check which type they
   * got.
   */
  public Message submitIntegral(Context context, int integral) {
    Map<String, Object> parameters = new HashMap<String, Object>();
    ApiConfig config = new ApiConfig();
    Message msg;

    parameters.put("integral", integral);
    msg = new PayResultShopAdapter().createMessage(context, config.userIntegralUrl, parameters);
    bindParser(msg, new IntegralParser(this));

    return msg;
  }
  
  /**
   * 考试报告 of the user's last hand-in of the paper (NQ06's QuesResultLoadTask); obj is the whole
   * reply, the report under "list".
   */
  public Message fetchPaperResult(Context context, String paperId) {
    Map<String, Object> parameters = new HashMap<String, Object>();
    parameters.put("paperId", paperId);
    Message msg = new PayResultShopAdapter().createMessage(context, new ApiConfig().paperResultUrl, parameters);
    bindParser(msg, new RawJsonParser(this));
    return msg;
  }

  /**
   * Sends paperId to integralUrl. PaperResultParser returns list.result as a String, or the
   * top-level msg when there is no list.
   */
  public Message getPaperResult(Context context, String key) {
    Map<String, Object> parameters = new HashMap<String, Object>();
    ApiConfig config = new ApiConfig();
    Message msg;

    parameters.put("paperId", key);
    msg = new PayResultShopAdapter().createMessage(context, config.integralUrl, parameters);
    bindParser(msg, new PaperResultParser(this));

    return msg;
  }
  
  /**
   * Sends an error report to recoveryErrorUrl, with exampresult as examId, resultstr as errorType
   * and key as content.
   */
  public Message reportExamError(Context context, String exampresult, int resultstr, String key) {
    Map<String, Object> parameters = new HashMap<String, Object>();
    ApiConfig config = new ApiConfig();
    Message msg;

    parameters.put("examId", exampresult);
    parameters.put("errorType", resultstr);
    parameters.put("content", key);
    msg = new PayResultShopAdapter().createMessage(context, config.recoveryErrorUrl, parameters);
    bindParser(msg, new ExamErrorMessageParser(this));
    
    return msg;
  }
  
  /**
   * Loads from myNoteNewsUrl by exam id and eType; ExamTypeParser builds a PaperInfo without a
   * redo flag.
   */
  public Message getExamType(Context context, String examId, int eType) {
    Message msg;
    Map<String, Object> parameters = new HashMap<String, Object>();
    ApiConfig config = new ApiConfig();
    
    parameters.put("examId", examId);
    parameters.put("eType", eType);
    msg = new PayResultShopAdapter().createMessage(context, config.myNoteNewsUrl, parameters);
    bindParser(msg, new ExamTypeParser(this));
    
    return msg;
  }
  
  public Message fetchNothing(Context context, String str) {
    return null;
  }
  
  /**
   * Sends classId to setDefaultTagUrl; the bound parser keeps only the reply's msg text.
   */
  public Message getClassSummary(Context context, String classId) {
    Map<String, Object> parameters = new HashMap<String, Object>();
    ApiConfig config = new ApiConfig();
    Message msg;

    parameters.put("classId", classId);
    msg = new PayResultShopAdapter().createMessage(context, config.setDefaultTagUrl, parameters);
    bindParser(msg, new ClassSummaryMessageParser(this));
    
    return msg;
  }
  
  /**
   * Sends classId to addUserTagUrl, and the reply is reduced to its msg string.
   */
  public Message getClassDetail(Context context, String classId) {
    Message msg;
    Map<String, Object> parameters = new HashMap<String, Object>();
    ApiConfig config = new ApiConfig();
    
    parameters.put("classId", classId);
    msg = new PayResultShopAdapter().createMessage(context, config.addUserTagUrl, parameters);
    bindParser(msg, new ClassDetailMessageParser(this));
    
    return msg;
  }
  
  /**
   * Sends an empty parameter map to hotTagsUrl. AllClassesParser also receives the Context, which
   * only it and CategoryListParser get here.
   */
  public Message getAllClasses(Context context) {
    HashMap<String, Object> parameters = new HashMap<String, Object>();
    ApiConfig config = new ApiConfig();
    Message msg =
            new PayResultShopAdapter().createMessage(context, config.hotTagsUrl, parameters);

    bindParser(msg, new AllClassesParser(this, context));
    return msg;
  }
  
  /**
   * Sends classId to deleteUserTagUrl; ClassRankMessageParser returns the msg text.
   */
  public Message getClassRank(Context context, String classId) {
    Message msg;
    Map<String, Object> parameters = new HashMap<String, Object>();
    ApiConfig config = new ApiConfig();
    
    parameters.put("classId", classId);
    msg = new PayResultShopAdapter().createMessage(context, config.deleteUserTagUrl, parameters);
    bindParser(msg, new ClassRankMessageParser(this));
    
    return msg;
  }
  
  /**
   * The class id goes under the lower-case key classid, as in getClassStatus, not classId as
   * elsewhere. ExamReportParser reads the reportResultUrl reply.
   */
  public Message getVipClass(Context context, String classId, boolean isVip) {
    Message msg;
    Map<String, Object> parameters = new HashMap<String, Object>();
    ApiConfig config = new ApiConfig();
    
    parameters.put("classid", classId);
    parameters.put("isVip", isVip);
    msg = new PayResultShopAdapter().createMessage(context, config.reportResultUrl, parameters);
    bindParser(msg, new ExamReportParser(this));
    
    return msg;
  }
  
  /**
   * Uses the lower-case classid key; ClassStatusParser reads the tikuMiniNavUrl reply.
   */
  public Message getClassStatus(Context context, String classId) {   
    Map<String, Object> parameters = new HashMap<String, Object>();
    ApiConfig config = new ApiConfig();
    Message msg;

    parameters.put("classid", classId);
    msg = new PayResultShopAdapter().createMessage(context, config.tikuMiniNavUrl, parameters);
    bindParser(msg, new ClassStatusParser(this));
    
    return msg;
  }
  
  /**
   * Sends no parameters to userLabelsUrl; CategoryListParser is given the Context as well as this
   * owner.
   */
  public Message getCategories(Context context) {
    HashMap<String, Object> parameters = new HashMap<String, Object>();
    ApiConfig config = new ApiConfig();
    Message msg =
            new PayResultShopAdapter().createMessage(context, config.userLabelsUrl, parameters);
    bindParser(msg, new CategoryListParser(this, context));
    
    return msg;
  }
  
  /**
   * Calls vipClassListUrl with a single id; QuestionListParser reads the reply.
   */
  public Message getChapterCondition(Context context, String chapterId) {
    Map<String, Object> parameters = new HashMap<String, Object>();
    ApiConfig config = new ApiConfig();
    Message msg;

    parameters.put("classId", chapterId);
    msg = new PayResultShopAdapter().createMessage(context, config.vipClassListUrl, parameters);
    bindParser(msg, new QuestionListParser(this));
    
    return msg;
  }
  
  /**
   * Pages through vipChapterListNewUrl; PagedQuestionParser reads each page.
   */
  public Message getKnowledgePoints(Context context, String classId, int chapterId, int pageIndex, int pageSize) {
    Map<String, Object> parameters = new HashMap<String, Object>();
    ApiConfig config = new ApiConfig();
    Message msg;

    parameters.put("classId", classId);
    parameters.put("isKnowledge", chapterId);
    parameters.put("pageIndex", pageIndex);
    parameters.put("pageSize", pageSize);
    msg = new PayResultShopAdapter().createMessage(context, config.vipChapterListNewUrl, parameters);
    bindParser(msg, new PagedQuestionParser(this));
    
    return msg;
  }
  
  /**
   * Sends classId to vipProductsListUrl; ExamRecordListParser reads the reply.
   */
  public Message getClassCount(Context context, String classId) {
    Message msg;
    Map<String, Object> parameters = new HashMap<String, Object>();
    ApiConfig config = new ApiConfig();
    
    parameters.put("classId", classId);
    msg = new PayResultShopAdapter().createMessage(context, config.vipProductsListUrl, parameters);
    bindParser(msg, new ExamRecordListParser(this));
    
    return msg;
  }
  
  /**
   * Pages through detainExamUrl; ConditionalPagedParser reads the reply.
   */
  public Message getClassPaging(Context context, String yearCode, int pageIndex, int pageSize) {
    Map<String, Object> parameters = new HashMap<String, Object>();
    ApiConfig config = new ApiConfig();
    Message msg;

    parameters.put("classId", yearCode);
    parameters.put("pageIndex", pageIndex);
    parameters.put("pageSize", pageSize);
    msg = new PayResultShopAdapter().createMessage(context, config.detainExamUrl, parameters);
    bindParser(msg, new ConditionalPagedParser(this));
    
    return msg;
  }
  
  /**
   * resultId goes out as sourceId to studyHistoryUrl; ExamStatisticsParser reads the reply.
   */
  public Message getSourceInfo(Context context, String resultId) {
    Map<String, Object> parameters = new HashMap<String, Object>();
    ApiConfig config = new ApiConfig();
    Message msg;

    parameters.put("sourceId", resultId);
    msg = new PayResultShopAdapter().createMessage(context, config.studyHistoryUrl, parameters);
    bindParser(msg, new ExamStatisticsParser(this));
    
    return msg;
  }
  
  /**
   * key is sent as knowledgeId alongside classId; ContentParser reads the knowledgeUrl reply.
   */
  public Message getKnowledgeClass(Context context, String classId, String key) {
    Map<String, Object> parameters = new HashMap<String, Object>();
    ApiConfig config = new ApiConfig();
    Message msg;

    parameters.put("classId", classId);
    parameters.put("knowledgeId", key);
    msg = new PayResultShopAdapter().createMessage(context, config.knowledgeUrl, parameters);
    bindParser(msg, new ContentParser(this));
    
    return msg;
  }
  
  /**
   * Sends class, chapter and the isChapter int to vipKnowledgeListNewUrl;
   * ExerciseQuestionListParser reads the reply.
   */
  public Message getChapterStatus(Context context, String classId, String chapterId, int isChapter) {
   Map<String, Object> parameters = new HashMap<String, Object>();
   ApiConfig config = new ApiConfig();
   Message msg;

   parameters.put("classId", classId);
   parameters.put("chapterId", chapterId);
   parameters.put("isChapter", isChapter);
   msg = new PayResultShopAdapter().createMessage(context, config.vipKnowledgeListNewUrl, parameters);
   bindParser(msg, new ExerciseQuestionListParser(this));
   
   return msg;
  }
  
  /**
   * Draws a page of practice questions from chapterExtractUrl. redoType goes out as mode and
   * isRedo as redo. QuestionPageParser also receives fromType and isRedo.
   */
  public Message getPracticeList(Context context, String typeId, int type, int fromType, int examType, int count,
          int redoType, boolean isRedo, int pageIndex, int pageSize) {
    Map<String, Object> parameters = new HashMap<String, Object>();
    ApiConfig config = new ApiConfig();
    Message msg;

    parameters.put("typeId", typeId);
    parameters.put("type", type);
    parameters.put("fromType", fromType);
    parameters.put("examType", examType);
    parameters.put("count", count);
    parameters.put("mode", redoType);
    parameters.put("redo", isRedo);
    parameters.put("pageIndex", pageIndex);
    parameters.put("pageSize", pageSize);
    msg = new PayResultShopAdapter().createMessage(context, config.chapterExtractUrl, parameters);
    bindParser(msg, new QuestionPageParser(this, fromType, isRedo));
  
    return msg;
  }
  
  /**
   * Sends the pause type to examPauseUrl; MessageTextParser, also used by signProtocol, reads the
   * reply.
   */
  public Message setPauseType(Context context, String typeId, int pauseType) {
    Map<String, Object> parameters = new HashMap<String, Object>();
    ApiConfig config = new ApiConfig();
    Message msg;

    parameters.put("typeId", typeId);
    parameters.put("pauseType", pauseType);
    msg = new PayResultShopAdapter().createMessage(context, config.examPauseUrl, parameters);
    bindParser(msg, new MessageTextParser(this));
    
    return msg;
  }
  
  /**
   * Posts answers to saveUserAnswerUrl. The key here is saveTf, while submitPaperType uses saveTF.
   * NullResultParser reads the reply.
   */
  public Message submitTypeSave(Context context, String typeId, int examType, int saveTf, String postStr) {
    Map<String, Object> parameters = new HashMap<String, Object>();
    ApiConfig config = new ApiConfig();
    Message msg;

    parameters.put("typeId", typeId);
    parameters.put("examType", examType);
    parameters.put("saveTf", saveTf);
    parameters.put("postStr", postStr);
    msg = new PayResultShopAdapter().createPostMessage(context, config.saveUserAnswerUrl, null, parameters);
    bindParser(msg, new NullResultParser(this));

    return msg;
  }
  
  /**
   * Sends examId to favAddUrl through createMessage; ErrorMessageParser reads the reply.
   */
  public Message getExamSummary(Context context, String examId) {
    Map<String, Object> parameters = new HashMap<String, Object>();
    ApiConfig config = new ApiConfig();
    Message msg;

    parameters.put("examId", examId);
    msg = new PayResultShopAdapter().createMessage(context, config.favAddUrl, parameters);
    bindParser(msg, new ErrorMessageParser(this));

    return msg;
  }
  
  /**
   * Sends examId to favDeleteUrl through createMessage; FailMessageParser reads the reply.
   */
  public Message getExamDetail(Context context, String examId) {
    Map<String, Object> parameters = new HashMap<String, Object>();
    ApiConfig config = new ApiConfig();
    Message msg;

    parameters.put("examId", examId);
    msg = new PayResultShopAdapter().createMessage(context, config.favDeleteUrl, parameters);
    bindParser(msg, new FailMessageParser(this));
 
    return msg;
  }
  
  /**
   * resultStr goes out as paperId and the boolean type as redo; YatiExamParser reads the
   * yatiExamUrl page.
   */
  public Message getRedoList(Context context, String classId, String resultStr, boolean type, int pageIndex, int pageSize) {
    Map<String, Object> parameters = new HashMap<String, Object>();
    ApiConfig config = new ApiConfig();
    Message msg;

    parameters.put("classId", classId);
    parameters.put("paperId", resultStr);
    parameters.put("redo", type);
    parameters.put("pageIndex", pageIndex);
    parameters.put("pageSize", pageSize);
    msg = new PayResultShopAdapter().createMessage(context, config.yatiExamUrl, parameters);
    bindParser(msg, new YatiExamParser(this));
    
    return msg;
  }
  
  /**
   * Pages through vipExamHistoryUrl; VipExamHistoryParser reads the reply.
   */
  public Message getTypeList(Context context, String key, String number, int type, int pageIndex, int pageSize, int typeId) {
    Map<String, Object> parameters = new HashMap<String, Object>();
    ApiConfig config = new ApiConfig();
    Message msg;

    parameters.put("classId", key);
    parameters.put("typeId", number);
    parameters.put("fromType", type);
    parameters.put("type", pageIndex);
    parameters.put("pageIndex", pageSize);
    parameters.put("pageSize", typeId);
    msg = new PayResultShopAdapter().createMessage(context, config.vipExamHistoryUrl, parameters);
    bindParser(msg, new VipExamHistoryParser(this));
    
    return msg;
  }
  
  /**
   * The pause type takes priority. When uid is above -2, userId is ignored and the post goes to
   * saveExamAnswerUrl; otherwise a set userId goes as fromType to saveExciseAnswerUrl. Example:
   * uid -1 posts pauseType -1; uid -2 with userId 3 posts fromType 3; both at -2 leaves msg null.
   */
  public Message submitPause(Context context, String id, int uid, int userId) {
    Map<String, Object> parameters = new HashMap<String, Object>();
    ApiConfig config = new ApiConfig();
    Message msg = null;

    parameters.put("typeId", id);
    // values of -2 or below count as not set
    if (uid > -2) {
     parameters.put("pauseType", uid);
     msg = new PayResultShopAdapter().createPostMessage(context, config.saveExamAnswerUrl, null, parameters);
    } else if(userId > -2){
     parameters.put("fromType", userId);
     msg = new PayResultShopAdapter().createPostMessage(context, config.saveExciseAnswerUrl, null, parameters);
    }
   
    bindParser(msg, new SuccessMessageParser(this));
    
    return msg;
  }
  
  /**
   * 收藏 (stringType 0) or 取消收藏 (-1) of the question: favAddUrl or favDeleteUrl.
   */
  public Message fetchNoop(Context context, String key, int userQuestionId, int stringType) {
    // Any stringType other than 0, not just -1, takes the remove path. An add always sends
    // userDiyId 0.
    return stringType == 0 ? getUserDiy(context, key, userQuestionId, 0) : getTypes(context, key, userQuestionId);
  }
  
  /**
   * Sends classId with two ints to salesListUrl; BuySalesParser reads the reply.
   */
  public Message getSalesInfo(Context context, String classId, int pageIndex, int pageSize) {
    Map<String, Object> parameters = new HashMap<String, Object>();
    ApiConfig config = new ApiConfig();
    Message msg;

    parameters.put("classId", classId);
    parameters.put("salesType", pageIndex);
    parameters.put("buyType", pageSize);
    msg = new PayResultShopAdapter().createMessage(context, config.salesListUrl, parameters);
    bindParser(msg, new BuySalesParser(this));
    
    return msg;
  }
  
  /**
   * Sends classId to easyErrorListUrl; EasyErrorParser reads the reply.
   */
  public Message getClassCategory(Context context, String classId) {
    Map<String, Object> parameters = new HashMap<String, Object>();
    ApiConfig config = new ApiConfig();
    Message msg;

    parameters.put("classId", classId);
    msg = new PayResultShopAdapter().createMessage(context, config.easyErrorListUrl, parameters);
    bindParser(msg, new EasyErrorParser(this));

    return msg;
  }
  
  /**
   * isRedo is both sent and handed to PagedPaperFlagParser; the three int flags go to
   * easyErrorSetUrl as given.
   */
  public Message getChapterPractice(Context context, String classId, String chapterId, int isEandom, int isRedo, int isContinue) {
    Map<String, Object> parameters = new HashMap<String, Object>();
    ApiConfig config = new ApiConfig();
    Message msg;

    parameters.put("classId", classId);
    parameters.put("chapterId", chapterId);
    parameters.put("isEandom", isEandom);
    parameters.put("isRedo", isRedo);
    parameters.put("isContinue", isContinue);
    msg = new PayResultShopAdapter().createMessage(context, config.easyErrorSetUrl, parameters);
    bindParser(msg, new PagedPaperFlagParser(this, isRedo));
    
    return msg;
  }
  
  /**
   * Sends rankId to rankPraiseUrl; ReplyMessageParser reads the reply.
   */
  public Message getRankInfo(Context context, String key) {
    Message msg;
    Map<String, Object> parameters = new HashMap<String, Object>();
    ApiConfig config = new ApiConfig();
    
    parameters.put("rankId", key);
    msg = new PayResultShopAdapter().createMessage(context, config.rankPraiseUrl, parameters);
    bindParser(msg, new ReplyMessageParser(this));

    return msg;
  }
  
  /**
   * Sends classId to challengeListUrl; ClassBaseParser reads the reply.
   */
  public Message getClassBase(Context context, String classId) {
    Map<String, Object> parameters = new HashMap<String, Object>();
    ApiConfig config = new ApiConfig();
    Message msg;

    parameters.put("classId", classId);
    msg = new PayResultShopAdapter().createMessage(context, config.challengeListUrl, parameters);
    bindParser(msg, new ClassBaseParser(this));
    
    return msg;
  }
  
  /**
   * Pages through challengeSetUrl; ChallengeSetParser reads the reply.
   */
  public Message getDeNumList(Context context, String classId, int pageIndex, int type, int pageSize) {
    Map<String, Object> parameters = new HashMap<String, Object>();
    ApiConfig config = new ApiConfig();
    Message msg;

    parameters.put("classId", classId);
    parameters.put("deNum", pageIndex);
    parameters.put("pageIndex", type);
    parameters.put("pageSize", pageSize);
    msg = new PayResultShopAdapter().createMessage(context, config.challengeSetUrl, parameters);
    bindParser(msg, new ChallengeSetParser(this));
    
    return msg;
  }
  
  /**
   * Pages through vipPaperListUrl; NoteListParser reads each page.
   */
  public Message getPagedClass(Context context, String classId, int pageIndex, int pageSize) {
    Map<String, Object> parameters = new HashMap<String, Object>();
    ApiConfig config = new ApiConfig();
    Message msg;

    parameters.put("classId", classId);
    parameters.put("pageIndex", pageIndex);
    parameters.put("pageSize", pageSize);
    msg = new PayResultShopAdapter().createMessage(context, config.vipPaperListUrl, parameters);
    bindParser(msg, new NoteListParser(this));
    
    return msg;
  }
  
  /**
   * Fetches a log page from exerciseDoUrl. isVip is not sent; only PagedPaperBoolParser receives
   * it.
   */
  public Message getLogPage(Context context, String logId, int pageIndex, int pageSize, boolean isVip) {
    Map<String, Object> parameters = new HashMap<String, Object>();
    ApiConfig config = new ApiConfig();
    Message msg;

    parameters.put("logId", logId);
    parameters.put("pageIndex", pageIndex);
    parameters.put("pageSize", pageSize);
    msg = new PayResultShopAdapter().createMessage(context, config.exerciseDoUrl, parameters);
    bindParser(msg, new PagedPaperBoolParser(this, isVip));

    return msg;
  }
  
  /**
   * Sends classId to updateStatusUrl; VipCountParser reads the reply.
   */
  public Message getClassMeta(Context context, String classId) {
    Map<String, Object> parameters = new HashMap<String, Object>();
    ApiConfig config = new ApiConfig();
    Message msg;

    parameters.put("classId", classId);
    msg = new PayResultShopAdapter().createMessage(context, config.updateStatusUrl, parameters);
    bindParser(msg, new VipCountParser(this));
    
    return msg;
  }
  
  /**
   * ChapterProgressParser is built with the Message itself, so createMessage must run before the
   * parser is made. getVipClassExams follows the same order.
   */
  public Message getVipClassList(Context context, String classId, int pageSize, int pageIndex) {
    Message msg;
    Map<String, Object> parameters = new HashMap<String, Object>();
    ApiConfig config = new ApiConfig();
    
    parameters.put("classId", classId);
    parameters.put("isVip", pageSize);
    parameters.put("examType", pageIndex);
    msg = new PayResultShopAdapter().createMessage(context, config.listByExamTypeUrl, parameters);
    bindParser(msg, new ChapterProgressParser(this, msg));

    return msg;
  }

  /**
   * ExamHistoryParser also receives msg, so the message has to exist before the parser is
   * constructed.
   */
  public Message getVipClassExams(Context context, String classId, int isVip, int examType) {
    Map<String, Object> parameters = new HashMap<String, Object>();
    ApiConfig config = new ApiConfig();
    Message msg;

    parameters.put("classId", classId);
    parameters.put("isVip", isVip);
    parameters.put("examType", examType);
    msg = new PayResultShopAdapter().createMessage(context, config.listByChapterUrl, parameters);
    bindParser(msg, new ExamHistoryParser(this, msg));
    
    return msg;

  }
  
  /**
   * Pages through favExamByChapterUrl; ExamPageParser, shared with getExamPage, reads the reply.
   */
  public Message getChapterPage(Context context, String classId, String chapterId, int pageSize, int pageIndex) {
    Map<String, Object> parameters = new HashMap<String, Object>();
    ApiConfig config = new ApiConfig();
    Message msg;

    parameters.put("classId", classId);
    parameters.put("chapterId", chapterId);
    parameters.put("pageIndex", pageSize);
    parameters.put("pageSize", pageIndex);
    msg = new PayResultShopAdapter().createMessage(context, config.favExamByChapterUrl, parameters);
    bindParser(msg, new ExamPageParser(this));

    return msg;
  }
  
  /**
   * Sends the filter ints and paging to examByTypeUrl; ExamPageParser reads the same page shape as
   * getChapterPage.
   */
  public Message getExamPage(Context context, String classId, int examType, int type, int isVip, int pageIndex, int pageSize) {
    Map<String, Object> parameters = new HashMap<String, Object>();
    ApiConfig config = new ApiConfig();
    Message msg;

    parameters.put("classId", classId);
    parameters.put("examType", examType);
    parameters.put("type", type);
    parameters.put("isVip", isVip);
    parameters.put("pageIndex", pageIndex);
    parameters.put("pageSize", pageSize);
    msg = new PayResultShopAdapter().createMessage(context, config.examByTypeUrl, parameters);
    bindParser(msg, new ExamPageParser(this));
    
    return msg;
  }
  
  /**
   * Sends classId to expireProductUrl; ClassTypesParser reads the reply.
   */
  public Message getClassTypes(Context context, String classId) {
    Map<String, Object> parameters = new HashMap<String, Object>();
    ApiConfig config = new ApiConfig();
    Message msg;

    parameters.put("classId", classId);
    msg = new PayResultShopAdapter().createMessage(context, config.expireProductUrl, parameters);
    bindParser(msg, new ClassTypesParser(this));
    
    return msg;
  }
  
  /**
   * Sends classId to userProtocolListUrl; ClassStatsParser reads the reply.
   */
  public Message getClassStats(Context context, String classId) {
    Map<String, Object> parameters = new HashMap<String, Object>();
    ApiConfig config = new ApiConfig();
    Message msg;

    parameters.put("classId", classId);
    msg = new PayResultShopAdapter().createMessage(context, config.userProtocolListUrl, parameters);
    bindParser(msg, new ClassStatsParser(this));
    
    return msg;
  }
  
  /**
   * Sends classId to protocolListByClassUrl; ClassListParser reads the reply.
   */
  public Message getClassList(Context context, String classId) {
    Map<String, Object> parameters = new HashMap<String, Object>();
    ApiConfig config = new ApiConfig();
    Message msg;

    parameters.put("classId", classId);
    msg = new PayResultShopAdapter().createMessage(context, config.protocolListByClassUrl, parameters);
    bindParser(msg, new ClassListParser(this));
    
    return msg;
  }

  /**
   * The user's record of a VIP product's protocol (signed or not), as SignupRecord.parse(json, 1) reads it.
   */
  public Message getProtocolRecord(Context context, String productId, String protocolId) {
    Map<String, Object> parameters = new HashMap<String, Object>();
    parameters.put("productId", productId);
    parameters.put("protocolId", protocolId);
    Message msg = new PayResultShopAdapter().createMessage(context, new ApiConfig().protocolRecordUrl, parameters);
    // This inline parser has no owner and reads only the list object.
    bindParser(msg, new ResponseParser() {
      @Override
      public Object parse(org.json.JSONObject data) {
        // optJSONObject also yields null when list holds a non-object, which ends as a null
        // result.
        org.json.JSONObject list = data.optJSONObject("list");
        return list == null ? null : com.example.examda.module.review.entitys.SignupRecord.parse(list, 1);
      }
    });
    return msg;
  }

  /**
   * Signs a VIP product's protocol with the buyer's name, ID card number and phone.
   */
  public Message signProtocol(Context context, String productId, String protocolId, String trueName, String codeId,
          String tel) {
    Map<String, Object> parameters = new HashMap<String, Object>();
    parameters.put("productId", productId);
    parameters.put("protocolId", protocolId);
    parameters.put("trueName", trueName);
    parameters.put("codeId", codeId);
    parameters.put("tel", tel);
    // Posted rather than built with createMessage; the reply is read the same way as in
    // setPauseType.
    Message msg = new PayResultShopAdapter().createPostMessage(context, new ApiConfig().signProtocolUrl, null, parameters);
    bindParser(msg, new MessageTextParser(this));
    return msg;
  }
}
