/*
 * Thin subclass of BaseAdapter2 that also declares ProtoDataSource and passes its delegate
 * straight to the base constructor.
 */
package unnamed;

public final class ConfiguredRequest extends BaseAdapter2 implements ProtoDataSource {
    public ConfiguredRequest(icc delegate) {
        super(delegate);
    }
}
