/*
 * Defers loading a hot-pick curation until a string argument arrives. The constructor captures the
 * loader, context, selection result, curation model, recommended configurations and listener.
 * invoke passes these, in that order, together with the argument to
 * HotPickCurations.loadHotPickCuration, then returns Unit.
 */
package unnamed;

import android.content.Context;

import com.zentevia.asiaplay.cloud.model3.GqlRecommendedConfigurations;
import com.zentevia.asiaplay.cloud.models.GenericCurationModel;
import com.zentevia.asiaplay.commonlib.hotpick.model.HotPickSelectionResult;
import kotlin.Unit;

public final class HotPickSelectionFunction implements Callback {
    public final GenericCurationModel curationModel;
    public final Context context;
    public final GqlRecommendedConfigurations recommendedConfigs;
    public final ProgramListLoader hotPickController;
    public final GenreResultListener rollout;
    public final HotPickSelectionResult selectionResult;

    public HotPickSelectionFunction(ProgramListLoader hotPickController, Context context, HotPickSelectionResult selectionResult, GenericCurationModel curationModel, GqlRecommendedConfigurations recommendedConfigs, GenreResultListener rollout) {
        this.hotPickController = hotPickController;
        this.context = context;
        this.selectionResult = selectionResult;
        this.curationModel = curationModel;
        this.recommendedConfigs = recommendedConfigs;
        this.rollout = rollout;
    }

    @Override
    public final Object invoke(Object obj) {
        GenreResultListener callback = this.rollout;
        // The argument is cast to String, so an argument of any other type throws
        // ClassCastException. The listener goes last, as the load's callback parameter.
        HotPickCurations.loadHotPickCuration(this.hotPickController, this.context, (String) obj, this.selectionResult, this.curationModel, this.recommendedConfigs, callback);
        return Unit.INSTANCE;
    }
}
