/*
 * A Callback that stores a program-list loader, context, hot-pick selection, curation model,
 * recommended configurations and a genre result listener when it is built. When invoke receives a
 * string, it passes that string and all six stored values to
 * HotPickCurationLoader.loadHotPickCuration in one call.
 */
package unnamed;

import android.content.Context;

import com.zentevia.asiaplay.cloud.model3.GqlRecommendedConfigurations;
import com.zentevia.asiaplay.cloud.models.GenericCurationModel;
import com.zentevia.asiaplay.commonlib.hotpick.model.HotPickSelectionResult;

public final class HotPickSelectionContinuation implements Callback {
    public final Context context;
    public final GenreResultListener callbackScope;
    public final GenericCurationModel curationModel;
    public final GqlRecommendedConfigurations configurations;
    public final ProgramListLoader loader;
    public final HotPickSelectionResult selection;

    public HotPickSelectionContinuation(ProgramListLoader loader, Context context, HotPickSelectionResult selection,
            GenericCurationModel curationModel, GqlRecommendedConfigurations configurations,
            GenreResultListener callbackScope) {
        this.loader = loader;
        this.context = context;
        this.selection = selection;
        this.curationModel = curationModel;
        this.configurations = configurations;
        this.callbackScope = callbackScope;
    }

    @Override // unnamed.Callback
    public final Object invoke(Object obj) {
        // The argument must be a String or null; any other type makes the cast throw
        // ClassCastException before loading starts.
        HotPickCurationLoader.loadHotPickCuration(this.loader, this.context, (String) obj, this.selection, this.curationModel, this.configurations, this.callbackScope);
        // Returns the shared NoResult marker because the loading call itself produces no value.
        return NoResult.INSTANCE;
    }
}
