package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The URLs of the question bank's first generation, timed exam (activity/NQ09 and its helpers): computed from the seed's data and
 * what the user did. While answering, each answer is kept as the user's progress of the exam (state table examProgress:
 * userId, typeId, examId, answer); handing in scores the kept answers with QuesBankRoutes.handIn (a battle: its pass rate
 * decides, a pass wins its coins); pausing keeps them.
 */
final class TimedExamRoutes {

    private TimedExamRoutes() {
    }

    static void register(StubServer s) {
        // submitTypeSave: answers "examId[-]answer[-]type[|]..." of the exam typeId, kept (not scored) until the hand-in.
        s.route("saveUserAnswer", call -> {
            if (call.session.get("userId") == null) {
                return StubServer.fail(StubServer.LOGIN, "请先登录");
            }
            String userId = QuesBankRoutes.user(call);
            JSONArray progress = s.table("examProgress");
            for (Map.Entry<String, String> answer : QuesBankRoutes.parse(call.get("postStr")).entrySet()) {
                if (QuesBankRoutes.question(s, answer.getKey()) == null) {
                    continue;
                }
                for (int i = progress.length() - 1; i >= 0; i--) {
                    JSONObject p = progress.getJSONObject(i);
                    if (p.optString("userId").equals(userId) && p.optString("typeId").equals(call.get("typeId"))
                            && p.optString("examId").equals(answer.getKey())) {
                        progress.remove(i);
                    }
                }
                progress.put(new JSONObject().put("userId", userId).put("typeId", call.get("typeId"))
                        .put("examId", answer.getKey()).put("answer", answer.getValue()));
            }
            return StubServer.reply(StubServer.OK, "保存成功", "");
        });
        // setPauseType (battles, papers) and submitPause: pauseType 1 or -5 hands the exam in, any other pauses it.
        s.route("examPause", call -> pause(s, call, call.getInt("pauseType", 2)));
        s.route("saveExamAnswer", call -> pause(s, call, call.getInt("pauseType", 2)));
        // submitPause of an exercise (no pause type): hands it in.
        s.route("saveExciseAnswer", call -> pause(s, call, 1));
    }

    private static JSONObject pause(StubServer s, StubServer.Call call, int pauseType) throws JSONException {
        if (call.session.get("userId") == null) {
            return StubServer.fail(StubServer.LOGIN, "请先登录");
        }
        if (pauseType != 1 && pauseType != -5) {
            return StubServer.reply(StubServer.OK, "已保存进度", "");
        }
        String userId = QuesBankRoutes.user(call);
        String typeId = call.get("typeId");
        Map<String, String> answers = new LinkedHashMap<>();
        JSONArray progress = s.table("examProgress");
        for (int i = 0; i < progress.length(); i++) {
            JSONObject p = progress.getJSONObject(i);
            if (p.optString("userId").equals(userId) && p.optString("typeId").equals(typeId)) {
                answers.put(p.optString("examId"), p.optString("answer"));
                progress.remove(i--);
            }
        }
        return StubServer.reply(StubServer.OK, "交卷成功", QuesBankRoutes.handIn(s, userId, typeId, answers));
    }
}
