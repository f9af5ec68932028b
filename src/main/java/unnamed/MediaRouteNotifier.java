/*
 * Static pass-through that hands a list of routes to the given route service's notifyRoutes.
 */
package unnamed;

import java.util.ArrayList;

public final class MediaRouteNotifier {

    public static void notifyRoutes(androidx.mediarouter.media.e routeService, ArrayList routes) {
        routeService.notifyRoutes(routes);
    }

}
