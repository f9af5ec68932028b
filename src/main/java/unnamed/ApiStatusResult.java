/*
 * Keeps the Status given at construction and returns it unchanged from S0 to satisfy yd7.c.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

public final class ApiStatusResult implements yd7.c {
    public final Status status;

    public ApiStatusResult(Status status) {
        this.status = status;
    }

    @Override
    public final Status S0() {
        return this.status;
    }
}
