/*
 * Handles the result of a curation package request. On success it converts the GraphQL package to
 * a model, caches it in the static CurationHolder.curationPackage, stamps the load time in device
 * storage, records the package's update and publish dates through RecordTool, and hands the model
 * to the callback. On error the callback receives null instead.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils;

import android.content.Context;

import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors;
import com.zentevia.asiaplay.cloud.model3.GqlCurationPackage;
import com.zentevia.asiaplay.tool.RecordTool;

public final class CurationConfigLoader implements GqlRequestCallback {
    public final Context context;
    public final CurationCallbackWrapper callback;

    public CurationConfigLoader(final Context context, final CurationCallbackWrapper callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void onError(final Throwable throwable, final GqlBaseErrors gqlBaseErrors) {
        callback.onPackageLoaded(null);
    }

    @Override
    public final void onSuccess(final Object data) {
        final GqlCurationPackage gqlCurationPackage = (GqlCurationPackage) data;
        // A null package on success calls no callback at all, unlike onError, which reports null.
        if (gqlCurationPackage != null) {
            CurationHolder.curationPackage = GenericModelUtils.toCurationPackageModel(gqlCurationPackage);
            StorageRegistry.INSTANCE.createStorage(this.context, DeviceStorageKey.HomeListConfigTime).putLong(DeviceStorageKey.HomeListConfigTime, System.currentTimeMillis());
            // Each date is recorded only when present, so RecordTool never receives a null date.
            if (CurationHolder.curationPackage.updatedDate != null) {
                RecordTool.setUserCurationConfigUpdateDate(CurationHolder.curationPackage.updatedDate);
            }
            if (CurationHolder.curationPackage.publishedDate != null) {
                RecordTool.setUserCurationConfigPublishDate(CurationHolder.curationPackage.publishedDate);
            }
            this.callback.onPackageLoaded(CurationHolder.curationPackage);
        }
    }
}
