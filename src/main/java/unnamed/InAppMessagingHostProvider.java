/*
 * Supplies a fixed host name string. The module is only checked for non-null and is otherwise
 * unused.
 */
package unnamed;

public final class InAppMessagingHostProvider implements Provider3 {
    public final InAppMessagingModule module;

    public InAppMessagingHostProvider(InAppMessagingModule module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        // throws if the module is missing
        module.getClass();

        return "firebaseinappmessaging.googleapis.com";
    }
}
