/*
 * Loads detail data for a program on a pool thread and posts it to the view model's detail stream.
 * When the task names a child, the result is posted only if the loaded model's selected child
 * matches it. Otherwise another detail load is started for that selected child. Without a child
 * id, the detail load is redone for the task's own program id.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils;

import android.text.TextUtils;

import com.zentevia.asiaplay.cloud.model3.GqlProgram;
import com.zentevia.asiaplay.cloud.models.GenericProgramModel;

import java.io.IOException;

public final class FallbackProgramLoader implements Runnable
{
    public final ProgramLoadTask2 task;
    public final String programId;
    public final ProgramViewModel.PlayInfo playInfo;

    public FallbackProgramLoader(ProgramLoadTask2 task, String programId, ProgramViewModel.PlayInfo playInfo) {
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
            program = ProgramRepository.loadProgramDetail(viewModel.getApp(), this.programId);
        }
        catch (IOException ex) {
            // On an IOException, program stays null and the run ends without posting anything.
            ex.printStackTrace();
        }
        if (program != null) {
            GenericProgramModel model = GenericModelUtils.toGenericProgramModel(program, true);
            if (!TextUtils.isEmpty( (CharSequence)childId)) {
                String selectedChildId = model.selectedChildId;
                // Both ids must be non-empty and equal. For example, task child "c1" with a model
                // selecting "c1" posts right away.
                if (!TextUtils.isEmpty( (CharSequence)selectedChildId) && selectedChildId.equals( (Object)childId)) {
                    viewModel.detailLiveData.post(new ProgramViewModel.ProgramResult(model, this.playInfo));
                }
                else {
                    // Any mismatch, including an empty selectedChildId, loads the detail for the
                    // model's selected child. That load posts only if the program and its selected
                    // field come back non-null.
                    ProgramViewModel.loadProgramDetail(viewModel, selectedChildId, this.playInfo);
                }
            }
            else {
                // This uses the task's programId, which can differ from the id this loader fetched
                // when the play info supplied one.
                ProgramViewModel.loadProgramDetail(viewModel, this.task.programId, this.playInfo);
            }
        }
    }
}
