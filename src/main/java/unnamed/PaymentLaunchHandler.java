/*
 * Routes every pay-related play scenario to the same outcome: pay required, redeemable content and
 * a redeem code. Each finishes the workload with the PAYMENT_LAUNCH completion type through the
 * inherited completeWorkLoad.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.cloud.models.GenericPlayScenarioOutput;
import com.zentevia.asiaplay.commonlib.helper.livetv.PreviewTimeRecordable;
import kotlin.jvm.internal.Intrinsics;

public final class PaymentLaunchHandler extends PlayScenarioHandler {
    @Override
    public final void handlePayRequired(GenericPlayScenarioOutput genericPlayScenarioOutput, PlaybackStatus playbackStatus) {
        // A null scenario output throws before the workload completes, even though the output is
        // not read further.
        Intrinsics.checkNotNullParameter(genericPlayScenarioOutput, "genericPlayScenarioOutput");
        completeWorkLoad(playbackStatus,CompleteType.PAYMENT_LAUNCH);
    }

    @Override
    public final void handleRedeemable(GenericPlayScenarioOutput genericPlayScenarioOutput, PlaybackStatus playbackStatus) {
        Intrinsics.checkNotNullParameter(genericPlayScenarioOutput, "genericPlayScenarioOutput");
        completeWorkLoad(playbackStatus,CompleteType.PAYMENT_LAUNCH);
    }

    /**
     * Takes no scenario output, so nothing is null-checked here. playbackStatus is passed on as
     * given.
     */
    @Override
    public final void handleRedeemCode(PlaybackStatus playbackStatus) {
        completeWorkLoad(playbackStatus,CompleteType.PAYMENT_LAUNCH);
    }

    /**
     * All four collaborators go straight to the base handler. This subclass keeps no state of its
     * own.
     */
    public PaymentLaunchHandler(PromoCodeDialogHelper promoCodeDialogHelper, ValueHolder4 infoView, FragmentActivity activity, PreviewTimeRecordable ownerFragment) {
        super(promoCodeDialogHelper, infoView, activity, ownerFragment);
    }
}
