/*
 * Enumerates three restore states, each holding an upper-case string value, alongside an empty
 * Companion holder.
 */
package unnamed;

public enum RestoreState {
    Restore("RESTORE"),
    TransitionOwned("TRANSITION_OWNED"),
    NotApplicable("NOT_APPLICABLE");

    public static final Companion Companion = new Companion();
    private final String value;

    RestoreState(String str) {
        this.value = str;
    }

    public static final class Companion {
    }
}
