/*
 * Toggles whether the fragment's initial program is in the user's list when the favorite button is
 * clicked. The click only proceeds once LoginTool reports a login and ClickBlocker shows the
 * button unlocked. It then locks the button and reads a Boolean tag on it to choose removal or
 * addition. Each branch updates the button first, sends the change, shows a toast and records
 * tracking with the new state.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.accountflow.model.BackgroundConfig;
import com.zentevia.asiaplay.commonlib.util.CollectionUtils;
import com.zentevia.asiaplay.fragment.GenericItemPageFragment;
import com.zentevia.asiaplay.tool.ClickBlocker;
import com.zentevia.asiaplay.tool.LoginTool;

public final class FavoriteClickListener implements View.OnClickListener {
    public final GenericItemPageFragment fragment;

    public FavoriteClickListener(GenericItemPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The program is passed so the login flow gets a BackgroundConfig built from it; when this
        // returns false the click ends here.
        boolean loggedIn = LoginTool.isLoginAndAutoLaunchLoginUI(this.fragment.getActivity(), "Sneakpeek_AddToMyList", BackgroundConfig.BackgroundConfigFactory.create(this.fragment.initialProgram));
        if (loggedIn) {
            boolean unlocked = !ClickBlocker.isLocked(this.fragment.favoriteButton);
            if (unlocked) {

                // Locked before any request so that repeated taps are ignored; nothing in this
                // listener unlocks it.
                ClickBlocker.lockClickable(this.fragment.favoriteButton);
                Object object = this.fragment.favoriteButton.getTag(R.id.tag_itempage_is_favorite);
                // A missing tag or FALSE counts as not favorite and takes the add path.
                if (object != null && !object.equals(Boolean.FALSE)) {
                    // The button is marked before the request, so the UI changes even when the
                    // call is skipped or reports an error.
                    this.fragment.markNotFavorite();
                    try {
                        ItemPageViewModel viewModel = this.fragment.viewModel;
                        Context context = this.fragment.requireContext();
                        String[] pids = new String[]{this.fragment.initialProgram.id};
                        MembershipProgramApi.removeFromMyList(
                                context,
                                CollectionUtils.toList(pids),
                                new MyListCallback(viewModel.removeSuccess, viewModel.removeError));
                    } catch (IllegalStateException e) {
                        // the removal request is skipped when no context is available
                    }
                    Toast.makeText((Context)this.fragment.getActivity(), (int)R.string.removeFromMyList, (int)0).show();
                    this.fragment.trackMyList(false);
                    return;
                }
                this.fragment.markFavorite();
                this.fragment.addToMyList();
                Toast.makeText((Context)this.fragment.getActivity(), (int)R.string.addToMyList, (int)0).show();
                this.fragment.trackMyList(true);
                return;
            }
        }
    }
}
