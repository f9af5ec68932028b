/*
 * Runnable that runs one of three deferred actions picked by a kind code. It reports an error held
 * in an object reference to a callback, or passes a bitmap to a PlayerView helper. Any other kind
 * turns a message into a play-log error for a watch-log collector.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.media3.ui.PlayerView;

import com.zentevia.asiaplayplayerkit.player.watchlogv3.WatchLogCollector;
import com.zentevia.vcms.model3.PlayLogError;

public final class DeferredTask2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DeferredTask2(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // kind selects which deferred action this task performs
        switch (kind) {
            case 0: {
                Callback callback = (Callback) target;
                ObjectRef ref = (ObjectRef) argument;
                // The reference's element is read when the task runs, so the error reported is
                // whatever it holds then, not when the task was created.
                callback.onError(ref.element);
                break;
            }
            
            case 1: {
                PlayerView.a((PlayerView) target, (Bitmap) argument);
                break;
            }
            
            default: {
                WatchLogCollector collector = (WatchLogCollector) target;
                String message = (String) argument;
                PlayLogErrorCallback errorCallback = collector.onPlayLogError;
                // Without a listener the message is dropped; the remaining constructor arguments
                // are the same for every error built here.
                if (errorCallback != null) {
                    errorCallback.onError(new PlayLogError(message, null, 0, 0, 14, null));
                }
                break;
            }
        }
    }
}
