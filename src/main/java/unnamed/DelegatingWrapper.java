/*
 * ProgressNotifier subclass that only keeps the ProgressDelegate it was given.
 */
package unnamed;

public final class DelegatingWrapper extends ProgressNotifier {
    public final ProgressDelegate delegate;

    public DelegatingWrapper(ProgressDelegate progressDelegate) {
        delegate = progressDelegate;
    }
}
