/*
 * Holds one static, shared, mutable HashSet; DefaultSetHolder adds nothing to it.
 */
package unnamed;

import java.util.HashSet;

public abstract class SetHolder {
    public static final HashSet registry = new HashSet<>();

    public static final class DefaultSetHolder extends SetHolder {
    }
}
