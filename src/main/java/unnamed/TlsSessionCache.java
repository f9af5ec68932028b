/*
 * Process-wide singleton holding concurrent maps for IP, per-host and per-id sessions, plus a
 * SessionInfo record built from an SSLSession. SessionInfo reads the cipher suite and the first
 * local and peer certificates. When the peer is unverified, getPeerCertificates throws, and the
 * exception is logged with the peer host instead of propagating.
 */
package unnamed;

import java.security.cert.Certificate;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

public final class TlsSessionCache {
    public static final Logger logger = Logger.getLogger(TlsSessionCache.class.getName());
    /**
     * Created when the class loads; the constructor assigns every final map field, so none of them
     * is null.
     */
    public static final TlsSessionCache INSTANCE = new TlsSessionCache();
    /**
     * A skip-list map, so its keys stay sorted, unlike the hash maps.
     */
    public final ConcurrentSkipListMap ipCache;
    public final ConcurrentHashMap hostSessions;
    public final ConcurrentHashMap sessionsById;

    public TlsSessionCache() {
        new ConcurrentSkipListMap<>();
        ipCache = new ConcurrentSkipListMap<>();
        hostSessions = new ConcurrentHashMap<>();
        sessionsById = new ConcurrentHashMap<>();
        new ConcurrentHashMap<>();
    }

    public static final class SessionInfo {
        public SessionInfo(SSLSession session) {
            session.getCipherSuite();
            Certificate[] localCertificates = session.getLocalCertificates();
            if (localCertificates != null) {
                Certificate localCertificate = localCertificates[0];
            }
            try {
                Certificate[] peerCertificates = session.getPeerCertificates();
                if (peerCertificates != null) {
                    Certificate peerCertificate = peerCertificates[0];
                }
            } catch (SSLPeerUnverifiedException e) {
                // Logging at FINE keeps this out of output at the default INFO level.
                TlsSessionCache.logger.log(Level.FINE, "Peer cert not available for peerHost=" + session.getPeerHost(), e);
            }
        }
    }
}
