/*
 * Callback that captures a program loader, a context, a hot-pick selection, a curation model,
 * recommendation configurations and genre rules. On accept it passes all of them, together with
 * the received string, to HotPickCurationLoader.loadHotPickCuration. The received value is the
 * only per-call input; everything else is fixed at construction, so repeated calls on one instance
 * reuse the same selection and curation.
 */
package unnamed;

import android.content.Context;

import com.zentevia.asiaplay.cloud.model3.GqlRecommendedConfigurations;
import com.zentevia.asiaplay.cloud.models.GenericCurationModel;
import com.zentevia.asiaplay.commonlib.hotpick.model.HotPickSelectionResult;
import kotlin.Unit;

public final class HotPickSelectionAction implements Callback {

    /**
     * All captured references are final and are assigned once by the constructor.
     */
    public final ProgramListLoader repository;
    public final Context context;

    public final HotPickSelectionResult selection;
    public final GenericCurationModel curation;
    public final GqlRecommendedConfigurations configurations;
    public final GenreResultListener recommendationRules;

    public HotPickSelectionAction(ProgramListLoader repository,
                                  Context context,
                                  HotPickSelectionResult selection,
                                  GenericCurationModel curation,
                                  GqlRecommendedConfigurations configurations,
                                  GenreResultListener recommendationRules) {
        this.repository = repository;
        this.context = context;
        this.selection = selection;
        this.curation = curation;
        this.configurations = configurations;
        this.recommendationRules = recommendationRules;
    }

    @Override
    public final Object accept(Object value) {
        HotPickSelectionResult selection = this.selection;
        GenericCurationModel curation = this.curation;
        GqlRecommendedConfigurations configurations = this.configurations;
        GenreResultListener rules = this.recommendationRules;
        HotPickCurationLoader.loadHotPickCuration(repository, context, (String) value, selection, curation, configurations, rules);
        return Unit.INSTANCE;
    }
}
