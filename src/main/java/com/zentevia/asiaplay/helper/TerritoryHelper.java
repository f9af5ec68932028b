package com.zentevia.asiaplay.helper;

import android.content.Context;
import android.text.TextUtils;

import com.zentevia.asiaplay.API;
import com.zentevia.asiaplay.cloud.model.GeoInfo;
import com.zentevia.asiaplay.event.TerritoryEvent;
import com.zentevia.asiaplay.region.RegionSku;
import com.zentevia.asiaplay.tool.CrashlyticUtils;
import com.zentevia.asiaplay.tool.LoginTool;
import com.zentevia.asiaplay.tool.RecordTool;

import org.greenrobot.eventbus.EventBus;

public class TerritoryHelper {
    public static String[] supportedTerritoryCodes = {"TW", "ID", "SG"};

    public static String getRegionSku() {
        return RegionSku.getTerritoryCode();
    }

    //========================================================================================================
    // utils for check supported territory
    //========================================================================================================

    /**
     * Supported territories are [TW], [ID] and [SG]
     */
    public static boolean isSupportedTerritory(String territoryCode) {
        // Matching is exact and case-sensitive: "tw" is not supported, and null is never
        // supported.
        if (territoryCode != null) {
            for (String code : supportedTerritoryCodes) {
                if (TextUtils.equals(territoryCode, code)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The core logic for territory support validation
     * A guest user only needs a supported client territory.
     * A logged-in user also needs the server territory to be unset or equal to the client territory.
     *
     * @param clientTerritoryCode front-end side assigned territory
     * @param loggedIn is user logged in
     * @param pendingServerTerritoryCode territory of the account, may be null
     */
    public static boolean isTerritoryAllowed(String clientTerritoryCode, boolean loggedIn, String pendingServerTerritoryCode) {
        if (loggedIn) {
            if (isSupportedTerritory(clientTerritoryCode)) {
                // Example: client "ID" with server null or "ID" is allowed, with server "SG" it is
                // not.
                return (pendingServerTerritoryCode == null || TextUtils.equals(pendingServerTerritoryCode, clientTerritoryCode));
            } else {
                return false;
            }
        } else {
            //if not login, simple check by value
            return isSupportedTerritory(clientTerritoryCode);
        }
    }

    /**
     * Checks the given territory against the login state and the account territory
     */
    public static boolean isTerritoryAllowedForAccount(Context context, String isoTerritory) {
        // Returns true for a logged-in user whose account territory is null or empty, before any
        // support check.
        final boolean loggedIn = LoginTool.isLogin();
        String accountTerritory = RecordTool.getAccountTerritory();

        // logged in without an account territory is always allowed
        if (loggedIn && TextUtils.isEmpty(accountTerritory)) {
            return true;
        }

        // For guests the account territory is passed but not used by isTerritoryAllowed.
        return isTerritoryAllowed(isoTerritory, loggedIn, accountTerritory);
    }

    //========================================================================================================
    // Geo Info Data Restore Logic
    // which is processed after geo request response
    // and territory change process
    //========================================================================================================

    /**
     * Switches to the territory of the geo info and optionally posts a [TerritoryEvent]
     * from the previous territory to the new one
     */
    public static void applyGeoTerritory(Context context, GeoInfo geoInfo, boolean sendTerritoryEvent) {
        if (context == null) {
            return;
        }

        if (geoInfo != null) {
            // The old region is read before switchTerritory, which reinitializes RegionSku.
            String oldRegion = getRegionSku();
            if (oldRegion == null) {
                // Without a region sku, the stored iso code stands in as the old territory.
                oldRegion = RecordTool.getTerritoryIsoCode();
            }

            // The switch happens whenever geoInfo is present, whether or not an event is sent.
            switchTerritory(context, geoInfo.isoCode);

            if (sendTerritoryEvent) {
                TerritoryEvent territoryEvent = new TerritoryEvent(oldRegion, geoInfo.isoCode);
                EventBus.getDefault().post(territoryEvent);
            }
        }
    }

    /**
     * Posts a changed [TerritoryEvent] to "NA-COUNTRY" and switches to that territory,
     * only if [sendTerritoryEvent] is set
     */
    public static void applyNaTerritory(Context context, GeoInfo geoInfo, boolean sendTerritoryEvent) {
        if (context == null) {
            return;
        }

        if (sendTerritoryEvent) {
            // The event is built before switchTerritory, so its old territory is still the current
            // one.
            TerritoryEvent territoryEvent = new TerritoryEvent(getRegionSku(), "NA-COUNTRY");
            territoryEvent.setChanged(true);
            EventBus.getDefault().post(territoryEvent);

            // Without sendTerritoryEvent the territory is left unchanged.
            switchTerritory(context, "NA-COUNTRY");
        }
    }

    /**
     * core switch territory logic: stores the territory and reinitializes the dependent services
     *
     * @param isoCode territory iso code for the target country
     */
    public static void switchTerritory(Context context, String isoCode) {
        if (context == null) {
            return;
        }

        // The iso code is stored first, so every following step runs after the new territory is
        // recorded.
        RecordTool.setTerritoryIsoCode(isoCode);

        //refresh region sku and initialize territory by region sku
        RegionSku.initTerritory(context);

        CrashlyticUtils.setTerritory(isoCode);

        // API is reloaded with the new territory before reset; keep this order.
        API.reload(context);
        API.reset();
    }
}
