/*
 * Immutable holder of an enabled flag, a maximum attempt count, a window size and a
 * LoadBalancerPolicyHolder, all fixed at construction.
 */
package unnamed;

public final class StreamConfig extends io.grpc.l.g {
    public final boolean enabled;
    public final int maxAttempts;
    public final int windowSize;
    public final LoadBalancerPolicyHolder callOptions;

    public StreamConfig(boolean enabled, int maxAttempts, int windowSize,
                        LoadBalancerPolicyHolder callOptions) {
        this.enabled = enabled;
        this.maxAttempts = maxAttempts;
        this.windowSize = windowSize;
        this.callOptions = callOptions;
    }

}
