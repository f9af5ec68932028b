/*
 * Callable that runs one push-impression call on a CleverTap instance for a context and token,
 * logging instead of throwing if that call fails.
 */
package unnamed;

import android.content.Context;

import com.clevertap.android.sdk.CleverTapAPI;
import com.clevertap.android.sdk.Logger;

import java.util.concurrent.Callable;
import kotlin.jvm.internal.Intrinsics;

public final class PushImpressionFlusher implements Callable {
    public final CleverTapAPI instance;
    public final Context context;
    public final String token;
    public final String logTag;

    public PushImpressionFlusher(Context context, CleverTapAPI instance, String token, String logTag) {
        this.instance = instance;
        this.context = context;
        this.token = token;
        this.logTag = logTag;
    }

    @Override
    public final Object call() {
        CleverTapAPI instance = this.instance;
        Context context = this.context;
        String token = this.token;
        String tag = this.logTag;
        // A null log tag throws here, before any work starts.
        Intrinsics.checkNotNullParameter(tag, "$logTag");
        try {
            instance.b_3.g.T(context, 2, token);
        } catch (Exception e) {
            // Any exception is swallowed; the log line names the instance's account id.
            Logger.d(tag, "failed to flush push impressions on ct instance = " + instance.b_3.a.getAccountId());
        }
        // Always null, so the result carries completion only, not a value.
        return null;
    }
}
