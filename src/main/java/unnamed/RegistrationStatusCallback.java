/*
 * When an entry reaches UNREGISTERED, REGISTERED or REGISTER_ERROR, passes entry.b to the result
 * sink and returns true. Any other status, and any exception, returns false.
 */
package unnamed;

public final class RegistrationStatusCallback implements sg8 {
    public final zp8<String> callback;

    public RegistrationStatusCallback(zp8<String> resultSink) {
        this.callback = resultSink;
    }

    @Override
    public final boolean a(uu entry) {
        if (entry.f() == cf6.a.UNREGISTERED || entry.f() == cf6.a.REGISTERED || entry.f() == cf6.a.REGISTER_ERROR) {
            this.callback.d(entry.b);
            return true;
        }
        return false;
    }

    @Override
    public final boolean onException(Exception exc) {
        return false;
    }
}
