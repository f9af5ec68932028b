/*
 * Wraps a ConnectionWrapper as a single keyed element of an ElementContext, so it can be combined
 * with other elements and found through the shared static KEY. Combining, removal by key and
 * lookup are delegated to the ElementHelpers, while folding applies the operation once, to this
 * element alone.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ConnectionWrapperElement implements ElementContext.Element {
    /**
     * Single shared key that getKey returns for every instance of this element type.
     */
    public static final Key KEY = new Key();
    public final ConnectionWrapper connectionWrapper;

    public static final class Key implements ElementContext.Key2<ConnectionWrapperElement> {
    }

    public ConnectionWrapperElement(ConnectionWrapper connectionWrapper) {
        // Rejects a null wrapper at construction through Kotlin's parameter null check.
        Intrinsics.checkNotNullParameter(connectionWrapper, "connectionWrapper");
        this.connectionWrapper = connectionWrapper;
    }

    @Override // unnamed.ElementContext
    public final ElementContext plusElement(ElementContext elementContext) {
        return ElementContext.Element.ElementHelpers.plusContext(this, elementContext);
    }

    @Override // unnamed.ElementContext
    public final ElementContext withoutKey(ElementContext.Key2<?> key) {
        return ElementContext.Element.ElementHelpers.removeIfKey(this, key);
    }

    @Override // unnamed.ElementContext.Element
    public final ElementContext.Key2<ConnectionWrapperElement> getKey() {
        return KEY;
    }

    @Override // unnamed.ElementContext
    public final <R> R foldWith(R initial, FoldFunction<? super R, ? super ElementContext.Element, ? extends R> operation) {
        return operation.invoke(initial, this);
    }

    @Override // unnamed.ElementContext
    public final <E extends ElementContext.Element> E elementFor(ElementContext.Key2<E> key) {
        return ElementContext.Element.ElementHelpers.getIfKey(this, key);
    }
}
