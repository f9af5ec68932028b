/*
 * Handles ALPN on TLS sockets through the Android SSLSockets and SSLParameters APIs. isSupported
 * limits use to an available Platform on SDK 29 or later, and matchesSocket tells whether a socket
 * is one these APIs accept. configureTls writes the encoded protocol names into the socket's
 * parameters, and getSelectedProtocol reads back what was negotiated.
 */
package unnamed;

import android.net.ssl.SSLSockets;
import android.os.Build;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import kotlin.jvm.internal.Intrinsics;

public final class AndroidSocketAdapter implements SocketPlatform {
    @Override
    public final boolean matchesSocket(SSLSocket socket) {
        return SSLSockets.isSupportedSocket(socket);
    }

    @Override
    public final String getSelectedProtocol(SSLSocket socket) {
        String applicationProtocol = socket.getApplicationProtocol();
        // A null string and an empty string both mean no protocol was agreed, and callers see null
        // for either.
        if (applicationProtocol == null || applicationProtocol.equals("")) {
            return null;
        }
        return applicationProtocol;
    }

    @Override
    public final boolean isSupported() {
        Platform companion = Platform.COMPANION;
        if (!Platform.Companion.isAvailable()) {
            return false;
        }
        return Build.VERSION.SDK_INT >= 29;
    }

    @Override
    public final void configureTls(SSLSocket socket, String hostname, List<? extends Protocol> list) {
        try {
            Intrinsics.checkNotNullParameter(list, "protocols");
            try {
                SocketValidator.validate(socket);
                // getSSLParameters returns a copy, so it is edited and then written back with
                // setSSLParameters; editing it alone would not change the socket.
                SSLParameters sslParameters = socket.getSSLParameters();
                Platform companion = Platform.COMPANION;
                String[] protocolNames = (String[]) Platform.Companion.encode(list).toArray(new String[0]);
                sslParameters.setApplicationProtocols(protocolNames);
                socket.setSSLParameters(sslParameters);
            } catch (IllegalArgumentException e) {
                // An IllegalArgumentException from validation or the SSL calls becomes an
                // IOException that keeps the original as its cause.
                throw new IOException("Android internal error", e);
            }
        } catch (Throwable thrown) {
            // Every throwable, including that IOException and a null-protocols failure, is
            // rethrown unchanged; sneakyThrow lets the checked IOException leave a method that
            // does not declare it.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased and never checked, so the original throwable is thrown as is;
        // the RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
