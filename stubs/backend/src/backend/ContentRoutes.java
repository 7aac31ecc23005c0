// Stand-in for the app's backend, written for tests and local runs.
package backend;

/** Routes of this group; filled by the content helper. */
class ContentRoutes {
    static void register(BackendServer s) {
    }
}
