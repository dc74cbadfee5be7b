// Stand-in for the app's backend server, which cannot be had.
package backend;

final class OrderRoutes {
    private OrderRoutes() {}

    static void register(BackendServer s, State st) {
    }
}
