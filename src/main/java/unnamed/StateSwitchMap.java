/*
 * Builds a table indexed by RecordEntry.State ordinal: CREATED holds 1, SAVED holds 2 and any
 * other constant holds 0.
 */
package unnamed;

// Maps RecordEntry.State constants to switch case labels.
public final class StateSwitchMap {
    public static final int[] $SwitchMap$unnamed$RecordEntry$State;

    static {
        int[] is = new int[RecordEntry.State.values().length];
        // A constant missing at run time throws NoSuchFieldError, which is swallowed, so its slot
        // stays 0.
        try {
            is[RecordEntry.State.CREATED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[RecordEntry.State.SAVED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$RecordEntry$State = is;
    }
}
