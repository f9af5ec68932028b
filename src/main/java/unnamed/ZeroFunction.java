/*
 * A named s0a whose e ignores its scope and arguments and always returns an l0a holding 0.0.
 */
package unnamed;

import java.util.List;

public final class ZeroFunction extends s0a {
    @Override
    public final i2a e(gza scope, List list) {
        return new l0a(0.0d);
    }

    public ZeroFunction(String str) {
        super(str);
    }
}
