/*
 * Prepares the request messages of the news, guide, course and points screens. Each method puts
 * its arguments into a params map and has PayResultShopAdapter build a message for one ApiConfig
 * URL. Most actions use createPostMessage; reads and the play-position upload use createMessage. A
 * bound ResponseParser turns the reply's JSONObject into the value the caller gets, and the method
 * returns the message with that parser attached. The parsers read nearly everything from the
 * reply's "list" field through opt* calls, so absent fields give empty lists or maps, empty
 * objects or 0 rather than exceptions.
 */
package com.example.examda.api;

import android.content.Context;
import android.os.Message;

import com.example.examda.entitys.AnswerList;
import com.example.examda.entitys.ExamBatch;
import com.example.examda.entitys.ExamClassList;
import com.example.examda.entitys.NewsItem;
import com.example.examda.entitys.NewsPeriod;
import com.example.examda.entitys.PageResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 资讯与地区请求: builds the request messages of the news and area screens and binds their
 * parsers.
 */
public class ApiCallback extends BaseApi {

    /**
     * 地区列表. The reply is read by AreasCachingParser, which also caches it.
     */
    public Message requestAreas(Context context) {
        // An empty map, not null, is passed when the request has no arguments. AreasCachingParser
        // gets this instance and the context.
        Message msg = new PayResultShopAdapter().createMessage(context, new ApiConfig().areaListUrl,
                new HashMap<String, Object>());
        bindParser(msg, new AreasCachingParser(this, context));
        return msg;
    }

    // part:consult-news
    /**
     * 资讯首页 of the class and area: a PageResult whose data is a Map of the lists newsList,
     * flashList, courseList, specialList and navList (NewsListParser).
     */
    public Message requestInformation(Context context, String newsClassId, String courseClassId, String areaCode,
            String userId) {
        // The four values are sent under these exact keys, even when null. NewsListParser builds
        // the PageResult from the reply.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("newsClassId", newsClassId);
        params.put("courseClassId", courseClassId);
        params.put("areaCode", areaCode);
        params.put("userId", userId);
        Message msg = new PayResultShopAdapter().createMessage(context, new ApiConfig().informationUrl, params);
        bindParser(msg, new NewsListParser(this));
        return msg;
    }

    /**
     * 资讯详情: the JSONObject "list" of the reply (id, title, summary, date, content, domain,
     * reviewCount).
     */
    public Message getNewsDetail(Context context, String id) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("id", id);
        Message msg = new PayResultShopAdapter().createMessage(context, new ApiConfig().newsDetailUrl, params);
        bindParser(msg, new ResponseParser() {
            @Override
            public Object parse(JSONObject data) {
                // A missing "list" object gives an empty JSONObject, so callers can read fields
                // with opt* calls without a null check.
                JSONObject list = data.optJSONObject("list");
                return list != null ? list : new JSONObject();
            }
        });
        return msg;
    }

    /**
     * 专题: a Map with the special itself ("special", a NewsItem) and its news ("newsList").
     */
    public Message getSpecial(Context context, String id) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("id", id);
        Message msg = new PayResultShopAdapter().createMessage(context, new ApiConfig().specialUrl, params);
        bindParser(msg, new ResponseParser() {
            @Override
            public Object parse(JSONObject data) {
                // A missing "list" still yields both keys: an empty newsList and a special built
                // from an empty object.
                JSONObject list = data.optJSONObject("list");
                Map<String, Object> map = new HashMap<String, Object>();
                List<NewsItem> news = new ArrayList<NewsItem>();
                JSONArray items = list == null ? null : list.optJSONArray("newsList");
                // The null check sits in the loop condition, so an absent newsList simply skips
                // the loop.
                for (int i = 0; items != null && i < items.length(); i++) {
                    news.add(NewsItem.fromJson(items.optJSONObject(i)));
                }
                map.put("special", NewsItem.fromJson(list == null ? new JSONObject() : list));
                map.put("newsList", news);
                return map;
            }
        });
        return msg;
    }

    /**
     * 评论 of a news item (parentId "0") or the replies to one comment, one page: a PageResult of
     * NewsReview, each with its replies.
     */
    public Message getReviews(Context context, String parentId, String domain, String newsId, int pgIndex,
            int pgSize) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("parentId", parentId);
        params.put("domain", domain);
        params.put("newsId", newsId);
        params.put("pgIndex", pgIndex);
        params.put("pgSize", pgSize);
        Message msg = new PayResultShopAdapter().createMessage(context, new ApiConfig().reviewListUrl, params);
        bindParser(msg, new ResponseParser() {
            @Override
            public Object parse(JSONObject data) {
                // The page fields come from the reply, not the request, and are 0 when absent.
                // Example: a reply with count 23 and 10 entries gives count 23 and a list of 10.
                PageResult<com.example.examda.entitys.NewsReview> result = new PageResult<com.example.examda.entitys.NewsReview>();
                List<com.example.examda.entitys.NewsReview> reviews = new ArrayList<com.example.examda.entitys.NewsReview>();
                JSONArray list = data.optJSONArray("list");
                for (int i = 0; list != null && i < list.length(); i++) {
                    reviews.add(com.example.examda.entitys.NewsReview.fromJson(list.optJSONObject(i)));
                }
                result.setCount(data.optInt("count"));
                result.setPageIndex(data.optInt("pgIndex"));
                result.setPageSize(data.optInt("pgSize"));
                result.setList(reviews);
                return result;
            }
        });
        return msg;
    }

    /** 点赞 a comment or reply: the server's message. */
    public Message diggReview(Context context, String reviewId) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("id", reviewId);
        // As an action it goes through createPostMessage. The reply is handled by
        // MessageTextParser, which is shared with the other actions here.
        Message msg = new PayResultShopAdapter().createPostMessage(context, new ApiConfig().diggReviewUrl, null, params);
        bindParser(msg, new MessageTextParser(this));
        return msg;
    }

    /**
     * 发表评论 on the news item (parentId 0) or a reply to the comment parentId: the server's
     * message.
     */
    public Message submitReview(Context context, String content, String userId, int parentId, String domain,
            String newsId) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("content", content);
        params.put("userId", userId);
        // parentId is sent as an int here, while getReviews sends it as a String.
        params.put("parentId", parentId);
        params.put("domain", domain);
        params.put("newsId", newsId);
        Message msg = new PayResultShopAdapter().createPostMessage(context, new ApiConfig().submitReviewUrl, null, params);
        bindParser(msg, new MessageTextParser(this));
        return msg;
    }

    /** 我的评论, one page: a PageResult of ConsultComment. */
    public Message fetchList(Context context, int pgIndex, int pgSize) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("pgIndex", pgIndex);
        params.put("pgSize", pgSize);
        Message msg = new PayResultShopAdapter().createMessage(context, new ApiConfig().myReviewsUrl, params);
        bindParser(msg, new ResponseParser() {
            @Override
            public Object parse(JSONObject data) {
                // Same page shape as getReviews, but with ConsultComment entries.
                PageResult<com.example.examda.entitys.ConsultComment> result = new PageResult<com.example.examda.entitys.ConsultComment>();
                List<com.example.examda.entitys.ConsultComment> comments = new ArrayList<com.example.examda.entitys.ConsultComment>();
                JSONArray list = data.optJSONArray("list");
                for (int i = 0; list != null && i < list.length(); i++) {
                    comments.add(com.example.examda.entitys.ConsultComment.fromJson(list.optJSONObject(i)));
                }
                result.setCount(data.optInt("count"));
                result.setPageIndex(data.optInt("pgIndex"));
                result.setPageSize(data.optInt("pgSize"));
                result.setList(comments);
                return result;
            }
        });
        return msg;
    }
    // /part:consult-news

    // part:consult-guides
    /**
     * 考试问答/资讯列表 of a class, one page: a PageResult of NewsItem (NewsPagedParser).
     */
    public Message getNewsList(Context context, String classId, String newsType, String areaCode, int pgIndex,
            int pgSize) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("classId", classId);
        params.put("newsType", newsType);
        params.put("areaCode", areaCode);
        params.put("pgIndex", pgIndex);
        params.put("pgSize", pgSize);
        // The list is selected by classId, newsType and areaCode; NewsPagedParser builds the
        // PageResult of the page.
        Message msg = new PayResultShopAdapter().createMessage(context, new ApiConfig().newsListUrl, params);
        bindParser(msg, new NewsPagedParser(this));
        return msg;
    }

    /**
     * 每周资讯 from the page mark ("" for the first): a PageResult of NewsPeriod, each with its
     * pinned items (topFlag 1) and the others, the next page mark, and page state 1 on the last page.
     */
    public Message getWeeklyNews(Context context, String classId, String pageMark) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("classId", classId);
        params.put("pageMark", pageMark);
        Message msg = new PayResultShopAdapter().createMessage(context, new ApiConfig().weeklyNewsUrl, params);
        bindParser(msg, new ResponseParser() {
            @Override
            public Object parse(JSONObject data) {
                // A raw PageResult, so its list type is not checked and callers must cast the
                // entries to NewsPeriod.
                PageResult result = new PageResult();
                List<NewsPeriod> periods = new ArrayList<NewsPeriod>();
                JSONArray list = data.optJSONArray("list");
                for (int i = 0; list != null && i < list.length(); i++) {
                    NewsPeriod period = NewsPeriod.fromJson(list.optJSONObject(i));
                    // Each period's items are split while keeping their order. Example: topFlags
                    // 1, 0, 1 give two pinned items and one other.
                    for (NewsItem item : period.getNewsItems()) {
                        if (item.getTopFlag() == 1) {
                            period.addPinnedItem(item);
                        } else {
                            period.addOtherItem(item);
                        }
                    }
                    periods.add(period);
                }
                result.setList(periods);
                result.setPageMark(data.optString("pageMark"));
                // optInt gives 0 when pageState is absent, so such a reply is not taken as the
                // last page.
                result.setPageState(data.optInt("pageState"));
                return result;
            }
        });
        return msg;
    }

    /**
     * 考试分类 under a parent (or a guide's link id): a List of ExamClassList.
     */
    public Message getExamClasses(Context context, String parentId) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("parentId", parentId);
        Message msg = new PayResultShopAdapter().createMessage(context, new ApiConfig().examClassesUrl, params);
        bindParser(msg, new ResponseParser() {
            @Override
            public Object parse(JSONObject data) {
                // Entries keep the reply's order; a missing list gives an empty List rather than
                // null.
                List<ExamClassList> classes = new ArrayList<ExamClassList>();
                JSONArray list = data.optJSONArray("list");
                for (int i = 0; list != null && i < list.length(); i++) {
                    classes.add(ExamClassList.fromJson(list.optJSONObject(i)));
                }
                return classes;
            }
        });
        return msg;
    }

    /**
     * 考试日历 of a class in an area: a Map with "siteTime" (ExamBatch, the dates) and "stepList"
     * (List of ExamBatch, the news of each step); empty when the server has none.
     */
    public Message getExamCalendar(Context context, String classId, String areaCode) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("classId", classId);
        params.put("areaCode", areaCode);
        Message msg = new PayResultShopAdapter().createMessage(context, new ApiConfig().examCalendarUrl, params);
        bindParser(msg, new ResponseParser() {
            @Override
            public Object parse(JSONObject data) {
                // When the reply has no "list" object the map stays empty, so callers must expect
                // both keys to be absent.
                Map<String, Object> info = new HashMap<String, Object>();
                JSONObject calendar = data.optJSONObject("list");
                if (calendar != null) {
                    // A missing siteTime object reaches ExamBatch.fromJson as null.
                    info.put("siteTime", ExamBatch.fromJson(calendar.optJSONObject("siteTime")));
                    List<ExamBatch> steps = new ArrayList<ExamBatch>();
                    JSONArray list = calendar.optJSONArray("stepList");
                    for (int i = 0; list != null && i < list.length(); i++) {
                        steps.add(ExamBatch.fromJson(list.optJSONObject(i)));
                    }
                    info.put("stepList", steps);
                }
                return info;
            }
        });
        return msg;
    }
    // /part:consult-guides

    // part:review-course
    /**
     * 提问 about a course at a chapter and play time; obj is the server's text.
     */
    public Message askQuestion(Context context, String myClassId, String teacherId, String dCourseId,
            String recordTime, String question) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("myClassId", myClassId);
        params.put("teacherId", teacherId);
        params.put("dCourseId", dCourseId);
        params.put("recordTime", recordTime);
        params.put("question", question);
        // recordTime goes out as the given String, with no formatting here.
        Message msg = new PayResultShopAdapter().createPostMessage(context, new ApiConfig().courseAskUrl, null, params);
        bindParser(msg, new MessageTextParser(this));
        return msg;
    }
    /**
     * 课程印象 of the course and of its teacher: a map "course" / "teacher" -> List of AnswerList.
     */
    public Message getImpressions(Context context, String myClassId, String teacherId) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("myClassId", myClassId);
        params.put("teacherId", teacherId);
        Message msg = new PayResultShopAdapter().createMessage(context, new ApiConfig().impressionListUrl, params);
        bindParser(msg, new ResponseParser() {
            @Override
            public Object parse(JSONObject root) {
                JSONObject list = root.optJSONObject("list");
                Map<String, Object> result = new HashMap<String, Object>();
                // A missing "list" passes null to AnswerList.parseList for both keys, so the map
                // always holds "course" and "teacher".
                result.put("course", AnswerList.parseList(list == null ? null : list.optJSONArray("course")));
                result.put("teacher", AnswerList.parseList(list == null ? null : list.optJSONArray("teacher")));
                return result;
            }
        });
        return msg;
    }

    /** 赞同 an impression, once a user; obj is the server's text. */
    public Message agreeImpression(Context context, String myClassId, String id) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("myClassId", myClassId);
        params.put("id", id);
        // Only the class and the impression id are sent.
        Message msg = new PayResultShopAdapter().createPostMessage(context, new ApiConfig().impressionAgreeUrl, null, params);
        bindParser(msg, new MessageTextParser(this));
        return msg;
    }

    /** 添加印象 with the text, at the chapter; obj is the new AnswerList. */
    public Message addImpression(Context context, String dCourseId, String text, String id) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("dCourseId", dCourseId);
        // The text is sent under the key "content", not "text".
        params.put("content", text);
        params.put("id", id);
        Message msg = new PayResultShopAdapter().createPostMessage(context, new ApiConfig().impressionAddUrl, null, params);
        bindParser(msg, new ResponseParser() {
            @Override
            public Object parse(JSONObject root) {
                // A missing "list" object is replaced by an empty JSONObject before
                // AnswerList.parse.
                return AnswerList.parse(root.optJSONObject("list") == null ? new JSONObject() : root.optJSONObject("list"));
            }
        });
        return msg;
    }
    // /part:review-course

    // part:review-cart
    // /part:review-cart

    // part:points-video
    /**
     * 积分充值项目: List of ExchangeItem.
     */
    public Message getRechargeItems(Context context) {
        Message msg = new PayResultShopAdapter().createMessage(context, new ApiConfig().rechargeItemsUrl,
                new HashMap<String, Object>());
        // ResponseParser is given as a lambda. A new ExchangeItem is made for each entry, and the
        // value that fromJson returns is what gets added.
        bindParser(msg, root -> {
            List<com.example.examda.entitys.ExchangeItem> items = new ArrayList<com.example.examda.entitys.ExchangeItem>();
            JSONArray list = root.optJSONArray("list");
            for (int i = 0; list != null && i < list.length(); i++) {
                items.add(new com.example.examda.entitys.ExchangeItem().fromJson(list.optJSONObject(i)));
            }
            return items;
        });
        return msg;
    }

    /**
     * 积分记录, one page: PageResult of IntegralRecord.
     *
     * @param type 0 all, 1 income, 2 spending
     */
    public Message getIntegralRecords(Context context, int type, int pageIndex, int pageSize) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("type", type);
        // Sent as pageIndex and pageSize, while the reply is read as pgIndex and pgSize.
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        Message msg = new PayResultShopAdapter().createMessage(context, new ApiConfig().integralRecordsUrl, params);
        bindParser(msg, root -> {
            List<com.example.examda.entitys.IntegralRecord> records = new ArrayList<com.example.examda.entitys.IntegralRecord>();
            JSONArray list = root.optJSONArray("list");
            for (int i = 0; list != null && i < list.length(); i++) {
                records.add(com.example.examda.entitys.IntegralRecord.fromJson(list.optJSONObject(i)));
            }
            PageResult<com.example.examda.entitys.IntegralRecord> page = new PageResult<com.example.examda.entitys.IntegralRecord>();
            page.setCount(root.optInt("count"));
            // The request's values are the fallbacks. Example: asking for page 3 of size 20 with a
            // reply lacking both fields gives pageIndex 3 and pageSize 20, while count falls to 0.
            page.setPageIndex(root.optInt("pgIndex", pageIndex));
            page.setPageSize(root.optInt("pgSize", pageSize));
            page.setList(records);
            return page;
        });
        return msg;
    }

    /**
     * 积分余额: an Integer.
     */
    public Message getIntegralBalance(Context context) {
        Message msg = new PayResultShopAdapter().createMessage(context, new ApiConfig().integralBalanceUrl,
                new HashMap<String, Object>());
        // A missing "list" gives 0, as does a list without "integral". Example:
        // {"list":{"integral":150}} yields 150.
        bindParser(msg, root -> Integer.valueOf(root.optJSONObject("list") == null ? 0
                : root.optJSONObject("list").optInt("integral")));
        return msg;
    }

    /**
     * 积分任务: List of IntegralTask, the groups with their tasks.
     */
    public Message getIntegralTasks(Context context) {
        Message msg = new PayResultShopAdapter().createMessage(context, new ApiConfig().integralTasksUrl,
                new HashMap<String, Object>());
        bindParser(msg, root -> {
            List<com.example.examda.entitys.IntegralTask> tasks = new ArrayList<com.example.examda.entitys.IntegralTask>();
            JSONArray list = root.optJSONArray("list");
            // Groups keep the reply's order; a missing list gives an empty List.
            for (int i = 0; list != null && i < list.length(); i++) {
                tasks.add(com.example.examda.entitys.IntegralTask.fromJson(list.optJSONObject(i)));
            }
            return tasks;
        });
        return msg;
    }

    /**
     * 上报播放位置 of a video, in ms: the server's message.
     */
    public Message uploadPlayPosition(Context context, String videoId, String position) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("videoId", videoId);
        // position is passed through as a String. This action uses createMessage, not
        // createPostMessage.
        params.put("position", position);
        Message msg = new PayResultShopAdapter().createMessage(context, new ApiConfig().playPositionUrl, params);
        bindParser(msg, new MessageTextParser(this));
        return msg;
    }
    // /part:points-video
}
