/*
 * Fold step for merging coroutine context elements: each call adds one element to the accumulated
 * context, first removing any element with the same key, and rebuilds the chain so that a
 * continuation interceptor stays at the outer end.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class ContextMerger implements Function2 {
    @Override
    public final Object invoke(Object context, Object element) {
        ElementContext acc = (ElementContext) context;
        ElementContext.Element element2 = (ElementContext.Element) element;

        Checks.checkNotNull("", acc);
        Checks.checkNotNull("element", element2);

        ElementContext minusKey = acc.withoutKey(element2.getKey());
        EmptyCoroutineContext emptyCoroutineContext = EmptyCoroutineContext.INSTANCE;

        // When the element's key was the only thing in the accumulator, the element alone is the
        // result.
        if (minusKey == emptyCoroutineContext) return element2;

        // Keep the continuation interceptor outermost so it is found fastest
        ContinuationInterceptor.Key key = ContinuationInterceptor.Key.INSTANCE;
        ContinuationInterceptor continuationInterceptor = minusKey.elementFor(key);
        if (continuationInterceptor == null)
            return new CombinedContext(element2, minusKey);

        ElementContext minusKey2 = minusKey.withoutKey(key);
        if (minusKey2 == emptyCoroutineContext)
            return new CombinedContext(continuationInterceptor, element2);

        return new CombinedContext(continuationInterceptor, new CombinedContext(element2, minusKey2));
    }
}
