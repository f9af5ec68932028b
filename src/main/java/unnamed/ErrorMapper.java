/*
 * Turns a failed API call into an AuthFailure. mapGeneralFailure is the shared fallback: it checks
 * HTTP 429 first, then the server's error message, then the type of the thrown exception. The
 * other three mappers first look for specific error fields or codes. Each delegates to
 * mapGeneralFailure when nothing matches.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors;

import java.io.IOException;
import java.net.UnknownHostException;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorMapper {
    public static AuthFailure mapGeneralFailure(ApiCallResult.Failure failure) {
        Intrinsics.checkNotNullParameter(failure, "failure");
        int statusCode = failure.statusCode;
        // A 429 status wins even when a throwable or an error body is also present.
        if (statusCode == 429) {
            return AuthFailure.TooManyRequests.INSTANCE;
        }
        Throwable throwable = failure.throwable;
        // No throwable means the server answered. The message is chosen as errors.message, then
        // error_description, then a text such as "statusCode=500".
        if (throwable == null) {
            GqlBaseErrors errors = failure.apiError;
            String message;
            if (errors == null || (message = errors.message) == null) {
                message = errors != null ? errors.error_description : null;
                if (message == null) {
                    message = "statusCode=" + statusCode;
                }
            }
            return new AuthFailure.Unknown(message);
        }
        if (throwable instanceof UnknownHostException) {
            return AuthFailure.NetworkUnavailable.INSTANCE;
        }
        // UnknownHostException is itself an IOException, so both checks give NetworkUnavailable.
        // Any other throwable becomes Unknown with text such as "IllegalStateException: detail".
        if (throwable instanceof IOException) {
            return AuthFailure.NetworkUnavailable.INSTANCE;
        }
        return new AuthFailure.Unknown(throwable.getClass().getSimpleName() + ": " + throwable.getMessage());
    }

    public static AuthFailure mapAuthFailure(ApiCallResult.Failure failure) {
        Intrinsics.checkNotNullParameter(failure, "failure");
        GqlBaseErrors errors = failure.apiError;
        // Only the exact pair error "invalid_grant" with error_description "Bad credentials" maps
        // to InvalidCredential. A null error body or any other combination falls through.
        if (Intrinsics.areEqual(errors != null ? errors.error : null, "invalid_grant")) {
            if (Intrinsics.areEqual(errors != null ? errors.error_description : null, "Bad credentials")) {
                return AuthFailure.InvalidCredential.INSTANCE;
            }
        }
        return mapGeneralFailure(failure);
    }

    public static AuthFailure mapCodeFailure(ApiCallResult.Failure failure) {
        GqlBaseErrors errors = failure.apiError;
        String code = errors != null ? errors.code : null;
        if (code != null) {
            // A null code, or a code not listed here, falls back to mapGeneralFailure. Several
            // codes deliberately share one result.
            switch (code) {
                case "110001":
                    return AuthFailure.AccountNotFound.INSTANCE;
                case "110005":
                    return AuthFailure.AccountAlreadyExists.INSTANCE;
                case "110008":
                    return AuthFailure.OtpSendFailed.INSTANCE;
                case "110009":
                    return AuthFailure.OtpSendFailed.INSTANCE;
                case "110017":
                    return AuthFailure.AccountAlreadyExists.INSTANCE;
                case "110020":
                    return AuthFailure.AccountAlreadyExists.INSTANCE;
                default:
                    break;
            }
        }
        return mapGeneralFailure(failure);
    }

    public static AuthFailure mapAccountFailure(ApiCallResult.Failure failure) {
        GqlBaseErrors errors = failure.apiError;
        String code = errors != null ? errors.code : null;
        // areEqual accepts a null code, which matches neither value and so falls back to
        // mapGeneralFailure.
        if (Intrinsics.areEqual(code, "110004") || Intrinsics.areEqual(code, "110006")) {
            return AuthFailure.InvalidOtp.INSTANCE;
        }
        return mapGeneralFailure(failure);
    }
}
