/*
 * Lists three options, each with a fixed long value of 0, 1 or 2 read through getValue. ALL is
 * filled once in the static initializer with every constant. getAll returns that same set on each
 * call.
 */
package unnamed;

import java.util.EnumSet;

public enum SmartLoginOption {
    None(0L),
    Enabled(1L),
    RequireConfirm(2L);

    public static final Companion Companion = new Companion();
    private static final EnumSet<SmartLoginOption> ALL;
    private final long value;

    private SmartLoginOption(long value) {
        this.value = value;
    }

    /**
     * Returns the set of all defined options.
     */
    public static final EnumSet<SmartLoginOption> getAll() {
        return ALL;
    }

    public final long getValue() {
        return value;
    }

    public static final class Companion {
    }

    static {
        // Runs after the constants are created, so EnumSet.allOf sees all three of them.
        ALL = EnumSet.allOf(SmartLoginOption.class);
    }
}
