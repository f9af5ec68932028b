/*
 * Defines a keyed context that can be folded, looked up, reduced by key and merged. An Element is
 * a context holding itself under one Key2. ElementHelpers give element-level versions of lookup,
 * removal and merging. Keys are compared with the null-safe areEqual, and a null key throws at
 * once.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;

public interface ElementContext {

    <R> R foldWith(R initial,
                   Function2<? super R, ? super Element, ? extends R> operation);

    <E extends Element> E elementFor(Key2<E> key);

    ElementContext withoutKey(Key2<?> key);

    ElementContext plusElement(ElementContext context);

    public interface Element extends ElementContext {
        Key2<?> getKey();

        public static final class ElementHelpers {
            public static <E extends Element> E getIfKey(final Element element, final Key2<E> key) {
                Intrinsics.checkNotNullParameter(key, "key");
                if (Intrinsics.areEqual(element.getKey(), key)) {
                    // This cast is unchecked; it relies on a key of type Key2<E> only ever being
                    // returned by an element of type E.
                    return (E) element;
                }

                return null;
            }

            public static ElementContext removeIfKey(final Element element, final Key2<?> key) {
                Intrinsics.checkNotNullParameter(key, "key");
                // A matching key removes the only entry, leaving the shared empty context;
                // otherwise the element is returned unchanged.
                return (Intrinsics.areEqual(element.getKey(), key)) ? EmptyCoroutineContext.INSTANCE : element;
            }

            public static ElementContext plusContext(final Element element, final ElementContext context) {
                Intrinsics.checkNotNullParameter(context, "context");

                // This is a reference check: adding the shared empty instance returns this element
                // as is, with no fold.
                if (context == EmptyCoroutineContext.INSTANCE) {
                    return element;
                }

                // The fold starts from this element and lets ContextMerger combine it with each
                // element of the other context in turn.
                return
                        context.foldWith(element, new ContextMerger());
            }
        }
    }

    public static interface Key2<E extends Element> {
    }
}
