package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The URLs of the papers' own screens of the question bank, first generation (activity/NQ08 the
 * paper detail): computed from the seed's papers and scoringRules (QuesBankRoutes' data).
 */
final class PaperRoutes {

    private PaperRoutes() {
    }

    static void register(StubServer s) {
        // buildPaperDetail: the paper with its scoring rules; an unknown paper has no list.
        s.route("paperDetail", call -> {
            JSONObject p = QuesBankRoutes.paper(s, call.get("paperId"));
            if (p == null) {
                return StubServer.reply(StubServer.NO_DATA, "试卷不存在", null);
            }
            return StubServer.ok(detail(s, p));
        });
    }

    static JSONObject detail(StubServer s, JSONObject p) throws JSONException {
        JSONObject d = new JSONObject();
        for (String f : new String[] {"paperId", "classId", "paperName", "year", "paperType", "passScore", "score",
                "makePeopleCount", "commentCount"}) {
            d.put(f, p.opt(f));
        }
        d.put("makeTime", p.optInt("examTime"));
        JSONArray rules = new JSONArray();
        for (String id : p.optString("rulesIds").split(",")) {
            for (JSONObject r : QuesBankRoutes.rows(s, "scoringRules")) {
                if (r.optString("rulesId").equals(id)) {
                    rules.put(new JSONObject().put("rulesId", id).put("examType", r.optInt("examType"))
                            .put("title", r.optString("title")));
                }
            }
        }
        d.put("examdaRulesList", rules);
        return d;
    }
}
