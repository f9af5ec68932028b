/*
 * Builds a chain of message info resolvers that asks GeneratedInfoFactory first and a
 * descriptor-based factory, found by reflection, second. FactoryChain hands each type to the first
 * resolver that supports it and throws UnsupportedOperationException when none does.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.nio.charset.Charset;

public final class MessageInfoFactoryHolder {
    /**
     * Used when the reflective lookup fails; isSupported is always false, so the chain never
     * reaches its resolveProvider.
     */
    public static final PlayerResolver UNSUPPORTED_FACTORY = new PlayerResolver() {
        @Override
        public final MessageTypeInfo resolveProvider(Class<?> messageType) {
            throw new IllegalStateException("This should never be called.");
        }

        @Override
        public final boolean isSupported(Class<?> messageType) {
            return false;
        }
    };
    public final FactoryChain factory;

    public MessageInfoFactoryHolder() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        PlayerResolver playerResolver;
        // Unused read; only loads the registry class
        SchemaRegistry schemaRegistry = SchemaRegistry.INSTANCE;
        try {
            // Any exception, such as a missing class or getInstance method, falls back to
            // UNSUPPORTED_FACTORY instead of failing construction.
            Class<?> clsForName = Class.forName("androidx.datastore.preferences.protobuf.DescriptorMessageInfoFactory");
            playerResolver = (PlayerResolver) clsForName.getDeclaredMethod("getInstance", null).invoke(null, null);
        } catch (Exception unused) {
            playerResolver = UNSUPPORTED_FACTORY;
        }
        // Order matters: a type that both resolvers support is resolved by GeneratedInfoFactory.
        PlayerResolver[] playerResolverArr = {GeneratedInfoFactory.INSTANCE, playerResolver};
        FactoryChain factoryChain = new FactoryChain();
        factoryChain.factories = playerResolverArr;
        Charset charset = androidx.datastore.preferences.protobuf.p.a;
        this.factory = factoryChain;
    }

    public static final class FactoryChain implements PlayerResolver {
        public PlayerResolver[] factories;

        @Override
        public final MessageTypeInfo resolveProvider(Class<?> messageType) {
            for (PlayerResolver messageInfoFactory : this.factories) {
                if (messageInfoFactory.isSupported(messageType)) {
                    return messageInfoFactory.resolveProvider(messageType);
                }
            }
            throw new UnsupportedOperationException("No factory is available for message type: ".concat(messageType.getName()));
        }

        @Override
        public final boolean isSupported(Class<?> messageType) {
            for (PlayerResolver messageInfoFactory : this.factories) {
                if (messageInfoFactory.isSupported(messageType)) {
                    return true;
                }
            }
            return false;
        }
    }
}
