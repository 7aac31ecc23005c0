// Stand-in for the app's backend, written for tests and local runs.
package backend;

/** Routes of this group; filled by the content helper. */
class TongueRoutes {
    static void register(BackendServer s) {
    }
}
