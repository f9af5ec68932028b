/*
 * Apps that content can be shared to; toString() returns each target's app key, so INSTAGRAM
 * prints "instagram".
 */
package unnamed;

public enum ShareTarget {
    FACEBOOK("facebook"),
    INSTAGRAM("instagram");

    public static final Companion Companion = new Companion();
    private final String targetApp;

    ShareTarget(String targetApp) {
        this.targetApp = targetApp;
    }

    @Override
    public final String toString() {
        return this.targetApp;
    }

    public static final class Companion {}
}
