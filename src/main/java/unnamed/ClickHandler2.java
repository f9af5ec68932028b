/*
 * Serves as one click listener whose kind code selects both the target's type and the action. Kind
 * 0 only dereferences the search fragment. Kind 1 calls c on the back-press dispatcher of the
 * activity that R returns from a group-management fragment. Any other kind sets the trailer
 * controller to the ContentReplay state and calls replay.
 */
package unnamed;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;

import com.zentevia.asiaplay.fragment.GenericSearchSeeAllProgramFragment;
import com.zentevia.asiaplay.fragment.GroupManagementFragment;
import com.zentevia.asiaplay.media.PlaylistTrailerPlayerUIController;
import com.zentevia.asiaplayplayerkit.uicontroller.UIState;

public final class ClickHandler2 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickHandler2(Object owner, int kind) {
        this.kind = kind;
        this.target = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                ((GenericSearchSeeAllProgramFragment) this.target).getClass();
                return;
            case 1:
                // R may return null, and the dispatcher is checked too; if either is absent the
                // click does nothing.
                ComponentActivity activity = ((GroupManagementFragment) this.target).R();
                if (activity != null) {
                    OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
                    if (dispatcher != null) {
                        dispatcher.c();
                        return;
                    }
                    return;
                }
                return;
            default:
                // Every kind other than 0 and 1 lands here, so the target must be a
                // PlaylistTrailerPlayerUIController or the cast throws ClassCastException.
                PlaylistTrailerPlayerUIController controller = (PlaylistTrailerPlayerUIController) this.target;
                controller.uiStateCoordinator.setUiState(UIState.ContentReplay);
                controller.replay();
        }
    }
}
