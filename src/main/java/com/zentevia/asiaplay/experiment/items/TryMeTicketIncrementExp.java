/*
 * Lazily created shared instance; isEnabled reports the isAlwaysEnabled flag of the cached
 * AppInitializedInfo, or false while no info is cached.
 */
package com.zentevia.asiaplay.experiment.items;

import com.zentevia.asiaplay.appconfig.AppInitializedInfo;
import com.zentevia.asiaplay.cache.CommonCache;

public class TryMeTicketIncrementExp {

    public static TryMeTicketIncrementExp instance;

    public static TryMeTicketIncrementExp getInstance() {
        if (instance == null) {
            instance = new TryMeTicketIncrementExp();
        }
        return instance;
    }

    public boolean isEnabled() {
        AppInitializedInfo info = CommonCache.getInstance().getAppInitializedInfo();
        return info != null ? info.isAlwaysEnabled() : false;
    }
}
