package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Set;
import java.util.TreeSet;

/**
 * The URLs of the question bank's first generation, mock, past and special papers and their downloads (activity/NQ07): computed from the seed's data and
 * what the user did.
 */
final class MockPaperRoutes {

    private MockPaperRoutes() {
    }

    static void register(StubServer s) {
        // buildPage (mock and past papers): the class's chapter groups, years and areas to filter by,
        // and one page of the papers that pass the chosen chapter (a section, or a group with its
        // sections), year and area ("0" any; a paper of area "0" is for every area).
        s.route("mockPaperList", call -> {
            String classId = call.get("classId");
            String chapterId = call.get("chapterId"), year = call.get("year"), areaId = call.get("areaId");
            String areaCode = "0";
            for (JSONObject a : QuesBankRoutes.rows(s, "areas")) {
                areaCode = a.optString("id").equals(areaId) ? a.optString("areaCode") : areaCode;
            }
            JSONArray groups = new JSONArray().put(new JSONObject().put("id", "0").put("name", "全部"));
            Set<Integer> years = new TreeSet<>((a, b) -> b - a);
            for (JSONObject c : QuesBankRoutes.rows(s, "quesChapters")) {
                if (c.optString("classId").equals(classId) && c.optString("parentId").equals("0")) {
                    JSONArray children = new JSONArray();
                    for (JSONObject sub : QuesBankRoutes.rows(s, "quesChapters")) {
                        if (sub.optString("parentId").equals(c.optString("chapterId"))) {
                            children.put(new JSONObject().put("id", sub.optString("chapterId")).put("name", sub.optString("name")));
                        }
                    }
                    groups.put(new JSONObject().put("id", c.optString("chapterId")).put("name", c.optString("name"))
                            .put("childList", children));
                }
            }
            JSONArray rows = new JSONArray();
            for (JSONObject p : QuesBankRoutes.rows(s, "papers")) {
                if (!p.optString("classId").equals(classId)) {
                    continue;
                }
                years.add(p.optInt("year"));
                boolean inChapter = !isSet(chapterId);
                int count = 0;
                boolean audio = false;
                for (JSONObject q : QuesBankRoutes.rows(s, "questions")) {
                    if (q.optString("paperId").equals(p.optString("paperId"))) {
                        count++;
                        audio |= q.optString("material").contains("<audio");
                        inChapter |= q.optString("chapterId").equals(chapterId) || chapterId.equals(parent(s, q.optString("chapterId")));
                    }
                }
                if (!inChapter || isSet(year) && !year.equals(p.optString("year"))
                        || !areaCode.equals("0") && !p.optString("areaCode", "0").equals("0") && !p.optString("areaCode").equals(areaCode)) {
                    continue;
                }
                rows.put(paperRow(p, count, audio));
            }
            JSONArray yearList = new JSONArray().put(0);
            for (int y : years) {
                yearList.put(y);
            }
            JSONArray areas = new JSONArray().put(new JSONObject().put("id", "0").put("areaName", "全部").put("areaCode", 0));
            for (JSONObject a : QuesBankRoutes.rows(s, "areas")) {
                areas.put(a);
            }
            JSONObject o = StubServer.page(rows, call.getInt("pageIndex", 1), call.getInt("pageSize", 10));
            JSONObject list = new JSONObject().put("examClass", groups).put("years", yearList).put("areas", areas)
                    .put("paperList", o.get("list"));
            o.put("list", list);
            return o;
        });
        // buildPage (special practice): the special papers (paperType 3) of the object, one page.
        s.route("specialPaperList", call -> {
            JSONArray rows = new JSONArray();
            for (JSONObject p : QuesBankRoutes.rows(s, "papers")) {
                if (p.optString("classId").equals(call.get("objectId")) && p.optInt("paperType") == 3) {
                    rows.put(paperRow(p, StubServer.where(s.table("questions"), "paperId", p.optString("paperId")).length(), false));
                }
            }
            return StubServer.page(rows, call.getInt("pageIndex", 1), call.getInt("pageSize", 10));
        });
        // a question's listening material (DownloadAudioService): a short silent MP3 (MPEG-1 layer III frames).
        s.image("nq07Audio", call -> {
            byte[] mp3 = new byte[417 * 4];
            for (int i = 0; i < mp3.length; i += 417) {
                mp3[i] = (byte) 0xFF;
                mp3[i + 1] = (byte) 0xFB;
                mp3[i + 2] = (byte) 0x90;
                mp3[i + 3] = (byte) 0x64;
            }
            return mp3;
        });
    }

    private static boolean isSet(String filter) {
        return !filter.isEmpty() && !filter.equals("0");
    }

    private static String parent(StubServer s, String chapterId) throws JSONException {
        for (JSONObject c : QuesBankRoutes.rows(s, "quesChapters")) {
            if (c.optString("chapterId").equals(chapterId)) {
                return c.optString("parentId");
            }
        }
        return "";
    }

    /** A paper as the list shows it (QuestionEntity). */
    private static JSONObject paperRow(JSONObject p, int count, boolean audio) throws JSONException {
        return new JSONObject().put("paperId", p.optString("paperId")).put("paperName", p.optString("paperName"))
                .put("paperMode", p.optBoolean("paperExamType") ? 2 : 1).put("classifyId", p.optString("classId"))
                .put("md5", p.optString("md5")).put("price", p.optInt("price")).put("exerciseStatus", p.optInt("completedTf"))
                .put("questionCount", count).put("fileSize", count * 2048L).put("textFlag", 1).put("audioFlag", audio ? 1 : 0);
    }
}
