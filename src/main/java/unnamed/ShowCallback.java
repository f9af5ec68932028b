package unnamed;

/**
 * Told when a dialog could not be shown because its activity's state was already saved.
 */
public interface ShowCallback {
    void onStateSaved();
}
