/*
 * Forwards the session id to the router's notifySessionReleased call.
 */
package unnamed;

public final class MediaRouteHelper {
    public static void releaseSession(androidx.mediarouter.media.e router, String sessionId) {
        router.notifySessionReleased(sessionId);
    }
}
