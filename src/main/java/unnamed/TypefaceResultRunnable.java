/*
 * Delivers a retrieved Typeface to the callback held by a request's result holder.
 */
package unnamed;

import android.graphics.Typeface;

public final class TypefaceResultRunnable implements Runnable {
    public final TypefaceRequest.ResultHolder holder;
    public final Typeface typeface;

    public TypefaceResultRunnable(TypefaceRequest.ResultHolder holder, Typeface typeface) {
        this.holder = holder;
        this.typeface = typeface;
    }

    @Override
    public final void run() {
        FontCallbacks.TypefaceCallback callback = this.holder.callback;
        // The callback is read when the runnable runs, so if it is null at that moment the
        // typeface is dropped.
        if (callback != null) {
            callback.onTypefaceRetrieved(this.typeface);
        }

    }
}
