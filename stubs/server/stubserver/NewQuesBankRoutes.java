package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The URLs of the question bank, second generation (module/newQuesBank/newActivity): the pages of a
 * paper made by createPaper (session "paper:"+md5, a list of examIds) or of a paper of "papers" by
 * its md5, the answers as the user goes and at the hand-in (scored from the stored right answers,
 * recorded through QuesBankRoutes.record), the result of the paper, favourites (state table
 * quesFavorites {userId, examId}) and the paper's state. Per paper the session keeps
 * "answers:"+md5 (examId to answer), "result:"+md5 and "state:"+md5.
 */
final class NewQuesBankRoutes {

    private NewQuesBankRoutes() {
    }

    static void register(StubServer s) {
        // requestExamPage / getQuestionDetail / getExamAnalysis: one page of the paper (or one question).
        s.route("newExamPage", call -> {
            JSONArray ids = paper(s, call, call.get("md5"));
            if (ids == null) {
                return StubServer.fail(StubServer.DATA_ERROR, "试卷不存在");
            }
            JSONObject answers = answers(call, call.get("md5"));
            JSONArray rows = new JSONArray();
            for (int i = 0; i < ids.length(); i++) {
                JSONObject q = QuesBankRoutes.question(s, ids.getString(i));
                if (q == null || !call.get("examId").isEmpty() && !call.get("examId").equals(q.getString("examId"))) {
                    continue;
                }
                String answer = answers.optString(q.getString("examId"));
                if (call.getInt("filterType", 0) == 1 && (answer.isEmpty() || QuesBankRoutes.isRight(q, answer))) {
                    continue;
                }
                rows.put(q);
            }
            JSONObject page = StubServer.page(rows, call.getInt("pageIndex", 1), call.getInt("pageSize", 10));
            JSONArray part = page.getJSONArray("list");
            JSONArray dtos = new JSONArray();
            for (int i = 0; i < part.length(); i++) {
                dtos.put(dto(s, call, part.getJSONObject(i), answers));
            }
            JSONObject detail = new JSONObject();
            detail.put("md5", call.get("md5"));
            detail.put("count", rows.length());
            detail.put("class", part.length() > 0 ? part.getJSONObject(0).optString("classId") : "");
            detail.put("objectId", part.length() > 0 ? part.getJSONObject(0).optString("paperId") : "");
            JSONObject paperRow = paperRow(s, call.get("md5"));
            detail.put("examTime", paperRow != null ? paperRow.optInt("examTime") : 0);
            detail.put("mode", call.getInt("mode", 0));
            detail.put("examDtoList", dtos);
            page.put("list", part.length() > 0 ? detail : "");
            return page;
        });
        // submitAnswer: the answers given as the user goes ("examId[-]answer[-]..." joined by "[|]").
        s.route("newExamAnswer", call -> {
            if (paper(s, call, call.get("md5")) == null) {
                return StubServer.fail(StubServer.DATA_ERROR, "试卷不存在");
            }
            keep(s, call, call.get("md5"), call.get("answers"));
            return StubServer.reply(StubServer.OK, "保存成功", "");
        });
        // submitAnswers / submitPaper: the hand-in; the paper is scored and its result kept.
        s.route("newExamSubmit", call -> {
            if (call.session.get("userId") == null) {
                return StubServer.fail(StubServer.LOGIN, "请先登录");
            }
            String md5 = call.get("md5");
            JSONArray ids = paper(s, call, md5);
            if (ids == null) {
                return StubServer.fail(StubServer.DATA_ERROR, "试卷不存在");
            }
            keep(s, call, md5, call.get("answers"));
            JSONObject answers = answers(call, md5);
            int right = 0, done = 0;
            double score = 0, full = 0;
            String classId = "";
            for (int i = 0; i < ids.length(); i++) {
                JSONObject q = QuesBankRoutes.question(s, ids.getString(i));
                if (q == null) {
                    continue;
                }
                classId = q.optString("classId");
                full += q.optDouble("score", 1);
                String answer = answers.optString(q.getString("examId"));
                if (!answer.isEmpty()) {
                    done++;
                    score += QuesBankRoutes.score(q, answer);
                    right += QuesBankRoutes.isRight(q, answer) ? 1 : 0;
                }
            }
            JSONObject paperRow = paperRow(s, md5);
            JSONObject result = new JSONObject();
            result.put("paperName", paperRow != null ? paperRow.optString("paperName") : "");
            result.put("fullScore", full);
            result.put("score", score);
            result.put("totalCount", ids.length());
            result.put("rightCount", right);
            result.put("wrongCount", done - right);
            result.put("objectiveScore", score);
            call.session.put("result:" + md5, result);
            JSONObject record = new JSONObject();
            record.put("userId", call.session.get("userId"));
            record.put("classId", classId);
            record.put("title", result.getString("paperName"));
            record.put("examFlag", call.getInt("examFlag", 0));
            record.put("paperId", paperRow != null ? paperRow.optString("paperId") : md5);
            record.put("totalCount", ids.length());
            record.put("doneCount", done);
            record.put("rightCount", right);
            record.put("useTime", call.getInt("useTime", 0));
            record.put("addTime", System.currentTimeMillis());
            s.table("quesRecords").put(record);
            return StubServer.reply(StubServer.OK, "交卷成功", "");
        });
        // loadPaperResult: the handed-in paper's score.
        s.route("newExamResult", call -> {
            Object result = call.session.get("result:" + call.get("md5"));
            return result == null ? StubServer.fail(StubServer.NO_DATA, "试卷还未交卷")
                    : StubServer.ok(new JSONObject().put("result", result));
        });
        // updateExamState / syncExamState / loadAnswerSheet: the paper's state and the question shown.
        s.route("newExamState", call -> {
            String md5 = call.get("md5");
            if (paper(s, call, md5) == null) {
                return StubServer.fail(StubServer.DATA_ERROR, "试卷不存在");
            }
            JSONObject state = new JSONObject();
            state.put("state", call.getInt("state", 0));
            state.put("position", call.getInt("position", 0));
            call.session.put("state:" + md5, state);
            return StubServer.reply(StubServer.OK, "", "");
        });
        // getMockPapers: the papers of the class (or sub-class) of the kind, by area and question count, as QuestionEntity rows.
        s.route("newMockPapers", call -> {
            String classId = call.get("classifyId").isEmpty() ? call.get("classId") : call.get("classifyId");
            int type = call.getInt("paperType", 0), number = call.getInt("number", 0), area = call.getInt("areaCode", 0);
            JSONArray rows = new JSONArray();
            JSONArray papers = StubServer.where(s.table("papers"), "classId", classId);
            for (int i = 0; i < papers.length(); i++) {
                JSONObject p = papers.getJSONObject(i);
                int count = StubServer.where(s.table("questions"), "paperId", p.getString("paperId")).length();
                if (type > 0 && p.optInt("paperType") != type || number > 0 && count > number
                        || area > 0 && p.optInt("areaCode") != 0 && p.optInt("areaCode") != area) {
                    continue;
                }
                JSONObject row = new JSONObject();
                row.put("paperId", p.getString("paperId"));
                row.put("paperName", p.optString("paperName"));
                row.put("paperMode", p.optBoolean("paperExamType") ? 1 : 0);
                row.put("classifyId", classId);
                row.put("md5", p.optString("md5"));
                row.put("price", 0);
                row.put("exerciseStatus", p.optInt("completedTf"));
                row.put("questionCount", count);
                row.put("fileSize", count * 2048L);
                row.put("textFlag", 1);
                rows.put(row);
            }
            return StubServer.page(rows, call.getInt("pageIndex", 1), call.getInt("pageSize", 10));
        });
        // getChapterFilter: the question types of the chapter (with its sections) and, for a type (0 all), the amounts to do.
        s.route("newChapterFilter", call -> {
            String chapterId = call.get("chapterId");
            int typeId = call.getInt("typeId", 0);
            String[] names = {"", "单选题", "多选题", "不定项选择题", "判断题", "报关编码题", "填空题", "简答题", "论述题"};
            java.util.Set<Integer> types = new java.util.TreeSet<>();
            int count = 0;
            JSONArray qs = s.table("questions");
            for (int i = 0; i < qs.length(); i++) {
                JSONObject q = qs.getJSONObject(i);
                JSONArray chapter = StubServer.where(s.table("quesChapters"), "chapterId", q.optString("chapterId"));
                boolean in = q.optString("chapterId").equals(chapterId) || chapter.length() > 0
                        && chapter.getJSONObject(0).optString("parentId").equals(chapterId);
                if (in) {
                    types.add(q.optInt("examType"));
                    count += typeId == 0 || q.optInt("examType") == typeId ? 1 : 0;
                }
            }
            if (types.isEmpty()) {
                return StubServer.fail(StubServer.NO_DATA, "暂无试题");
            }
            JSONArray typeRows = new JSONArray().put(new JSONObject().put("typeName", "全部").put("typeId", "0"));
            for (int type : types) {
                typeRows.put(new JSONObject().put("typeName", type < names.length ? names[type] : String.valueOf(type))
                        .put("typeId", String.valueOf(type)));
            }
            JSONArray amounts = new JSONArray();
            for (int n : new int[] {5, 10, 20}) {
                if (n < count) {
                    amounts.put(n);
                }
            }
            amounts.put(count);
            return StubServer.ok(new JSONObject().put("types", typeRows).put("chapterIds", amounts));
        });
        // toggleFavorite: 0 adds the question to the user's favourites, 1 takes it out (as favAdd /
        // favDelete, with this page's word for an unknown question).
        s.route("newExamFav", call -> {
            if (call.session.get("userId") != null && QuesBankRoutes.question(s, call.get("examId")) == null) {
                return StubServer.fail(StubServer.DATA_ERROR, "题目不存在");
            }
            return QuesBankRoutes.favourite(s, call, call.getInt("action", 0) == 0);
        });
    }

    /** The examIds of the paper: made by createPaper in this session, or a paper of "papers" by its md5. */
    private static JSONArray paper(StubServer s, StubServer.Call call, String md5) throws JSONException {
        Object made = call.session.get("paper:" + md5);
        if (made instanceof JSONArray) {
            return (JSONArray) made;
        }
        JSONObject row = paperRow(s, md5);
        if (row == null) {
            return null;
        }
        JSONArray ids = new JSONArray();
        JSONArray qs = StubServer.where(s.table("questions"), "paperId", row.getString("paperId"));
        for (int i = 0; i < qs.length(); i++) {
            ids.put(qs.getJSONObject(i).getString("examId"));
        }
        return ids;
    }

    private static JSONObject paperRow(StubServer s, String md5) {
        return StubServer.first(s.table("papers"), "md5", md5);
    }

    private static JSONObject answers(StubServer.Call call, String md5) {
        Object answers = call.session.get("answers:" + md5);
        if (!(answers instanceof JSONObject)) {
            answers = new JSONObject();
            call.session.put("answers:" + md5, answers);
        }
        return (JSONObject) answers;
    }

    /** Keeps the answers of the payload for the paper, and for the logged-in user. */
    private static void keep(StubServer s, StubServer.Call call, String md5, String payload) throws JSONException {
        JSONObject answers = answers(call, md5);
        for (java.util.Map.Entry<String, String> answer : QuesBankRoutes.parse(payload).entrySet()) {
            JSONObject q = QuesBankRoutes.question(s, answer.getKey());
            if (answer.getValue().isEmpty() || q == null) {
                continue;
            }
            answers.put(answer.getKey(), answer.getValue());
            if (call.session.get("userId") != null) {
                QuesBankRoutes.record(s, (String) call.session.get("userId"), q, answer.getValue());
            }
        }
    }

    /** A question as NQuestionDetailEntity.ExamDtoListBean reads it, with the user's answer and favourite. */
    private static JSONObject dto(StubServer s, StubServer.Call call, JSONObject q, JSONObject answers) throws JSONException {
        JSONObject d = new JSONObject();
        for (String key : new String[] {"examId", "answer", "analysis", "content", "orderId", "rulesId", "material",
                "videoAnalysis"}) {
            d.put(key, q.optString(key));
        }
        d.put("examType", q.optInt("examType"));
        d.put("optionList", q.optJSONArray("optionList") != null ? q.getJSONArray("optionList") : new JSONArray());
        d.put("userAnswer", answers.optString(q.getString("examId")));
        Object userId = call.session.get("userId");
        boolean fav = false;
        if (userId != null) {
            JSONArray favs = StubServer.where(s.table("quesFavorites"), "userId", userId.toString());
            fav = StubServer.where(favs, "examId", q.getString("examId")).length() > 0;
        }
        d.put("isFavorites", fav);
        d.put("examNewStats", new JSONObject());
        d.put("questionArr", new JSONObject().put("returnQuestion", q.optString("content"))
                .put("returnMaterial", q.optString("material")));
        d.put("scoreRules", new JSONObject());
        d.put("knowledge", new JSONArray());
        return d;
    }
}
