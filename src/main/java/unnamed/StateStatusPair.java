/*
 * Immutable value pairing a transport state with a call status, both checked to be non-null.
 * Equality and hash use both fields. toString prints only the state when the status is OK;
 * otherwise it prints the state followed by the status in parentheses.
 */
package unnamed;

public final class StateStatusPair {
    public final TransportStatus state;
    public final CallStatus status;

    public StateStatusPair(TransportStatus transportStatus, CallStatus callStatus) {
        ArgumentChecks.checkNotNull("state is null", transportStatus);
        this.state = transportStatus;
        ArgumentChecks.checkNotNull("status is null", callStatus);
        this.status = callStatus;
    }

    public static StateStatusPair forNonError(TransportStatus transportStatus) {
        // TRANSIENT_FAILURE is rejected here and the status is fixed at OK, so pairs built this
        // way always print as just the state.
        ArgumentChecks.checkArgument("state is TRANSIENT_ERROR. Use forError() instead", transportStatus != TransportStatus.TRANSIENT_FAILURE);
        return new StateStatusPair(transportStatus, CallStatus.OK);
    }

    public final boolean equals(Object obj) {
        if (!(obj instanceof StateStatusPair)) {
            return false;
        }
        StateStatusPair stateStatusPair = (StateStatusPair) obj;
        if (this.state.equals(stateStatusPair.state) && this.status.equals(stateStatusPair.status)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        return this.state.hashCode() ^ this.status.hashCode();
    }

    public final String toString() {
        CallStatus callStatus = this.status;
        if (callStatus.isOk()) {
            return this.state.toString();
        }
        return this.state + "(" + callStatus + ")";
    }
}
