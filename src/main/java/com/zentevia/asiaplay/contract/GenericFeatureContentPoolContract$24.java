/*
 * Loads programs for a recommended feed. getItemList reads the cached app-initialized info,
 * resolves the recommended ids and a minimum count on the io scheduler, then switches to the main
 * executor to query program summaries for those ids. GenericFeatureContentPoolContract$24$1
 * filters that query's result by the minimum count. Missing app info, an error while resolving
 * ids, or an empty id list each produce an empty list without running the program query.
 */
package com.zentevia.asiaplay.contract;

import android.content.Context;

import androidx.core.util.Pair;

import com.zentevia.asiaplay.appconfig.AppInitializedInfo;
import com.zentevia.asiaplay.cache.CommonCache;
import com.zentevia.asiaplay.cloud.callback.CompatibleItemListCallback;
import com.zentevia.asiaplay.cloud.model3.GqlRecommendedConfigurations;
import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.helper.UserDiscoverSomethingNewTrackerHelper;
import com.zentevia.asiaplay.query.ProgramQuery;
import com.zentevia.asiaplay.utils.MainExecutor;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;


class GenericFeatureContentPoolContract$24 implements ItemListGettable<GenericProgramModel> {
    public final Context context;
    public final Context appContext;

    public GenericFeatureContentPoolContract$24(final Context context, final Context appContext) {
        this.context = context;
        this.appContext = appContext;
    }

    /**
     * idsAndMinCount holds the ids and the minimum count. offset and count are passed to the query
     * unchanged.
     */
    public final void loadProgramsForRecommendedIds(final CompatibleItemListCallback callback, final Context context, final int offset, final int count, final Pair<List<String>, Integer> idsAndMinCount) throws Throwable {
        // idsAndMinCount must be non-null; second is unboxed, so a null count would throw here.
        final List<String> ids = idsAndMinCount.first;
        final int minCount = idsAndMinCount.second;
        // An empty id list is answered with an empty list at once, so no query is sent without
        // ids.
        if (ids.size() == 0) {
            callback.onSuccess(new ArrayList<>());
            return;
        }
        // minCount becomes the threshold that the result handler compares against the reported
        // total.
        ProgramQuery.getProgramSummariesAsync(context, offset, count, ids, new GenericFeatureContentPoolContract$24$1(this, callback, minCount));
    }

    @Override
    public void getItemList(final List<String> list, final int offset, final int count, final CompatibleItemListCallback<GenericProgramModel> callback) {
        // The list argument is not read; the ids come from the recommended configuration instead.
        final AppInitializedInfo appInitializedInfo = CommonCache.getInstance().getAppInitializedInfo();
        if (appInitializedInfo != null) {
            // The configuration reference is read once on the calling thread and captured by the
            // callable below.
            final GqlRecommendedConfigurations recommendedConfigurations = appInitializedInfo.getRecommendedConfigurations();
            // Resolve the recommended ids in the background, then load their programs on the main executor
            Single.fromCallable(() -> {
                List<String> ids = new ArrayList<>();
                int minCount;
                if (recommendedConfigurations != null) {
                    // Ids are resolved with the field context, while the program query uses
                    // appContext.
                    ids = UserDiscoverSomethingNewTrackerHelper.initInstance().generateQueryInput(context, recommendedConfigurations);
                    minCount = UserDiscoverSomethingNewTrackerHelper.initInstance().getVideoLimit(context, recommendedConfigurations);
                } else {
                    // Without a configuration, ids stays empty and minCount is 0, so
                    // loadProgramsForRecommendedIds answers with an empty list.
                    minCount = 0;
                }
                return Pair.create(ids, minCount);
            }).subscribeOn(Schedulers.io()).observeOn(Schedulers.from(MainExecutor.getMainExecutor())).subscribe(pair -> loadProgramsForRecommendedIds(callback, this.appContext, offset, count, pair), throwable -> {
                if (callback != null) {
                    callback.onSuccess(new ArrayList<>());
                }
            });
        }
        else if (callback != null) {
            // Without cached app info no background work starts and the callback gets an empty
            // list directly.
            callback.onSuccess(new ArrayList<>());
        }
    }

    @Override
    public boolean supportPaging() {
        // Paging support comes from the interface's default.
        return ItemListGettable.super.supportPaging();
    }
}
