/*
 * Handles the geo lookup reply for MainActivity. On success it records the territory on the
 * activity, saves a GeoInfo built from the reply, and reports through the BooleanCallback whether
 * that territory is supported. On an error carrying code core-0100 it logs the account out.
 */
package com.zentevia.asiaplay.activity;

import android.text.TextUtils;

import com.zentevia.asiaplay.cloud.model.GeoInfo;
import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors;
import com.zentevia.asiaplay.cloud.model3.GqlGeoInfo;
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;

import unnamed.AccountLogoutUtils;
import unnamed.AppSettings;
import unnamed.ErrorParser;
import unnamed.GqlRequestCallback;

public final class GeoInfoCallback implements GqlRequestCallback {

    public final MainActivity activity;
    public final MainActivity.BooleanCallback callback;

    public GeoInfoCallback(final MainActivity activity, final MainActivity.BooleanCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onError(Throwable th2, GqlBaseErrors gqlBaseErrors) {
        // Other errors, and errors with no GqlBaseErrors, do nothing, and the callback is not
        // invoked.
        if (gqlBaseErrors != null && ErrorParser.hasErrorCode(gqlBaseErrors, "core-0100"))
            AccountLogoutUtils.logout(this.activity.getApplication());
    }

    @Override
    public final void onSuccess(final Object o) {
        final GqlGeoInfo gqlGeoInfo = (GqlGeoInfo) o;
        // A null reply or a destroyed activity returns early without calling callback, so callers
        // cannot rely on always getting a result.
        if (gqlGeoInfo == null) {
            return;
        }
        final MainActivity mainActivity = this.activity;
        if (PageLifeUtils.isActivityDestroyed(mainActivity)) {
            return;
        }
        // newGeo is set first because the supported check at the end reads it.
        mainActivity.newGeo = gqlGeoInfo.territory;
        final GeoInfo geo2 = new GeoInfo();
        geo2.isoCode = gqlGeoInfo.territory;
        geo2.publicIp = gqlGeoInfo.publicIp;
        geo2.countryName = null;
        TextUtils.equals(AppSettings.savedTerritory, mainActivity.newGeo);
        AccountLogoutUtils.saveGeoInfo(mainActivity, geo2, true);
        this.callback.onResult(AccountLogoutUtils.isTerritorySupported(mainActivity.newGeo));
    }
}
