/*
 * Passes its icc message to the superclass constructor and adds nothing else.
 */
package unnamed;

public final class DelegatingForwardingFuture extends BaseAdapter2 implements ProtoDataSource {
   public DelegatingForwardingFuture(icc message) {
      super(message);
   }
}
