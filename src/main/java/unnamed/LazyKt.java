/*
 * Builds a lazily computed value holder whose type is chosen by the ordinal of the thread-safety
 * mode: 0 gives SynchronizedLazy, 1 a safe-publication holder, and 2 an unsynchronized one.
 */
package unnamed;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public class LazyKt {
    public static <T> ValueProvider2<T> lazy(LazyThreadSafetyMode mode, Supplier<? extends T> initializer) {
        CommonUtils3 commonUtils3 = CommonUtils3.PRIMARY;
        // A null mode fails here, before any holder is built.
        Intrinsics.checkNotNullParameter(mode, "mode");
        int ordinal = mode.ordinal();
        if (ordinal == 0) {
            return new SynchronizedLazy<>(initializer);
        }
        if (ordinal != 1) {
            if (ordinal == 2) {
                UnsafeLazy unsafeLazy = new UnsafeLazy<>();
                unsafeLazy.initializer = initializer;
                // The holder starts with CommonUtils3.PRIMARY as its value. The safe-publication
                // holder below gets the same object.
                unsafeLazy.value = commonUtils3;
                return unsafeLazy;
            }
            // Any ordinal other than 0, 1 or 2 ends here with NoWhenBranchMatchedException.
            throw new NoWhenBranchMatchedException();
        }
        SafePublicationLazy safePublicationLazy = new SafePublicationLazy<>(0);
        safePublicationLazy.initializer = initializer;
        safePublicationLazy.value = commonUtils3;
        return safePublicationLazy;
    }
}
