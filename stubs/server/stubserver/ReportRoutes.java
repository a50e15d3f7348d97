/*
 * Scores a paper for the session user from stored answers. It sums full and earned scores over the
 * paper's question rows, splitting examType 7 and up as subjective, and counts right and wrong
 * among answered questions; no answered question gives a not-submitted error.
 */
package stubserver;

import org.json.JSONObject;

import java.util.Map;

/**
 * The URLs of the question bank's first generation, answer sheet, reports and battle results (activity/NQ05, NQ06, NQ32, NQ36): computed from the seed's data and
 * what the user did.
 */
final class ReportRoutes {

    private ReportRoutes() {
    }

    static void register(StubServer s) {
        // fetchPaperResult (NQ06 exam report): the paper scored from the user's answers kept by saveAnswer
        // (QuesBankRoutes' scoring): score and full score, right/wrong of all, objective score, the subjective
        // questions' score rate (%), and the paper's time as the recommended time (minutes).
        s.route("paperResult", call -> {
            if (call.session.get("userId") == null) {
                return StubServer.fail(StubServer.LOGIN, "请先登录");
            }
            JSONObject paper = QuesBankRoutes.paper(s, call.get("paperId"));
            if (paper == null) {
                return StubServer.fail(StubServer.DATA_ERROR, "试卷不存在");
            }
            Map<String, String> answers = ExamRoutes.answers(s, call);
            double score = 0, full = 0, objective = 0, subjective = 0, subjectiveFull = 0;
            int total = 0, right = 0, wrong = 0;
            for (JSONObject q : QuesBankRoutes.rows(s, "questions")) {
                if (!q.optString("paperId").equals(call.get("paperId"))) {
                    continue;
                }
                total++;
                full += q.optDouble("score", 1);
                String answer = answers.get(q.optString("examId"));
                double got = answer == null ? 0 : QuesBankRoutes.score(q, answer);
                score += got;
                // 简答 (7) and 论文 (8) are the subjective kinds
                if (q.optInt("examType") >= 7) {
                    subjective += got;
                    subjectiveFull += q.optDouble("score", 1);
                } else {
                    objective += got;
                }
                if (answer != null) {
                    if (QuesBankRoutes.isRight(q, answer)) {
                        right++;
                    } else {
                        wrong++;
                    }
                }
            }
            if (right + wrong == 0) {
                return StubServer.fail(StubServer.DATA_ERROR, "试卷还未交卷");
            }
            JSONObject result = new JSONObject();
            result.put("paperName", paper.optString("paperName"));
            result.put("fullScore", full);
            result.put("score", score);
            result.put("totalCount", total);
            result.put("rightCount", right);
            result.put("wrongCount", wrong);
            result.put("objectiveScore", objective);
            result.put("recommendTime", paper.optInt("examTime"));
            result.put("subjectiveScoreRate", subjectiveFull == 0 ? 0 : (int) (subjective * 100 / subjectiveFull));
            return StubServer.ok(result);
        });
    }
}
