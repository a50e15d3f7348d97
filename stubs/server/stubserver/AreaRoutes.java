package stubserver;

/**
 * The area and news URLs (ApiCallback's /api/... fields).
 */
final class AreaRoutes {

    private AreaRoutes() {
    }

    static void register(StubServer s) {
        // requestAreas: every province-level area.
        s.route("areaList", call -> StubServer.ok(s.table("areas")));
    }
}
