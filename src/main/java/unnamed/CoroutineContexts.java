/*
 * Combines two ElementContexts and finds undispatched caller frames. merge adds the right context
 * onto the left directly unless either side holds a stateful element. In that case it folds the
 * left side through MergeFunction, which matches each StatefulStore against a same-key element in
 * a shared, shrinking copy of the right context, and then appends what remains. newContext merges
 * a scope's context with a given one and adds the default dispatcher when no DispatchInterceptor
 * is present. findUndispatchedCaller walks the caller chain and saves context on the first
 * UndispatchedFrame it meets.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class CoroutineContexts {
    /**
     * markAsCopiedState decides whether a left-side StatefulStore with no right-side match is
     * added as its copyState() result (true) or unchanged (false).
     */
    public static final ElementContext merge(ElementContext elementContext, ElementContext elementContext2, boolean markAsCopiedState) {

        // Each side is folded with StatefulElementCheck starting from FALSE, and the Boolean
        // result is treated as "this side holds a stateful element".
        boolean leftStateful = (Boolean) elementContext.foldWith(Boolean.FALSE, StatefulElementCheck.INSTANCE);
        boolean rightStateful = (Boolean) elementContext2.foldWith(Boolean.FALSE, StatefulElementCheck.INSTANCE);

        if (!leftStateful && !rightStateful) {
            return elementContext.plusElement(elementContext2);
        }
        // Holds the right context as matched keys are removed from it. Example: left {A stateful
        // with key K, B} and right {K', C} fold to {A.getStateHolder(), B}, with remainder {C},
        // giving {A's holder, B, C}.
        ObjectRef currentRemaining = new ObjectRef();
        currentRemaining.element = elementContext2;
        // Stateful elements are copied or merged with their counterpart instead of being simply added
        final class MergeFunction extends AbstractLambda implements Function2 {
            public MergeFunction() {
                super(2);
            }

            @Override
            public final Object invoke(Object obj, Object obj2) {
                ElementContext elementContext = (ElementContext) obj;
                ElementContext.Element element2 = (ElementContext.Element) obj2;

                if (!(element2 instanceof StatefulStore)) {
                    return elementContext.plusElement(element2);
                }

                ObjectRef<ElementContext> objectRef = currentRemaining;
                // The lookup runs against what remains of the right side, so a right element
                // consumed by an earlier match is not found again.
                ElementContext.Element matching = objectRef.element.elementFor(element2.getKey());
                if (matching == null) {
                    return elementContext.plusElement(markAsCopiedState ? ((StatefulStore) element2).copyState() : (StatefulStore) element2);
                }
                // On a match, the right element is dropped from the remainder and the left store's
                // getStateHolder() result replaces both; the matching element itself is not added.
                objectRef.element = ((ElementContext) objectRef.element).withoutKey(element2.getKey());
                return elementContext.plusElement(((StatefulStore) element2).getStateHolder());
            }
        }

        ElementContext merged = elementContext.foldWith(EmptyCoroutineContext.INSTANCE, new MergeFunction());
        // Any right-side stateful elements left unmatched go through ContextCombiner, which copies
        // each StatefulStore. This step is skipped when the right side had none.
        if (rightStateful) {
            currentRemaining.element = ((ElementContext) currentRemaining.element).foldWith(EmptyCoroutineContext.INSTANCE, ContextCombiner.INSTANCE);
        }
        return merged.plusElement((ElementContext) currentRemaining.element);

    }

    public static final ElementContext newContext(Scope scope, ElementContext context) {
        ElementContext combined = merge(scope.getContext(), context, true);
        DefaultDispatcher dispatcher = Dispatchers2.defaultDispatcher;
        // The default dispatcher is added only if the merged context is not that dispatcher itself
        // and has no DispatchInterceptor key. A dispatcher supplied by either side therefore takes
        // precedence.
        return combined != dispatcher && combined.elementFor(DispatchInterceptor.Key.INSTANCE) == null ? combined.plusElement(dispatcher) : combined;
    }

    public static final UndispatchedFrame<?> findUndispatchedCaller(ContinuationHandle<?> continuation, ElementContext context, Object oldValue) {
        boolean isFrame = continuation instanceof CallStackFrame;
        UndispatchedFrame frame = null;
        // The search runs only for a CallStackFrame continuation whose context contains
        // UndispatchedMarker; otherwise null is returned.
        if (isFrame && context.elementFor(UndispatchedMarker.INSTANCE) != null) {
            CallStackFrame current = (CallStackFrame) continuation;
            // Walk up the callers until a dispatched frame ends the search
            while (!(current instanceof DispatchedFrame)) {
                current = current.getCallerFrame();
                if (current == null) {
                    break;
                }
                if (current instanceof UndispatchedFrame) {
                    frame = (UndispatchedFrame) current;
                    break;
                }
            }
            if (frame != null) {
                // The found frame records context and oldValue before it is returned.
                frame.saveContext(context, oldValue);
            }
            return frame;
        }
        return frame;
    }
}
