/*
 * Singleton context with no elements: folding returns the initial value, element lookups return
 * null, adding a context returns that context, and removing a key returns this. readResolve maps a
 * deserialized copy back to INSTANCE, so identity comparisons with INSTANCE still hold after
 * serialization.
 */
package unnamed;

import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;

public final class EmptyCoroutineContext implements ElementContext, Serializable {
    public static final EmptyCoroutineContext INSTANCE = new EmptyCoroutineContext();
    private static final long serialVersionUID = 0;

    private final Object readResolve() {
        return INSTANCE;
    }

    @Override // unnamed.ElementContext
    public final <R> R foldWith(R initial, TwoArgFunction<? super R, ? super ElementContext.Element, ? extends R> operation) {
        return initial;
    }

    @Override // unnamed.ElementContext
    public final <E extends ElementContext.Element> E elementFor(ElementContext.Key2<E> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return null;
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    @Override // unnamed.ElementContext
    public final ElementContext plusElement(ElementContext elementContext) {
        Intrinsics.checkNotNullParameter(elementContext, "context");
        return elementContext;
    }

    @Override // unnamed.ElementContext
    public final ElementContext withoutKey(ElementContext.Key2<?> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return this;
    }

    @Override
    public final String toString() {
        return "EmptyCoroutineContext";
    }
}
