/*
 * Turns the error list of a GraphQL response into an UpdateDeviceError by matching each error's
 * code against three known codes and setting the flags that match. Unknown codes are ignored, and
 * a null list yields an object with every flag false.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors;
import com.zentevia.asiaplay.cloud.model3.GqlEndPointError;

import java.util.List;

public final class DeviceErrorParser {

    /**
     * Collects the device related error flags found in the {@link GqlEndPointError}s of
     * {@code gbe}.
     *
     * @param gbe The input object whose errors needs to be parsed.
     * @return The parsed result represented as an {@link UpdateDeviceError}
     *
     * @see GqlBaseErrors
     * @see GqlEndPointError
     */
    public static UpdateDeviceError parse(GqlBaseErrors gbe) {
        UpdateDeviceError result = new UpdateDeviceError();
        // gbe itself must not be null, since its field is read directly.
        List<GqlEndPointError> errors = gbe.errors;
        if (errors != null) {
            for (GqlEndPointError error : errors) {
                // Each check stands alone, and calling equals on the literal keeps a null code
                // from throwing.
                if ("device-0001".equals(error.code)) {
                    result.isDeviceNotFound = true;
                }
                if ("device-0003".equals(error.code)) {
                    result.isOverMaxDeviceCount = true;
                    GqlEndPointError.ErrorArgument errorArg = error.arguments;
                    // Count and message are copied only when arguments are present; when several
                    // errors match, the last one carrying arguments sets them.
                    if (errorArg != null) {
                        result.maxDeviceCount = errorArg.maxDeviceCount;
                        result.errorMessage = error.message;
                    }
                }
                if ("core-0003".equals(error.code)) {
                    result.isCoreError = true;
                }
            }
        }
        return result;
    }

    public static final class UpdateDeviceError {
        public boolean isDeviceNotFound;
        public boolean isOverMaxDeviceCount;
        public int maxDeviceCount;
        public String errorMessage;
        public boolean isCoreError;

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder("UpdateDeviceError = \n");
            sb.append("{");
            sb.append("errorMessage= ").append(errorMessage).append("\n");
            if (isDeviceNotFound) {
                sb.append("isDeviceNotFound").append("\n");
            }
            if (isOverMaxDeviceCount) {
                // maxDeviceCount is printed only together with its flag.
                sb.append("isOverMaxDeviceCount: ").append(maxDeviceCount).append("\n");
            }
            sb.append("}");
            return sb.toString();
        }
    }

}
