/*
 * Immutable value pairing a BackendResponse status with a wait time in milliseconds. Equality,
 * hashing and text all use both fields, and a null status is rejected.
 */
package unnamed;

public final class AutoValue_BackendResponse extends BackendResponse {

    public final BackendResponse.Status status;
    public final long nextRequestWaitMillis;

    public AutoValue_BackendResponse(BackendResponse.Status status, long nextRequestWaitMillis) {
        super();
        // A null status throws before either field is set; the wait time is taken as is, including
        // zero or negative values.
        if (status != null) {
            this.status = status;
            this.nextRequestWaitMillis = nextRequestWaitMillis;
            return;
        }
        throw new NullPointerException("Null status");
    }

    @Override
    public final long getNextRequestWaitMillis() {
        return nextRequestWaitMillis;
    }

    @Override
    public final BackendResponse.Status getStatus() {
        return status;
    }

    @Override
    public final boolean equals(Object v) {
        if (v != this) {
            if (v instanceof BackendResponse) {
                BackendResponse obj = (BackendResponse) v;
                // Compares through the getters, so any BackendResponse implementation with the
                // same status and wait time counts as equal.
                if (status.equals(obj.getStatus()) && nextRequestWaitMillis == obj.getNextRequestWaitMillis())
                    return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        long j2 = nextRequestWaitMillis;
        // The 64-bit wait time is folded to 32 bits by XORing its high and low halves, then mixed
        // with the status hash and the fixed multiplier, so equal objects hash alike.
        return (int) (((status.hashCode() ^ 0xf4243) * 0xf4243) ^ (j2 ^ j2 >>> 32));
    }

    @Override
    public final String toString() {
        StringBuilder s = new StringBuilder("BackendResponse{status=").append(this.status).append(", nextRequestWaitMillis=");
        return TextUtils2.appendSuffixed(s, nextRequestWaitMillis, "}");
    }
}
