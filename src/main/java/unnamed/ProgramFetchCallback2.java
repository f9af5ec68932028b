/*
 * Handles the result of a program fetch in a payment flow. On success it stores the converted
 * program model and its English title on the host's controller and puts the model in the arguments
 * bundle; success with no program and failure both still move the navigator to BaseState with that
 * bundle.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils;

import android.os.Bundle;

import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors;
import com.zentevia.asiaplay.cloud.model3.GqlEndPointError;
import com.zentevia.asiaplay.cloud.model3.GqlProgram;
import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.commonlib.util.CPLog;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ProgramFetchCallback2 extends BaseCallback {

    public final PaymentOrderState host;
    public final Bundle arguments;

    public ProgramFetchCallback2(PaymentOrderState view, Bundle arguments, String name, String prefix) {
        super(prefix);
        this.host = view;
        this.arguments = arguments;
    }

    @Override
    public final void onSuccess(final Object p0) {
        GqlProgram program = (GqlProgram) p0;
        PaymentFlowController paymentFlowController = this.host.controller;
        Bundle bundle = this.arguments;
        // A null program leaves the controller and bundle unchanged but still navigates.
        if (program != null) {
            GenericProgramModel programModel = GenericModelUtils.toGenericProgramModel(program, false);
            paymentFlowController.programModel = programModel;
            paymentFlowController.programTitleEng = programModel.titleEng;
            // Puts the model into the same bundle given at construction, so the next state
            // receives it.
            bundle.putParcelable("programModel", programModel);
        }
        Callback navigator = paymentFlowController.navigator;
        // Throws if the controller has no navigator set.
        Intrinsics.checkNotNull(navigator);
        navigator.navigateTo(nc7.a(BaseState.class), bundle);
    }

    @Override
    public final void onError(Throwable th, GqlBaseErrors gqlBaseErrors) {
        if (th != null) {
            String message = th.getMessage();
        }
        if (gqlBaseErrors != null) {
            List<GqlEndPointError> errors = gqlBaseErrors.errors;
            if (errors != null && !errors.isEmpty()) {
                GqlEndPointError firstError = errors.get(0);
            }
        }
        if (gqlBaseErrors != null) {
            List<GqlEndPointError> errors = gqlBaseErrors.errors;
            if (errors != null && !errors.isEmpty()) {
                GqlEndPointError firstError = errors.get(0);
            }
        }

        int i = CPLog.LOG_LEVEL;
        // Errors only change what is sent: navigation goes to the same destination with the
        // arguments as they stand, with no programModel entry unless the bundle already held one.
        Callback navigator = this.host.controller.navigator;
        Intrinsics.checkNotNull(navigator);
        navigator.navigateTo(nc7.a(BaseState.class), this.arguments);
    }
}
