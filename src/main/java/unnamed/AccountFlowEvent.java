/*
 * Value types for the account flow, one final nested subclass per kind of event, all extending the
 * abstract AccountFlowEvent. Each subclass carries at most two final fields, set once in its
 * constructor. Every object-typed constructor argument goes through
 * Intrinsics.checkNotNullParameter, so those fields are never null. equals returns true at once
 * for the same object; otherwise it requires the same subclass and an equal payload, so
 * NavigateBack and NavigateTo holding the same step are not equal. The two kinds with no fields
 * expose a shared instance and treat every instance of their class as equal.
 */
package unnamed;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.accountflow.model.AccountLoginOption;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Declares no members, so code that handles an event must test its runtime subclass to reach any
 * payload.
 */
public abstract class AccountFlowEvent {

    public static final class CloseDialog extends AccountFlowEvent {
        /**
         * Only the flag takes part in equals, hashCode and toString.
         */
        public final boolean success;

        public CloseDialog(boolean success) {
            this.success = success;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this != obj) {
                return (obj instanceof CloseDialog) && this.success == ((CloseDialog) obj).success;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // 1231 and 1237 are the values Boolean.hashCode gives for true and false, so
            // CloseDialog(true) hashes to 1231 and CloseDialog(false) to 1237.
            return this.success ? 1231 : 1237;
        }

        @Override
        public final String toString() {
            return "CloseDialog(success=" + this.success + ")";
        }
    }

    public static final class LaunchThirdPartySignIn extends AccountFlowEvent {
        public final LoginProvider provider;

        public LaunchThirdPartySignIn(LoginProvider loginProvider) {
            super();
            // Throws before the field is assigned when given null, naming "provider"; hashCode
            // relies on the field never being null.
            Intrinsics.checkNotNullParameter(loginProvider, "provider");
            this.provider = loginProvider;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // The provider is compared with == rather than equals, so two events are equal only
            // when they hold the very same provider object.
            return (obj instanceof LaunchThirdPartySignIn) && this.provider == ((LaunchThirdPartySignIn) obj).provider;
        }

        @Override
        public final int hashCode() {
            // Equal events hold the same provider object, so they share its hash, which keeps
            // equals and hashCode consistent.
            return this.provider.hashCode();
        }

        @Override
        public final String toString() {
            return "LaunchThirdPartySignIn(provider=" + this.provider + ")";
        }
    }

    public static final class NavigateBack extends AccountFlowEvent {
        public final LoginStep step;

        public NavigateBack(LoginStep loginStep) {
            super();
            Intrinsics.checkNotNullParameter(loginStep, "step");
            this.step = loginStep;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Intrinsics.areEqual is a null-safe equals; because the constructor rejects null,
            // this amounts to step.equals(other step).
            return (obj instanceof NavigateBack) && Intrinsics.areEqual(this.step, ((NavigateBack) obj).step);
        }

        @Override
        public final int hashCode() {
            return this.step.hashCode();
        }

        @Override
        public final String toString() {
            return "NavigateBack(step=" + this.step + ")";
        }
    }

    public static final class NavigateTo extends AccountFlowEvent {
        public final LoginStep step;

        public NavigateTo(LoginStep loginStep) {
            super();
            Intrinsics.checkNotNullParameter(loginStep, "step");
            // NavigateTo has the same shape as NavigateBack; only the runtime class tells a
            // forward step from a backward one.
            this.step = loginStep;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return (obj instanceof NavigateTo) && Intrinsics.areEqual(this.step, ((NavigateTo) obj).step);
        }

        @Override
        public final int hashCode() {
            return this.step.hashCode();
        }

        @Override
        public final String toString() {
            return "NavigateTo(step=" + this.step + ")";
        }
    }

    public static final class OpenWebDocument extends AccountFlowEvent {
        public final WebDocumentType type;

        public OpenWebDocument(WebDocumentType webDocumentType) {
            super();
            Intrinsics.checkNotNullParameter(webDocumentType, "type");
            this.type = webDocumentType;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Like LaunchThirdPartySignIn, the payload is compared by reference with ==.
            return (obj instanceof OpenWebDocument) && this.type == ((OpenWebDocument) obj).type;
        }

        @Override
        public final int hashCode() {
            return this.type.hashCode();
        }

        @Override
        public final String toString() {
            return "OpenWebDocument(type=" + this.type + ")";
        }
    }

    public static final class PrefillUatOtp extends AccountFlowEvent {
        public final String otpCode;

        public PrefillUatOtp(String otpCode) {
            super();
            Intrinsics.checkNotNullParameter(otpCode, "otpCode");
            // The code string is stored as given, with no trimming or format check.
            this.otpCode = otpCode;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return (obj instanceof PrefillUatOtp) && Intrinsics.areEqual(this.otpCode, ((PrefillUatOtp) obj).otpCode);
        }

        @Override
        public final int hashCode() {
            return this.otpCode.hashCode();
        }

        @Override
        public final String toString() {
            return ArticleListMapper.concatStrings("PrefillUatOtp(otpCode=", this.otpCode, ")");
        }
    }

    public static final class RunPostLoginPipeline extends AccountFlowEvent {
        public final boolean isSignUp;

        /**
         * Same flag-only value scheme as CloseDialog, including the 1231/1237 hash.
         */
        public RunPostLoginPipeline(boolean isSignUp) {
            this.isSignUp = isSignUp;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this != obj) {
                return (obj instanceof RunPostLoginPipeline) && this.isSignUp == ((RunPostLoginPipeline) obj).isSignUp;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return this.isSignUp ? 1231 : 1237;
        }

        @Override
        public final String toString() {
            return "RunPostLoginPipeline(isSignUp=" + this.isSignUp + ")";
        }
    }

    public static final class SavePasswordCredential extends AccountFlowEvent {
        /**
         * Shared instance for this field-less event. The class declares no constructor, so Java's
         * default constructor still allows new instances, and each of them equals this one because
         * equals checks only the type.
         */
        public static final SavePasswordCredential instance = new SavePasswordCredential();

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return obj instanceof SavePasswordCredential;
        }

        @Override
        public final int hashCode() {
            // Fixed hash; consistent with equals because all instances compare equal.
            return 97380763;
        }

        @Override
        public final String toString() {
            return "SavePasswordCredential";
        }
    }

    public static final class ShowAllLoginOptionsSheet extends AccountFlowEvent {
        public final List<AccountLoginOption> loginOptions;

        public ShowAllLoginOptionsSheet(List<AccountLoginOption> list) {
            super();
            Intrinsics.checkNotNullParameter(list, "loginOptions");
            // The list is stored as passed, without a copy, so the event shares it with the
            // caller.
            this.loginOptions = list;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // List equality via equals: two sheets are equal when their lists hold equal elements
            // in the same order.
            return (obj instanceof ShowAllLoginOptionsSheet) && Intrinsics.areEqual(this.loginOptions, ((ShowAllLoginOptionsSheet) obj).loginOptions);
        }

        @Override
        public final int hashCode() {
            return this.loginOptions.hashCode();
        }

        @Override
        public final String toString() {
            return "ShowAllLoginOptionsSheet(loginOptions=" + this.loginOptions + ")";
        }
    }

    public static final class ShowErrorDialog extends AccountFlowEvent {
        public final AuthFailure error;

        /**
         * ShowErrorDialog and ShowErrorToast have identical fields and equality; only the class
         * decides whether the failure is shown as a dialog or a toast.
         */
        public ShowErrorDialog(AuthFailure authFailure) {
            super();
            Intrinsics.checkNotNullParameter(authFailure, "error");
            this.error = authFailure;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return (obj instanceof ShowErrorDialog) && Intrinsics.areEqual(this.error, ((ShowErrorDialog) obj).error);
        }

        @Override
        public final int hashCode() {
            return this.error.hashCode();
        }

        @Override
        public final String toString() {
            return "ShowErrorDialog(error=" + this.error + ")";
        }
    }

    public static final class ShowErrorToast extends AccountFlowEvent {
        public final AuthFailure error;

        public ShowErrorToast(AuthFailure authFailure) {
            super();
            Intrinsics.checkNotNullParameter(authFailure, "error");
            this.error = authFailure;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return (obj instanceof ShowErrorToast) && Intrinsics.areEqual(this.error, ((ShowErrorToast) obj).error);
        }

        @Override
        public final int hashCode() {
            return this.error.hashCode();
        }

        @Override
        public final String toString() {
            return "ShowErrorToast(error=" + this.error + ")";
        }
    }

    public static final class ShowMessageToast extends AccountFlowEvent {
        public final ToastIconType iconType;
        public final int messageResId;

        public ShowMessageToast(ToastIconType toastIconType) {
            super();
            Intrinsics.checkNotNullParameter(toastIconType, "iconType");
            // messageResId is not a constructor parameter and is always set to this one string
            // resource, so in practice equality and hash vary only with iconType.
            this.messageResId = R.string.ToastMsg_code_sent;
            this.iconType = toastIconType;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this != obj) {
                return (obj instanceof ShowMessageToast) && this.messageResId == ((ShowMessageToast) obj).messageResId && this.iconType == ((ShowMessageToast) obj).iconType;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Integer.hashCode returns the int itself, so the hash is 31 * messageResId +
            // iconType.hashCode(); for example, 10 and 3 give 313. Large resource ids make the
            // product overflow and wrap, which is harmless for hashing.
            return this.iconType.hashCode() + (Integer.hashCode(this.messageResId) * 31);
        }

        @Override
        public final String toString() {
            return "ShowMessageToast(messageResId=" + this.messageResId + ", iconType=" + this.iconType + ")";
        }
    }

    public static final class ShowSignUpComplete extends AccountFlowEvent {
        /**
         * Same shared-instance pattern as SavePasswordCredential, with its own fixed hash.
         */
        public static final ShowSignUpComplete instance = new ShowSignUpComplete();

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return obj instanceof ShowSignUpComplete;
        }

        @Override
        public final int hashCode() {
            return 304742618;
        }

        @Override
        public final String toString() {
            return "ShowSignUpComplete";
        }
    }
}
