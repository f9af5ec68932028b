/*
 * Immutable holder for a Cast application result: Status, ApplicationMetadata, session id,
 * application status and a launch flag, each returned unchanged by one of the five overridden
 * accessors.
 */
package unnamed;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.common.api.Status;

public final class k4c implements xg0.a {
    public final Status status;
    public final ApplicationMetadata applicationMetadata;
    public final String sessionId;
    public final String applicationStatus;
    /**
     * No state is derived. Every field is set once in the constructor, nulls included, and
     * returned as given.
     */
    public final boolean wasLaunched;

    public k4c(
            Status status,
            ApplicationMetadata applicationMetadata,
            String sessionId,
            String applicationStatus,
            boolean wasLaunched) {
        this.status = status;
        this.applicationMetadata = applicationMetadata;
        this.sessionId = sessionId;
        this.applicationStatus = applicationStatus;
        this.wasLaunched = wasLaunched;
    }

    @Override
    public final String B() {
        return sessionId;
    }

    @Override
    public final Status S0() {
        return status;
    }

    @Override
    public final String c1() {
        return applicationStatus;
    }

    @Override
    public final boolean p() {
        return wasLaunched;
    }

    @Override
    public final ApplicationMetadata z0() {
        return applicationMetadata;
    }
}
