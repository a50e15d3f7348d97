package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * The URLs of the question bank, first generation (module/newQuesBank/activity): the chapters of
 * a class, the error-prone list, the ranking, the records, the study report and the battles,
 * computed from the seed's quesChapters, questions, papers, scoringRules and battles and from
 * what the users answered (the state tables quesAnswers, quesRecords, battleRecords, userCoins).
 */
final class QuesBankRoutes {

    private QuesBankRoutes() {
    }

    static void register(StubServer s) {
        registerExam(s);
        // getClassInfo: the class tree the chapter filter shows, and the years of the chapters.
        s.route("chapterCondition", call -> {
            String classId = call.get("classId");
            if (classId.isEmpty()) {
                return StubServer.fail(StubServer.DATA_ERROR, "请选择考试分类");
            }
            JSONObject list = new JSONObject();
            JSONArray classes = new JSONArray();
            JSONArray top = s.table("classes");
            for (int i = 0; i < top.length(); i++) {
                classes.put(node(top.getJSONObject(i)));
            }
            list.put("classes", classes);
            list.put("secondId", parentOf(s, classId));
            list.put("thirdId", classId);
            list.put("yearArr", new JSONArray(years(s, classId)));
            list.put("chapterList", new JSONArray());
            return StubServer.ok(list);
        });
        // getCategoryQuestions: the chapters of the class (its sub class first), with done/total
        // of the user, for one year (0: every year).
        s.route("chapterList", call -> {
            String classId = !"0".equals(call.get("thirdId")) && !call.get("thirdId").isEmpty() ? call.get("thirdId")
                    : !"0".equals(call.get("secondId")) && !call.get("secondId").isEmpty()
                    && hasChapters(s, call.get("secondId")) ? call.get("secondId") : call.get("classId");
            int year = call.getInt("yearCode", 0);
            Set<String> done = answered(s, user(call));
            JSONArray chapters = new JSONArray();
            for (JSONObject c : rows(s, "quesChapters")) {
                if (c.optString("classId").equals(classId) && "0".equals(c.optString("parentId"))
                        && (year == 0 || c.optInt("year") == year)) {
                    chapters.put(chapter(s, c, done));
                }
            }
            JSONObject list = new JSONObject();
            list.put("chapterList", chapters);
            list.put("years", new JSONArray(years(s, classId)));
            return chapters.length() == 0 ? StubServer.reply(StubServer.NO_DATA, "暂无章节", list) : StubServer.ok(list);
        });
        // getClassCategory: the questions of the class that were answered wrong, worst first.
        s.route("easyErrorList", call -> {
            JSONArray items = new JSONArray();
            List<JSONObject> wrong = new ArrayList<>();
            for (JSONObject q : rows(s, "questions")) {
                if (!q.optString("classId").equals(call.get("classId"))) {
                    continue;
                }
                int answers = 0, wrongs = 0;
                for (JSONObject a : rows(s, "quesAnswers")) {
                    if (a.optString("examId").equals(q.optString("examId"))) {
                        answers++;
                        wrongs += a.optBoolean("right") ? 0 : 1;
                    }
                }
                if (wrongs > 0) {
                    JSONObject item = new JSONObject();
                    item.put("examId", q.optString("examId"));
                    item.put("content", q.optString("content"));
                    item.put("wrongCount", wrongs);
                    item.put("errorRate", wrongs * 100 / answers);
                    wrong.add(item);
                }
            }
            wrong.sort((a, b) -> b.optInt("errorRate") - a.optInt("errorRate"));
            wrong.forEach(items::put);
            JSONObject list = new JSONObject();
            list.put("examCount", String.valueOf(items.length()));
            list.put("downCount", "0");
            list.put("easyErrorList", items);
            return StubServer.ok(list);
        });
        // getRankList: users of the class by right answers, then accuracy.
        s.route("rankList", call -> {
            List<JSONObject> ranks = new ArrayList<>();
            Set<String> users = new LinkedHashSet<>();
            for (JSONObject a : rows(s, "quesAnswers")) {
                if (a.optString("classId").equals(call.get("classId"))) {
                    users.add(a.optString("userId"));
                }
            }
            for (String u : users) {
                int[] counts = counts(s, u, call.get("classId"));
                JSONObject row = new JSONObject();
                row.put("userId", u);
                row.put("userName", userName(s, u));
                row.put("rightCount", counts[1]);
                row.put("accuracy", counts[0] == 0 ? 0 : counts[1] * 100 / counts[0]);
                ranks.add(row);
            }
            ranks.sort((a, b) -> a.optInt("rightCount") != b.optInt("rightCount")
                    ? b.optInt("rightCount") - a.optInt("rightCount") : b.optInt("accuracy") - a.optInt("accuracy"));
            JSONObject list = new JSONObject();
            list.put("rankList", new JSONArray(ranks));
            String me = user(call);
            for (int i = 0; i < ranks.size(); i++) {
                if (ranks.get(i).optString("userId").equals(me)) {
                    list.put("myRank", i + 1);
                    list.put("myAccuracy", ranks.get(i).optInt("accuracy"));
                }
            }
            return StubServer.ok(list);
        });
        // getDoQuesRecord: the user's records in the class, newest first.
        s.route("doQuesRecord", call -> {
            if (call.session.get("userId") == null) {
                return StubServer.fail(StubServer.LOGIN, "请先登录");
            }
            JSONArray mine = new JSONArray();
            List<JSONObject> records = rows(s, "quesRecords");
            for (int i = records.size() - 1; i >= 0; i--) {
                JSONObject r = records.get(i);
                if (r.optString("userId").equals(user(call)) && r.optString("classId").equals(call.get("classId"))) {
                    mine.put(r);
                }
            }
            return StubServer.page(mine, call.getInt("pageIndex", 1), call.getInt("pageSize", 20));
        });
        // getVipClass: the study report of the user in the class.
        s.route("reportResult", call -> {
            if (call.session.get("userId") == null) {
                return StubServer.fail(StubServer.LOGIN, "请先登录");
            }
            String classId = call.get("classid");
            int[] counts = counts(s, user(call), classId);
            int papers = 0, time = 0;
            for (JSONObject r : rows(s, "quesRecords")) {
                if (r.optString("userId").equals(user(call)) && r.optString("classId").equals(classId)) {
                    papers += r.optInt("examFlag") == 1 ? 1 : 0;
                    time += r.optInt("useTime");
                }
            }
            JSONObject list = new JSONObject();
            list.put("doneCount", counts[0]);
            list.put("rightCount", counts[1]);
            list.put("accuracy", counts[0] == 0 ? 0 : counts[1] * 100 / counts[0]);
            list.put("paperCount", papers);
            list.put("useTime", time);
            // the forecast: the accuracy applied to the full score of the class's papers (100 if none)
            int full = 100;
            for (JSONObject p : rows(s, "papers")) {
                if (p.optString("classId").equals(classId)) {
                    full = p.optInt("score", 100);
                }
            }
            list.put("forecastScore", counts[0] == 0 ? 0 : full * counts[1] / counts[0]);
            return StubServer.ok(list);
        });
        // getClassBase: the battle lobby: the user's coins and the battles of the class with the
        // user's record in each.
        s.route("challengeList", call -> {
            if (call.session.get("userId") == null) {
                return StubServer.fail(StubServer.LOGIN, "请先登录");
            }
            JSONArray battles = new JSONArray();
            for (JSONObject b : rows(s, "battles")) {
                if (b.optString("classId").equals(call.get("classId"))) {
                    JSONObject row = new JSONObject(b.toString());
                    int tries = 0, passes = 0;
                    for (JSONObject r : rows(s, "battleRecords")) {
                        if (r.optString("userId").equals(user(call)) && r.optString("deNum").equals(b.optString("deNum"))) {
                            tries++;
                            passes += r.optBoolean("passed") ? 1 : 0;
                        }
                    }
                    Set<String> done = answered(s, user(call));
                    int doneCount = 0;
                    for (String id : b.optString("examIds").split(",")) {
                        doneCount += done.contains(id) ? 1 : 0;
                    }
                    row.put("doneExamCount", doneCount);
                    row.put("challengedCount", tries);
                    row.put("passChallengedCount", passes);
                    battles.put(row);
                }
            }
            JSONObject list = new JSONObject();
            list.put("coin", coins(s, user(call)));
            list.put("challengeList", battles);
            return StubServer.ok(list);
        });
    }

    /** The routes of papers, answers and favourites (registered with the others). */
    static void registerExam(StubServer s) {
        // getPaper: the paper's detail (the raw reply is kept by the app for offline use).
        s.route("exam", call -> {
            JSONObject paper = paper(s, call.get("paperId"));
            return paper == null ? StubServer.fail(StubServer.DATA_ERROR, "试卷不存在") : StubServer.ok(paper);
        });
        // getPaperByMode: "1" a first go, "2" the user answered in it before (then redo).
        s.route("checkExamDo", call -> {
            boolean done = false;
            for (JSONObject a : rows(s, "quesAnswers")) {
                done |= a.optString("userId").equals(user(call)) && a.optString("paperId").equals(call.get("paperId"));
            }
            return StubServer.ok(new JSONObject().put("flag", done ? 2 : 1));
        });
        // getPaperPage / getPaperPageList: a page of the paper's questions, with the user's answers
        // unless redone; the right answers and analyses come with them.
        s.route("examDo", call -> {
            List<JSONObject> qs = new ArrayList<>();
            for (JSONObject q : rows(s, "questions")) {
                if (q.optString("paperId").equals(call.get("paperId"))) {
                    qs.add(q);
                }
            }
            if (qs.isEmpty()) {
                return StubServer.fail(StubServer.NO_DATA, "暂无试题");
            }
            qs.sort((a, b) -> a.optInt("orderId") - b.optInt("orderId"));
            int pageIndex = Math.max(call.getInt("pageIndex", 1), 1), pageSize = call.getInt("pageSize", 10);
            JSONArray page = new JSONArray();
            for (int i = (pageIndex - 1) * pageSize; i < qs.size() && i < pageIndex * pageSize; i++) {
                page.put(withAnswer(s, qs.get(i), user(call), "true".equals(call.get("isRedo"))));
            }
            JSONObject deal = new JSONObject().put("paperId", call.get("paperId")).put("questionNum", qs.size())
                    .put("questionList", page);
            return StubServer.paged(StubServer.ok(new JSONObject(deal.toString()).put("dealList", deal)), qs.size(),
                    pageIndex, pageSize);
        });
        // submitPaperType: hands in answers "examId[-]answer[-]examType[|]..."; each is scored from
        // the stored right answer, and the paper's result is kept for the reports.
        s.route("saveAnswer", call -> {
            if (call.session.get("userId") == null) {
                return StubServer.fail(StubServer.LOGIN, "请先登录");
            }
            JSONObject result = handIn(s, user(call), call.get("typeId"), parse(call.get("postStr")));
            return StubServer.reply(StubServer.OK, "交卷成功", result);
        });
        // getPaperResult (NQ07's download, once the paper and its pages are on the device): "true"
        // when the user handed the paper in before or it exists to be downloaded; the download is
        // kept for the user (state table paperDownloads).
        s.route("integral", call -> {
            boolean kept = paper(s, call.get("paperId")) != null;
            for (JSONObject r : rows(s, "quesRecords")) {
                kept |= r.optString("userId").equals(user(call)) && r.optString("paperId").equals(call.get("paperId"));
            }
            if (kept) {
                s.table("paperDownloads").put(new JSONObject().put("userId", user(call)).put("paperId", call.get("paperId")));
            }
            return StubServer.ok(new JSONObject().put("result", String.valueOf(kept)));
        });
        // submitIntegral (NQ07, before a paper's download): the paper's price in coins is spent;
        // the user's coins after it.
        s.route("userIntegral", call -> {
            if (call.session.get("userId") == null) {
                return StubServer.fail(StubServer.LOGIN, "请先登录");
            }
            int change = -call.getInt("integral", 0);
            if (coins(s, user(call)) + change < 0) {
                // a refusal the app reads as such: a reply with no result
                return StubServer.reply(StubServer.NO_DATA, "金币不足", "");
            }
            addCoins(s, user(call), change);
            return StubServer.ok(new JSONObject().put("result", coins(s, user(call))));
        });
        // 收藏 (getExamSummary, getUserDiy, fetchNoop) and 取消收藏 (getExamDetail, getTypes, fetchNoop).
        s.route("favAdd", call -> favourite(s, call, true));
        s.route("favDelete", call -> favourite(s, call, false));
        // getClassPage: the user's favourite questions of the class, one page.
        s.route("favList", call -> {
            JSONArray favs = new JSONArray();
            for (JSONObject f : rows(s, "quesFavorites")) {
                JSONObject q = question(s, f.optString("examId"));
                if (f.optString("userId").equals(user(call)) && q != null && q.optString("classId").equals(call.get("classId"))) {
                    favs.put(withAnswer(s, q, user(call), false));
                }
            }
            JSONObject o = StubServer.page(favs, call.getInt("page", 1), call.getInt("pageSize", 10));
            o.put("list", new JSONObject().put("paperId", "").put("questionNum", favs.length()).put("questionList", o.get("list")));
            return o;
        });
        // getDeNumList: the questions of a battle (deNum), one page, without the user's answers.
        s.route("challengeSet", call -> {
            JSONObject battle = battle(s, call.get("deNum"));
            if (battle == null) {
                return StubServer.fail(StubServer.DATA_ERROR, "关卡不存在");
            }
            JSONArray qs = new JSONArray();
            for (String id : battle.optString("examIds").split(",")) {
                qs.put(withAnswer(s, question(s, id), user(call), true));
            }
            JSONObject o = StubServer.page(qs, call.getInt("pageIndex", 1), call.getInt("pageSize", 10));
            o.put("list", new JSONObject().put("paperId", call.get("deNum")).put("questionNum", qs.length())
                    .put("examTime", battle.optInt("examTime")).put("questionList", o.get("list")));
            return o;
        });
        // getExamEvaluations: the ratings of a question, newest first.
        s.route("examEvaluation", call -> {
            JSONArray list = new JSONArray();
            List<JSONObject> ratings = rows(s, "quesRatings");
            for (int i = ratings.size() - 1; i >= 0; i--) {
                if (ratings.get(i).optString("examId").equals(call.get("examId"))) {
                    list.put(ratings.get(i));
                }
            }
            return list.length() == 0 ? StubServer.reply(StubServer.OK, "暂无评价，快来评价吧", new JSONArray()) : StubServer.ok(list);
        });
        // addExamEvaluation: the user's stars (1..5) and comment; a user rates a question once.
        s.route("examEvaluationAdd", call -> {
            if (call.session.get("userId") == null) {
                return StubServer.fail(StubServer.LOGIN, "请先登录");
            }
            int star = call.getInt("star", 0);
            if (question(s, call.get("examId")) == null || star < 1 || star > 5) {
                return StubServer.fail(StubServer.DATA_ERROR, "请选择评分");
            }
            JSONArray ratings = s.table("quesRatings");
            for (int i = ratings.length() - 1; i >= 0; i--) {
                JSONObject r = ratings.getJSONObject(i);
                if (r.optString("userId").equals(user(call)) && r.optString("examId").equals(call.get("examId"))) {
                    ratings.remove(i);
                }
            }
            ratings.put(new JSONObject().put("userId", user(call)).put("userName", userName(s, user(call)))
                    .put("examId", call.get("examId")).put("pagerId", call.get("pagerId")).put("star", star)
                    .put("content", call.get("content")));
            return StubServer.reply(StubServer.OK, "评价成功", "");
        });
        // reportExamError: the user's error report on a question.
        s.route("recoveryError", call -> {
            if (question(s, call.get("examId")) == null) {
                return StubServer.fail(StubServer.DATA_ERROR, "试题不存在");
            }
            s.table("quesErrors").put(new JSONObject().put("userId", user(call)).put("examId", call.get("examId"))
                    .put("errorType", call.get("errorType")).put("content", call.get("content")));
            return StubServer.reply(StubServer.OK, "感谢您的纠错", "");
        });
    }

    /** favAdd / favDelete: the question (examId, else id) in or out of the user's favourites. */
    static JSONObject favourite(StubServer s, StubServer.Call call, boolean add) throws JSONException {
        if (call.session.get("userId") == null) {
            return StubServer.fail(StubServer.LOGIN, "请先登录");
        }
        String examId = call.get("examId").isEmpty() ? call.get("id") : call.get("examId");
        if (question(s, examId) == null) {
            return StubServer.fail(StubServer.DATA_ERROR, "试题不存在");
        }
        JSONArray favs = s.table("quesFavorites");
        for (int i = favs.length() - 1; i >= 0; i--) {
            JSONObject f = favs.getJSONObject(i);
            if (f.optString("userId").equals(user(call)) && f.optString("examId").equals(examId)) {
                favs.remove(i);
            }
        }
        if (add) {
            favs.put(new JSONObject().put("userId", user(call)).put("examId", examId));
        }
        return StubServer.reply(StubServer.OK, add ? "收藏成功" : "已取消收藏", "");
    }

    /** The question as the pages send it: with the user's answer, mark and favourite. */
    static JSONObject withAnswer(StubServer s, JSONObject q, String userId, boolean redo) throws JSONException {
        JSONObject o = new JSONObject(q.toString());
        // its scoring as score() does it: the full score, half a point a right option of a multiple choice
        o.put("scoreRules", new JSONObject().put("ruleScore", q.optDouble("score", 1)).put("itemScore", 0.5));
        for (JSONObject a : rows(s, "quesAnswers")) {
            if (!redo && a.optString("userId").equals(userId) && a.optString("examId").equals(q.optString("examId"))) {
                o.put("userAnswer", a.optString("answer"));
                o.put("rightOrWrong", a.optBoolean("right") ? 1 : 0);
                o.put("userScore", score(q, a.optString("answer")));
            }
        }
        for (JSONObject f : rows(s, "quesFavorites")) {
            if (f.optString("userId").equals(userId) && f.optString("examId").equals(q.optString("examId"))) {
                o.put("isFav", true);
            }
        }
        return o;
    }

    /**
     * The answers of a payload "examId[-]answer[-]examType[|]...": examId to answer, in the
     * payload's order (an item without an answer part is left out).
     */
    static Map<String, String> parse(String postStr) {
        Map<String, String> answers = new LinkedHashMap<>();
        for (String item : postStr.split("\\[\\|\\]")) {
            String[] parts = item.split("\\[-\\]");
            if (parts.length >= 2) {
                answers.put(parts[0], parts[1]);
            }
        }
        return answers;
    }

    /**
     * Scores a hand-in (examId to answer, as parse gives it) of the paper (or exercise) and keeps
     * the answers and a record. The result: score, full score, right/wrong/unanswered, accuracy.
     */
    static JSONObject handIn(StubServer s, String userId, String paperId, Map<String, String> answers) throws JSONException {
        double total = 0;
        int right = 0, wrong = 0;
        Set<String> answered = new LinkedHashSet<>();
        for (Map.Entry<String, String> answer : answers.entrySet()) {
            JSONObject q = question(s, answer.getKey());
            if (q == null) {
                continue;
            }
            answered.add(answer.getKey());
            total += score(q, answer.getValue());
            if (record(s, userId, q, answer.getValue())) {
                right++;
            } else {
                wrong++;
            }
        }
        JSONObject paper = paper(s, paperId);
        JSONObject battle = battle(s, paperId);
        List<String> battleIds = battle == null ? new ArrayList<>() : Arrays.asList(battle.optString("examIds").split(","));
        int count = 0;
        double full = 0;
        String classId = "";
        for (JSONObject q : rows(s, "questions")) {
            if (q.optString("paperId").equals(paperId) || battleIds.contains(q.optString("examId"))
                    || (paper == null && battle == null && answered.contains(q.optString("examId")))) {
                count++;
                full += q.optDouble("score", 1);
                classId = q.optString("classId");
            }
        }
        JSONObject result = new JSONObject();
        result.put("score", total);
        result.put("fullScore", full);
        result.put("rightCount", right);
        result.put("wrongCount", wrong);
        result.put("noAnswerCount", Math.max(count - right - wrong, 0));
        result.put("accuracy", count == 0 ? 0 : right * 100 / count);
        result.put("passed", paper != null && total >= paper.optDouble("passScore", 0) * full / paper.optDouble("score", full));
        if (battle != null) {
            // 闯关: passed when the accuracy of the answered questions (as the result screen NQ36 judges
            // it) reaches the battle's pass rate; a pass wins its coins
            boolean passed = right + wrong > 0 && right * 100 >= battle.optInt("passRightRate") * (right + wrong);
            result.put("passed", passed);
            result.put("rewardsCoin", passed ? battle.optInt("rewardsCoin") : 0);
            s.table("battleRecords").put(new JSONObject().put("userId", userId).put("deNum", paperId).put("passed", passed));
            if (passed) {
                addCoins(s, userId, battle.optInt("rewardsCoin"));
            }
        }
        s.table("quesRecords").put(new JSONObject().put("userId", userId).put("classId", classId)
                .put("title", paper != null ? paper.optString("paperName") : battle != null ? battle.optString("challengeName") : "章节练习")
                .put("examFlag", paper != null ? 1 : battle != null ? 6 : 2)
                .put("paperId", paperId).put("totalCount", count).put("doneCount", right + wrong).put("rightCount", right)
                .put("useTime", 0).put("addTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date())));
        return result;
    }

    static JSONObject battle(StubServer s, String deNum) {
        return StubServer.first(s.table("battles"), "deNum", deNum);
    }

    static JSONObject paper(StubServer s, String paperId) {
        return StubServer.first(s.table("papers"), "paperId", paperId);
    }

    // ---- scoring (from the stored right answers) ----

    /**
     * The score of an answer to a question: single, true/false and fill-in score in full when
     * equal to the right answer (fill-in ignores spaces around it); a multiple choice scores in
     * full when it has every right option, 0.5 an option when it has only right options, else 0.
     */
    static double score(JSONObject question, String answer) {
        String right = question.optString("answer");
        double full = question.optDouble("score", 1);
        if (answer == null || answer.trim().isEmpty()) {
            return 0;
        }
        if (question.optInt("examType") == 2 || question.optInt("examType") == 3) {
            Set<String> rightSet = new TreeSet<>(Arrays.asList(right.split(",")));
            Set<String> chosen = new TreeSet<>(Arrays.asList(answer.replace(" ", "").split(",")));
            if (chosen.equals(rightSet)) {
                return full;
            }
            return rightSet.containsAll(chosen) ? 0.5 * chosen.size() : 0;
        }
        return right.trim().equals(answer.trim()) ? full : 0;
    }

    /** Whether the answer is right: it scores in full. */
    static boolean isRight(JSONObject question, String answer) {
        return score(question, answer) == question.optDouble("score", 1);
    }

    // ---- data ----

    /** The user of the call, or "guest" (answers of guests are kept under that name). */
    static String user(StubServer.Call call) {
        Object id = call.session.get("userId");
        return id == null ? "guest" : (String) id;
    }

    static List<JSONObject> rows(StubServer s, String table) throws JSONException {
        JSONArray t = s.table(table);
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < t.length(); i++) {
            out.add(t.getJSONObject(i));
        }
        return out;
    }

    static JSONObject question(StubServer s, String examId) {
        return StubServer.first(s.table("questions"), "examId", examId);
    }

    /** Records an answer of the user (the last answer to a question counts). */
    static boolean record(StubServer s, String userId, JSONObject question, String answer) throws JSONException {
        JSONArray answers = s.table("quesAnswers");
        for (int i = answers.length() - 1; i >= 0; i--) {
            JSONObject a = answers.getJSONObject(i);
            if (a.optString("userId").equals(userId) && a.optString("examId").equals(question.optString("examId"))) {
                answers.remove(i);
            }
        }
        boolean right = isRight(question, answer);
        JSONObject a = new JSONObject();
        a.put("userId", userId);
        a.put("examId", question.optString("examId"));
        a.put("classId", question.optString("classId"));
        a.put("chapterId", question.optString("chapterId"));
        a.put("paperId", question.optString("paperId"));
        a.put("answer", answer);
        a.put("right", right);
        answers.put(a);
        return right;
    }

    static int coins(StubServer s, String userId) throws JSONException {
        for (JSONObject c : rows(s, "userCoins")) {
            if (c.optString("userId").equals(userId)) {
                return c.optInt("coin");
            }
        }
        return 0;
    }

    static void addCoins(StubServer s, String userId, int coin) throws JSONException {
        for (JSONObject c : rows(s, "userCoins")) {
            if (c.optString("userId").equals(userId)) {
                c.put("coin", c.optInt("coin") + coin);
                return;
            }
        }
        s.table("userCoins").put(new JSONObject().put("userId", userId).put("coin", coin));
    }

    private static Set<String> answered(StubServer s, String userId) throws JSONException {
        Set<String> ids = new LinkedHashSet<>();
        for (JSONObject a : rows(s, "quesAnswers")) {
            if (a.optString("userId").equals(userId)) {
                ids.add(a.optString("examId"));
            }
        }
        return ids;
    }

    /** {answered, right} of the user in the class. */
    private static int[] counts(StubServer s, String userId, String classId) throws JSONException {
        int[] counts = new int[2];
        for (JSONObject a : rows(s, "quesAnswers")) {
            if (a.optString("userId").equals(userId) && a.optString("classId").equals(classId)) {
                counts[0]++;
                counts[1] += a.optBoolean("right") ? 1 : 0;
            }
        }
        return counts;
    }

    private static String userName(StubServer s, String userId) throws JSONException {
        for (JSONObject u : rows(s, "users")) {
            if (u.optString("userId").equals(userId)) {
                return u.optString("nickName").isEmpty() ? u.optString("account") : u.optString("nickName");
            }
        }
        return userId;
    }

    private static JSONObject node(JSONObject cls) throws JSONException {
        JSONObject n = new JSONObject();
        n.put("id", cls.optString("classId"));
        n.put("name", cls.optString("classCname"));
        JSONArray children = new JSONArray();
        JSONArray childList = cls.optJSONArray("childList");
        for (int i = 0; childList != null && i < childList.length(); i++) {
            children.put(node(childList.getJSONObject(i)));
        }
        n.put("childList", children);
        return n;
    }

    private static String parentOf(StubServer s, String classId) throws JSONException {
        JSONArray top = s.table("classes");
        for (int i = 0; i < top.length(); i++) {
            JSONArray childList = top.getJSONObject(i).optJSONArray("childList");
            for (int j = 0; childList != null && j < childList.length(); j++) {
                if (childList.getJSONObject(j).optString("classId").equals(classId)) {
                    return top.getJSONObject(i).optString("classId");
                }
            }
        }
        return "0";
    }

    private static boolean hasChapters(StubServer s, String classId) throws JSONException {
        for (JSONObject c : rows(s, "quesChapters")) {
            if (c.optString("classId").equals(classId)) {
                return true;
            }
        }
        return false;
    }

    private static List<Integer> years(StubServer s, String classId) throws JSONException {
        Set<Integer> years = new TreeSet<>((a, b) -> b - a);
        for (JSONObject c : rows(s, "quesChapters")) {
            if (c.optString("classId").equals(classId) || parentOf(s, c.optString("classId")).equals(classId)) {
                years.add(c.optInt("year"));
            }
        }
        return new ArrayList<>(years);
    }

    /** A chapter with its sub chapters, question count and the user's done count. */
    private static JSONObject chapter(StubServer s, JSONObject c, Set<String> done) throws JSONException {
        JSONObject o = new JSONObject();
        o.put("id", c.optString("chapterId"));
        o.put("name", c.optString("name"));
        JSONArray children = new JSONArray();
        int total = 0, doneCount = 0;
        for (JSONObject q : rows(s, "questions")) {
            if (q.optString("chapterId").equals(c.optString("chapterId"))) {
                total++;
                doneCount += done.contains(q.optString("examId")) ? 1 : 0;
            }
        }
        for (JSONObject sub : rows(s, "quesChapters")) {
            if (sub.optString("parentId").equals(c.optString("chapterId"))) {
                JSONObject child = chapter(s, sub, done);
                children.put(child);
                total += child.optInt("questionCount");
                doneCount += child.optInt("doneCount");
            }
        }
        o.put("questionCount", total);
        o.put("doneCount", doneCount);
        o.put("childList", children);
        return o;
    }
}
