/*
 * Applies the wrapped handler to each element of an Iterable value, in iteration order. A null
 * value adds nothing, and an IOException from any element stops the loop after the earlier
 * elements were applied.
 */
package unnamed;

import java.io.IOException;

public final class IterableTypeAdapter extends ParamHandler {
    public final ParamHandler delegate;

    public IterableTypeAdapter(ParamHandler delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void apply(RequestComposer requestComposer, Object value) throws IOException {
        Iterable iterable = (Iterable) value;
        if (iterable != null) {
            for (Object element : iterable) {
                this.delegate.apply(requestComposer, element);
            }
        }
    }
}
