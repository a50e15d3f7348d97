package stubserver;

/**
 * The URLs of the cart, orders and payment (module/review).
 */
final class CartRoutes {

    private CartRoutes() {
    }

    static void register(StubServer s) {
    }
}
