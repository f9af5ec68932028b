/*
 * Action built from a GeneratedMessage2 and handed straight to BaseAction.
 */
package unnamed;

public final class InteractionProxy extends BaseAction {
    public InteractionProxy(GeneratedMessage2 generatedMessage2) {
        super(generatedMessage2);
    }
}
