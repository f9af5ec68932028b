/*
 * Loads the curation package through GraphQL, keeps the latest one in currentPackage and decides
 * whether a reload is needed. fetchCurationPackage converts and stores the package, records the
 * fetch time and saves the package's updated and published dates; checkForUpdates later compares
 * those saved dates with the server's to tell the caller whether to reload. isSamePackage compares
 * two packages by version, both dates and both type fields.
 */
package com.zentevia.asiaplay.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zentevia.asiaplay.cloud.callback.GqlApiCallback;
import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors;
import com.zentevia.asiaplay.cloud.model3.GqlCurationPackage;
import com.zentevia.asiaplay.cloud.model3.GqlCurationPackageUpdateTime;
import com.zentevia.asiaplay.cloud.models.GenericCurationPackageModel;
import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils;
import com.zentevia.asiaplay.cloud.utils.ParseDateUtils;
import com.zentevia.asiaplay.query.ProgramQuery;
import com.zentevia.asiaplay.storage.RecordKey;
import com.zentevia.asiaplay.storage.StorageFactory;
import com.zentevia.asiaplay.tool.RecordTool;

import java.util.Date;

public class ZenteViaCurationPackage {

    /**
     * Written from the fetch callback; volatile so other threads read the newest reference.
     */
    public static volatile GenericCurationPackageModel currentPackage;

    public interface GenericCurationPackageModelListener {
        void onPackageLoaded(GenericCurationPackageModel currentPackage);
    }

    public interface GenericCurationPackageReloadListener {
        void onUpdateChecked(boolean isNeedToReload);
    }

    /**
     * Reload is reported when either saved date is missing or differs from the server's; a server
     * date that fails to parse never equals a saved one, so it also counts as changed. Example:
     * saved publish date matches but saved update date differs, so true is passed. A failed call
     * reports false; a null body reports nothing.
     */
    public static void checkForUpdates(Context context, final GenericCurationPackageReloadListener reloadListener) {
        ProgramQuery.getCurationPackageUpdateTime(context, new GqlApiCallback<GqlCurationPackageUpdateTime>() {
            @Override
            public void onSuccess(GqlCurationPackageUpdateTime updateTimeItem) {

                if (updateTimeItem != null) {
                    Date gqlUpdatedDate = ParseDateUtils.parseDate(updateTimeItem.updatedDate);
                    Date gqlPublishedDate = ParseDateUtils.parseDate(updateTimeItem.publishedDate);


                    String localUpdateTime = RecordTool.getUserCurationConfigUpdateDate();
                    String localPublishTime = RecordTool.getUserCurationConfigPublishDate();
                    Date localUpdatedDate = ParseDateUtils.parseDate(localUpdateTime);
                    Date localPublishedDate = ParseDateUtils.parseDate(localPublishTime);

                    boolean isPublishDateChanged = localPublishedDate == null || !localPublishedDate.equals(gqlPublishedDate)
                            || localUpdatedDate == null || !localUpdatedDate.equals(gqlUpdatedDate);

                    if (reloadListener != null) {
                        reloadListener.onUpdateChecked(isPublishDateChanged);
                    }

                }
            }

            @Override
            public void onFailure(Throwable throwable, GqlBaseErrors gqlBaseErrors) {

                if (reloadListener != null) {
                    reloadListener.onUpdateChecked(false);
                }
            }
        });
    }

    /**
     * A non-null package reaches the listener on whatever thread the fetch callback uses, while a
     * null result is posted to the main thread. The listener must be non-null, and the return
     * value is always true.
     */
    public static boolean loadCurationPackage(final Context context, boolean isDeviceSwitchedToOnline, final GenericCurationPackageModelListener listener) {

        final Handler handler = new Handler(Looper.getMainLooper());
        fetchCurationPackage(context, new GenericCurationPackageModelListener() {
            @Override
            public void onPackageLoaded(GenericCurationPackageModel newPackage) {

                if (newPackage != null) {
                    listener.onPackageLoaded(newPackage);
                    return;
                }

                handler.post(() -> {
                    listener.onPackageLoaded(null);
                });
            }

        });
        return true;
    }

    /**
     * On success the package is stored before the fetch time and dates are saved, and the listener
     * runs last, so a checkForUpdates issued from it compares against the new dates. A failed call
     * passes null to the listener.
     */
    public static void fetchCurationPackage(final Context context, final GenericCurationPackageModelListener listener) {

        ProgramQuery.getCurationPackage(context, new GqlApiCallback<GqlCurationPackage>() {
            @Override
            public void onSuccess(GqlCurationPackage gqlCurationPackage) {

                if (gqlCurationPackage != null) {
                    currentPackage = GenericModelUtils.toCurationPackageModel(gqlCurationPackage);

                    StorageFactory.INSTANCE.getLocalStorage(context, RecordKey.HomeListConfigTime)
                            .put(RecordKey.HomeListConfigTime, System.currentTimeMillis());

                    if (currentPackage.updatedDate != null) {
                        RecordTool.setUserCurationConfigUpdateDate(currentPackage.updatedDate);
                    }
                    if (currentPackage.publishedDate != null) {
                        RecordTool.setUserCurationConfigPublishDate(currentPackage.publishedDate);
                    }

                    if (listener != null) {
                        listener.onPackageLoaded(currentPackage);
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable, GqlBaseErrors gqlBaseErrors) {

                if (listener != null) {
                    listener.onPackageLoaded(null);
                }
            }
        });
    }

    /**
     * The same reference, both null included, is equal; exactly one null is not; otherwise version
     * must match by == and the dates and both type fields by TextUtils.equals.
     */
    public static boolean isSamePackage(GenericCurationPackageModel past, GenericCurationPackageModel newPackage) {

        if (past == newPackage) {
            return true;
        }

        boolean isSamePackage = past != null && newPackage != null
                && past.version == newPackage.version
                && TextUtils.equals(past.updatedDate, newPackage.updatedDate)
                && TextUtils.equals(past.publishedDate, newPackage.publishedDate)
                && TextUtils.equals(past.type, newPackage.type)
                && TextUtils.equals(past.packageType, newPackage.packageType);

        return isSamePackage;
    }

}
