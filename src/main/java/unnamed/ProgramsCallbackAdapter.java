/*
 * Adapts a generic result callback to a programs listener. Errors pass through unchanged, and a
 * success is cast to GqlPrograms before being forwarded; the string goes only to the base
 * callback.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors;
import com.zentevia.asiaplay.cloud.model3.GqlPrograms;

public final class ProgramsCallbackAdapter extends BaseCallback {
    public final ProgramsResultListener delegate;

    public ProgramsCallbackAdapter(ProgramsResultListener programsResultListener, String str) {
        super(str);
        this.delegate = programsResultListener;
    }

    @Override
    public final void onError(Throwable throwable, GqlBaseErrors errors) {
        this.delegate.onError(throwable, errors);
    }

    @Override
    public final void onSuccess(Object obj) {
        GqlPrograms programs = (GqlPrograms) obj;
        this.delegate.onSuccess(programs);
    }
}
