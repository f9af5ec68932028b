/*
 * Forwards a loaded curation package straight to the wrapped callback; a null package instead
 * posts a VisibilityRunnable for that callback to the handler.
 */
package unnamed;

import android.os.Handler;

import com.zentevia.asiaplay.cloud.models.GenericCurationPackageModel;

public final class CurationCallbackWrapper implements CurationHolder.Callback {
    public final CurationHolder.Callback callback;
    public final Handler handler;

    public CurationCallbackWrapper(CurationHolder.Callback callback, Handler handler) {
        this.callback = callback;
        this.handler = handler;
    }

    @Override
    public final void onPackageLoaded(GenericCurationPackageModel genericCurationPackageModel) {
        CurationHolder.Callback callback = this.callback;
        if (genericCurationPackageModel != null) {
            // A non-null package is delivered on the calling thread, while the null case runs on
            // the handler's thread.
            callback.onPackageLoaded(genericCurationPackageModel);
        } else {
            this.handler.post(new VisibilityRunnable(callback, 0));
        }
    }
}
