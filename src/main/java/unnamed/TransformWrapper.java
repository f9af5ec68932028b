/*
 * Passes the message to BaseAction and adds no behavior of its own.
 */
package unnamed;

public final class TransformWrapper extends BaseAction {
    public TransformWrapper(GeneratedMessage2 message) {
        super(message);
    }
}
