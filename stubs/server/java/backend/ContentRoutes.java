// Stand-in for the app's backend server, which cannot be had.
package backend;

final class ContentRoutes {
    private ContentRoutes() {}

    static void register(BackendServer s, State st) {
    }
}
