/*
 * Callback that captures a loader, context, selection result, curation model, configuration and
 * listener. When invoked with a string, it passes that string and the captured values to
 * HotPickCurationLoader.loadHotPickCuration. The argument must be a String or the cast throws, and
 * Unit is returned on every call.
 */
package unnamed;

import android.content.Context;

import com.zentevia.asiaplay.cloud.model3.GqlRecommendedConfigurations;
import com.zentevia.asiaplay.cloud.models.GenericCurationModel;
import com.zentevia.asiaplay.commonlib.hotpick.model.HotPickSelectionResult;
import kotlin.Unit;

public final class HotPickSelectionAction2 implements Callback {
    public final Context context;
    public final GqlRecommendedConfigurations curation;
    public final HotPickSelectionResult hotPickResult;
    public final ProgramListLoader invoices;
    public final GenericCurationModel record;
    public final GenreResultListener strategy;

    public HotPickSelectionAction2(ProgramListLoader programListLoader, Context context, HotPickSelectionResult hotPickSelectionResult, GenericCurationModel genericCurationModel, GqlRecommendedConfigurations gqlRecommendedConfigurations, GenreResultListener genreResultListener) {
        this.invoices = programListLoader;
        this.context = context;
        this.hotPickResult = hotPickSelectionResult;
        this.record = genericCurationModel;
        this.curation = gqlRecommendedConfigurations;
        this.strategy = genreResultListener;
    }

    @Override
    public final Object invoke(Object obj) {
        HotPickCurationLoader.loadHotPickCuration(this.invoices, this.context, (String) obj, this.hotPickResult, this.record, this.curation, this.strategy);
        return Unit.INSTANCE;
    }
}
