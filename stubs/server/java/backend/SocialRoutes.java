// Stand-in for the app's backend server, which cannot be had.
package backend;

final class SocialRoutes {
    private SocialRoutes() {}

    static void register(BackendServer s, State st) {
    }
}
