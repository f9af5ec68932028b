package unnamed;

import android.view.View;

import com.zentevia.asiaplay.activity.CastActivity;
import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.fragment.GenericItemPageFragment;
import com.zentevia.asiaplay.fragment.HomeFragment;
import com.zentevia.asiaplay.fragment.PaymentWebDialogFragment;
import com.zentevia.asiaplay.media.ItemPageExpandedPreviewPlayerUIController;
import com.zentevia.asiaplay.media.ItemPagePreviewPlayerUIController;
import com.zentevia.asiaplay.tool.ClickBlocker;
import com.zentevia.asiaplayplayerkit.player.PlayBackAndPlayState;

import java.util.List;
import com.zentevia.asiaplay.helper.PaymentControl;

/**
 * One listener shared by several screens. `kind` picks the action, and `target` must be the type
 * that action casts to, or the cast throws ClassCastException. Any kind other than 0 to 3 closes a
 * PaymentWebDialogFragment.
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
        boolean z = false;
        switch (i) {
            case 0:
                CastActivity castActivity = (CastActivity) this.target;
                int i2 = CastActivity.DEFAULT_STATE;
                castActivity.finish();
                return;
            case 1:
                GenericItemPageFragment this$0 = (GenericItemPageFragment) this.target;
                PaymentControl paymentControl = this$0.paymentTask;
                // A payment control is created when none exists, or replaced after release when
                // the old one is not processing. A control that is still processing is kept, and
                // startPromoPayment runs on it again.
                if (paymentControl == null) {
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
                // With no initial program, an empty title is passed rather than null.
                String str = genericProgramModel != null ? genericProgramModel.title : "";
                this$0.paymentTask.startPromoPayment(this$0, str, this$0.program, Session.getInstance().getToken());
                return;
            case 2:
                HomeFragment this$02 = (HomeFragment) this.target;
                // A view that ClickBlocker has locked ignores the tap, so rapid repeated taps
                // select the tab only once.
                if (!ClickBlocker.isLocked(v)) {
                    ClickBlocker.lockClickable(v);
                    // The view tag must be an integer or its text form. A missing tag becomes
                    // "null" and throws NumberFormatException.
                    int intValue = Integer.parseInt(String.valueOf(v.getTag()));
                    this$02.selectTab(intValue, true);
                    // Tab 3 also sends NotificationIconClick, with yes when the notification dot
                    // exists and is visible (0 is View.VISIBLE).
                    if (intValue == 3) {
                        EventBundleBuilder eventBundleBuilder = new EventBundleBuilder();
                        View view = this$02.notificationDot;
                        if (view != null && view.getVisibility() == 0) {
                            z = true;
                        }
                        eventBundleBuilder.setYesNo(z);
                        eventBundleBuilder.sendEvent(this$02.getActivityContext(), "NotificationIconClick");
                        return;
                    }
                    return;
                }
                return;
            case 3:
                ItemPageExpandedPreviewPlayerUIController this$03 = (ItemPageExpandedPreviewPlayerUIController) this.target;
                int i3 = CPLog.LOG_LEVEL;
                this$03.config.getClass();
                PlayBackAndPlayState currentPlayState = this$03.getCurrentPlayState();
                // Only READY and BUFFERING react to the tap. Every other playback state ignores
                // it.
                switch (currentPlayState) {
                    case READY:
                    case BUFFERING:
                        // With auto-hide on, the tap toggles the controls: they hide while an
                        // animation or hide timer is running, and show otherwise.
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
                        // With auto-hide off, the tap shows the controls and is also forwarded to
                        // the play/pause listener, so it toggles playback as well.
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
