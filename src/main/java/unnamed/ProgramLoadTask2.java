/*
 * Starts a program load on the view model's pool. It first builds the play info for the scenario
 * without publishing it. It then submits a detail loader and a full loader with the same id and
 * play info. The two loaders run independently on the cached pool, and neither waits for the
 * other.
 */
package unnamed;

import android.text.TextUtils;

import com.zentevia.asiaplay.cloud.models.GenericProgramModel;

import java.util.concurrent.ExecutorService;

public final class ProgramLoadTask2 implements Runnable
{
    public final ProgramViewModel viewModel;
    public final String programId;
    public final String scenarioId;
    public final String childId;

    public ProgramLoadTask2(ProgramViewModel viewModel, String programId, String scenarioId, String childId) {
        super();
        this.viewModel = viewModel;
        this.programId = programId;
        this.scenarioId = scenarioId;
        this.childId = childId;
    }

    @Override
    public final void run() {
        ExecutorService executor = this.viewModel.executor;
        // Scenario and play-program loading run on this pool thread.
        ProgramViewModel.PlayInfo playInfo = this.viewModel.buildPlayInfo( this.scenarioId, false);
        // The holder is always present, but its program stays null when the scenario has no play
        // program or that program failed to load.
        GenericProgramModel program = playInfo.program.program;
        String s;
        // The play program's id is preferred when it is non-empty. For example, a play program
        // with id "p9" sends "p9" to both loaders even if the request named a different programId.
        if (program != null && !TextUtils.isEmpty( (CharSequence)(s = program.id))) {
            executor.submit(new FallbackProgramLoader(this, s, playInfo));
            executor.submit(new PrimaryProgramLoader(this, s, playInfo));
        }
        else {
            s = this.programId;
            executor.submit(new FallbackProgramLoader(this, s, playInfo));
            executor.submit(new PrimaryProgramLoader(this, s, playInfo));
        }
    }
}
