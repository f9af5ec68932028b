/*
 * A fold function that adds each element to an accumulating ElementContext. INSTANCE is the shared
 * instance that CoroutineContexts.merge uses on the right-hand remainder.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class ContextCombiner extends AbstractLambda implements Function2 {
    public static final ContextCombiner INSTANCE = new ContextCombiner(2);

    public ContextCombiner(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ElementContext elementContext = (ElementContext) obj;
        ElementContext.Element element = (ElementContext.Element) obj2;

        // A StatefulStore is added as its copyState() result instead of as the element itself;
        // every other element is added unchanged.
        if (element instanceof StatefulStore) {
            StatefulStore store = (StatefulStore) element;
            return elementContext.plusElement(store.copyState());
        } else {
            return elementContext.plusElement(element);
        }
    }

}
