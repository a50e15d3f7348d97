package stubserver;

/**
 * The URLs of the question bank, second generation (module/newQuesBank/newActivity).
 */
final class NewQuesBankRoutes {

    private NewQuesBankRoutes() {
    }

    static void register(StubServer s) {
    }
}
