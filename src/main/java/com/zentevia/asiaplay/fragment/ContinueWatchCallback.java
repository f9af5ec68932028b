package com.zentevia.asiaplay.fragment;

import java.util.List;

import org.json.JSONObject;

import unnamed.ApiCallback;
import unnamed.AppSettings;
import unnamed.BarcodeWriterBase;
import unnamed.ProgramUtil;

/**
 * Forwards results to callback. When callback is null, both success and failure are dropped.
 */
public class ContinueWatchCallback extends BarcodeWriterBase {
    public final ApiCallback callback;
    public ContinueWatchCallback(ApiCallback callback) {
        super(13);
        this.callback = callback;
    }

    @Override
    public void onFailure(int i, JSONObject jSONObject, String str, Throwable th) {
        if (this.callback != null) {
            this.callback.onFailure(i, jSONObject, str, th);
        }
    }

    @Override
    public void onSuccess(Object result) {
        List data = (List) result;
        List list = null;
        // A null response is reported as success with a null list, not as a failure. A non-null
        // one is wrapped for the current region.
        if (data != null) {
            list = ProgramUtil.wrapProgramsForRegion(AppSettings.currentRegion, data);
        }
        if (this.callback != null) {
            this.callback.onSuccess(list);
        }
    }
}
