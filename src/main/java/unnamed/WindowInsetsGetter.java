/*
 * Given a WindowInsetsHolder and an inset type, returns the value of that type's insets; a null
 * type fails on unboxing.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class WindowInsetsGetter implements BiCallback {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        int intValue = (Integer) obj2;
        Intrinsics.checkNotNullParameter((WindowInsetsHolder) obj, "insets");
        return Integer.valueOf(((WindowInsetsHolder) obj).impl.getInsets(intValue).value);
    }
}
