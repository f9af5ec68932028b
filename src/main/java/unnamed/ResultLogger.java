/*
 * A Function1 whose behaviour depends on kind, returning Unit either way. Kind 0 only requires a
 * non-null Pair argument, and any other kind accepts a Throwable that may be null.
 */
package unnamed;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

import com.zentevia.asiaplay.commonlib.util.CPLog;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class ResultLogger implements Function1 {
    public final int kind;

    public ResultLogger(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // A null argument throws here, and a non-Pair throws ClassCastException.
                Intrinsics.checkNotNullParameter((Pair) obj, "it");
                return Unit.INSTANCE;
            default:
                // Other kinds accept a null Throwable without failing.
                Throwable throwable = (Throwable) obj;
                if (throwable != null) {
                    throwable.toString();
                    int logLevel = CPLog.LOG_LEVEL;
                } else {
                    int logLevel = CPLog.LOG_LEVEL;
                }
                return Unit.INSTANCE;
        }
    }
}
