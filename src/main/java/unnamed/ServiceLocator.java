package unnamed;

public final class ServiceLocator {
    /**
     * This initializer runs before the static block below.
     */
    public static final ServiceSet SERVICES = new ServiceSet();

    static {
        // touches the registry so that its class gets initialized
        SchemaRegistry registry = SchemaRegistry.SHARED;
    }
}
