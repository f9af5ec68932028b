/*
 * Wraps one untyped target and serves several callback interfaces with it. Each of the four
 * methods casts target to a different type, so an instance only works through the method matching
 * what it was built with; any other call throws ClassCastException.
 */
package unnamed;

import android.content.Intent;

import com.zentevia.asiaplayplayerkit.exoplayer.DRMByteArrayUtilsKt;
import com.zentevia.asiaplayplayerkit.exoplayer.FrameworkMediaDRMProxy;
import com.zentevia.asiaplayplayerkit.log.PlayerLogger;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class CallbackAdapter2 implements TaskContinuation, Dispatcher.Listener, androidx.media3.exoplayer.drm.g.e, TaskResultHandler {
    public final Object target;

    public CallbackAdapter2(Object obj) {
        this.target = obj;
    }

    @Override
    public void invoke(Object obj) {
        ((Player2.PlayerListener) obj).onVideoSizeChanged((VideoSize) this.target);
    }

    @Override
    public void b(androidx.media3.exoplayer.drm.g oVar, byte[] bArr, ArrayList arrayList, boolean z) {
        Intrinsics.checkNotNullParameter(bArr, "sessionId");
        // The session id is turned into text and the key status list is joined through
        // KeyStatusFormatter for the verbose log, before anything is forwarded.
        PlayerLogger.v("FrameworkMediaDRMProxy", "onKeyStatusChange " + DRMByteArrayUtilsKt.sessionIdToString(bArr) + " keyState=" + ListUtils.joinToString(arrayList, null, null, null, new KeyStatusFormatter(), 31));
        androidx.media3.exoplayer.drm.g.e eVar = ((FrameworkMediaDRMProxy) this.target).keyStatusChangeListener;
        // With no listener set on the proxy, the change is only logged.
        if (eVar != null) {
            eVar.b(oVar, bArr, arrayList, z);
        }
    }

    @Override
    public Task createTask(Object obj) {
        // The argument is ignored; the result is always the stored target.
        return TaskUtils.forResult(((com.google.firebase.remoteconfig.internal.c.a) this.target));
    }

    @Override
    public void handleTaskResult(Task task) {
        // The task argument is not read, so the Intent is completed whatever the task's outcome.
        IntentTasks.complete((Intent) this.target);
    }
}
