/*
 * Typeface request callback that applies the loaded typeface when it is ready, or falls back to
 * the typeface given at construction on failure. Once cancelled is set, neither result is applied.
 */
package unnamed;

import android.graphics.Typeface;

public final class TypefaceCallback extends BaseCallback {
    public final ApplyCallback callback;
    public boolean cancelled;
    public final Typeface typeface;

    public interface ApplyCallback {
        void apply(Typeface typeface);
    }

    public TypefaceCallback(ApplyCallback applyCallback, Typeface typeface2) {
        super(3);
        this.callback = applyCallback;
        this.typeface = typeface2;
    }

    @Override
    public final void onFailed(int i) {
        if (!this.cancelled) {
            this.callback.apply(this.typeface);
        }
    }

    @Override
    public final void onTypefaceReady(Typeface typeface2, boolean z) {
        if (!this.cancelled) {
            this.callback.apply(typeface2);
        }
    }
}
