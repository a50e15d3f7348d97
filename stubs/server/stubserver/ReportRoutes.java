package stubserver;

/**
 * The URLs of the question bank's first generation, answer sheet, reports and battle results (activity/NQ05, NQ06, NQ32, NQ36): computed from the seed's data and
 * what the user did.
 */
final class ReportRoutes {

    private ReportRoutes() {
    }

    static void register(StubServer s) {
    }
}
