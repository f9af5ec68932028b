/*
 * Maps a finished parental request's error info to screen actions on MyParentalFragment. Only
 * ENABLE_PARENTAL_CONTROL leads to a reload, and every other outcome, including null info, shows
 * the unexpected-error state.
 */
package unnamed;

import com.zentevia.asiaplay.fragment.MyParentalFragment;
import com.zentevia.asiaplay.repository.ParentalControlActionType;
import com.zentevia.asiaplay.repository.ParentalControlErrorInfo;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Updates the parental screen once a parental request has finished
public final class ParentalResultHandler implements Function1 {

    public final MyParentalFragment fragment;

    public ParentalResultHandler(MyParentalFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Every branch ends by returning Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object o) {
        ParentalControlErrorInfo errorInfo = (ParentalControlErrorInfo) o;
        if (errorInfo != null) {
            // getErrorAction must not return null, because a switch on a null enum throws
            // NullPointerException before any case runs.
            ParentalControlActionType type = errorInfo.getErrorAction();

            switch (type) {
                case OBTAIN_PARENTAL_CONTROL_USER_PROFILE:
                    fragment.showUnexpectedError();
                    break;

                case GET_PARENTAL_CONTROL:
                    fragment.showUnexpectedError();
                    break;

                // After enabling, the fragment shows a loading dialog and asks its view model to
                // refresh the parental control state.
                case ENABLE_PARENTAL_CONTROL:
                    fragment.showLoadingDialog();
                    fragment.getMMyParentalViewModel().refreshParentalControl();
                    break;

                // Action types with no case of their own also get the unexpected-error state.
                default:
                    fragment.showUnexpectedError();
                    break;
            }

        } else {
            // Missing error info is handled the same way as an unhandled action type.
            fragment.showUnexpectedError();
        }
        return Unit.INSTANCE;
    }
}
