/*
 * Routes clicks from several screens through one listener class: kind is fixed at construction and
 * picks the branch, and target is cast to that branch's type only when a click arrives, so a wrong
 * pairing fails at click time rather than when the listener is built. The payment branch makes
 * sure the page has a usable payment controller before starting a promotion payment. The preview
 * branch either hides the controls, shows them, or shows them and forwards the tap to play/pause.
 */
package unnamed;

import android.view.View;

import com.zentevia.asiaplay.activity.CastActivity;
import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.fragment.GenericItemPageFragment;
import com.zentevia.asiaplay.fragment.PaymentWebDialogFragment;
import com.zentevia.asiaplay.media.ItemPageExpandedPreviewPlayerUIController;
import com.zentevia.asiaplay.media.ItemPagePreviewPlayerUIController;
import com.zentevia.asiaplayplayerkit.player.PlayBackAndPlayState;

import java.util.List;
import com.zentevia.asiaplay.helper.PaymentControl;

/**
 * One listener shared by several screens. `kind` picks the action, and `target` must be the type
 * that action casts to, or the cast throws ClassCastException: 0 closes CastActivity, 1 is the item
 * page's promotion payment, 3 the expanded preview player's tap; any other kind closes a
 * PaymentWebDialogFragment. (HomeFragment's tab tap, kind 2, is its own onTabClick.)
 */
public final class MultiViewClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public MultiViewClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        int i = this.kind;
        switch (i) {
            case 0:
                CastActivity castActivity = (CastActivity) this.target;
                int i2 = CastActivity.DEFAULT_STATE;
                castActivity.finish();
                return;
            case 1:
                GenericItemPageFragment this$0 = (GenericItemPageFragment) this.target;
                PaymentControl paymentControl = this$0.paymentTask;
                // A missing controller is created, and one that is not processing is released and
                // replaced; one still processing is kept, and startPromoPayment is called on it
                // again.
                if (paymentControl == null) {
                    // New controllers start with no source tag, in-app payment off and no pending
                    // data.
                    PaymentControl paymentControl2 = new PaymentControl();
                    paymentControl2.sourceTag = null;
                    paymentControl2.inAppEnabled = false;
                    paymentControl2.pendingState.data = null;
                    this$0.paymentTask = paymentControl2;
                } else if (!paymentControl.processing) {
                    this$0.paymentTask.release();
                    PaymentControl paymentControl3 = new PaymentControl();
                    paymentControl3.sourceTag = null;
                    paymentControl3.inAppEnabled = false;
                    paymentControl3.pendingState.data = null;
                    this$0.paymentTask = paymentControl3;
                }
                GenericProgramModel genericProgramModel = this$0.initialProgram;
                // The title comes from initialProgram, or is an empty string when that is null;
                // the session token is read at click time.
                String str = genericProgramModel != null ? genericProgramModel.title : "";
                this$0.paymentTask.startPromoPayment(this$0, str, this$0.program, Session.getInstance().getToken());
                return;
            case 3:
                ItemPageExpandedPreviewPlayerUIController this$03 = (ItemPageExpandedPreviewPlayerUIController) this.target;
                int i3 = CPLog.LOG_LEVEL;
                this$03.config.getClass();
                PlayBackAndPlayState currentPlayState = this$03.getCurrentPlayState();
                // Only READY and BUFFERING react; in any other play state the tap does nothing.
                switch (currentPlayState) {
                    case READY:
                    case BUFFERING:
                        // With auto-hide on, a tap that comes during a show or hide animation, or
                        // while the auto-hide timer runs, hides the controls; any other tap shows
                        // them.
                        if (this$03.config.autoHideEnabled) {
                            if (this$03.uiStateCoordinator.isShowHideAnimationRunning() || this$03.uiStateCoordinator.isAutoHideTimerActive()) {
                                ItemPageExpandedPreviewPlayerUIController.ExpandedPreviewUIStateCoordinator expandedPreviewUIStateCoordinator = this$03.uiStateCoordinator;
                                List<View> generalControllerViews = expandedPreviewUIStateCoordinator.getGeneralControllerViews();
                                ItemPageExpandedPreviewPlayerUIController.ExpandedPreviewUIStateCoordinator.hideControls(expandedPreviewUIStateCoordinator, generalControllerViews, null, true, 2);
                                return;
                            }
                            ItemPageExpandedPreviewPlayerUIController.ExpandedPreviewUIStateCoordinator expandedPreviewUIStateCoordinator2 = this$03.uiStateCoordinator;
                            List<View> generalControllerViews2 = expandedPreviewUIStateCoordinator2.getGeneralControllerViews();
                            ItemPageExpandedPreviewPlayerUIController.ExpandedPreviewUIStateCoordinator.showControls(expandedPreviewUIStateCoordinator2, generalControllerViews2, true, true);
                            return;
                        }
                        // With auto-hide off, the tap shows the controls and is also passed to the
                        // play/pause controller's click listener with the config's view, as if
                        // that view had been clicked.
                        ItemPageExpandedPreviewPlayerUIController.ExpandedPreviewUIStateCoordinator expandedPreviewUIStateCoordinator3 = this$03.uiStateCoordinator;
                        List<View> generalControllerViews3 = expandedPreviewUIStateCoordinator3.getGeneralControllerViews();
                        ItemPageExpandedPreviewPlayerUIController.ExpandedPreviewUIStateCoordinator.showControls(expandedPreviewUIStateCoordinator3, generalControllerViews3, true, true);
                        ItemPagePreviewPlayerUIController.PlayerUiState playerUiState = this$03.config;
                        playerUiState.getClass();
                        this$03.playPauseController.clickListener.onClick(playerUiState.view);
                        return;
                    default:
                        return;
                }
            default:
                ((PaymentWebDialogFragment) this.target).closePage();
                return;
        }
    }
}
