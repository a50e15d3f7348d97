package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The question bank's URLs (ApiConfig's /api/... fields used by ExamRequest): the VIP bank. A VIP
 * course (seed-vip.json vipCourses) is opened for a user only by a paid order of a product holding it
 * (CartRoutes keeps orders; only a test's own call on the payment stand-in pays one). Chapters,
 * questions and papers are quesbank-old's tables; the user's progress is the answers the question
 * bank recorded for the session.
 */
final class ExamRoutes {

    private ExamRoutes() {
    }

    static void register(StubServer s) {
        // getPagedClass: the papers of a class (or of a VIP course's class), one page at a time,
        // each with how many of its questions the user did.
        s.route("vipPaperList", call -> {
            if (call.get("classId").isEmpty()) {
                return StubServer.fail(StubServer.DATA_ERROR, "请选择考试分类");
            }
            JSONArray rows = StubServer.where(s.table("papers"), "classId", bankClassId(s, call.get("classId")));
            if (course(s, call.get("classId")) != null) {
                rows = StubServer.where(rows, "paperType", "1");
            }
            Map<String, String> answers = answers(s, call);
            JSONArray out = new JSONArray();
            for (int i = 0; i < rows.length(); i++) {
                JSONObject paper = new JSONObject(rows.getJSONObject(i).toString());
                out.put(paper.put("completed", done(StubServer.where(s.table("questions"), "paperId", paper.getString("paperId")), answers)));
            }
            return StubServer.page(out, call.getInt("pageIndex", 1), call.getInt("pageSize", 10));
        });
        // getChapterCondition: the class's VIP courses, each with the user's pay flag.
        s.route("vipClassList", call -> {
            Set<String> paid = paidCourses(s, call);
            JSONArray out = new JSONArray();
            JSONArray courses = StubServer.where(s.table("vipCourses"), "classId", call.get("classId"));
            for (int i = 0; i < courses.length(); i++) {
                JSONObject c = new JSONObject(courses.getJSONObject(i).toString());
                c.put("isPay", paid.contains(c.getString("classChildId")) ? 1 : 0);
                c.put("programCount", questions(s, topChapters(s, c.getString("bankClassId"))).length());
                out.put(c);
            }
            return out.length() == 0 ? StubServer.fail(StubServer.NO_DATA, "暂无数据") : StubServer.ok(out);
        });
        // getClassCount: the VIP products of the class, with prices.
        s.route("vipProductsList", call -> {
            JSONArray rows = StubServer.where(s.table("vipProducts"), "classId", call.get("classId"));
            return rows.length() == 0 ? StubServer.fail(StubServer.NO_DATA, "暂无数据") : StubServer.ok(rows);
        });
        // getClassTypes: the header's image and the products, each with what the user can do:
        // 1 open, 2 sign its protocol (bought, not signed), 4 renew (bought and signed).
        s.route("expireProduct", call -> {
            JSONObject user = AccountRoutes.sessionUser(s, call);
            if (user == null) {
                return StubServer.fail(StubServer.LOGIN, "请先登录");
            }
            Set<String> bought = paidProducts(s, call);
            JSONArray info = StubServer.where(s.table("vipInfo"), "classId", call.get("classId"));
            JSONObject out = new JSONObject();
            out.put("vipAboutImgUrl", info.length() > 0 ? info.getJSONObject(0).optString("vipAboutImgUrl") : "");
            JSONArray products = new JSONArray();
            JSONArray rows = StubServer.where(s.table("vipProducts"), "classId", call.get("classId"));
            for (int i = 0; i < rows.length(); i++) {
                JSONObject p = new JSONObject(rows.getJSONObject(i).toString());
                p.put("isReStudy", !bought.contains(p.getString("productId")) ? 1
                        : signed(s, user, p.getString("protocolId")) ? 4 : 2);
                products.put(p);
            }
            out.put("returnProductList", products);
            return StubServer.ok(out);
        });
        // getClassStats: the user's VIP purchases with their protocols (userName empty: not signed).
        s.route("userProtocolList", call -> {
            JSONObject user = AccountRoutes.sessionUser(s, call);
            if (user == null) {
                return StubServer.fail(StubServer.LOGIN, "请先登录");
            }
            Set<String> bought = paidProducts(s, call);
            JSONArray out = new JSONArray();
            JSONArray rows = StubServer.where(s.table("vipProducts"), "classId", call.get("classId"));
            for (int i = 0; i < rows.length(); i++) {
                JSONObject p = rows.getJSONObject(i);
                if (!bought.contains(p.getString("productId"))) {
                    continue;
                }
                JSONArray protocol = StubServer.where(s.table("vipProtocols"), "protocolId", p.getString("protocolId"));
                boolean signed = signed(s, user, p.getString("protocolId"));
                out.put(new JSONObject().put("productId", p.getString("productId"))
                        .put("productName", p.getString("productName"))
                        .put("protocolId", p.getString("protocolId"))
                        .put("titlte", protocol.length() > 0 ? protocol.getJSONObject(0).getString("title") : "")
                        .put("classId", p.getString("classId"))
                        .put("isAutograph", signed)
                        .put("userName", signed ? user.optString("nickName") : "")
                        .put("trueName", signed ? user.optString("nickName") : "")
                        .put("userPhone", user.optString("phone")));
            }
            return out.length() == 0 ? StubServer.fail(StubServer.NO_DATA, "暂无数据") : StubServer.ok(out);
        });
        // getKnowledgePoints: a VIP course's chapters with their sections, progress and forecast.
        s.route("vipChapterListNew", call -> {
            JSONObject course = course(s, call.get("classId"));
            if (course == null) {
                return StubServer.fail(StubServer.DATA_ERROR, "请选择课程");
            }
            JSONArray out = new JSONArray();
            JSONArray tops = topChapters(s, course.getString("bankClassId"));
            for (int i = 0; i < tops.length(); i++) {
                JSONObject chapter = progress(s, call, tops.getJSONObject(i));
                JSONArray children = new JSONArray();
                JSONArray sections = StubServer.where(s.table("quesChapters"), "parentId", tops.getJSONObject(i).getString("chapterId"));
                for (int j = 0; j < sections.length(); j++) {
                    children.put(progress(s, call, sections.getJSONObject(j)));
                }
                chapter.put("childList", children);
                out.put(chapter);
            }
            return StubServer.page(out, call.getInt("pageIndex", 1), call.getInt("pageSize", 10));
        });
        // getChapterStatus: the chapter, then its sections, with the user's progress.
        s.route("vipKnowledgeListNew", call -> {
            if (AccountRoutes.sessionUser(s, call) == null) {
                return StubServer.fail(StubServer.LOGIN, "请先登录");
            }
            JSONArray out = new JSONArray();
            JSONArray chapter = StubServer.where(s.table("quesChapters"), "chapterId", call.get("chapterId"));
            if (chapter.length() > 0) {
                out.put(progress(s, call, chapter.getJSONObject(0)));
            }
            JSONArray sections = StubServer.where(s.table("quesChapters"), "parentId", call.get("chapterId"));
            for (int j = 0; j < sections.length(); j++) {
                out.put(progress(s, call, sections.getJSONObject(j)));
            }
            return out.length() == 0 ? StubServer.fail(StubServer.NO_DATA, "暂无数据") : StubServer.ok(out);
        });
        // getVipClassExams: per chapter, the questions the user answered wrong (the VIP error set).
        s.route("listByChapter", call -> {
            JSONObject course = course(s, call.get("classId"));
            if (course == null) {
                return StubServer.fail(StubServer.DATA_ERROR, "请选择课程");
            }
            JSONArray out = new JSONArray();
            JSONArray tops = topChapters(s, course.getString("bankClassId"));
            for (int i = 0; i < tops.length(); i++) {
                JSONObject item = wrongItem(s, call, tops.getJSONObject(i));
                JSONArray children = new JSONArray();
                JSONArray sections = StubServer.where(s.table("quesChapters"), "parentId", tops.getJSONObject(i).getString("chapterId"));
                for (int j = 0; j < sections.length(); j++) {
                    JSONObject child = wrongItem(s, call, sections.getJSONObject(j));
                    if (child.getInt("questionCount") > 0) {
                        children.put(child);
                    }
                }
                if (item.getInt("questionCount") > 0) {
                    out.put(item.put("childList", children));
                }
            }
            return out.length() == 0 ? StubServer.fail(StubServer.NO_DATA, "暂无错题") : StubServer.ok(out);
        });
        // getClassPaging: a VIP course's special practice sets; with none, the course's note as text.
        s.route("detainExam", call -> {
            JSONObject course = course(s, call.get("classId"));
            if (course == null) {
                return StubServer.fail(StubServer.DATA_ERROR, "请选择课程");
            }
            JSONArray rows = new JSONArray();
            JSONArray spots = StubServer.where(s.table("vipSpots"), "classId", call.get("classId"));
            Map<String, String> answers = answers(s, call);
            for (int i = 0; i < spots.length(); i++) {
                JSONObject spot = new JSONObject(spots.getJSONObject(i).toString());
                JSONArray qs = StubServer.where(s.table("questions"), "chapterId", spot.getString("chapterId"));
                int done = done(qs, answers);
                rows.put(spot.put("total", qs.length()).put("completed", done)
                        .put("status", done == 0 ? "0" : done < qs.length() ? "1" : "2"));
            }
            if (rows.length() == 0) {
                return StubServer.reply(StubServer.OK, "", course.getString("spotHtml"));
            }
            return StubServer.page(rows, call.getInt("pageIndex", 1), call.getInt("pageSize", 10));
        });
        // createPaper: picks the questions of the object for the kind and keeps them under the paper's md5.
        s.route("createPaper", call -> {
            // a chapter practice (examFlag 2) is open to guests: the practice asks them to log in before handing in
            if (AccountRoutes.sessionUser(s, call) == null && call.getInt("examFlag", 0) != 2) {
                return StubServer.fail(StubServer.LOGIN, "请先登录");
            }
            int flag = call.getInt("examFlag", 0);
            String objectId = call.get("objectId");
            JSONObject course = course(s, call.get("classId"));
            JSONArray qs;
            if (flag == 104) {
                JSONArray spot = StubServer.where(s.table("vipSpots"), "id", objectId);
                qs = spot.length() > 0 ? questions(s, StubServer.where(s.table("quesChapters"), "chapterId",
                        spot.getJSONObject(0).getString("chapterId")))
                        : StubServer.where(s.table("questions"), "paperId", objectId);
            } else if (course != null && objectId.equals(call.get("classId"))) {
                qs = questions(s, topChapters(s, course.getString("bankClassId")));
            } else {
                JSONArray chapter = StubServer.where(s.table("quesChapters"), "chapterId", objectId);
                qs = chapter.length() > 0 ? questions(s, chapter) : StubServer.where(s.table("questions"), "paperId", objectId);
            }
            if ((flag == 101 || flag == 102 || flag == 104) && (course == null
                    || !paidCourses(s, call).contains(course.getString("classChildId")) && !(flag == 101 && firstChapter(s, course, objectId)))) {
                return StubServer.fail(StubServer.DATA_ERROR, "请先开通VIP");
            }
            Map<String, String> answers = answers(s, call);
            JSONArray ids = new JSONArray();
            int count = call.getInt("count", 0);
            // a chapter practice's question type (0 all), and its order: as stored or at random
            int examType = flag == 2 ? call.getInt("examType", 0) : 0;
            List<Integer> order = new ArrayList<>();
            for (int i = 0; i < qs.length(); i++) {
                order.add(i);
            }
            if ("true".equals(call.get("isRandom"))) {
                Collections.shuffle(order);
            }
            for (int i = 0; i < qs.length() && (count <= 0 || ids.length() < count); i++) {
                JSONObject q = qs.getJSONObject(order.get(i));
                String answer = answers.get(q.getString("examId"));
                if (examType != 0 && q.optInt("examType") != examType) {
                    continue;
                }
                if (flag != 102 || answer != null && !QuesBankRoutes.isRight(q, answer)) {
                    ids.put(q.getString("examId"));
                }
            }
            if (ids.length() == 0) {
                return StubServer.fail(StubServer.NO_DATA, "暂无试题");
            }
            String md5 = Integer.toHexString((call.get("classId") + objectId + flag + System.nanoTime()).hashCode());
            call.session.put("paper:" + md5, ids);
            return StubServer.ok(md5);
        });
        // getProtocolRecord: the user's record of a bought product's protocol (signed or not).
        s.route("protocolRecord", call -> {
            JSONObject user = AccountRoutes.sessionUser(s, call);
            if (user == null) {
                return StubServer.fail(StubServer.LOGIN, "请先登录");
            }
            JSONArray product = StubServer.where(s.table("vipProducts"), "productId", call.get("productId"));
            if (product.length() == 0 || !paidProducts(s, call).contains(call.get("productId"))) {
                return StubServer.fail(StubServer.DATA_ERROR, "您还没有购买该课程");
            }
            JSONObject sign = signature(s, user, call.get("protocolId"));
            return StubServer.ok(new JSONObject().put("isAutograph", sign != null)
                    .put("userName", sign == null ? "" : user.optString("nickName"))
                    .put("trueName", sign == null ? "" : sign.getString("trueName"))
                    .put("userIdCard", sign == null ? "" : sign.getString("codeId"))
                    .put("userPhone", sign == null ? user.optString("phone") : sign.getString("tel"))
                    .put("productName", product.getJSONObject(0).getString("productName"))
                    .put("protocolId", call.get("protocolId")).put("bankName", ""));
        });
        // signProtocol: the buyer signs a bought product's protocol with name, ID card and phone.
        s.route("signProtocol", call -> {
            JSONObject user = AccountRoutes.sessionUser(s, call);
            if (user == null) {
                return StubServer.fail(StubServer.LOGIN, "请先登录");
            }
            if (!paidProducts(s, call).contains(call.get("productId"))) {
                return StubServer.fail(StubServer.DATA_ERROR, "您还没有购买该课程");
            }
            if (call.get("trueName").isEmpty() || !call.get("codeId").matches("\\d{17}[\\dXx]")
                    || !call.get("tel").matches("1\\d{10}")) {
                return StubServer.fail(StubServer.DATA_ERROR, "请填写正确的姓名、身份证号和手机号");
            }
            if (signature(s, user, call.get("protocolId")) != null) {
                return StubServer.fail(StubServer.DATA_ERROR, "该协议已签署");
            }
            s.table("vipSigns").put(new JSONObject().put("userId", user.getString("userId"))
                    .put("protocolId", call.get("protocolId")).put("productId", call.get("productId"))
                    .put("trueName", call.get("trueName")).put("codeId", call.get("codeId")).put("tel", call.get("tel")));
            return StubServer.reply(StubServer.OK, "签署成功", "");
        });
        // getKnowledgeClass: an exam point's text.
        s.route("knowledge", call -> {
            JSONArray rows = StubServer.where(s.table("vipExamPoints"), "knowledgeId", call.get("knowledgeId"));
            return rows.length() == 0 ? StubServer.fail(StubServer.NO_DATA, "暂无内容")
                    : StubServer.ok(new JSONObject().put("content", rows.getJSONObject(0).getString("content")));
        });
    }

    /** The VIP products the user has paid for: the items of the user's paid orders of type 4 (the cart's). */
    private static Set<String> paidProducts(StubServer s, StubServer.Call call) {
        JSONObject user = AccountRoutes.sessionUser(s, call);
        return user == null ? Collections.<String>emptySet() : CartRoutes.paidItems(s, user.optString("userId"), 4);
    }

    /** The VIP courses the user's paid products open. */
    private static Set<String> paidCourses(StubServer s, StubServer.Call call) throws JSONException {
        Set<String> courses = new HashSet<>();
        for (String productId : paidProducts(s, call)) {
            JSONArray rows = StubServer.where(s.table("vipProducts"), "productId", productId);
            if (rows.length() > 0) {
                Collections.addAll(courses, rows.getJSONObject(0).getString("courses").split(","));
            }
        }
        return courses;
    }

    /** The user's signature of the protocol (the table vipSigns, grown by signProtocol), or null. */
    private static JSONObject signature(StubServer s, JSONObject user, String protocolId) {
        return StubServer.first(StubServer.where(s.table("vipSigns"), "userId", user.optString("userId")),
                "protocolId", protocolId);
    }

    private static boolean signed(StubServer s, JSONObject user, String protocolId) {
        return signature(s, user, protocolId) != null;
    }

    /** True when the object is the course's first chapter or one of its sections (open to all). */
    private static boolean firstChapter(StubServer s, JSONObject course, String objectId) throws JSONException {
        JSONArray tops = topChapters(s, course.getString("bankClassId"));
        if (tops.length() == 0) {
            return false;
        }
        String first = tops.getJSONObject(0).getString("chapterId");
        JSONArray chapter = StubServer.where(s.table("quesChapters"), "chapterId", objectId);
        return first.equals(objectId) || chapter.length() > 0 && first.equals(chapter.getJSONObject(0).optString("parentId"));
    }

    private static JSONObject course(StubServer s, String classChildId) {
        return StubServer.first(s.table("vipCourses"), "classChildId", classChildId);
    }

    private static String bankClassId(StubServer s, String classId) {
        JSONObject course = course(s, classId);
        return course == null ? classId : course.optString("bankClassId");
    }

    private static JSONArray topChapters(StubServer s, String bankClassId) {
        return StubServer.where(StubServer.where(s.table("quesChapters"), "classId", bankClassId), "parentId", "0");
    }

    /** The questions of the chapters and their sections. */
    private static JSONArray questions(StubServer s, JSONArray chapters) throws JSONException {
        JSONArray out = new JSONArray();
        for (int i = 0; i < chapters.length(); i++) {
            String id = chapters.getJSONObject(i).getString("chapterId");
            JSONArray own = StubServer.where(s.table("questions"), "chapterId", id);
            for (int j = 0; j < own.length(); j++) {
                out.put(own.get(j));
            }
            JSONArray sub = questions(s, StubServer.where(s.table("quesChapters"), "parentId", id));
            for (int j = 0; j < sub.length(); j++) {
                out.put(sub.get(j));
            }
        }
        return out;
    }

    /** The user's answers as the question bank recorded them (quesAnswers: examId to the answer). */
    static Map<String, String> answers(StubServer s, StubServer.Call call) {
        Map<String, String> out = new java.util.HashMap<>();
        Object id = call.session.get("userId");
        if (id != null) {
            JSONArray rows = StubServer.where(s.table("quesAnswers"), "userId", id.toString());
            for (int i = 0; i < rows.length(); i++) {
                out.put(rows.optJSONObject(i).optString("examId"), rows.optJSONObject(i).optString("answer"));
            }
        }
        return out;
    }

    /** How many of the questions the user answered. */
    private static int done(JSONArray qs, Map<String, String> answers) throws JSONException {
        int done = 0;
        for (int i = 0; i < qs.length(); i++) {
            done += answers.containsKey(qs.getJSONObject(i).getString("examId")) ? 1 : 0;
        }
        return done;
    }

    /**
     * A chapter as KnowledgeProgress reads it: questions, answered, wrong, the forecast score (the
     * right answers' share of 100) and ratio (the answered share, %).
     */
    private static JSONObject progress(StubServer s, StubServer.Call call, JSONObject chapter) throws JSONException {
        JSONArray qs = questions(s, new JSONArray().put(chapter));
        Map<String, String> answers = answers(s, call);
        int done = 0, right = 0;
        for (int i = 0; i < qs.length(); i++) {
            JSONObject q = qs.getJSONObject(i);
            String answer = answers.get(q.getString("examId"));
            if (answer != null) {
                done++;
                right += QuesBankRoutes.isRight(q, answer) ? 1 : 0;
            }
        }
        JSONArray forecast = StubServer.where(s.table("vipForecasts"), "chapterId", chapter.getString("chapterId"));
        JSONObject f = forecast.length() > 0 ? forecast.getJSONObject(0) : new JSONObject();
        int total = qs.length();
        return new JSONObject().put("chapterId", chapter.getString("chapterId"))
                .put("chapterName", chapter.getString("name"))
                .put("parentId", chapter.getString("parentId"))
                .put("knowledgeId", chapter.getString("parentId").equals("0") ? "0" : chapter.getString("chapterId"))
                .put("knowledgeName", chapter.getString("name"))
                .put("problemCount", total)
                .put("finishProblemCount", done)
                .put("errorProblemCount", done - right)
                .put("accuracy", done == 0 ? 0 : right * 100.0 / done)
                .put("forecastScore", total == 0 ? 0 : right * 100 / total)
                .put("forecastRatio", total == 0 ? 0 : done * 100 / total)
                .put("examType", f.optString("examType"))
                .put("isForecast", f.optInt("isForecast"))
                .put("status", done == 0 ? 0 : done < total ? 1 : 2);
    }

    /** A chapter as ExamHistoryItem reads it, counting the user's wrong answers. */
    private static JSONObject wrongItem(StubServer s, StubServer.Call call, JSONObject chapter) throws JSONException {
        JSONArray qs = questions(s, new JSONArray().put(chapter));
        Map<String, String> answers = answers(s, call);
        int wrong = 0;
        for (int i = 0; i < qs.length(); i++) {
            String answer = answers.get(qs.getJSONObject(i).getString("examId"));
            wrong += answer != null && !QuesBankRoutes.isRight(qs.getJSONObject(i), answer) ? 1 : 0;
        }
        return new JSONObject().put("id", chapter.getString("chapterId")).put("name", chapter.getString("name"))
                .put("paperId", "").put("questionCount", wrong);
    }
}
