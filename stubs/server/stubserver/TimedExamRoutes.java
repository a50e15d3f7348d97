package stubserver;

/**
 * The URLs of the question bank's first generation, timed exam (activity/NQ09 and its helpers): computed from the seed's data and
 * what the user did.
 */
final class TimedExamRoutes {

    private TimedExamRoutes() {
    }

    static void register(StubServer s) {
    }
}
