package unnamed;

import com.zentevia.asiaplay.activity.MainActivity;
import com.zentevia.asiaplay.appconfig.AppInitializedInfo;
import com.zentevia.asiaplay.appconfig.AppInitializedInfoCallback;
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import com.zentevia.asiaplay.dialog.UnavailableRegionDialog;
import com.zentevia.asiaplay.helper.TerritoryHelper;

/**
 * Hears the start-up configuration that MainActivityInitTask loads. When the region is to be
 * checked, the territory its geo info names becomes the app's (TerritoryHelper.applyGeoTerritory,
 * which tells the pages through a TerritoryEvent), and the region gate follows it: a territory the
 * service does not serve (for this member) covers the app with UnavailableRegionDialog, a served
 * one takes an earlier cover away; then the welcome flow runs with the territory known.
 */
public final class RegionCallback implements AppInitializedInfoCallback {
    public final MainActivity activity;
    public final boolean checkRegion;

    public RegionCallback(MainActivity activity, boolean checkRegion) {
        this.activity = activity;
        this.checkRegion = checkRegion;
    }

    @Override
    public void onAppInitialized(AppInitializedInfo appInitializedInfo) {
        if (PageLifeUtils.isActivityDestroyed(activity)) {
            return;
        }
        if (checkRegion && appInitializedInfo != null && appInitializedInfo.getGeoInfo() != null) {
            TerritoryHelper.applyGeoTerritory(activity, appInitializedInfo.getGeoInfo(), true);
            activity.newGeo = appInitializedInfo.getGeoInfo().isoCode;
            if (TerritoryHelper.isTerritoryAllowedForAccount(activity, activity.newGeo)) {
                activity.dismissDialog(UnavailableRegionDialog.class);
            } else {
                activity.showUnavailableRegionDialog();
            }
        }
        activity.postWelcomeDialogTask();
    }
}
