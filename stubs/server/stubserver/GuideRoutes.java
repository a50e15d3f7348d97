package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The URLs of the exam guides (FAQ, calendar, weekly news, beginner's guide, core points) of module/consult,
 * from the seed's tables "faqs", "examCalendars", "weeklyPeriods" and "examClasses" (seed-guides.json).
 */
final class GuideRoutes {

    /** Weekly periods on one page. */
    static final int WEEKLY_PAGE = 2;
    /** Where the answer and help pages are served. */
    private static final String HOST = "http://127.0.0.1:" + StubServer.PORT;

    private GuideRoutes() {
    }

    static void register(StubServer s) {
        // getNewsList(classId, newsType, areaCode, pgIndex, pgSize): the FAQ of the class, one page.
        s.route("newsList", call -> {
            JSONArray rows = new JSONArray();
            JSONArray faqs = StubServer.where(s.table("faqs"), "classId", call.get("classId"));
            for (int i = 0; i < faqs.length(); i++) {
                JSONObject faq = new JSONObject(faqs.getJSONObject(i).toString());
                faq.put("url", HOST + "/page/faqAnswer?id=" + faq.getString("id"));
                rows.put(faq);
            }
            return StubServer.page(rows, call.getInt("pgIndex", 1), call.getInt("pgSize", 10));
        });

        // the answer page of one FAQ
        s.route("faqAnswer", call -> {
            JSONArray faq = StubServer.where(s.table("faqs"), "id", call.get("id"));
            return faq.length() == 0 ? StubServer.fail(StubServer.NO_DATA, "暂无数据") : StubServer.ok(faq.get(0));
        });

        // getExamCalendar(classId, areaCode): the class's calendar in the area, else its national one (areaCode 0).
        s.route("examCalendar", call -> {
            JSONArray ofClass = StubServer.where(s.table("examCalendars"), "classId", call.get("classId"));
            JSONArray inArea = StubServer.where(ofClass, "areaCode", call.get("areaCode"));
            JSONArray found = inArea.length() > 0 ? inArea : StubServer.where(ofClass, "areaCode", "0");
            if (found.length() == 0) {
                return StubServer.fail(StubServer.NO_DATA, "暂无数据");
            }
            JSONObject row = found.getJSONObject(0);
            return StubServer.ok(new JSONObject().put("siteTime", row.get("siteTime")).put("stepList", row.get("stepList")));
        });

        // getWeeklyNews(classId, pageMark): WEEKLY_PAGE periods from the mark ("" the first); the next mark,
        // and pageState 1 on the last page.
        s.route("weeklyNews", call -> {
            JSONArray periods = StubServer.where(s.table("weeklyPeriods"), "classId", call.get("classId"));
            int from = call.get("pageMark").isEmpty() ? 0 : call.getInt("pageMark", periods.length());
            JSONArray part = new JSONArray();
            for (int i = from; i < periods.length() && i < from + WEEKLY_PAGE; i++) {
                part.put(periods.get(i));
            }
            JSONObject o = part.length() == 0 ? StubServer.reply(StubServer.NO_DATA, "暂无数据", new JSONArray())
                    : StubServer.ok(part);
            o.put("count", periods.length());
            o.put("pageMark", String.valueOf(Math.min(from + WEEKLY_PAGE, periods.length())));
            o.put("pageState", from + WEEKLY_PAGE >= periods.length() ? 1 : 0);
            return o;
        });

        // getExamClasses(parentId): the classes under the parent (a guide's link id gives its tags); help pages
        // are served by guideHelp.
        s.route("examClasses", call -> {
            JSONArray rows = new JSONArray();
            JSONArray classes = StubServer.where(s.table("examClasses"), "parentId", call.get("parentId"));
            for (int i = 0; i < classes.length(); i++) {
                JSONObject row = new JSONObject(classes.getJSONObject(i).toString());
                JSONArray tags = row.optJSONArray("classTagList");
                for (int t = 0; tags != null && t < tags.length(); t++) {
                    JSONObject tag = tags.getJSONObject(t);
                    tag.put("helpUrl", HOST + "/page/guideHelp?tagId=" + tag.getString("tagId"));
                }
                rows.put(row);
            }
            return rows.length() == 0 ? StubServer.reply(StubServer.NO_DATA, "暂无数据", rows) : StubServer.ok(rows);
        });

        // the help page of one guide tag
        s.route("guideHelp", call -> {
            JSONArray classes = s.table("examClasses");
            for (int i = 0; i < classes.length(); i++) {
                JSONArray tag = StubServer.where(classes.getJSONObject(i).optJSONArray("classTagList") == null
                        ? new JSONArray() : classes.getJSONObject(i).getJSONArray("classTagList"), "tagId", call.get("tagId"));
                if (tag.length() > 0) {
                    return StubServer.ok(tag.get(0));
                }
            }
            return StubServer.fail(StubServer.NO_DATA, "暂无数据");
        });
    }
}
