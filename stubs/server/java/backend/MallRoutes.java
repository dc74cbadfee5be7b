// Stand-in for the app's backend server, which cannot be had.
package backend;

final class MallRoutes {
    private MallRoutes() {}

    static void register(BackendServer s, State st) {
    }
}
