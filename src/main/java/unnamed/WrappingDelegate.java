/*
 * Adapter that only passes its delegate to BaseAdapter2 and adds no behavior.
 */
package unnamed;

public final class WrappingDelegate extends BaseAdapter2 implements ProtoDataSource {

  public WrappingDelegate(icc delegate) {
    super(delegate);
  }
}
