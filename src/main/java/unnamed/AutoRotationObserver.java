/*
 * Links a LiveTVPlayerActivity and a callback to the system auto-rotate setting. The constructor
 * resolves the content URI of the accelerometer_rotation setting and builds a
 * RotationSettingObserver whose handler is bound to the activity's main looper. The constructor
 * does not register the observer with the resolver.
 */
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;

import com.zentevia.asiaplay.activity.LiveTVPlayerActivity;
import kotlin.jvm.internal.Intrinsics;

public final class AutoRotationObserver {
    public final LiveTVPlayerActivity activity;
    public final RotationSettingObserver observer;
    public final ActionHandler callback;
    public final ContentResolver resolver;
    public final Uri rotationUri;

    public AutoRotationObserver(LiveTVPlayerActivity activity, ActionHandler actionHandler) {
        this.activity = activity;
        this.callback = actionHandler;
        this.resolver = activity.getContentResolver();
        Uri uriFor = Settings.System.getUriFor("accelerometer_rotation");
        Intrinsics.checkNotNullExpressionValue(uriFor, "getUriFor(...)");
        this.rotationUri = uriFor;
        // Because the handler uses the main looper, work posted through it runs on the UI thread.
        Handler handler = new Handler(activity.getMainLooper());
        this.observer = new RotationSettingObserver(this, handler);
    }
}
