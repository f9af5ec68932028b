/*
 * Turns the error list of a device-update response into one UpdateDeviceError made of flags.
 * parseUpdateDeviceError walks every entry and matches its code against three fixed codes. Several
 * flags can be set at once, and unknown codes are ignored. A null error list gives an object with
 * all flags false.
 */
package com.zentevia.asiaplay.cloud.modelutils;

import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors;
import com.zentevia.asiaplay.cloud.model3.GqlEndPointError;

import java.util.List;

public class GqlDeviceUtils {

    /**
     * Result of parseUpdateDeviceError; a fresh instance has every flag false, maxDeviceCount 0
     * and errorMessage null.
     */
    public static class UpdateDeviceError {

        public String errorMessage;
        public boolean deviceNotFound;
        public boolean overMaxDeviceCount;
        public int maxDeviceCount;
        public boolean coreError; //core-0003

        public int getMaxDeviceCount() {
            return maxDeviceCount;
        }

        public boolean getCoreError() {
            return coreError;
        }

        public boolean isDeviceNotFound() {
            return deviceNotFound;
        }

        public boolean isOverMaxDeviceCount() {
            return overMaxDeviceCount;
        }

        @Override
        public String toString() {
            final StringBuilder builder = new StringBuilder();
            builder.append("UpdateDeviceError = \n{");
            builder.append("errorMessage= ").append(errorMessage).append("\n");

            if (deviceNotFound) {
                builder.append("isDeviceNotFound").append("\n");
            }
            if (overMaxDeviceCount) {
                builder.append("isOverMaxDeviceCount: ").append(maxDeviceCount).append("\n");
            }
            builder.append("}");
            return builder.toString();
        }
    }

    public static UpdateDeviceError parseUpdateDeviceError(GqlBaseErrors gqlErrors) {
        UpdateDeviceError error = new UpdateDeviceError();
        List<GqlEndPointError> errors = gqlErrors.errors;
        if (errors != null) {

            // A repeated code keeps its flag set, and a later device-0003 entry with arguments
            // overwrites the count and message taken from an earlier one.
            for (GqlEndPointError gqlEndPointError : errors) {
                if ("device-0001".equals(gqlEndPointError.code)) {
                    error.deviceNotFound = true;
                }
                if ("device-0003".equals(gqlEndPointError.code)) {
                    error.overMaxDeviceCount = true;
                    GqlEndPointError.ErrorArgument argument = gqlEndPointError.arguments;
                    // The limit and the message are read only when arguments are present; without
                    // them overMaxDeviceCount is true while maxDeviceCount stays 0 and
                    // errorMessage stays null.
                    if (argument != null) {
                        error.maxDeviceCount = argument.maxDeviceCount;
                        error.errorMessage = gqlEndPointError.message;
                    }


                }
                if ("core-0003".equals(gqlEndPointError.code)) {
                    error.coreError = true;
                }
            }


        }
        return error;
    }

}
