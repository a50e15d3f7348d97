package stubserver;

/**
 * The URLs of the question bank's first generation, mock, past and special papers and their downloads (activity/NQ07): computed from the seed's data and
 * what the user did.
 */
final class MockPaperRoutes {

    private MockPaperRoutes() {
    }

    static void register(StubServer s) {
    }
}
