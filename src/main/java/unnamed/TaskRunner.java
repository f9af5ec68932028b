/*
 * Runnable whose kind selects one of three jobs on target and payload. Kind 0 reports an audio
 * codec exception. Kind 1 requests a device code for a session id on behalf of an activity. Any
 * other kind runs a command and then signals a completion guard.
 */
package unnamed;

import com.zentevia.asiaplay.activity.MainActivity;
import com.zentevia.asiaplay.cloud.ServiceGenerator;
import com.zentevia.asiaplay.cloud.apiparam.ObtainDeviceCodeBySessionIdParams;
import com.zentevia.asiaplay.cloud.apiservice.ProfileInfoApiService;
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import kotlin.jvm.internal.Intrinsics;

public final class TaskRunner implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public TaskRunner(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object payload = this.payload;
        Object target = this.target;
        switch (kind) {
            case 0:
                // Kind 0 passes the exception to onAudioCodecError on the object held in the
                // target's b field.
                androidx.media3.exoplayer.audio.b.a sink = (androidx.media3.exoplayer.audio.b.a) target;
                Exception exception = (Exception) payload;
                androidx.media3.exoplayer.audio.b output = sink.b;
                String deviceInfo = MediaUtil.deviceInfo;
                output.onAudioCodecError(exception);
                break;
            case 1:
                MainActivity activity = (MainActivity) target;
                String sessionId = (String) payload;
                DeviceCodeRef deviceRef = new DeviceCodeRef();
                // Kind 1 skips the request entirely once the activity is destroyed. Otherwise the
                // device-code call is enqueued, and an AccountAuthCallback holding a fresh
                // DeviceCodeRef and the activity handles the reply.
                if (!PageLifeUtils.isActivityDestroyed(activity)) {
                    activity.getApplicationContext();

                    AccountAuthCallback accountAuthCallback = new AccountAuthCallback(deviceRef, activity);
                    // A null session id fails here, before any request is built.
                    Intrinsics.checkNotNullParameter(sessionId, "sessionId");
                    ObtainDeviceCodeBySessionIdParams params = new ObtainDeviceCodeBySessionIdParams(sessionId);
                    ProfileInfoApiService profileService = ServiceGenerator.createService(ProfileInfoApiService.class);
                    profileService.generateDeviceCodeBySessionId(params).enqueue(accountAuthCallback);
                }
                break;
            default:
                Runnable command = (Runnable) target;
                CompletionGuard guard = (CompletionGuard) payload;
                // The finally block notifies the guard even when the command throws; the exception
                // still propagates out of run.
                try {
                    command.run();
                } finally {
                    guard.onFinished();
                }
                break;
        }
    }
}
