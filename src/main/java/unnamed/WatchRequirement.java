/*
 * Reasons a program cannot be watched. Each pairs an uppercase string code with the string
 * resource id that getLabelRes returns.
 */
package unnamed;

import com.zentevia.asiaplay.R;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum WatchRequirement {
    LoginRequired("LOGIN_REQUIRED", R.string.Channel_Watch_Program_Login_Required),
    PayRequired("PAY_REQUIRED", R.string.Channel_Watch_Program_Pay_Required);

    /**
     * Kotlin enum entries list, built once from values() in declaration order.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion();
    private final String value;
    private final int labelRes;

    WatchRequirement(String value, int labelRes) {
        this.value = value;
        this.labelRes = labelRes;
    }

    public final int getLabelRes() {
        return this.labelRes;
    }

    public static final class Companion {
    }

}
