/*
 * Loads pages of GenericProgramModel items from the recommended configurations of the cached
 * client configuration. Each call builds a chain around a RecommendedVideoLimitTask with the
 * background scheduler and the main executor. Its result goes to a ProgramPageObserver holding the
 * requested page index and size, and errors go to ApiErrorHandler.
 */
package unnamed;

import android.content.Context;

import com.zentevia.asiaplay.cloud.models.GenericProgramModel;

import java.util.ArrayList;
import java.util.List;
import com.zentevia.asiaplay.appconfig.AppInitializedInfo;
import com.zentevia.asiaplay.utils.MainExecutor;

public final class GenericProgramPagingSource implements ItemFactory<GenericProgramModel> {
    public final Context context;
    public final Context appContext;

    public GenericProgramPagingSource(Context context, Context appContext) {
        this.context = context;
        this.appContext = appContext;
    }

    @Override
    public final boolean supportPaging() {
        return true;
    }

    @Override
    public final void getItemList(List<String> list, int pageIndex, int pageSize, ApiCallback<GenericProgramModel> apiCallback) {
        AppInitializedInfo appInitializedInfo = TypefaceAndScreenCache.getInstance().clientConfig;
        // Before a client configuration exists, a callback receives an empty list and a null
        // callback is simply skipped.
        if (appInitializedInfo != null) {
            new Source2(new r48(new RecommendedVideoLimitTask(this.context, appInitializedInfo.getRecommendedConfigurations())).e(SchedulerProvider.background), new nh2(MainExecutor.getMainExecutor())).a(new ResultConsumer(new ProgramPageObserver(this, apiCallback, this.appContext, pageIndex, pageSize), new ApiErrorHandler(apiCallback)));
            return;
        } else if (apiCallback != null) {
            apiCallback.onSuccess(new ArrayList());
            return;
        } else {
            return;
        }
    }
}
