package stubserver;

/**
 * The URLs of courses, cart, orders and payment (module/review).
 */
final class ReviewRoutes {

    private ReviewRoutes() {
    }

    static void register(StubServer s) {
    }
}
