/*
 * Callback that receives the next curation's identifier and starts loading that hot-pick curation.
 * It passes the loader, context, hot-pick selection, current curation, recommended configurations
 * and result callback captured at construction, and returns Unit. The loading and the delivery of
 * results happen in HotPickCurationLoader and the RwCallback, not here.
 */
package unnamed;

import android.content.Context;

import com.zentevia.asiaplay.cloud.model3.GqlRecommendedConfigurations;
import com.zentevia.asiaplay.cloud.models.GenericCurationModel;
import com.zentevia.asiaplay.commonlib.hotpick.model.HotPickSelectionResult;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class NextCurationCallback implements Callback {
    public final ProgramListLoader loader;
    public final Context context;
    public final HotPickSelectionResult hotPickSelectionResult;
    public final GenericCurationModel curation;
    public final GqlRecommendedConfigurations gqlRecommendedConfigurations;
    public final RwCallback callback;

    public NextCurationCallback(ProgramListLoader programListLoader, Context context, HotPickSelectionResult hotPickSelectionResult, GenericCurationModel genericCurationModel, GqlRecommendedConfigurations gqlRecommendedConfigurations, RwCallback rwCallback) {
        this.loader = programListLoader;
        this.context = context;
        this.hotPickSelectionResult = hotPickSelectionResult;
        this.curation = genericCurationModel;
        this.gqlRecommendedConfigurations = gqlRecommendedConfigurations;
        this.callback = rwCallback;
    }

    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        // A null identifier throws NullPointerException naming nextCuration, before any loading
        // starts.
        Intrinsics.checkNotNullParameter(str, "nextCuration");
        HotPickCurationLoader.loadHotPickCuration(this.loader, this.context, str, this.hotPickSelectionResult, this.curation, this.gqlRecommendedConfigurations, this.callback);
        return Unit.INSTANCE;
    }
}
