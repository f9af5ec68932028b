/*
 * Carries the app initialization info given to the constructor, kept in a mutable, nullable
 * property.
 */
package com.zentevia.asiaplay.event

import com.zentevia.asiaplay.appconfig.AppInitializedInfo

class AppInitializationConfigurationEvent(appInitializedInfo: AppInitializedInfo?) {
    var appInitializedInfo: AppInitializedInfo? = null

    init {
        this.appInitializedInfo = appInitializedInfo
    }
}
