/*
 * Runnable that carries out one of five deferred actions chosen by caseId, casting the two stored
 * objects to the types that case needs. Case 0 logs that a prewarm window elapsed for a video and
 * releases the cache prewarm controller. Case 1 hands a credential result to the sign-in
 * controller's callback, and case 2 forwards an event's two fields to the DRM object. Case 3 sends
 * a one-time install event for an application id. Any other caseId cancels a future when the
 * worker task's own result was cancelled.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.credentials.playservices.controllers.GetSignInIntent.CredentialProviderGetSignInIntentController;

import com.zentevia.asiaplayplayerkit.log.PlayerLogger;
import com.zentevia.asiaplayplayerkit.prewarm.CachePrewarmController;
import com.zentevia.vcms.model3.CPMediaInfo;

import java.util.concurrent.Future;

public final class DeferredTask7 implements Runnable {
    public final int caseId;
    public final Object first;
    public final Object second;

    public DeferredTask7(Object obj, int caseId, Object obj2) {
        this.caseId = caseId;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void run() {
        switch (this.caseId) {
            case 0:
                CPMediaInfo mediaInfo = (CPMediaInfo) this.first;
                CachePrewarmController controller = (CachePrewarmController) this.second;
                CachePrewarmController.Companion companion = CachePrewarmController.Companion;
                PlayerLogger.d("CachePrewarmController", "prewarm window elapsed id=" + mediaInfo.videoId);
                controller.release();
                return;
            case 1:
                CredentialProviderGetSignInIntentController signInController = (CredentialProviderGetSignInIntentController) this.first;
                CredentialResult result = (CredentialResult) this.second;
                signInController.h().onResult(result);
                return;
            case 2:
                androidx.media3.exoplayer.drm.b.a eventInfo = (androidx.media3.exoplayer.drm.b.a) this.first;
                ((androidx.media3.exoplayer.drm.b) this.second).d(eventInfo.a, eventInfo.b);
                return;
            case 3:
                Context context = (Context) this.first;
                String applicationId = (String) this.second;
                // The whole ping is skipped once the crash reporter has flagged InstallPinger, and
                // any throwable inside it is reported to the crash reporter, not rethrown.
                if (!CrashReporter.isCrashed(InstallPinger.class)) {
                    try {
                        SharedPreferences preferences = context.getSharedPreferences("com.facebook.sdk.attributionTracking", 0);
                        // The key joins the application id with a fixed suffix, so each
                        // application id keeps its own ping record.
                        String pingKey = KotlinChecks.plus(applicationId, "pingForOnDevice");
                        // A stored value of 0, which is also the default when no entry exists,
                        // means no ping has been recorded yet for this id.
                        if (preferences.getLong(pingKey, 0) == 0) {
                            InstallEventSender sender = InstallEventSender.INSTANCE;
                            // A failed send is reported on its own and does not stop the timestamp
                            // below from being written, so that send is not retried later.
                            if (!CrashReporter.isCrashed(InstallEventSender.class)) {
                                try {
                                    InstallEventSender.INSTANCE.send(InstallEventSender.EventType.MOBILE_APP_INSTALL, applicationId, EmptyItems.INSTANCE);
                                } catch (Throwable th) {
                                    CrashReporter.handle(th, InstallEventSender.class);
                                }
                            }
                            SharedPreferences.Editor editor = preferences.edit();
                            // The stored current time is non-zero, so later runs for the same id
                            // take the early return.
                            editor.putLong(pingKey, System.currentTimeMillis());
                            editor.apply();
                            return;
                        }
                        return;
                    } catch (Throwable th2) {
                        CrashReporter.handle(th2, InstallPinger.class);
                        return;
                    }
                } else {
                    return;
                }
            default:
                WorkerTask task = (WorkerTask) this.first;
                Future future = (ObservableFuture) this.second;
                // Only a Cancelled result on the task's future cancels the other future,
                // interrupting it if it is running; any other result leaves it untouched.
                if (task.future.value instanceof SettableResult.Cancelled) {
                    future.cancel(true);
                    return;
                }
                return;
        }
    }
}
