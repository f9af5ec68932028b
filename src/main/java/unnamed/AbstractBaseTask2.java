/*
 * Abstract ServiceStub and CastListener base that passes null and zero to ServiceStub's
 * constructor.
 */
package unnamed;

public abstract class AbstractBaseTask2 extends ServiceStub implements CastListener {
    public static final int DEFAULT_MODE;

    static {
        DEFAULT_MODE = 0;
    }

    protected AbstractBaseTask2() {
        super(null, 0);
    }
}
