/*
 * Calls the account flow dialog's step hooks around a step-change animation. When the animation
 * starts on a backward transition, the outgoing step is told it is exiting. When the animation
 * ends, the incoming step is told its entry is finished.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.zentevia.asiaplay.accountflow.ui.AccountFlowDialog;
import kotlin.jvm.internal.Intrinsics;

public final class DialogAnimationListener implements Animation.AnimationListener {
    public final AccountFlowDialog dialog;
    public final boolean forward;
    public final BaseFlowView fromStep;
    public final BaseFlowView toStep;

    public DialogAnimationListener(boolean z, BaseFlowView baseFlowView, AccountFlowDialog accountFlowDialog, BaseFlowView baseFlowView2) {
        this.forward = z;
        this.fromStep = baseFlowView;
        this.dialog = accountFlowDialog;
        this.toStep = baseFlowView2;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationEnd(Animation animation) {
        AccountFlowBinding accountFlowBinding = this.dialog.viewBinding;
        // Throws if the dialog's binding is null when the animation ends, before anything is
        // posted.
        Intrinsics.checkNotNull(accountFlowBinding);
        View root = accountFlowBinding.root;
        final BaseFlowView baseFlowView = this.toStep;
        // Posting to the root view runs onEnterEnd on a later pass of the UI thread's message
        // loop, not inside the animation callback.
        root.post(() -> baseFlowView.onEnterEnd());
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationStart(Animation animation) {
        // Forward transitions skip the exit hook. Backward ones call it only when a from-step was
        // given, since it may be null.
        if (this.forward) {
            return;
        }
        BaseFlowView baseFlowView = this.fromStep;
        if (baseFlowView != null) {
            baseFlowView.onExitStart();
        }
    }
}
