package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The URLs of the question bank's first generation, practice (activity/NQ04 and its helpers): computed from the seed's data and
 * what the user did. A chapter practice is the set createPaper made for the chapter filter (session "paper:" + its md5,
 * the examIds), opened by that md5 as the practice's logId; its answers and hand-in go through saveUserAnswer/saveExamAnswer.
 */
final class PracticeRoutes {

    private PracticeRoutes() {
    }

    static void register(StubServer s) {
        // getLogDetail: the whole practice set of the log, each question with its right answer and analysis, and the
        // user's answer unless redone.
        s.route("chapterDo", call -> {
            Object set = call.session.get("paper:" + call.get("logId"));
            if (!(set instanceof JSONArray) || ((JSONArray) set).length() == 0) {
                return StubServer.fail(StubServer.NO_DATA, "暂无试题");
            }
            JSONArray ids = (JSONArray) set;
            JSONArray questions = new JSONArray();
            for (int i = 0; i < ids.length(); i++) {
                JSONObject q = QuesBankRoutes.question(s, ids.getString(i));
                if (q != null) {
                    questions.put(QuesBankRoutes.withAnswer(s, q, QuesBankRoutes.user(call), "true".equals(call.get("isRedo"))));
                }
            }
            return StubServer.paged(StubServer.ok(new JSONObject().put("paperId", call.get("logId"))
                    .put("questionNum", questions.length()).put("questionList", questions)), questions.length(), 1,
                    questions.length());
        });
    }
}
