/*
 * Routes a one-argument callback to one of four actions picked by kind, and each action casts
 * target and the argument to the types it expects. Kind 0 rebuilds picture-in-picture parameters
 * for a player activity. Kind 1 swaps a preview view's resource when the full-screen mode changes.
 * Kind 2 adjusts a live TV activity's orientation and display mode. Any other kind passes a
 * playlist fragment's selected playlist to its actions handler. Kind must be paired with a
 * matching target and argument type, or the casts throw ClassCastException.
 */
package unnamed;

import com.zentevia.asiaplay.utils.ScreenUtils;
import android.util.Size;
import android.view.View;

import com.zentevia.asiaplay.activity.LiveTVPlayerActivity;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.fragment.social.SocialPlaylistDetailFragment;
import com.zentevia.asiaplay.media.ItemPagePreviewPlayerUIController;
import com.zentevia.asiaplay.model.social.PlayListUIModel;
import com.zentevia.asiaplay.player.BasePlayerActivity;
import com.zentevia.asiaplayplayerkit.uicontroller.FullScreenModeController;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import com.zentevia.asiaplay.viewmodel.social.SocialPlayListViewModel;

public final class ActionHandler implements Callback
{
    /**
     * Selects the branch in invoke: 0, 1 and 2 have their own cases, and every other value falls
     * to the playlist branch.
     */
    public final int kind;
    /**
     * The object the chosen branch acts on; its runtime type must match the branch that kind
     * selects.
     */
    public final Object target;
    
    public ActionHandler(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }
    
    @Override
    public final Object invoke(final Object o) {
        final int kind = this.kind;
        final Object target = this.target;
        switch (kind) {
            // Reached for any kind other than 0, 1 or 2, not for one value only.
            default: {
                final View view = (View)o;
                Intrinsics.checkNotNull(view, "it");
                final SocialPlayListViewModel viewModel = ((SocialPlaylistDetailFragment)target).viewModel;
                // An unset viewModel throws through the uninitialized-property helper, so the
                // throw null after it is never reached.
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                final PlayListUIModel playListUIModel = (PlayListUIModel)viewModel.selectedPlaylistLiveData.getValue();
                // If no playlist is selected yet, the click does nothing and still returns Unit.
                if (playListUIModel != null) {
                    ((SocialPlaylistDetailFragment)target).playlistActions.handle(playListUIModel);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                final LiveTVPlayerActivity liveTVPlayerActivity = (LiveTVPlayerActivity)target;
                final boolean booleanValue = (boolean)o;
                final PipStateHolder pipStateHolder = liveTVPlayerActivity.pipStateHolder;
                Unit result;
                // Orientation is left alone while picture-in-picture is active or pending, or
                // while the player view is attached; in those cases the branch only returns Unit.
                if (!pipStateHolder.pipState.isActive() && !pipStateHolder.pipState.isPending() && !liveTVPlayerActivity.playerViewAttached) {
                    final int logLevel = CPLog.LOG_LEVEL;
                    // A true argument clears the forced orientation by passing null, then reads
                    // the display mode back from the window.
                    if (booleanValue) {
                        liveTVPlayerActivity.setOrientationForMode(null);
                        liveTVPlayerActivity.updateDisplayModeFromWindow();
                    }
                    else {
                        final LiveTvPlayerViewModel playerViewModel = liveTVPlayerActivity.getPlayerViewModel();
                        ScreenUtils.INSTANCE.getClass();
                        final Size windowSize = ScreenUtils.INSTANCE.getScreenSize(liveTVPlayerActivity);
                        DisplayMode displayMode;
                        // The mode follows the screen shape: 1920 by 1080 gives Landscape and 1080
                        // by 1920 gives Portrait. A square screen counts as Landscape because the
                        // test is width >= height. With no size, the view model's stored
                        // orientation is kept.
                        if (windowSize == null) {
                            displayMode = playerViewModel.orientation;
                        }
                        else if (windowSize.getWidth() >= windowSize.getHeight()) {
                            displayMode = DisplayMode.Landscape;
                        }
                        else {
                            displayMode = DisplayMode.Portrait;
                        }
                        liveTVPlayerActivity.setOrientationForMode(displayMode);
                        final LiveTvPlayerViewModel currentViewModel = liveTVPlayerActivity.getPlayerViewModel();
                        Intrinsics.checkNotNull(displayMode, "toDisplayMode");
                        // The mode is applied to the view model as well as the activity, so the
                        // two stay in step; true is passed as the second argument.
                        currentViewModel.setDisplayMode(displayMode, true);
                    }
                    result = Unit.INSTANCE;
                    return result;
                }
                result = Unit.INSTANCE;
                return result;
            }
            case 1: {
                final ItemPagePreviewPlayerUIController itemPagePreviewPlayerUIController = (ItemPagePreviewPlayerUIController)target;
                final FullScreenModeController.Mode mode = (FullScreenModeController.Mode)o;
                Intrinsics.checkNotNull(mode, "state");
                final View view = itemPagePreviewPlayerUIController.config.view;
                // Without a configured view there is nothing to restyle, so the mode change is
                // ignored.
                if (view != null) {
                    int resource;
                    if (mode != FullScreenModeController.Mode.FULL_SCREEN) {
                        // Only FULL_SCREEN and NORMAL are handled; any other Mode value raises
                        // NoWhenBranchMatchedException.
                        if (mode != FullScreenModeController.Mode.NORMAL) {
                            throw new NoWhenBranchMatchedException();
                        }
                        resource = itemPagePreviewPlayerUIController.config.normalResId;
                    }
                    else {
                        resource = itemPagePreviewPlayerUIController.config.fullScreenResId;
                    }
                    itemPagePreviewPlayerUIController.setViewResource(view, resource);
                }
                return Unit.INSTANCE;
            }
            case 0: {
                final BasePlayerActivity basePlayerActivity = (BasePlayerActivity)target;
                final View view2 = (View)o;
                // The parameters are built from the activity's player view, and this branch
                // returns null rather than Unit.
                PictureInPictureUtils.buildPipParams(basePlayerActivity, basePlayerActivity.playerView);
                return null;
            }
        }
    }
}
