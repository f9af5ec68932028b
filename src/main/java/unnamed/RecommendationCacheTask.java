/*
 * Runs once on an executor to push recommendation settings into the local user-recommendation
 * table. From the behaviour-content configuration it derives a cutoff time and two record limits,
 * each -1 when missing, passes them to updateLastHappened, then shuts down the executor it was
 * given.
 */
package unnamed;

import android.content.Context;

import com.zentevia.asiaplay.cloud.model3.GqlBehaviorContentConfiguration;
import com.zentevia.asiaplay.cloud.model3.GqlBehaviorContentConfigurations;
import com.zentevia.asiaplay.cloud.model3.GqlRecommendedConfigurations;
import com.zentevia.asiaplay.commonlib.helper.AdvancedUserRecommendationMediaRecordHelper;
import com.zentevia.asiaplay.commonlib.room.CommonLibRoomDatabase;
import com.zentevia.asiaplay.commonlib.room.CommonLibRoomDatabaseHelper;
import com.zentevia.asiaplay.commonlib.room.dao.UserRecommendationDao;
import com.zentevia.asiaplay.commonlib.time.SimpleDuration;

import java.util.concurrent.ExecutorService;

public final class RecommendationCacheTask implements Runnable {
    public final Context context;
    public final GqlRecommendedConfigurations configurations;
    /**
     * The executor this task runs on; it is shut down at the end of run.
     */
    public final ExecutorService executor;

    public RecommendationCacheTask(RecommendationManager recommendationManager, Context context, GqlRecommendedConfigurations gqlRecommendedConfigurations, ExecutorService executorService) {
        this.context = context;
        this.configurations = gqlRecommendedConfigurations;
        this.executor = executorService;
    }

    @Override
    public final void run() {
        long ttlMillis;
        long since;
        GqlRecommendedConfigurations gqlRecommendedConfigurations = this.configurations;
        if (gqlRecommendedConfigurations != null) {
            GqlBehaviorContentConfigurations gqlBehaviorContentConfigurations = gqlRecommendedConfigurations.behaviorContent;
            String ttlDuration = gqlBehaviorContentConfigurations == null ? null : gqlBehaviorContentConfigurations.ttlDuration;
            // A missing or unparseable duration both leave ttlMillis at -1, which later means no
            // cutoff.
            if (ttlDuration == null) {
                ttlMillis = -1;
            } else {
                try {
                    // Example: a duration of 3600 seconds gives 3,600,000 ms.
                    ttlMillis = SimpleDuration.parse(ttlDuration).seconds * 1000;
                } catch (Exception ignored) {
                    ttlMillis = -1;
                }
            }
            GqlBehaviorContentConfigurations gqlBehaviorContentConfigurations2 = gqlRecommendedConfigurations.behaviorContent;
            GqlBehaviorContentConfiguration viewItemPage;
            // -1 when either the behaviour configuration or its viewItemPage entry is missing.
            int viewItemLimit = gqlBehaviorContentConfigurations2 == null || (viewItemPage = gqlBehaviorContentConfigurations2.viewItemPage) == null ? -1 : viewItemPage.recordLimit;
            int relatedLimit = -1;
            if (gqlBehaviorContentConfigurations2 != null) {
                GqlBehaviorContentConfiguration itemPageRelated = gqlBehaviorContentConfigurations2.itemPageRelated;
                if (itemPageRelated != null) {
                    relatedLimit = itemPageRelated.recordLimit;
                }
            }
            // A TTL of zero still gives a cutoff, equal to the current time; only the -1 marker
            // gives a cutoff of -1.
            if (ttlMillis >= 0) {
                // With a one-hour TTL the cutoff is the current time minus 3,600,000 ms.
                since = System.currentTimeMillis() - ttlMillis;
            } else {
                since = -1;
            }
            AdvancedUserRecommendationMediaRecordHelper.COMPANION.getClass();
            AdvancedUserRecommendationMediaRecordHelper.Companion.getInstance().getClass();
            Context context = this.context;
            CommonLibRoomDatabaseHelper.INSTANCE.getClass();
            CommonLibRoomDatabase commonLibRoomDatabase = CommonLibRoomDatabaseHelper.getDatabase(context);
            // No database or no DAO skips the update without error.
            if (commonLibRoomDatabase != null) {
                UserRecommendationDao userRecommendationDao = commonLibRoomDatabase.getUserRecommendationDao();
                if (userRecommendationDao != null) {
                    userRecommendationDao.updateLastHappened(viewItemLimit, since, relatedLimit);
                }
            }
        }
        // Shuts down the executor even when configurations is null; tasks already running finish,
        // and new submissions are rejected.
        this.executor.shutdown();
    }
}
