package unnamed;

/**
 * Holds the search page's keyboard tracker from the view's creation to its destruction.
 */
public final class LayoutListenerController {
    public KeyboardVisibilityTracker tracker;
}
