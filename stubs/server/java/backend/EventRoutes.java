// Stand-in for the app's backend server, which cannot be had.
package backend;

final class EventRoutes {
    private EventRoutes() {}

    static void register(BackendServer s, State st) {
    }
}
