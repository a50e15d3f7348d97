package stubserver;

/**
 * The URLs of points, videos and the class picker (module/integral, module/newVideo, view/classpicker).
 */
final class IntegralRoutes {

    private IntegralRoutes() {
    }

    static void register(StubServer s) {
    }
}
