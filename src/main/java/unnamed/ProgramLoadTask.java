package unnamed;

import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils;
import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.cloud.api.PlayScenarioApi;
import com.zentevia.asiaplay.cloud.apiresponse.CommonApiResultCompact;
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import com.zentevia.asiaplay.query.ProgramQuery;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.zentevia.asiaplay.activity.PlayerActivity;
import com.zentevia.asiaplay.cloud.model3.GqlProgram;
import com.zentevia.asiaplay.cloud.models.GenericPlayScenarioOutput;
import com.zentevia.asiaplay.cloud.models.GenericProgramModel;

import java.io.IOException;

/**
 * Background job that finds which program to play for programId and hands the result to the
 * activity's main handler.
 */
public final class ProgramLoadTask implements Runnable {
    public final PlayerActivity activity;
    public final String programId;
    public final Context context;

    public ProgramLoadTask(PlayerActivity activity, String programId, Context context) {
        this.activity = activity;
        this.programId = programId;
        this.context = context;
    }

    @Override
    public final void run() {
        PlayerActivity playerActivity = this.activity;
        String id = this.programId;
        Context context = this.context;
        try {
            // The scenario of what plays after id: a failed request counts as no scenario.
            CommonApiResultCompact<GenericPlayScenarioOutput> result = PlayScenarioApi.fetchPlayScenario(playerActivity, null, id, null);
            GenericPlayScenarioOutput output = result instanceof CommonApiResultCompact.Success
                    ? ((CommonApiResultCompact.Success<GenericPlayScenarioOutput>) result).getData() : null;
            // When nothing comes back, or the scenario plays the requested id itself, there is no
            // next program and no second lookup is made.
            if (output == null || output.playProgram == null || TextUtils.equals(output.playProgram.id, id)) {
                playerActivity.mainHandler.post(() -> clearNextProgram(playerActivity));
                return;
            }
            // Reached only when the scenario points to a different program; a null result posts
            // nothing.
            GqlProgram program = ProgramQuery.getProgram(context, output.playProgram.id);
            if (program != null) {
                GenericProgramModel model = GenericModelUtils.toGenericProgramModel(program, false);
                playerActivity.mainHandler.post(() -> setNextProgram(playerActivity, model, output));
                return;
            }
            return;
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * Clears the scenario and the pending program before hiding the next-episode button. The view
     * may be null, and hiding it is skipped in that case.
     */
    public static void clearNextProgram(PlayerActivity playerActivity) {
        playerActivity.playScenario = null;
        playerActivity.pendingProgram = null;
        View view = playerActivity.liveRemindView;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the next program and its scenario, and shows the next-episode button when both are
     * set and no ad is playing. For a destroyed activity nothing is stored and no view is touched.
     */
    public static void setNextProgram(PlayerActivity playerActivity, GenericProgramModel model, GenericPlayScenarioOutput output) {
        if (PageLifeUtils.isActivityDestroyed(playerActivity)) {
            return;
        }
        playerActivity.playScenario = output;
        playerActivity.pendingProgram = model;
        View view = playerActivity.skipIntroText;
        // Without skipIntroText, the scenario and program are stored but no view changes.
        if (view != null) {
            // The tag is cleared first, so a stale behavior type is not left behind when the
            // prompt is hidden.
            view.setTag(R.id.tag_action, null);
            if (playerActivity.playScenario == null || playerActivity.pendingProgram == null || playerActivity.isPlayingAd()) {
                View liveRemindView = playerActivity.liveRemindView;
                if (liveRemindView != null) {
                    liveRemindView.setVisibility(View.GONE);
                    playerActivity.liveRemindView.setEnabled(true);
                }
            } else {
                // The tag carries the scenario behavior type for the click handler to act on.
                playerActivity.skipIntroText.setTag(R.id.tag_action, playerActivity.playScenario.behaviorType);
                View liveRemindView = playerActivity.liveRemindView;
                if (liveRemindView != null) {
                    liveRemindView.setVisibility(View.VISIBLE);
                    playerActivity.liveRemindView.setEnabled(true);
                }
            }
        }
    }
}
