/*
 * Runnable that clears the owner's loading flag and then starts a hot-pick curation load. With no
 * selection, it loads a mobile curation built from the default strategy. Otherwise it derives an
 * experiment tag from the A/B group, logs that tag when present, and loads the curation named by
 * the selection, together with the recommended configurations.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.zentevia.asiaplay.cloud.model3.GqlRecommendedConfigurations;
import com.zentevia.asiaplay.cloud.models.GenericCurationModel;
import com.zentevia.asiaplay.commonlib.hotpick.HotPickManager;
import com.zentevia.asiaplay.commonlib.hotpick.abtest.ABTestGroup;
import com.zentevia.asiaplay.commonlib.hotpick.abtest.HotPickABTestManager;
import com.zentevia.asiaplay.commonlib.hotpick.model.HotPickSelectionResult;
import com.zentevia.asiaplay.commonlib.hotpick.model.StrategyType;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.fragment.GenericFeatureFragment.CurationCallback;

import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;

public final class HotPickRunnable implements Runnable {
    public final ProgramListLoader owner;
    public final HotPickManager hotPickManager;
    public final HotPickSelectionResult selection;
    public final Context context;
    public final GenericCurationModel curation;
    public final CurationCallback fragmentCallback;
    public final GqlRecommendedConfigurations configurations;
    public final ProgramListLoader viewHolder;

    public HotPickRunnable(ProgramListLoader owner, HotPickManager hotPickManager, HotPickSelectionResult selection, Context context, GenericCurationModel curation, CurationCallback fragmentCallback, GqlRecommendedConfigurations configurations, ProgramListLoader view) {
        this.owner = owner;
        this.hotPickManager = hotPickManager;
        this.selection = selection;
        this.context = context;
        this.curation = curation;
        this.fragmentCallback = fragmentCallback;
        this.configurations = configurations;
        this.viewHolder = view;
    }

    @Override
    public final void run() {
        ProgramListLoader owner = this.owner;
        // Cleared first, so the flag is reset on both load paths.
        owner.loading = false;
        HotPickABTestManager abTestManager = this.hotPickManager.abTestManager;
        Objects.toString(abTestManager.group);
        int logLevel = CPLog.LOG_LEVEL;
        HotPickSelectionResult selection = this.selection;
        Context context = this.context;
        GenericCurationModel curation = this.curation;
        CurationCallback callback = this.fragmentCallback;
        if (selection == null) {
            // No selection: fall back to the default strategy.
            StrategyType defaultType = StrategyType.DEFAULT;
            // The default strategy id fills both fields of the synthetic selection. This path logs
            // no experiment and passes no configurations.
            HotPickCurationLoader.loadMobileHotPickCuration(owner, context, new HotPickSelectionResult(defaultType.getId(), defaultType.getId()), curation, callback);
            return;
        }

        ABTestGroup group = abTestManager.group;
        String experimentTag;
        if (group != null) {
            String experimentName;
            // GROUP_A maps to exp_0 and GROUP_B to exp_1, so GROUP_B yields the tag
            // "hp_personalized$exp_1". Any other group value throws NoWhenBranchMatchedException.
            switch (group) {
                case GROUP_A:
                    experimentName = "exp_0";
                    break;
                case GROUP_B:
                    experimentName = "exp_1";
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }

            experimentTag = "hp_personalized$".concat(experimentName);
        } else {
            // With no group assigned, the experiment logging step is skipped.
            experimentTag = null;
        }

        if (experimentTag != null) {
            // Logs against the view holder's context, not the context used for loading.
            AppLifecycleDispatcher.getInstance().logExperiment(this.viewHolder.context, experimentTag);
        }

        Handler handler = HotPickCurationLoader.mainHandler;
        // Passes the curation id separately as well as the whole selection.
        HotPickCurationLoader.loadHotPickCuration(owner, context, selection.getCurationId(), selection, curation, this.configurations, callback);
    }
}
