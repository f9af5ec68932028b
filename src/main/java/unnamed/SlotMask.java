package unnamed;

import kotlin.jvm.internal.Intrinsics;

/** Ten integer slots together with a bit mask of the slots that have been set. */
public final class SlotMask {
    public int mask;
    public final int[] values = new int[10];

    /** Returns the value of slot 7, or 65535 when that slot is not set. */
    public final int getSlot7OrMax() {
        // Bit 7 of the mask (0x80) marks slot 7 as set.
        return ((mask & 0x80) != 0) ? values[7] : 65535;
    }

    /** Copies the slots set in `source` into this mask and updates their values. */
    public final void putAll(SlotMask source) {
        Intrinsics.checkNotNullParameter(source, "other");
        // Only slots set in the source are copied. Slots set here but not in the source keep their
        // values.
        for (int i = 0; i < 10; i++)
            if ((source.mask & (1 << i)) != 0)
                setSlot(i, source.values[i]);
    }

    /** Adds [slot] to the mask and stores [value]. Slot indices outside 0..9 are ignored. */
    public final void setSlot(int slot, int value) {
        // Indices outside 0..9 are dropped, so no mask bit above bit 9 is ever set.
        if (slot >= 0 && slot < values.length) {
            mask |= (1 << slot);
            values[slot] = value;
        }
    }
}
