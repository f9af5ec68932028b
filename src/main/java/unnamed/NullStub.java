/*
 * Wraps a GeneratedMessageLite2; only the one-argument constructor returns normally.
 */
package unnamed;

public final class NullStub extends BaseWrapper implements gub {
   // This constructor always fails.
   public NullStub() {
      super((GeneratedMessageLite2)null);
      throw null;
   }

   public NullStub(GeneratedMessageLite2 messageLite) {
      super(messageLite);
   }
}
