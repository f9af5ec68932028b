/*
 * Wraps a message through BaseWrapper and exposes it as a MessageView.
 */
package unnamed;

public final class RequestWrapper extends BaseWrapper implements MessageView {

    public RequestWrapper(GeneratedMessageLite2 message) {
        super(message);
    }
}
