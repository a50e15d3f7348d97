package stubserver;

/**
 * The URLs of the exam guides (FAQ, calendar, weekly news, beginner's guide, core points) of module/consult.
 */
final class GuideRoutes {

    private GuideRoutes() {
    }

    static void register(StubServer s) {
    }
}
