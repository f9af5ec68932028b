/*
 * Runs one of two deferred jobs, chosen by kind. Kind 0 finds the CleverTap instance for the
 * account id in a notification bundle, flushes its queue synchronously if there is one, and always
 * tells the receiver the flush is done. Any other kind gives a PlayerActivity a play scenario and
 * program. It then updates the skip-intro tag and the live-remind view, unless the activity is
 * destroyed.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.activity.PlayerActivity;
import com.zentevia.asiaplay.cloud.models.GenericPlayScenarioOutput;
import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import com.clevertap.android.sdk.CleverTapAPI;
import com.clevertap.android.sdk.Logger;
import com.clevertap.android.sdk.pushnotification.PushNotificationUtil;
import com.clevertap.android.sdk.pushnotification.fcm.CTFirebaseMessagingReceiver;

public final class ReceiverTask implements Runnable {
    public final int kind;
    public final Object firstArg;
    public final Object secondArg;
    public final Parcelable thirdArg;

    /**
     * What each argument must be depends on kind. For kind 0 they are a receiver, a Context and a
     * Bundle; otherwise a PlayerActivity, a GenericProgramModel and a GenericPlayScenarioOutput.
     */
    public ReceiverTask(Object firstArg, Object secondArg, Parcelable thirdArg, int kind) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Parcelable thirdArg = this.thirdArg;
        Object secondArg = this.secondArg;
        Object firstArg = this.firstArg;
        switch (kind) {
            case 0: {
                CTFirebaseMessagingReceiver cTFirebaseMessagingReceiver = (CTFirebaseMessagingReceiver) firstArg;
                Context context = (Context) secondArg;
                Bundle bundle = (Bundle) thirdArg;
                int i = CTFirebaseMessagingReceiver.f;
                // A null receiver fails here, before the try block, so the finally notification
                // below never runs for it.
                cTFirebaseMessagingReceiver.getClass();
                try {
                    CleverTapAPI globalInstance = CleverTapAPI.getGlobalInstance(context, PushNotificationUtil.getAccountIdFromNotificationBundle(bundle));
                    // A bundle whose account has no instance skips the flush but still reaches the
                    // finally block.
                    if (globalInstance != null) {
                        QueueFlusher.flush(context, globalInstance, "CTRM#flushQueueSync", "PI_R");
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.v("CTRM", "Failed executing CTRM flushQueueSync thread.", e);
                    return;
                } finally {
                    // Runs after a flush, after a missing instance and after a caught exception,
                    // so the receiver hears about completion in every path that enters the try.
                    cTFirebaseMessagingReceiver.a("flush from receiver is done!");
                }
            }
            default: {
                PlayerActivity playerActivity = (PlayerActivity) firstArg;
                GenericProgramModel genericProgramModel = (GenericProgramModel) secondArg;
                GenericPlayScenarioOutput genericPlayScenarioOutput = (GenericPlayScenarioOutput) thirdArg;
                Object[] objArr = PlayerActivity.EMPTY_ARGS;
                // A destroyed activity gets no update at all, not even the stored scenario and
                // program.
                if (!PageLifeUtils.isActivityDestroyed(playerActivity)) {
                    // Both values are stored before the view checks, so they persist even when
                    // skipIntroText is null and no view is touched.
                    playerActivity.playScenario = genericPlayScenarioOutput;
                    playerActivity.pendingProgram = genericProgramModel;
                    View view = playerActivity.skipIntroText;
                    if (view != null) {
                        // Clearing the action tag first means neither branch below leaves a stale
                        // action from an earlier scenario.
                        view.setTag(R.id.tag_action, null);
                        // The remind view is hidden when the scenario or program is missing or an
                        // ad is playing. Otherwise the skip-intro view is tagged with the
                        // scenario's behavior type, and the remind view is shown.
                        if (playerActivity.playScenario == null || playerActivity.pendingProgram == null || playerActivity.isAdPlaying()) {
                            View view2 = playerActivity.liveRemindView;
                            if (view2 != null) {
                                // 8 is View.GONE. The view is re-enabled anyway, so it is ready
                                // when a later run shows it.
                                view2.setVisibility(8);
                                playerActivity.liveRemindView.setEnabled(true);
                            }
                        } else {
                            playerActivity.skipIntroText.setTag(R.id.tag_action, playerActivity.playScenario.behaviorType);
                            View view3 = playerActivity.liveRemindView;
                            if (view3 != null) {
                                // 0 is View.VISIBLE, and the view is enabled in this branch as in
                                // the hidden one.
                                view3.setVisibility(0);
                                playerActivity.liveRemindView.setEnabled(true);
                            }
                        }
                    }
                }
                break;
            }
        }
    }
}
