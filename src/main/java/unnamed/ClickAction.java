/*
 * Two click actions, each holding an uppercase string code in a private field.
 */
package unnamed;

public enum ClickAction {
    WatchNext("WATCH_NEXT"),
    ClickClose("CLICK_CLOSE");

    public static final Companion Companion = new Companion();
    private final String value;

    ClickAction(String str) {
        this.value = str;
    }

    public static final class Companion {
    }
}
