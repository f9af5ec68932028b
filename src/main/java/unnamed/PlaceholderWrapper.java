package unnamed;

import java.util.Objects;

public final class PlaceholderWrapper extends BaseWrapper
    implements WrapperMarker {
  public PlaceholderWrapper() {
    // Always fails with a NullPointerException before the superclass is built.
    super(Objects.requireNonNull((WrapperOwner) null));
  }

  /**
   * This is the only constructor that completes; the owner goes straight to the superclass.
   */
  public PlaceholderWrapper(WrapperOwner parent) {
    super(parent);
  }
}
