package unnamed;

import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils;

import android.content.Context;
import android.text.TextUtils;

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
        Object[] args = PlayerActivity.EMPTY_ARGS;
        try {
            GenericPlayScenarioOutput output = ScenarioLoader.load(playerActivity, null, id);
            // When nothing comes back, or the scenario plays the requested id itself,
            // TaskRunnable5 is posted and no second lookup is made.
            if (output == null || output.playProgram == null || TextUtils.equals(output.playProgram.id, id)) {
                playerActivity.mainHandler.post(new TaskRunnable5(playerActivity, 1));
                return;
            }
            // Reached only when the scenario points to a different program; a null result posts
            // nothing.
            GqlProgram program = ProgramRepository.getProgram(context, output.playProgram.id);
            if (program != null) {
                GenericProgramModel model = GenericModelUtils.toGenericProgramModel(program, false);
                playerActivity.mainHandler.post(new ReceiverTask(playerActivity, model, output, 1));
                return;
            }
            return;
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
    }
}
