/*
 * Delegates message-info creation to the first of its factories that reports support for a class,
 * trying them in array order.
 */
package unnamed;

/**
 * A composite factory that combines two other factories to create {@link MessageInfo3}s.
 */
public final class CompositeMessageInfoFactory implements MessageInfoFactory2 {

    public final MessageInfoFactory2[] factories;

    public CompositeMessageInfoFactory(MessageInfoFactory2... factories) {
        this.factories = factories;
    }

    @Override
    public final MessageInfo3 messageInfoFor(Class clazz) {
        // Checks factories[0] and then factories[1]; the array must hold at least two entries, and
        // any beyond the second are not consulted.
        for (int i = 0; i < 2; i++) {
            MessageInfoFactory2 factory = factories[i];
            if (factory.isSupported(clazz)) {
                return factory.messageInfoFor(clazz);
            }
        }
        // Reached only when neither factory supports the class, the same case in which isSupported
        // returns false.
        throw new UnsupportedOperationException(
                "No factory is available for message type: " + clazz.getName());
    }

    @Override
    public final boolean isSupported(Class clazz) {
        for (int i = 0; i < 2; i++) {
            if (factories[i].isSupported(clazz)) {
                return true;
            }
        }
        return false;
    }
}
