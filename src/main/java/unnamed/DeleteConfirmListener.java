/*
 * Handles the confirm click of a deletion dialog by starting deletion of the programs selected in
 * a my-list fragment's presenter, then closing the dialog. The work runs as a DeleteProgramsTask
 * on a new single-thread executor, and results go back to the presenter through a
 * TransportDelegate. Nothing is submitted when there is no selection, the selection is empty, or
 * the presenter has no deletion parameters.
 */
package unnamed;

import android.content.DialogInterface;

import com.zentevia.asiaplay.cloud.model2.ProgramWrap;
import com.zentevia.asiaplay.fragment.MyListDeletionMVPFragment;

import java.util.HashSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final MyListDeletionMVPFragment fragment;

    public DeleteConfirmListener(MyListDeletionMVPFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MyListDeletionPresenter presenter = fragment.presenter;
        DeletionSelection selection = presenter.selection;
        if (selection != null) {
            HashSet<ProgramWrap> selected = selection.selectedPrograms;
            if (selected != null && !selected.isEmpty()) {
                FilterOptions.Request deletionParams = presenter.deletionParams;
                TransportDelegate transportDelegate = new TransportDelegate(presenter);
                if (deletionParams != null) {
                    selected.size();
                    ExecutorService executor = Executors.newSingleThreadExecutor();
                    executor.submit(new DeleteProgramsTask(selected, deletionParams, transportDelegate));
                    // shutdown lets the submitted task finish but accepts no more work, so the
                    // executor's thread ends once that task completes.
                    executor.shutdown();
                }
            }
        }
        // Dismissed on every path, including when nothing was submitted.
        dialog.dismiss();
    }
}
