/*
 * Playback workload step that validates the play scenario and records whether the program's
 * preview time is used up before passing the status on. A missing scenario or behavior type
 * interrupts the workload with UNKNOWN_ERROR. Otherwise proceed is called exactly once, and
 * previewExhausted is true only when the recorder reports the preview time spent.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.cloud.model3.type.PricePlanScenarioBehaviorType;
import com.zentevia.asiaplay.cloud.models.GenericPlayScenarioOutput;
import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.commonlib.helper.livetv.PreviewTimeRecordable;
import kotlin.jvm.internal.Intrinsics;

public final class PreviewPlayScenarioHandler extends WorkLoadHandler {

    public final PreviewTimeRecordable previewTimeRecorder;

    public PreviewPlayScenarioHandler(PromoCodeDialogHelper promoCodeDialogHelper,
                                      ValueHolder4 valueHolder4, FragmentActivity fragmentActivity,
                                      PreviewTimeRecordable previewTimeRecordable) {
        super(fragmentActivity, valueHolder4, promoCodeDialogHelper);
        Intrinsics.checkNotNullParameter(fragmentActivity, "activity");
        // May be null, which turns off the preview-time check entirely.
        this.previewTimeRecorder = previewTimeRecordable;
    }

    @Override
    public final void process(PlaybackStatus playbackStatus){
        // Cleared first, so after this step the flag is true only when the check below sets it.
        playbackStatus.previewExhausted = false;
        GenericPlayScenarioOutput genericPlayScenarioOutput = playbackStatus.playScenario;
        PricePlanScenarioBehaviorType pricePlanScenarioBehaviorType = genericPlayScenarioOutput != null ? genericPlayScenarioOutput.behaviorType : null;

        if (genericPlayScenarioOutput == null) {
            WorkLoadHandler.interruptWorkLoad$default(this, playbackStatus, InterruptType.UNKNOWN_ERROR, null, null, 12);
            return;
        }
        if (pricePlanScenarioBehaviorType == null) {
            WorkLoadHandler.interruptWorkLoad$default(this, playbackStatus, InterruptType.UNKNOWN_ERROR, null, null, 12);
            return;
        }
        PreviewTimeRecordable previewTimeRecorder = this.previewTimeRecorder;
        // The check runs only when there is a recorder, the scenario is marked as a preview, and
        // the maximum is positive; a limit of zero or less skips it.
        if (previewTimeRecorder != null && genericPlayScenarioOutput.preview &&
                previewTimeRecorder.getMaxSeconds() > 0) {
            GenericProgramModel genericProgramModel = playbackStatus.program;
            String str = genericProgramModel != null ? genericProgramModel.id : null;
            // The loaded program's id is preferred; when there is no program or its id is null,
            // the id from the request is used instead.
            String str2 = str == null ? playbackStatus.request.programId : str;
            boolean isExhausted = previewTimeRecorder.isExhausted(str2);
            if (isExhausted) {
                playbackStatus.previewExhausted = true;
                // Both outcomes continue the workload; an exhausted preview differs only in the
                // flag set just above.
                proceed(playbackStatus);
                return;
            } else{
                proceed(playbackStatus);
                return;
            }
        }
        proceed(playbackStatus);
    }
}
