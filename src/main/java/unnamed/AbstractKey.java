/*
 * Base for typed context keys that store an element factory and a link back to a root key, so keys
 * built on other keys still share one root.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public abstract class AbstractKey<B extends ElementContext.Element, E extends B> implements ElementContext.Key<E> {
    public final AbstractLambda keyFactory;
    public final ElementContext.Key<?> topKey;

    public AbstractKey(ElementContext.Key<B> baseKey, Callback<? super ElementContext.Element, ? extends E> factory) {
        Intrinsics.checkNotNullParameter(baseKey, "baseKey");
        // The cast means the factory must be an AbstractLambda at run time, or construction throws
        // ClassCastException.
        this.keyFactory = (AbstractLambda)factory;
        // Flattens chains: a base that is itself an AbstractKey passes on its own topKey, so every
        // nested key points at the first base that is not an AbstractKey.
        this.topKey = baseKey instanceof AbstractKey ? ((AbstractKey)baseKey).topKey : baseKey;
    }
}
