/*
 * Per-platform SSL socket hooks: support and socket-match checks, TLS setup with a list, and
 * reading the selected protocol.
 */
package unnamed;

import java.util.List;

import javax.net.ssl.SSLSocket;

public interface SocketPlatform {
    String getSelectedProtocol(SSLSocket sSLSocket);

    void configureTls(SSLSocket sSLSocket, String str, List<? extends zz6> list);

    boolean isSupported();

    boolean matchesSocket(SSLSocket sSLSocket);
}
