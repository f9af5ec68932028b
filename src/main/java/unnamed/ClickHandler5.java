/*
 * Routes a view click to one of two actions chosen by $id, with target cast to the type that
 * action needs. Id 0 treats target as a PlayerControlView.g: depending on its n(), it opens one of
 * two adapters against the outer control view or dismisses that view's M. Every other id treats
 * target as a SeeAllProgramFragment and opens a deletion dialog for its current selection.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.media3.ui.PlayerControlView;

import com.zentevia.asiaplay.cloud.model2.ProgramWrap;
import com.zentevia.asiaplay.fragment.MyListDeletionMVPFragment;
import com.zentevia.asiaplay.fragment.SeeAllProgramFragment;

public final class ClickHandler5 implements View.OnClickListener {
    /**
     * Selects the branch in onClick; a target whose type does not match the chosen branch fails
     * with ClassCastException at the cast.
     */
    public final int $id;
    public final Object target;

    public ClickHandler5(final Object target, final int $id) {
        this.$id = $id;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        switch ($id) {
            case 0: {
                final PlayerControlView.g gVar = (PlayerControlView.g) target;
                final PlayerControlView playerView = gVar.this$0;
                final int n = gVar.n();
                final View e0 = playerView.e0;
                if (n == 0) {
                    final PlayerControlView.e adapter = playerView.I;
                    // getClass() throws NullPointerException here if e0 is null, before the view
                    // is passed to e.
                    e0.getClass();
                    playerView.e(adapter, e0);
                } else if (n == 1) {
                    final PlayerControlView.b adapter = playerView.K;
                    e0.getClass();
                    playerView.e(adapter, e0);
                } else {
                    playerView.M.dismiss();
                }
            }
            break;

            default: {
                final SeeAllProgramFragment seeAllProgramFragment1 = (SeeAllProgramFragment) target;
                // The dialog opens only when deletion is enabled and a selection exists; otherwise
                // the click does nothing.
                if (seeAllProgramFragment1.deletionEnabled) {
                    final FilterOptions.Selection selection = seeAllProgramFragment1.selection;
                    if (selection != null) {
                        final ItemFactory<ProgramWrap> programLoader = seeAllProgramFragment1.programLoader;
                        final Bundle args = new Bundle();
                        final MyListDeletionMVPFragment mListDeletionDialogFragment = new MyListDeletionMVPFragment();
                        // The Bundle stays empty; the loader, callback and content source are set
                        // directly on the dialog's fields instead.
                        mListDeletionDialogFragment.setArguments(args);
                        mListDeletionDialogFragment.itemLoader = programLoader;
                        mListDeletionDialogFragment.listCallback = selection;
                        mListDeletionDialogFragment.contentSource = selection.getContentSource();
                        mListDeletionDialogFragment.showDialog(com.zentevia.asiaplay.R());
                    }
                }
            }
            break;
        }
    }
}
