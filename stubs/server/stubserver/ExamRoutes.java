package stubserver;

import org.json.JSONArray;

/**
 * The question bank's URLs (ApiConfig's /api/... fields used by ExamRequest).
 */
final class ExamRoutes {

    private ExamRoutes() {
    }

    static void register(StubServer s) {
        // getPagedClass: the papers of a class, one page at a time.
        s.route("vipPaperList", call -> {
            if (call.get("classId").isEmpty()) {
                return StubServer.fail(StubServer.DATA_ERROR, "请选择考试分类");
            }
            JSONArray rows = StubServer.where(s.table("papers"), "classId", call.get("classId"));
            return StubServer.page(rows, call.getInt("pageIndex", 1), call.getInt("pageSize", 10));
        });
    }
}
