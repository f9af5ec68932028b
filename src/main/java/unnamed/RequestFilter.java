/*
 * Declares three yes-or-no checks that a Disposable request can be tested against.
 */
package unnamed;

public interface RequestFilter {

    boolean canAccept(Disposable request);

    boolean canHandle(Disposable request);

    boolean canDispatch(Disposable request);
}
