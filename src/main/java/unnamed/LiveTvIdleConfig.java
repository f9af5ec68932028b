package unnamed;

/**
 * Configuration holder for live TV idle timeout and warning timeout values.
 *
 * @param idleTimeoutSeconds    The idle timeout in seconds.
 * @param warningTimeoutSeconds The warning timeout in seconds.
 */
public final class LiveTvIdleConfig {

    public final int idleTimeoutSeconds;

    public final int warningTimeoutSeconds;

    /**
     * No range checks are made, so any int values are accepted.
     */
    public LiveTvIdleConfig(int idleTimeoutSeconds, int warningTimeoutSeconds) {
        this.idleTimeoutSeconds = idleTimeoutSeconds;
        this.warningTimeoutSeconds = warningTimeoutSeconds;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LiveTvIdleConfig)) {
            return false;
        }
        LiveTvIdleConfig that = (LiveTvIdleConfig) other;
        // Two configs are equal only when both timeouts match. This agrees with hashCode.
        if (this.idleTimeoutSeconds != that.idleTimeoutSeconds) {
            return false;
        }
        return this.warningTimeoutSeconds == that.warningTimeoutSeconds;
    }

    @Override
    public int hashCode() {
        // For example, (30, 10) gives 30 * 31 + 10 = 940.
        return idleTimeoutSeconds * 31 + warningTimeoutSeconds;
    }

    @Override
    public String toString() {
        return "LiveTvIdleConfig(idleTimeoutSeconds=" + idleTimeoutSeconds
            + ", warningTimeoutSeconds=" + warningTimeoutSeconds + ")";
    }
}
