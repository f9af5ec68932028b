package unnamed;

import java.math.BigInteger;

public final class MathConstants {
    public static final int FLAG_NONE;

    static {
        FLAG_NONE = 0;
        // Results are discarded; only the evaluations remain
        new BigInteger("", 16);
        Math.log(10.0d);
        Math.log(2.0d);
    }
}
