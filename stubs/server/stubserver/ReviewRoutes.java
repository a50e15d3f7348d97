/*
 * Registers the course, favourite, evaluation, impression, note, question and learning-record
 * routes, all reading and changing JSON tables held by StubServer. Courses are looked up by
 * myClassId, and ownership comes from "myCourses" rows, where owning a package also counts as
 * owning each course listed in its childIds. Most write routes need a userId in the session and
 * append rows whose ids are built from the current table length. Opening a bought course's detail
 * appends a learning record for its first chapter.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The URLs of the courses, evaluations, notes and Q&A (module/review). Courses are the "courses" rows of
 * seed-review.json; what a user bought is the state table "myCourses" (filled only by a paid order, see
 * grant); favourites, notes, evaluations and likes are kept in the seed's tables as they change.
 */
final class ReviewRoutes {

    private ReviewRoutes() {
    }

    /** Gives the user a bought course (a paid order's item); a package gives its courses too. */
    static synchronized void grant(StubServer s, String userId, String myClassId) throws JSONException {
        JSONObject course = course(s, myClassId);
        if (course == null || bought(s, userId, myClassId)) {
            return;
        }
        JSONObject row = new JSONObject();
        row.put("userId", userId);
        row.put("myClassId", myClassId);
        row.put("endDateTime", LocalDate.now().plusYears(1).toString());
        s.table("myCourses").put(row);
    }

    static boolean bought(StubServer s, String userId, String myClassId) {
        JSONArray mine = StubServer.where(s.table("myCourses"), "userId", userId);
        for (int i = 0; i < mine.length(); i++) {
            String id = mine.optJSONObject(i).optString("myClassId");
            JSONObject c = course(s, id);
            if (id.equals(myClassId) || c != null && ("," + c.optString("childIds") + ",").contains("," + myClassId + ",")) {
                return true;
            }
        }
        return false;
    }

    static void register(StubServer s) {
        registerStudy(s);
        registerMine(s);
        registerLists(s);
        registerImpressions(s);
        // fetchCourseList(classId, areaCode): the class's courses grouped by class type, in the order met.
        s.route("courseList", call -> {
            JSONArray rows = StubServer.where(s.table("courses"), "classId", call.get("classId"));
            Map<String, JSONObject> types = new LinkedHashMap<>();
            for (int i = 0; i < rows.length(); i++) {
                JSONObject c = rows.getJSONObject(i);
                JSONObject type = types.get(c.getString("bzNum"));
                if (type == null) {
                    type = new JSONObject();
                    type.put("bzNum", c.getString("bzNum"));
                    type.put("bzName", c.getString("bzName"));
                    type.put("myClassList", new JSONArray());
                    types.put(c.getString("bzNum"), type);
                }
                type.getJSONArray("myClassList").put(listItem(s, call, c));
            }
            if (types.isEmpty()) {
                return StubServer.reply(StubServer.NO_DATA, "暂无课程", new JSONArray());
            }
            return StubServer.ok(new JSONArray(types.values()));
        });

        // request(): the coupon banners of the class.
        s.route("courseBanner", call -> {
            JSONArray rows = StubServer.where(s.table("couponBanners"), "classId", call.get("classId"));
            return rows.length() == 0 ? StubServer.reply(StubServer.NO_DATA, "", new JSONArray()) : StubServer.ok(rows);
        });

        // getPackageDetail(courseId, myClassId): a package and its courses.
        s.route("packageDetail", call -> {
            JSONObject p = course(s, call.get("myClassId"));
            if (p == null || p.optInt("zhuHeTf") != 1) {
                return StubServer.fail(StubServer.DATA_ERROR, "套餐不存在");
            }
            JSONObject out = detail(s, call, p);
            JSONArray children = new JSONArray();
            for (String id : p.optString("childIds").split(",")) {
                JSONObject c = course(s, id);
                if (c != null) {
                    JSONObject child = new JSONObject();
                    child.put("myClassId", id);
                    child.put("myClassName", c.getString("myClassName"));
                    child.put("courseNum", c.optInt("courseNum"));
                    child.put("studyCount", c.optInt("studyCount"));
                    children.put(child);
                }
            }
            out.put("children", children);
            return StubServer.ok(out);
        });

        // getCourseDetail(courseId, myClassId, teacherId): a course (or the teacher's version of it) and its
        // chapters; a chapter's play address is given only when the user bought it or it is free.
        s.route("courseDetail", call -> {
            JSONObject c = course(s, call.get("courseId"));
            if (c != null && !call.get("teacherId").isEmpty() && !call.get("teacherId").equals("0")
                    && !call.get("teacherId").equals(c.optString("teacherId"))) {
                JSONArray versions = StubServer.where(s.table("courses"), "groupId", c.optString("groupId"));
                for (int i = 0; i < versions.length(); i++) {
                    if (versions.getJSONObject(i).optString("teacherId").equals(call.get("teacherId"))) {
                        c = versions.getJSONObject(i);
                    }
                }
            }
            if (c == null) {
                return StubServer.fail(StubServer.DATA_ERROR, "课程不存在");
            }
            JSONObject out = detail(s, call, c);
            boolean buy = out.getInt("isBuy") == 1;
            JSONArray chapters = StubServer.where(s.table("chapters"), "myClassId", c.getString("myClassId"));
            JSONArray list = new JSONArray();
            for (int i = 0; i < chapters.length(); i++) {
                JSONObject ch = chapters.getJSONObject(i);
                JSONObject d = new JSONObject();
                d.put("myClassId", c.getString("myClassId"));
                d.put("myClassName", c.getString("myClassName"));
                d.put("dCourseId", ch.getString("dCourseId"));
                d.put("subject", ch.getString("subject"));
                d.put("freelistenUrl", buy || ch.optInt("freeTf") == 1 ? "/play/" + ch.getString("dCourseId") : "");
                d.put("downMyClassId", buy ? c.getString("myClassId") : "");
                JSONObject node = new JSONObject();
                node.put("detail", d);
                list.put(node);
            }
            out.put("chapters", list);
            if (buy && chapters.length() > 0) {
                JSONObject record = new JSONObject();
                record.put("userId", userId(call));
                record.put("myClassId", c.getString("myClassId"));
                record.put("myClassName", c.getString("myClassName"));
                record.put("dCourseId", chapters.getJSONObject(0).getString("dCourseId"));
                record.put("subject", chapters.getJSONObject(0).getString("subject"));
                record.put("addTime", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
                s.table("learningRecords").put(record);
            }
            return StubServer.ok(out);
        });

        // fetchCourseDetail(myClassId, courseId): the introduction, with isFavor for the user.
        s.route("courseIntro", call -> {
            JSONObject c = course(s, call.get("myClassId").equals("0") || call.get("myClassId").isEmpty()
                    ? call.get("courseId") : call.get("myClassId"));
            if (c == null) {
                return StubServer.fail(StubServer.DATA_ERROR, "课程不存在");
            }
            JSONObject my = new JSONObject();
            my.put("myClassId", c.getString("myClassId"));
            my.put("myClassName", c.getString("myClassName"));
            my.put("isFavor", favoured(s, userId(call), c.getString("myClassId")) ? 1 : 0);
            my.put("coverPic", c.optString("coverpic"));
            my.put("courseNum", c.optString("courseNum"));
            my.put("studyNum", c.optString("studyCount"));
            my.put("jieShao", c.optString("jieShao"));
            my.put("goodPrice", c.opt("goodPrice"));
            my.put("oldPrice", c.opt("oldPrice"));
            my.put("teacher", c.optString("teacher"));
            my.put("yearth", c.optString("yearth"));
            my.put("taolunCount", String.valueOf(
                    StubServer.where(s.table("evaluations"), "myClassId", c.getString("myClassId")).length()));
            my.put("star", c.optInt("star"));
            JSONObject out = new JSONObject();
            out.put("myClass", my);
            JSONArray labels = new JSONArray();
            JSONArray impressions = StubServer.where(s.table("impressions"), "myClassId", c.getString("myClassId"));
            for (int i = 0; i < impressions.length(); i++) {
                labels.put(impressions.getJSONObject(i).getString("lableName"));
            }
            out.put("myClassLable", labels);
            out.put("huoDong", new JSONArray());
            return StubServer.ok(out);
        });

        // addFavorite(myClassId): once per user and course.
        s.route("courseFavAdd", call -> {
            if (userId(call) == null) {
                return StubServer.fail(StubServer.LOGIN, "请先登录");
            }
            if (course(s, call.get("myClassId")) == null) {
                return StubServer.fail(StubServer.DATA_ERROR, "课程不存在");
            }
            if (favoured(s, userId(call), call.get("myClassId"))) {
                return StubServer.fail(StubServer.DATA_ERROR, "已收藏");
            }
            JSONObject row = new JSONObject();
            row.put("userId", userId(call));
            row.put("myClassId", call.get("myClassId"));
            s.table("courseFavs").put(row);
            return StubServer.reply(StubServer.OK, "收藏成功", "");
        });

        s.route("courseFavDelete", call -> {
            if (userId(call) == null) {
                return StubServer.fail(StubServer.LOGIN, "请先登录");
            }
            JSONArray favs = s.table("courseFavs");
            for (int i = 0; i < favs.length(); i++) {
                JSONObject f = favs.getJSONObject(i);
                if (f.getString("userId").equals(userId(call)) && f.getString("myClassId").equals(call.get("myClassId"))) {
                    favs.remove(i);
                    return StubServer.reply(StubServer.OK, "删除成功", "");
                }
            }
            return StubServer.fail(StubServer.DATA_ERROR, "没有收藏该课程");
        });

        // The user's collected courses, as CourseInfo rows.
        s.route("courseFavList", call -> {
            if (userId(call) == null) {
                return StubServer.fail(StubServer.LOGIN, "请先登录");
            }
            JSONArray favs = StubServer.where(s.table("courseFavs"), "userId", userId(call));
            JSONArray out = new JSONArray();
            for (int i = 0; i < favs.length(); i++) {
                JSONObject c = course(s, favs.getJSONObject(i).getString("myClassId"));
                JSONObject row = new JSONObject();
                row.put("myClassId", c.getString("myClassId"));
                row.put("myClassName", c.getString("myClassName"));
                row.put("zhuHeTf", c.optInt("zhuHeTf"));
                row.put("isBuy", bought(s, userId(call), c.getString("myClassId")) ? 1 : 0);
                row.put("coverpic", c.optString("coverpic"));
                row.put("star", c.optInt("star"));
                row.put("studyCount", c.optString("studyCount"));
                row.put("explain", c.optString("jieShao"));
                out.put(row);
            }
            return out.length() == 0 ? StubServer.reply(StubServer.NO_DATA, "暂无收藏", new JSONArray()) : StubServer.ok(out);
        });

        // The versions and teachers of a course (NR11): one group per year, the teachers under it.
        s.route("courseVersions", call -> {
            JSONObject c = course(s, call.get("myClassId"));
            if (c == null) {
                return StubServer.fail(StubServer.DATA_ERROR, "课程不存在");
            }
            JSONArray versions = StubServer.where(s.table("courses"), "groupId", c.optString("groupId"));
            Map<String, JSONObject> years = new LinkedHashMap<>();
            for (int i = 0; i < versions.length(); i++) {
                JSONObject v = versions.getJSONObject(i);
                JSONObject year = years.get(v.optString("yearth"));
                if (year == null) {
                    year = new JSONObject();
                    year.put("yearth", v.optString("yearth"));
                    year.put("versionTitle", v.optString("versionTitle"));
                    year.put("myClassId", v.getString("myClassId"));
                    year.put("teacher", new JSONArray());
                    years.put(v.optString("yearth"), year);
                }
                JSONObject t = new JSONObject();
                t.put("myClassId", v.getString("myClassId"));
                t.put("teacherId", v.optString("teacherId"));
                t.put("versionTitle", v.optString("teacher"));
                t.put("yearth", v.optString("yearth"));
                year.getJSONArray("teacher").put(t);
            }
            return StubServer.ok(new JSONArray(years.values()));
        });
    }

    /** The evaluation routes (R07), the note, question, impression and learning record routes. */
    private static void registerStudy(StubServer s) {
        // getMyClassPage(myClassId, type, pgIndex, pgSize): the label chips and one page of evaluations, newest
        // first, or most liked first when the session asked for sort "1".
        s.route("evaluationPage", call -> {
            JSONArray rows = StubServer.where(s.table("evaluations"), "myClassId", call.get("myClassId"));
            java.util.List<JSONObject> list = new java.util.ArrayList<>();
            for (int i = 0; i < rows.length(); i++) {
                list.add(rows.getJSONObject(i));
            }
            boolean byLikes = "1".equals(call.session.get("evaluationSort"));
            list.sort((a, b) -> byLikes ? b.optInt("diggCount") - a.optInt("diggCount")
                    : b.optString("addTime").compareTo(a.optString("addTime")));
            JSONArray sorted = new JSONArray();
            for (JSONObject row : list) {
                JSONObject out = new JSONObject(row.toString());
                out.put("ifDigg", liked(s, userId(call), row.getString("id")) ? 1 : 0);
                sorted.put(out);
            }
            JSONObject page = StubServer.page(sorted, call.getInt("pgIndex", 1), call.getInt("pgSize", 10));
            JSONObject body = new JSONObject();
            body.put("answers", page.get("list"));
            Map<String, Integer> tags = new LinkedHashMap<>();
            for (JSONObject row : list) {
                if (!row.optString("lableName").isEmpty()) {
                    tags.merge(row.optString("lableName"), 1, Integer::sum);
                }
            }
            JSONArray chips = new JSONArray();
            for (Map.Entry<String, Integer> t : tags.entrySet()) {
                JSONObject chip = new JSONObject();
                chip.put("lableName", t.getKey());
                chip.put("diggCount", t.getValue());
                chips.put(chip);
            }
            body.put("tags", chips);
            page.put("list", body);
            return page;
        });

        // getCourseInfo(id): a like, once a user.
        s.route("evaluationLike", call -> {
            if (userId(call) == null) {
                return StubServer.fail(StubServer.LOGIN, "请先登录");
            }
            JSONArray rows = StubServer.where(s.table("evaluations"), "id", call.get("id"));
            if (rows.length() == 0) {
                return StubServer.fail(StubServer.DATA_ERROR, "评价不存在");
            }
            if (liked(s, userId(call), call.get("id"))) {
                return StubServer.fail(StubServer.DATA_ERROR, "已赞过");
            }
            JSONObject like = new JSONObject();
            like.put("userId", userId(call));
            like.put("id", call.get("id"));
            s.table("evaluationLikes").put(like);
            JSONObject row = rows.getJSONObject(0);
            row.put("diggCount", row.optInt("diggCount") + 1);
            return StubServer.reply(StubServer.OK, "点赞成功", "");
        });

        // getEvaluationList(id, sortType, content): the session's sort, and a reply when there is a text.
        s.route("evaluationReply", call -> {
            call.session.put("evaluationSort", call.get("sortType"));
            if (call.get("content").isEmpty()) {
                return StubServer.reply(StubServer.OK, "", "");
            }
            if (userId(call) == null) {
                return StubServer.fail(StubServer.LOGIN, "请先登录");
            }
            JSONArray rows = StubServer.where(s.table("evaluations"), "id", call.get("id"));
            if (rows.length() == 0) {
                return StubServer.fail(StubServer.DATA_ERROR, "评价不存在");
            }
            rows.getJSONObject(0).put("reply", call.get("content"));
            return StubServer.reply(StubServer.OK, "回复成功", "");
        });

        // submitEvaluation(myClassId, content, teacherId, dCourseId): a new evaluation by the user.
        s.route("evaluationAdd", call -> {
            if (userId(call) == null) {
                return StubServer.fail(StubServer.LOGIN, "请先登录");
            }
            if (call.get("content").trim().isEmpty()) {
                return StubServer.fail(StubServer.DATA_ERROR, "请输入内容");
            }
            JSONObject row = new JSONObject();
            row.put("id", "ev" + (s.table("evaluations").length() + 1) + "u" + userId(call));
            row.put("myClassId", call.get("myClassId"));
            row.put("teacherId", call.get("teacherId"));
            row.put("userId", userId(call));
            row.put("nickName", nickName(s, userId(call)));
            row.put("content", call.get("content"));
            row.put("lableName", "");
            row.put("addTime", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
            row.put("diggCount", 0);
            s.table("evaluations").put(row);
            return StubServer.reply(StubServer.OK, "提交成功", "");
        });

        // submitReview: an impression (short text) of a bought course.
        s.route("impressionSubmit", call -> {
            if (userId(call) == null) {
                return StubServer.fail(StubServer.LOGIN, "请先登录");
            }
            if (!bought(s, userId(call), call.get("myClassId"))) {
                return StubServer.fail(StubServer.DATA_ERROR, "购买课程后才能评价");
            }
            JSONObject row = new JSONObject();
            row.put("id", "im" + (s.table("impressions").length() + 1));
            row.put("myClassId", call.get("myClassId"));
            row.put("teacherId", call.get("teacherId"));
            row.put("kind", "course");
            row.put("lableName", call.get("content"));
            row.put("diggCount", 0);
            s.table("impressions").put(row);
            return StubServer.reply(StubServer.OK, "评价成功", "");
        });

        // submitNote: a note of the user at a play time of a course.
        s.route("noteAdd", call -> {
            if (userId(call) == null) {
                return StubServer.fail(StubServer.LOGIN, "请先登录");
            }
            if (call.get("content").trim().isEmpty()) {
                return StubServer.fail(StubServer.DATA_ERROR, "请输入内容");
            }
            JSONObject row = new JSONObject();
            row.put("userId", userId(call));
            row.put("courseId", call.get("courseId"));
            row.put("content", call.get("content"));
            row.put("noteTime", call.get("noteTime"));
            s.table("courseNotes").put(row);
            return StubServer.reply(StubServer.OK, "笔记已保存", "");
        });

        // askQuestion: a question of the user on a course.
        s.route("courseAsk", call -> {
            if (userId(call) == null) {
                return StubServer.fail(StubServer.LOGIN, "请先登录");
            }
            if (call.get("question").trim().isEmpty()) {
                return StubServer.fail(StubServer.DATA_ERROR, "请输入内容");
            }
            JSONObject row = new JSONObject();
            row.put("id", "qa" + (s.table("courseAnswers").length() + 1) + "u" + userId(call));
            row.put("myClassId", call.get("myClassId"));
            row.put("userId", userId(call));
            row.put("question", call.get("question"));
            row.put("nickName", nickName(s, userId(call)));
            row.put("addTime", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
            row.put("answer", "");
            row.put("dCourseId", call.get("dCourseId"));
            row.put("recordTime", call.get("recordTime"));
            s.table("courseAnswers").put(row);
            return StubServer.reply(StubServer.OK, "提问成功", "");
        });

        // The user's learning records, newest first (one a bought course's detail page opened).
        s.route("learningRecords", call -> {
            if (userId(call) == null) {
                return StubServer.fail(StubServer.LOGIN, "请先登录");
            }
            JSONArray mine = StubServer.where(s.table("learningRecords"), "userId", userId(call));
            JSONArray out = new JSONArray();
            for (int i = mine.length() - 1; i >= 0; i--) {
                out.put(mine.get(i));
            }
            return out.length() == 0 ? StubServer.reply(StubServer.NO_DATA, "暂无记录", new JSONArray()) : StubServer.ok(out);
        });
    }

    /** My courses (NR02) and a package's VIP benefits (NR05). */
    private static void registerMine(StubServer s) {
        // The user's bought courses, grouped by exam class.
        s.route("myCourses", call -> {
            if (userId(call) == null) {
                return StubServer.fail(StubServer.LOGIN, "请先登录");
            }
            JSONArray mine = StubServer.where(s.table("myCourses"), "userId", userId(call));
            Map<String, JSONObject> groups = new LinkedHashMap<>();
            for (int i = 0; i < mine.length(); i++) {
                JSONObject row = mine.getJSONObject(i);
                JSONObject c = course(s, row.getString("myClassId"));
                JSONObject group = groups.get(c.getString("classId"));
                if (group == null) {
                    group = new JSONObject();
                    group.put("classId", c.getString("classId"));
                    group.put("className", className(s.table("classes"), c.getString("classId")));
                    group.put("myClassList", new JSONArray());
                    groups.put(c.getString("classId"), group);
                }
                JSONObject item = new JSONObject();
                item.put("myClassId", c.getString("myClassId"));
                item.put("myClassName", c.getString("myClassName"));
                item.put("courseNum", c.optInt("courseNum"));
                item.put("studyCount", 0);
                item.put("coverpic", c.optString("coverpic"));
                item.put("endDateTime", row.optString("endDateTime"));
                item.put("zhuHeTf", c.optInt("zhuHeTf"));
                item.put("xieyiId", c.optString("protocolId").isEmpty() ? 0 : 1);
                group.getJSONArray("myClassList").put(item);
            }
            return groups.isEmpty() ? StubServer.reply(StubServer.NO_DATA, "暂无课程", new JSONArray())
                    : StubServer.ok(new JSONArray(groups.values()));
        });

        // The VIP benefits of a package, for a user who bought it.
        s.route("vipWelfare", call -> {
            if (userId(call) == null) {
                return StubServer.fail(StubServer.LOGIN, "请先登录");
            }
            if (!bought(s, userId(call), call.get("myClassId"))) {
                return StubServer.fail(StubServer.DATA_ERROR, "购买后才能享受VIP权益");
            }
            return StubServer.ok(StubServer.where(s.table("vipWelfare"), "myClassId", call.get("myClassId")));
        });
    }

    /** My notes (R16), my comments (R17) and a course's Q&A (R08). */
    private static void registerLists(StubServer s) {
        // The user's notes, newest first, one page.
        s.route("myNotes", call -> {
            if (userId(call) == null) {
                return StubServer.fail(StubServer.LOGIN, "请先登录");
            }
            JSONArray mine = StubServer.where(s.table("courseNotes"), "userId", userId(call));
            JSONArray out = new JSONArray();
            for (int i = mine.length() - 1; i >= 0; i--) {
                JSONObject note = new JSONObject(mine.getJSONObject(i).toString());
                JSONObject c = course(s, note.optString("courseId"));
                note.put("myClassName", c == null ? "" : c.getString("myClassName"));
                out.put(note);
            }
            return StubServer.page(out, call.getInt("pgIndex", 1), call.getInt("pgSize", 10));
        });

        // The user's course evaluations, newest first; lableName carries the course's name.
        s.route("myEvaluations", call -> {
            if (userId(call) == null) {
                return StubServer.fail(StubServer.LOGIN, "请先登录");
            }
            JSONArray mine = StubServer.where(s.table("evaluations"), "userId", userId(call));
            JSONArray out = new JSONArray();
            for (int i = mine.length() - 1; i >= 0; i--) {
                JSONObject row = new JSONObject(mine.getJSONObject(i).toString());
                JSONObject c = course(s, row.optString("myClassId"));
                row.put("lableName", c == null ? "" : c.getString("myClassName"));
                out.put(row);
            }
            return out.length() == 0 ? StubServer.reply(StubServer.NO_DATA, "暂无评论", new JSONArray()) : StubServer.ok(out);
        });

        // Deletes the user's own evaluations "id,id"; another user's stay.
        s.route("evaluationDelete", call -> {
            if (userId(call) == null) {
                return StubServer.fail(StubServer.LOGIN, "请先登录");
            }
            java.util.Set<String> ids = new java.util.HashSet<>(java.util.Arrays.asList(call.get("ids").split(",")));
            JSONArray all = s.table("evaluations");
            int deleted = 0;
            for (int i = all.length() - 1; i >= 0; i--) {
                JSONObject row = all.getJSONObject(i);
                if (ids.contains(row.getString("id")) && userId(call).equals(row.optString("userId"))) {
                    all.remove(i);
                    deleted++;
                }
            }
            return deleted == 0 ? StubServer.fail(StubServer.DATA_ERROR, "没有可删除的评论")
                    : StubServer.reply(StubServer.OK, "已删除" + deleted + "条评论", "");
        });

        // The questions on a course holding the keyword, newest first, one page.
        s.route("courseQuestions", call -> {
            JSONArray rows = StubServer.where(s.table("courseAnswers"), "myClassId", call.get("myClassId"));
            JSONArray out = new JSONArray();
            for (int i = rows.length() - 1; i >= 0; i--) {
                JSONObject row = rows.getJSONObject(i);
                if (row.optString("question").contains(call.get("keyword"))) {
                    out.put(row);
                }
            }
            return StubServer.page(out, call.getInt("pgIndex", 1), call.getInt("pgSize", 10));
        });
    }

    /** The impressions of a course and its teacher (NR09). */
    private static void registerImpressions(StubServer s) {
        s.route("impressionList", call -> {
            JSONObject out = new JSONObject();
            out.put("course", impressions(s, call, StubServer.where(
                    StubServer.where(s.table("impressions"), "myClassId", call.get("myClassId")), "kind", "course")));
            out.put("teacher", impressions(s, call, StubServer.where(
                    StubServer.where(s.table("impressions"), "teacherId", call.get("teacherId")), "kind", "teacher")));
            return StubServer.ok(out);
        });

        // agreeImpression(myClassId, id): once a user.
        s.route("impressionAgree", call -> {
            if (userId(call) == null) {
                return StubServer.fail(StubServer.LOGIN, "请先登录");
            }
            JSONArray rows = StubServer.where(s.table("impressions"), "id", call.get("id"));
            if (rows.length() == 0) {
                return StubServer.fail(StubServer.DATA_ERROR, "印象不存在");
            }
            JSONArray agrees = StubServer.where(s.table("impressionAgrees"), "userId", userId(call));
            if (StubServer.where(agrees, "id", call.get("id")).length() > 0) {
                return StubServer.fail(StubServer.DATA_ERROR, "已赞同");
            }
            s.table("impressionAgrees").put(new JSONObject().put("userId", userId(call)).put("id", call.get("id")));
            rows.getJSONObject(0).put("diggCount", rows.getJSONObject(0).optInt("diggCount") + 1);
            return StubServer.reply(StubServer.OK, "赞同成功", "");
        });

        // addImpression(dCourseId, content, id "course" | "teacher"): a new label of the chapter's course or teacher.
        s.route("impressionAdd", call -> {
            if (userId(call) == null) {
                return StubServer.fail(StubServer.LOGIN, "请先登录");
            }
            JSONArray chapter = StubServer.where(s.table("chapters"), "dCourseId", call.get("dCourseId"));
            if (chapter.length() == 0 || call.get("content").trim().isEmpty()) {
                return StubServer.fail(StubServer.DATA_ERROR, "请输入印象");
            }
            JSONObject c = course(s, chapter.getJSONObject(0).getString("myClassId"));
            JSONObject row = new JSONObject();
            row.put("id", "im" + (s.table("impressions").length() + 1));
            row.put("myClassId", c.getString("myClassId"));
            row.put("teacherId", c.optString("teacherId"));
            row.put("kind", "teacher".equals(call.get("id")) ? "teacher" : "course");
            row.put("lableName", call.get("content").trim());
            row.put("diggCount", 0);
            s.table("impressions").put(row);
            return StubServer.ok(row);
        });
    }

    private static JSONArray impressions(StubServer s, StubServer.Call call, JSONArray rows) throws JSONException {
        JSONArray out = new JSONArray();
        JSONArray agrees = userId(call) == null ? new JSONArray()
                : StubServer.where(s.table("impressionAgrees"), "userId", userId(call));
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = new JSONObject(rows.getJSONObject(i).toString());
            row.put("ifDigg", StubServer.where(agrees, "id", row.getString("id")).length() > 0 ? 1 : 0);
            out.put(row);
        }
        return out;
    }

    /** The name of the exam class, searched through the class tree. */
    private static String className(JSONArray classes, String classId) {
        for (int i = 0; i < classes.length(); i++) {
            JSONObject c = classes.optJSONObject(i);
            if (c.optString("classId").equals(classId)) {
                return c.optString("classCname");
            }
            String inner = className(c.optJSONArray("childList") == null ? new JSONArray() : c.optJSONArray("childList"),
                    classId);
            if (!inner.isEmpty()) {
                return inner;
            }
        }
        return "";
    }

    private static boolean liked(StubServer s, String userId, String id) {
        return userId != null
                && StubServer.where(StubServer.where(s.table("evaluationLikes"), "userId", userId), "id", id).length() > 0;
    }

    // ---- helpers ----

    private static String nickName(StubServer s, String userId) {
        JSONArray users = StubServer.where(s.table("users"), "userId", userId);
        return users.length() == 0 ? userId : users.optJSONObject(0).optString("nickName", userId);
    }

    /** The session's user id, or null for a guest. */
    static String userId(StubServer.Call call) {
        return (String) call.session.get("userId");
    }

    static JSONObject course(StubServer s, String myClassId) {
        return StubServer.first(s.table("courses"), "myClassId", myClassId);
    }

    private static boolean favoured(StubServer s, String userId, String myClassId) {
        if (userId == null) {
            return false;
        }
        JSONArray favs = StubServer.where(s.table("courseFavs"), "userId", userId);
        return StubServer.where(favs, "myClassId", myClassId).length() > 0;
    }

    /** A course of the home list: its fields, isBuy for the user, and a package's courses. */
    private static JSONObject listItem(StubServer s, StubServer.Call call, JSONObject c) throws JSONException {
        JSONObject item = new JSONObject(c.toString());
        String uid = userId(call);
        item.put("isBuy", uid != null && bought(s, uid, c.getString("myClassId")) ? 1 : 0);
        JSONArray children = new JSONArray();
        if (c.optInt("zhuHeTf") == 1) {
            for (String id : c.optString("childIds").split(",")) {
                JSONObject child = course(s, id);
                if (child != null) {
                    children.put(new JSONObject(child.toString()));
                }
            }
        }
        item.put("children", children);
        return item;
    }

    /** The fields a detail page shows of a course or package. */
    private static JSONObject detail(StubServer s, StubServer.Call call, JSONObject c) throws JSONException {
        JSONObject out = new JSONObject();
        for (String k : new String[] {"myClassId", "myClassName", "teacherId", "teacher", "coverpic", "jieShao",
                "goodPrice", "classId"}) {
            out.put(k, c.opt(k));
        }
        String uid = userId(call);
        out.put("isBuy", uid != null && bought(s, uid, c.getString("myClassId")) ? 1 : 0);
        out.put("shareUrl", "/page/course?myClassId=" + c.getString("myClassId"));
        return out;
    }
}
