package stubserver;

/**
 * The URLs of the question bank, first generation (module/newQuesBank/activity).
 */
final class QuesBankRoutes {

    private QuesBankRoutes() {
    }

    static void register(StubServer s) {
    }
}
