/*
 * Three login outcome states, each with value equality: a shared RouteToSignup instance, a
 * LoginSuccess carrying an access token, and an Error carrying an auth failure.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.model.AccessToken;
import kotlin.jvm.internal.Intrinsics;

public abstract class LoginState {
    
    public static final class RouteToSignup extends LoginState {
        /**
         * Shared instance. equals still accepts any RouteToSignup, so a separately created one
         * compares equal.
         */
        public static final RouteToSignup INSTANCE = new RouteToSignup();

        @Override
        public boolean equals(Object other) {
            if(this == other)
                return true;
            return other instanceof RouteToSignup;
        }

        @Override
        public int hashCode() {
            // A fixed hash stays consistent with equals, since every RouteToSignup compares equal.
            return -1404465771;
        }

        @Override
        public String toString() {
            return "RouteToSignup";
        }
    }

    public static final class LoginSuccess extends LoginState {
        public final AccessToken accessToken;

        public LoginSuccess(AccessToken accessToken) {
            this.accessToken = accessToken;
        }

        @Override
        public boolean equals(Object other) {
            if(this == other)
                return true;
            if(!(other instanceof LoginSuccess otherSuccess))
                return false;
            // areEqual accepts a null token on either side.
            return Intrinsics.areEqual(accessToken, otherSuccess.accessToken);
        }

        @Override
        public int hashCode() {
            // Unlike equals, this calls accessToken.hashCode() directly, so it needs a non-null
            // token. Error's hashCode works the same way with its failure.
            return accessToken.hashCode();
        }

        @Override
        public String toString() {
            return "LoginSuccess(accessToken="+accessToken+")";
        }
    }

    public static final class Error extends LoginState {
        public final AuthFailure error;

        public Error(AuthFailure error) {
            this.error = error;
        }

        @Override
        public boolean equals(Object other) {
            if(this == other)
                return true;
            if(!(other instanceof Error otherError))
                return false;
            // Two errors are equal when their failures are equal, nulls included.
            return Intrinsics.areEqual(error, otherError.error);
        }

        @Override
        public int hashCode() {
            return error.hashCode();
        }

        @Override
        public String toString() {
            return "Error(error="+error+")";
        }
    }
}
