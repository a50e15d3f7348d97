package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The URLs of news, FAQ and exam guides (module/consult, the information tab): the information page
 * of a class and area, a news article, a special, the comments with their replies, likes and new
 * comments, and the user's own comments. News, specials and entries are the seed's "news",
 * "specials" and "navEntries"; comments are "reviews" (with those written since), and the likes
 * given are "reviewDiggs" (one row per user and comment).
 */
final class ConsultRoutes {

    private ConsultRoutes() {
    }

    static void register(StubServer s) {
        // requestInformation(newsClassId, courseClassId, areaCode): the news of the class (or of every
        // class) in the area (or every area); the banner; the class's courses; the specials; the entries.
        s.route("information", call -> {
            String classId = call.get("newsClassId");
            String area = call.get("areaCode");
            JSONArray news = new JSONArray();
            JSONArray flash = new JSONArray();
            for (JSONObject row : rows(s.table("consultNews"))) {
                if (matches(row, "classId", classId) && matches(row, "areaCode", area)) {
                    (row.optInt("flash") == 1 ? flash : news).put(row);
                }
            }
            JSONArray specials = new JSONArray();
            for (JSONObject row : rows(s.table("newsSpecials"))) {
                if (matches(row, "classId", classId)) {
                    specials.put(row);
                }
            }
            JSONArray courses = new JSONArray();
            for (JSONObject course : rows(StubServer.where(s.table("courses"), "classId", call.get("courseClassId")))) {
                JSONObject item = new JSONObject();
                item.put("courseName", course.optString("myClassName"));
                item.put("teacherName", course.optString("teacher"));
                item.put("imageUrl", course.optString("coverpic"));
                item.put("classId", course.optString("myClassId"));
                item.put("courseId", course.optString("myClassId"));
                courses.put(item);
            }
            JSONArray nav = new JSONArray();
            for (JSONObject row : rows(s.table("navEntries"))) {
                JSONObject entry = new JSONObject(row.toString());
                entry.put("jumpParam", row.optString("jumpParam").replace("{classId}", classId));
                nav.put(entry);
            }
            JSONObject list = new JSONObject();
            list.put("newsList", news);
            list.put("flashList", flash);
            list.put("courseList", courses);
            list.put("specialList", specials);
            list.put("navList", nav);
            list.put("groupNewsList", new JSONArray());
            return StubServer.ok(list);
        });

        // getNewsDetail(id): the article and the number of its comments and replies.
        s.route("newsDetail", call -> {
            JSONObject found = newsItem(s, call.get("id"));
            if (found == null) {
                return StubServer.fail(StubServer.DATA_ERROR, "该资讯不存在");
            }
            JSONObject news = new JSONObject(found.toString());
            news.put("reviewCount", StubServer.where(s.table("newsReviews"), "newsId", call.get("id")).length());
            return StubServer.ok(news);
        });

        // getSpecial(id): the special with its news (its newsIds, in that order).
        s.route("special", call -> {
            JSONArray found = StubServer.where(s.table("newsSpecials"), "id", call.get("id"));
            if (found.length() == 0) {
                return StubServer.fail(StubServer.DATA_ERROR, "该专题不存在");
            }
            JSONObject special = new JSONObject(found.getJSONObject(0).toString());
            JSONArray news = new JSONArray();
            for (String id : special.optString("newsIds").split(",")) {
                JSONObject item = newsItem(s, id.trim());
                if (item != null) {
                    news.put(item);
                }
            }
            special.put("newsList", news);
            return StubServer.ok(special);
        });

        // getReviews(parentId, domain, newsId, page): parent "0" gives the news item's comments, newest
        // first, each with all its replies; else the replies to that comment, oldest first.
        s.route("reviewList", call -> {
            String parent = call.get("parentId").isEmpty() ? "0" : call.get("parentId");
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject row : rows(s.table("newsReviews"))) {
                if (row.optString("parentId").equals(parent)
                        && (!parent.equals("0") || row.optString("newsId").equals(call.get("newsId")))) {
                    found.add(row);
                }
            }
            if (parent.equals("0")) {
                java.util.Collections.reverse(found);
            }
            JSONArray out = new JSONArray();
            for (JSONObject row : found) {
                JSONObject review = asSeenBy(s, call, row);
                JSONArray replies = new JSONArray();
                if (parent.equals("0")) {
                    for (JSONObject reply : rows(StubServer.where(s.table("newsReviews"), "parentId", row.optString("id")))) {
                        replies.put(asSeenBy(s, call, reply));
                    }
                }
                review.put("reviewList", replies);
                out.put(review);
            }
            return StubServer.page(out, call.getInt("pgIndex", 1), call.getInt("pgSize", 10));
        });

        // diggReview(id): one like per user (a guest: per session) and comment.
        s.route("diggReview", call -> {
            JSONArray found = StubServer.where(s.table("newsReviews"), "id", call.get("id"));
            if (found.length() == 0) {
                return StubServer.fail(StubServer.DATA_ERROR, "该评论不存在");
            }
            if (liked(s, call, call.get("id"))) {
                return StubServer.fail(StubServer.DATA_ERROR, "您已经赞过了");
            }
            JSONObject like = new JSONObject();
            like.put("user", liker(call));
            like.put("reviewId", call.get("id"));
            s.table("reviewDiggs").put(like);
            JSONObject review = found.getJSONObject(0);
            review.put("digg", review.optInt("digg") + 1);
            return StubServer.reply(StubServer.OK, "点赞成功", "");
        });

        // submitReview(content, parentId, domain, newsId): a logged-in user's comment on the news item
        // (parent 0) or reply to a comment; a reply to a reply joins that reply's comment.
        s.route("submitReview", call -> {
            Object userId = call.session.get("userId");
            if (userId == null) {
                return StubServer.fail(StubServer.LOGIN, "请先登录");
            }
            if (call.get("content").trim().isEmpty()) {
                return StubServer.fail(StubServer.DATA_ERROR, "请输入评论内容");
            }
            String parent = call.get("parentId").isEmpty() ? "0" : call.get("parentId");
            String toUserName = "";
            if (!parent.equals("0")) {
                JSONArray found = StubServer.where(s.table("newsReviews"), "id", parent);
                if (found.length() == 0) {
                    return StubServer.fail(StubServer.DATA_ERROR, "该评论不存在");
                }
                JSONObject replied = found.getJSONObject(0);
                toUserName = replied.optString("nickName");
                if (!replied.optString("parentId").equals("0")) {
                    parent = replied.optString("parentId");
                }
            }
            JSONArray users = StubServer.where(s.table("users"), "userId", (String) userId);
            JSONObject review = new JSONObject();
            review.put("id", String.valueOf(nextId(s)));
            review.put("newsId", call.get("newsId"));
            review.put("domain", call.get("domain"));
            review.put("parentId", parent);
            review.put("userId", userId);
            review.put("nickName", users.length() > 0 ? users.getJSONObject(0).optString("nickName") : "");
            review.put("picPath", users.length() > 0 ? users.getJSONObject(0).optString("avatar") : "");
            review.put("content", call.get("content").trim());
            review.put("toUserName", toUserName);
            review.put("addTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            review.put("digg", 0);
            s.table("newsReviews").put(review);
            return StubServer.reply(StubServer.OK, "评论成功", "");
        });

        // fetchList(page): the logged-in user's comments and replies, newest first, each with the news
        // item it is on ("id") and the replies it got.
        s.route("myReviews", call -> {
            Object userId = call.session.get("userId");
            if (userId == null) {
                return StubServer.fail(StubServer.LOGIN, "请先登录");
            }
            List<JSONObject> mine = rows(StubServer.where(s.table("newsReviews"), "userId", (String) userId));
            java.util.Collections.reverse(mine);
            JSONArray out = new JSONArray();
            for (JSONObject row : mine) {
                JSONObject comment = new JSONObject();
                comment.put("id", row.optString("newsId"));
                comment.put("title", row.optString("content"));
                comment.put("addTime", row.optString("addTime"));
                comment.put("toUserName", row.optString("toUserName"));
                JSONArray replies = new JSONArray();
                for (JSONObject reply : rows(StubServer.where(s.table("newsReviews"), "parentId", row.optString("id")))) {
                    replies.put(reply);
                }
                comment.put("replies", replies);
                out.put(comment);
            }
            return StubServer.page(out, call.getInt("pgIndex", 1), call.getInt("pgSize", 10));
        });
    }

    /** A row's field is the value asked for, or either is empty (for every class or area). */
    private static boolean matches(JSONObject row, String field, String value) {
        return value.isEmpty() || row.optString(field).isEmpty() || row.optString(field).equals(value);
    }

    /**
     * A news item by its id, wherever the seed keeps it: the news ("consultNews"), else the news of
     * an exam calendar's steps or of a weekly period (seed-guides.json); null when there is none.
     */
    private static JSONObject newsItem(StubServer s, String id) throws JSONException {
        JSONObject found = StubServer.first(s.table("consultNews"), "id", id);
        for (JSONObject calendar : rows(s.table("examCalendars"))) {
            for (JSONObject step : rows(calendar.getJSONArray("stepList"))) {
                found = found != null ? found : StubServer.first(step.getJSONArray("newList"), "id", id);
            }
        }
        for (JSONObject period : rows(s.table("weeklyPeriods"))) {
            found = found != null ? found : StubServer.first(period.getJSONArray("newsList"), "id", id);
        }
        return found;
    }

    private static List<JSONObject> rows(JSONArray table) {
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < table.length(); i++) {
            out.add(table.optJSONObject(i));
        }
        return out;
    }

    /** Who gives a like: the user, or a guest's session. */
    private static String liker(StubServer.Call call) {
        Object userId = call.session.get("userId");
        return userId != null ? "user:" + userId : "session:" + System.identityHashCode(call.session);
    }

    private static boolean liked(StubServer s, StubServer.Call call, String reviewId) {
        for (JSONObject like : rows(StubServer.where(s.table("reviewDiggs"), "reviewId", reviewId))) {
            if (like.optString("user").equals(liker(call))) {
                return true;
            }
        }
        return false;
    }

    /** The comment as the caller sees it: ifDigg 1 when the caller has liked it. */
    private static JSONObject asSeenBy(StubServer s, StubServer.Call call, JSONObject row) throws JSONException {
        JSONObject review = new JSONObject(row.toString());
        review.put("ifDigg", liked(s, call, row.optString("id")) ? 1 : 0);
        return review;
    }

    private static int nextId(StubServer s) {
        int max = 0;
        for (JSONObject row : rows(s.table("newsReviews"))) {
            max = Math.max(max, row.optInt("id"));
        }
        return max + 1;
    }
}
