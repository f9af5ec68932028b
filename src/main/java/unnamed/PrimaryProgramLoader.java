/*
 * Loads a program's full data on a pool thread and publishes it to the view model's main program
 * stream. When the task names a child and the loaded model selects that child, the view model
 * stores the id and posts the result. It then starts a continue-watch lookup and records the
 * program in history. Otherwise the view model's full load runs again for the selected child or
 * for the task's program id.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils;

import android.text.TextUtils;

import com.zentevia.asiaplay.cloud.model3.GqlProgram;
import com.zentevia.asiaplay.cloud.models.GenericProgramModel;

import java.io.IOException;
import java.util.concurrent.Executor;
import com.zentevia.asiaplay.utils.MainExecutor;

public final class PrimaryProgramLoader implements Runnable
{
    public final ProgramLoadTask2 task;
    public final String programId;
    public final ProgramViewModel.PlayInfo playInfo;

    public PrimaryProgramLoader(ProgramLoadTask2 task, String programId, ProgramViewModel.PlayInfo playInfo) {
        super();
        this.task = task;
        this.programId = programId;
        this.playInfo = playInfo;
    }

    @Override
    public final void run() {
        String childId = this.task.childId;
        ProgramViewModel viewModel = this.task.viewModel;
        GqlProgram program = null;
        try {
            program = ProgramRepository.loadProgram(viewModel.getApp(), this.programId);
        }
        catch (IOException ex) {
            // A failed load leaves program null, and the run ends without posting.
            ex.printStackTrace();
        }
        if (program != null) {
            GenericProgramModel model = GenericModelUtils.toGenericProgramModel(program, true);
            if (!TextUtils.isEmpty( (CharSequence)childId)) {
                String selectedChildId = model.selectedChildId;
                if (!TextUtils.isEmpty( (CharSequence)selectedChildId) && selectedChildId.equals( (Object)childId)) {
                    // The matched id is stored on the view model before the result is posted.
                    viewModel.selectedChildId = selectedChildId;
                    viewModel.programLiveData.post(new ProgramViewModel.ProgramResult(model, this.playInfo));
                    String id = model.id;
                    // The continue-watch lookup for the model's id runs on the view model's own
                    // pool. Its result reaches ContinueWatchCallback2 through a listener run on
                    // the main executor.
                    FutureResult future = ListeningExecutors.decorate(viewModel.executor).submit(new ContinueWatchSeriesCallable(id));
                    ContinueWatchCallback2 callback = new ContinueWatchCallback2(viewModel);
                    Executor mainExecutor = MainExecutor.getMainExecutor();
                    future.addListener(new FutureCallbackRunner<>(future, callback), mainExecutor);
                    // History is recorded only on this matching path. The full load in the other
                    // branches records it only when it posts.
                    ProgramHistory.getInstance().record(viewModel.getApp(), model);
                }
                else {
                    // A mismatch, including an empty selectedChildId, retries with the model's
                    // selected child. That retry posts only if the program and its selected field
                    // are non-null.
                    ProgramViewModel.loadFullProgram(viewModel, selectedChildId, this.playInfo);
                }
            }
            else {
                ProgramViewModel.loadFullProgram(viewModel, this.task.programId, this.playInfo);
            }
        }
    }
}
