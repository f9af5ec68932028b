/*
 * Writes a cz6 into the encoder target by storing the value of its a() method under the key
 * "clientMetrics".
 */
package unnamed;

import java.io.IOException;

public final class ClientMetricsEncoder implements wx5 {
    /**
     * One shared stateless instance, and the key object is built once and reused for every call.
     */
    public static final ClientMetricsEncoder INSTANCE = new ClientMetricsEncoder();
    public static final yo2 clientMetricsKey = yo2.a("clientMetrics");

    @Override
    public final void a(Object obj, Object obj2) throws IOException {
        // obj must be a cz6 and obj2 an xx5, or the casts throw ClassCastException.
        cz6 clientMetrics = (cz6) obj;
        ((xx5) obj2).a(clientMetricsKey, clientMetrics.a());
    }
}
