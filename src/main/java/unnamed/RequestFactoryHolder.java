/*
 * Holds one shared InstanceSupplier wrapping a RequestFactoryImpl, created once when the class
 * initializes.
 */
package unnamed;

public final class RequestFactoryHolder {
   public static final RequestFactoryHolder INSTANCE = new RequestFactoryHolder();
   public final InstanceSupplier requestFactory;

   public RequestFactoryHolder() {
      RequestFactoryImpl factory = new RequestFactoryImpl();
      this.requestFactory = new InstanceSupplier(factory);
   }
}
