/*
 * Callback that receives one RolloutsState2 value through onResult.
 */
package unnamed;

public interface ResultCallback8 {
    void onResult(RolloutsState2 rolloutState);
}
