/*
 * Fetches SSLEngine's no-argument getApplicationProtocol method reflectively as a privileged
 * action; getMethod throws NoSuchMethodException if it is absent.
 */
package unnamed;

import java.security.PrivilegedExceptionAction;

import javax.net.ssl.SSLEngine;

public final class ApplicationProtocolLookup implements PrivilegedExceptionAction {
    @Override
    public final Object run() throws Exception {
        return SSLEngine.class.getMethod("getApplicationProtocol", new Class[0]);
    }
}
