package unnamed;

import kotlin.Unit;

public final class ErrorHandler2 implements Callback {
    @Override
    public final Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        return Unit.INSTANCE;
    }
}
