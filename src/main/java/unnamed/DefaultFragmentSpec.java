/*
 * Thin subclass that hands its vxa builder straight to the dxa superclass and declares no further
 * members.
 */
package unnamed;

public final class DefaultFragmentSpec extends dxa
    implements m5b {
  public DefaultFragmentSpec(vxa builder) {
    super(builder);
  }

  // Unreachable constructor: it always throws.
  public DefaultFragmentSpec() {
    super(null);
    throw null;
  }

}
