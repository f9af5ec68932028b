/*
 * One-argument function that maps a Throwable through a delegate and keeps the result only when
 * its message equals the original's message or the original's toString(); otherwise it returns
 * null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorMatchingMapper extends AbstractLambda implements Callback {
    public final AbstractLambda delegate;

    public ErrorMatchingMapper(Callback<? super Throwable, ? extends Throwable> mapper) {
        super(1);
        this.delegate = (AbstractLambda) mapper;
    }

    @Override
    public final Object map(Object obj) {
        Object obj2;
        Throwable th = (Throwable) obj;
        try {
            Throwable map = (Throwable) ((Callback) this.delegate).map(th);
            if (Intrinsics.areEqual(th.getMessage(), map.getMessage())) {
                obj2 = map;
            } else if (Intrinsics.areEqual(map.getMessage(), th.toString())) {
                obj2 = map;
            } else {
                obj2 = null;
            }
        } catch (Throwable th2) {
            obj2 = ResultKt.createFailure(th2);
        }
        // A throw from the delegate, recorded by createFailure, becomes null here instead of being
        // rethrown.
        if (obj2 instanceof Result3.Failure) {
            return null;
        }
        return obj2;
    }
}
