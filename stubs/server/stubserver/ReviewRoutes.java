package stubserver;

/**
 * The URLs of the courses, evaluations, notes and Q&A (module/review).
 */
final class ReviewRoutes {

    private ReviewRoutes() {
    }

    static void register(StubServer s) {
    }
}
