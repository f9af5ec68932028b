/*
 * Callable that maps recommended configurations into a list through ConfigMapper and pairs it in a
 * w56 with the video limit of the discover-something-new behaviour configuration. Null
 * configurations give an empty list and a limit of 0.
 */
package unnamed;

import android.content.Context;

import com.zentevia.asiaplay.cloud.model3.GqlBehaviorContentConfigurations;
import com.zentevia.asiaplay.cloud.model3.GqlDiscoverSomethingNewConfiguration;
import com.zentevia.asiaplay.cloud.model3.GqlRecommendedConfigurations;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class RecommendedVideoLimitTask implements Callable {
    public final GqlRecommendedConfigurations recommendedConfigurations;
    public final Context context;

    public RecommendedVideoLimitTask(Context context, GqlRecommendedConfigurations gqlRecommendedConfigurations) {
        this.recommendedConfigurations = gqlRecommendedConfigurations;
        this.context = context;
    }

    @Override
    public final Object call() {
        ArrayList recommendedVideoConfigs = new ArrayList();
        // Stays 0 unless the context, behaviorContent and discoverSomethingNewRelated are all
        // non-null. For example, videoLimit 12 with all of them present yields (list, 12), while a
        // null behaviorContent yields (list, 0).
        int userVideoLimit = 0;
        GqlRecommendedConfigurations gqlRecommendedConfigurations = this.recommendedConfigurations;
        if (gqlRecommendedConfigurations != null) {
            recommendedVideoConfigs = ConfigMapper.getInstance().map(this.context, gqlRecommendedConfigurations);
            // Only throws if the singleton is null; the result is discarded.
            ConfigMapper.getInstance().getClass();
            Context context = this.context;
            if (context != null) {
                GqlBehaviorContentConfigurations behaviorContentConfigurations = gqlRecommendedConfigurations.behaviorContent;
                if (behaviorContentConfigurations != null) {
                    GqlDiscoverSomethingNewConfiguration discoverSomethingNewConfiguration = behaviorContentConfigurations.discoverSomethingNewRelated;
                    if (discoverSomethingNewConfiguration != null) {
                        userVideoLimit = discoverSomethingNewConfiguration.videoLimit;
                    }
                }
            }
        }
        return new w56<>(recommendedVideoConfigs, Integer.valueOf(userVideoLimit));
    }
}
