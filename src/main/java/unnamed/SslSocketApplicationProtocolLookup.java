/*
 * Looks up SSLSocket's public getApplicationProtocol method by reflection inside a privileged
 * action; getMethod throws NoSuchMethodException where it is absent.
 */
package unnamed;

import java.security.PrivilegedExceptionAction;

import javax.net.ssl.SSLSocket;

public final class SslSocketApplicationProtocolLookup implements PrivilegedExceptionAction {
    @Override // java.security.PrivilegedExceptionAction
    public final Object run() throws Exception {
        return SSLSocket.class.getMethod("getApplicationProtocol", null);
    }
}
