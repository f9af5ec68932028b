/*
 * Callback interface that receives an AppInitializedInfo through its single method.
 */
package com.zentevia.asiaplay.appconfig;

public interface AppInitializedInfoCallback {

    void onAppInitialized(AppInitializedInfo appInitializedInfo);
}
