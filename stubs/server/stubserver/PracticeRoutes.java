package stubserver;

/**
 * The URLs of the question bank's first generation, practice (activity/NQ04 and its helpers): computed from the seed's data and
 * what the user did.
 */
final class PracticeRoutes {

    private PracticeRoutes() {
    }

    static void register(StubServer s) {
    }
}
