/*
 * Adapts BaseCallback results for two uses chosen by which constructor ran. On the payment path a
 * returned GqlProgram is turned into a GenericProgramModel, and both the model and its English
 * title are written onto the plan state's PaymentFlowController. On the relay path successes reach
 * the GqlRequestCallback as a List and failures as the throwable plus error payload. Payment-path
 * failures change no state.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils;

import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors;
import com.zentevia.asiaplay.cloud.model3.GqlEndPointError;
import com.zentevia.asiaplay.cloud.model3.GqlProgram;
import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.commonlib.util.CPLog;

import java.util.List;
import java.util.Objects;

/**
 * kind is fixed by the constructor used. Kind 0 updates a payment flow's program, and kind 1
 * relays every result to a GqlRequestCallback.
 */
public final class GqlResultCallback extends BaseCallback {
    public final int kind;
    public final Object target;

    /**
     * This constructor sets kind 0, so target is always a CpPayPaymentPlanState for this instance.
     */
    public GqlResultCallback(CpPayPaymentPlanState cpPayPaymentPlanState, String str, String str2) {
        super(str2);
        this.kind = 0;
        this.target = cpPayPaymentPlanState;
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (this.kind) {
            case 0:
                GqlProgram gqlProgram = (GqlProgram) obj;
                // A null program leaves the flow controller untouched.
                if (gqlProgram != null) {
                    GenericProgramModel programModel = GenericModelUtils.toGenericProgramModel(gqlProgram, false);
                    CpPayPaymentPlanState cpPayPaymentPlanState = (CpPayPaymentPlanState) this.target;
                    PaymentFlowController paymentFlowController = cpPayPaymentPlanState.flowController;
                    // program and programTitleEng are written together, so the stored title comes
                    // from the same model that was just stored.
                    paymentFlowController.program = programModel;
                    paymentFlowController.programTitleEng = programModel.titleEng;
                    return;
                }
                return;
            default:
                // The relay path expects a List; any other result type throws ClassCastException
                // before the delegate is reached.
                List list = (List) obj;
                ((GqlRequestCallback) this.target).onSuccess(list);
                Objects.toString(list);
                break;
        }
        // Only the relay branch gets here, because case 0 returns on both of its paths.
        int logLevel = CPLog.LOG_LEVEL;
    }

    @Override
    public final void onFailure(Throwable th, GqlBaseErrors gqlBaseErrors) {
        switch (this.kind) {
            case 0: {
                if (th != null) {
                    th.getMessage();
                }
                if (gqlBaseErrors != null) {
                    List<GqlEndPointError> errorList = gqlBaseErrors.errors;
                    if (errorList != null) {
                        // get(0) on an empty, non-null errors list throws
                        // IndexOutOfBoundsException out of onFailure.
                        GqlEndPointError firstError = errorList.get(0);
                    }
                }
                if (gqlBaseErrors != null) {
                    List<GqlEndPointError> errorList = gqlBaseErrors.errors;
                    if (errorList != null) {
                        GqlEndPointError firstError = errorList.get(0);
                    }
                }
                int logLevel = CPLog.LOG_LEVEL;
                break;
            }
            default: {
                ((GqlRequestCallback) this.target).onError(th, gqlBaseErrors);
                Objects.toString(gqlBaseErrors);
                int logLevel = CPLog.LOG_LEVEL;
                break;
            }
        }
    }

    /**
     * This constructor sets kind 1, so target is a GqlRequestCallback and both callbacks take the
     * relay branches.
     */
    public GqlResultCallback(GqlRequestCallback resultCallback9, String str) {
        super(str);
        this.kind = 1;
        this.target = resultCallback9;
    }
}
