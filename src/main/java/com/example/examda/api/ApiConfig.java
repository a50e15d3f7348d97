package com.example.examda.api;

import com.example.examda.R;
import com.example.examda.application.CrashApplication;

/**
 * 接口地址: every URL is built from the one server address setting (R.string.server_url).
 */
public class ApiConfig {

    /** 服务器地址. */
    private final String base = CrashApplication.getInstance().getString(R.string.server_url);

    public final String addUserTagUrl = base + "/api/addUserTag";
    public final String areaListUrl = base + "/api/areaList";
    public final String bindAccountUrl = base + "/api/bindAccount";
    public final String bindMobileUrl = base + "/api/bindMobile";
    public final String captchaUrl = base + "/api/captcha";
    public final String challengeListUrl = base + "/api/challengeList";
    public final String challengeSetUrl = base + "/api/challengeSet";
    public final String chapterConditionUrl = base + "/api/chapterCondition";
    public final String chapterDoUrl = base + "/api/chapterDo";
    public final String chapterExtractUrl = base + "/api/chapterExtract";
    public final String chapterListUrl = base + "/api/chapterList";
    public final String checkExamDoUrl = base + "/api/checkExamDo";
    public final String checkNewPasswordUrl = base + "/api/checkNewPassword";
    public final String checkPhoneUrl = base + "/api/checkPhone";
    public final String checkVerifyCodeUrl = base + "/api/checkVerifyCode";
    public final String dailyUrl = base + "/api/daily";
    public final String deleteErrorHistoryUrl = base + "/api/deleteErrorHistory";
    public final String deleteUserTagUrl = base + "/api/deleteUserTag";
    public final String detainExamUrl = base + "/api/detainExam";
    public final String easyErrorListUrl = base + "/api/easyErrorList";
    public final String easyErrorSetUrl = base + "/api/easyErrorSet";
    public final String examByTypeUrl = base + "/api/examByType";
    public final String examDoUrl = base + "/api/examDo";
    public final String examPauseUrl = base + "/api/examPause";
    public final String examUrl = base + "/api/exam";
    public final String exerciseDoUrl = base + "/api/exerciseDo";
    public final String expireProductUrl = base + "/api/expireProduct";
    public final String favAddUrl = base + "/api/favAdd";
    public final String favDeleteUrl = base + "/api/favDelete";
    public final String favExamByChapterUrl = base + "/api/favExamByChapter";
    public final String favListUrl = base + "/api/favList";
    public final String hotTagsUrl = base + "/api/hotTags";
    public final String integralUrl = base + "/api/integral";
    public final String knowledgeUrl = base + "/api/knowledge";
    public final String listByChapterUrl = base + "/api/listByChapter";
    public final String listByExamTypeUrl = base + "/api/listByExamType";
    public final String loginByPhoneUrl = base + "/api/loginByPhone";
    public final String loginUrl = base + "/api/login";
    public final String modifyEmailUrl = base + "/api/modifyEmail";
    public final String myNoteNewsUrl = base + "/api/myNoteNews";
    public final String protocolListByClassUrl = base + "/api/protocolListByClass";
    public final String rankPraiseUrl = base + "/api/rankPraise";
    public final String recoveryErrorUrl = base + "/api/recoveryError";
    public final String redBagListUrl = base + "/api/redBagList";
    public final String registerUrl = base + "/api/register";
    public final String reportResultUrl = base + "/api/reportResult";
    public final String resetPasswordUrl = base + "/api/resetPassword";
    public final String salesListUrl = base + "/api/salesList";
    public final String saveAnswerUrl = base + "/api/saveAnswer";
    public final String saveExamAnswerUrl = base + "/api/saveExamAnswer";
    public final String saveExciseAnswerUrl = base + "/api/saveExciseAnswer";
    public final String saveUserAnswerUrl = base + "/api/saveUserAnswer";
    public final String sendCodeUrl = base + "/api/sendCode";
    public final String sendEmailCodeUrl = base + "/api/sendEmailCode";
    public final String sendPhoneCodeUrl = base + "/api/sendPhoneCode";
    public final String sendVerifyCodeUrl = base + "/api/sendVerifyCode";
    public final String setAccountPasswordUrl = base + "/api/setAccountPassword";
    public final String setDefaultTagUrl = base + "/api/setDefaultTag";
    public final String studyHistoryUrl = base + "/api/studyHistory";
    public final String thirdLoginUrl = base + "/api/thirdLogin";
    public final String tikuMiniNavUrl = base + "/api/tikuMiniNav";
    public final String updateStatusUrl = base + "/api/updateStatus";
    public final String userErrorQuestionListUrl = base + "/api/userErrorQuestionList";
    public final String userInfoUrl = base + "/api/userInfo";
    public final String userIntegralUrl = base + "/api/userIntegral";
    public final String userLabelsUrl = base + "/api/userLabels";
    public final String userProtocolListUrl = base + "/api/userProtocolList";
    public final String verifyPhoneUrl = base + "/api/verifyPhone";
    public final String vipChapterListNewUrl = base + "/api/vipChapterListNew";
    public final String vipClassListUrl = base + "/api/vipClassList";
    public final String vipExamHistoryUrl = base + "/api/vipExamHistory";
    public final String vipKnowledgeListNewUrl = base + "/api/vipKnowledgeListNew";
    public final String vipPaperListUrl = base + "/api/vipPaperList";
    public final String vipProductsListUrl = base + "/api/vipProductsList";
    public final String voiceCodeUrl = base + "/api/voiceCode";
    public final String yatiExamUrl = base + "/api/yatiExam";
    public final String yhqListUrl = base + "/api/yhqList";

    public final String aboutFormatUrl = base + "/page/about?classId=%s&type=%s&name=%s";
    public final String findPwdPageUrl = base + "/page/findPwd";
    public final String registerPageUrl = base + "/page/register";
    public final String reportShareUrl = base + "/page/reportShare";
    public final String serviceHelpHtmlUrl = base + "/page/serviceHelpHtml";
    public final String shareComeOnImageUrl = base + "/page/shareComeOnImage";
    public final String shareFightingImageUrl = base + "/page/shareFightingImage";
    public final String shareReportUrl = base + "/page/shareReport";
    public final String shareWinnerImageUrl = base + "/page/shareWinnerImage";
    public final String vipBaseUrl = base + "/page/vipBase?classId=";
    public final String vipShareImageUrl = base + "/page/vipShareImage";
    public final String wximgBaseUrl = base + "/imgcache/";
    public final String vipForecastUrl = base + "/page/vipForecast?";
}
