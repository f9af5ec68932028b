/*
 * Two-argument function that takes insets and an Integer n and returns impl.f(n).d when impl.o(n)
 * is true, otherwise 0. A null n throws when unboxed.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;

public final class WindowInsetsTopFunction
implements Function2 {
    @Override
    public final Object invoke(Object object, Object object2) {
        dk9 insets = (dk9)object;
        int n = (Integer)object2;
        Intrinsics.checkNotNullParameter(insets, "insets");
        dk9.j impl = insets.a_4;
        return impl.o(n) ? impl.f(n).d : 0;
    }
}
