/*
 * Describes a closeable factory that opens connection transports to socket addresses, reports
 * which address types it supports and exposes its scheduled executor. ConnectionOptions carries
 * the authority, attributes and proxy options for one connection and gives them value equality.
 */
package unnamed;

import java.io.Closeable;
import java.net.SocketAddress;
import java.util.Arrays;
import java.util.Collection;
import java.util.concurrent.ScheduledExecutorService;

public interface SocketTransportFactory extends Closeable
{
    ConnectionTransport newConnection(SocketAddress addr, ConnectionOptions connectionOptions, ConnectionClient.Listener clientTransportListener);

    Collection<Class<? extends SocketAddress>> getSupportedAddressTypes();

    ScheduledExecutorService getScheduledExecutor();

    final class ConnectionOptions
    {
        public String authority;
        public io.grpc.a attributes;
        public ProxyOptions proxyOptions;
        @Override
        public final boolean equals(Object o)
        {
            if (o instanceof ConnectionOptions)
            {
                ConnectionOptions that = (ConnectionOptions) o;
                // authority and attributes must be non-null here, or equals throws
                // NullPointerException. proxyOptions may be null.
                return this.authority.equals(that.authority)
                    && this.attributes.equals(that.attributes)
                    && ObjectUtils.equalsNullable(null, null)
                    && ObjectUtils.equalsNullable(this.proxyOptions, that.proxyOptions);
            }
            return false;
        }

        @Override
        public final int hashCode()
        {
            // Hashes the same slots that equals compares, so equal options give equal hashes.
            // Arrays.hashCode accepts the null entries.
            return Arrays.hashCode(new Object[]{this.authority, this.attributes, null, this.proxyOptions});
        }
    }
}
