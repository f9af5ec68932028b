package unnamed;

import android.text.TextUtils;

import com.zentevia.asiaplay.activity.MainActivity;
import com.zentevia.asiaplay.appconfig.AppInitializedInfo;
import com.zentevia.asiaplay.appconfig.AppInitializedInfoCallback;
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import com.zentevia.asiaplay.dialog.UnavailableRegionDialog;
import com.zentevia.asiaplay.helper.TerritoryHelper;
import com.zentevia.asiaplay.helper.UserDeviceHelper;
import com.zentevia.asiaplay.tool.LoginTool;
import com.zentevia.asiaplay.tool.RecordTool;

/**
 * Hears the start-up configuration that MainActivityInitTask loads. When the region is to be
 * checked, the territory its geo info names becomes the app's (TerritoryHelper.applyGeoTerritory,
 * which tells the pages through a TerritoryEvent), and the region gate follows it: a territory the
 * service does not serve (for this member) covers the app with UnavailableRegionDialog, a served
 * one takes an earlier cover away and a signed-in member's device is checked with the backend (the
 * first commit's region-pass answer, unnamed/MainActivityCallback2.onResult): with no device id
 * stored this device is registered, otherwise it is updated under its id, and a device the backend
 * no longer knows (removed elsewhere) signs the member out to the sign-in. Then the welcome flow
 * runs with the territory known.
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
                if (LoginTool.isLogin()) {
                    if (TextUtils.isEmpty(RecordTool.getUserDeviceId())) {
                        UserDeviceHelper.registerCurrentDevice(activity);
                    } else {
                        UserDeviceHelper.updateDeviceInfo(activity, null, null);
                    }
                }
            } else {
                activity.showUnavailableRegionDialog();
            }
        }
        activity.postWelcomeDialogTask();
    }
}
