/*
 * Adapts a named GqlCallback to a ProgramsCallback. Failures pass through with both arguments, and
 * a successful payload is cast to GqlPrograms before it is forwarded.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors;
import com.zentevia.asiaplay.cloud.model3.GqlPrograms;

public final class ProgramsCallback2 extends GqlCallback {
    public final ProgramsCallback callback;

    public ProgramsCallback2(String name, ProgramsCallback callback) {
        super(name);
        this.callback = callback;
    }

    @Override
    public final void onFailure(Throwable t, GqlBaseErrors gqlBaseErrors) {
        this.callback.onFailure(t, gqlBaseErrors);
    }

    @Override
    public final void onSuccess(Object obj) {
        // A payload of any other type throws ClassCastException here.
        this.callback.onSuccess((GqlPrograms) obj);
    }
}
