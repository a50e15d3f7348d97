package stubserver;

/**
 * The URLs of news, FAQ and exam guides (module/consult, the information tab).
 */
final class ConsultRoutes {

    private ConsultRoutes() {
    }

    static void register(StubServer s) {
    }
}
