/*
 * Callback that captures a loader, context, hot-pick selection result, curation model, recommended
 * configurations and a genre listener, then forwards them together with the string it receives to
 * HotPickCurationLoader.handleSelection.
 */
package unnamed;

import android.content.Context;

import com.zentevia.asiaplay.cloud.model3.GqlRecommendedConfigurations;
import com.zentevia.asiaplay.cloud.models.GenericCurationModel;
import com.zentevia.asiaplay.commonlib.hotpick.model.HotPickSelectionResult;
import kotlin.Unit;

public final class HotPickSelectionHandler implements Callback {
    public final ProgramListLoader host;
    public final Context context;
    public final HotPickSelectionResult selectionResult;
    public final GenericCurationModel curationModel;
    public final GqlRecommendedConfigurations configurations;
    public final GenreResultListener listener;

    public HotPickSelectionHandler(ProgramListLoader host, Context context, HotPickSelectionResult selectionResult, GenericCurationModel curationModel, GqlRecommendedConfigurations configurations, GenreResultListener listener) {
        this.host = host;
        this.context = context;
        this.selectionResult = selectionResult;
        this.curationModel = curationModel;
        this.configurations = configurations;
        this.listener = listener;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a String; any other type throws ClassCastException, while null
        // passes through the cast unchanged.
        String it = (String) obj;
        HotPickCurationLoader.handleSelection(this.host, this.context, it, this.selectionResult, this.curationModel, this.configurations, this.listener);
        return Unit.INSTANCE;
    }
}
