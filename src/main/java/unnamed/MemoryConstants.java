package unnamed;

import libcore.io.Memory;

public final class MemoryConstants {
    /**
     * Always 0. It is set in the static block, next to the Memory reference.
     */
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        // References libcore's Memory class while this class is initialized.
        Class<Memory> memoryClass = Memory.class;
    }
}
