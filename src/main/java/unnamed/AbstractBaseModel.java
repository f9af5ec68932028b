/*
 * Abstract base that passes null and zero to the ServiceStub constructor and declares
 * RemoteBitmapProvider.
 */
package unnamed;

public abstract class AbstractBaseModel extends ServiceStub implements RemoteBitmapProvider {
    public static final int DEFAULT_VALUE = 0;

    protected AbstractBaseModel() {
        super(null, 0);
    }
}
