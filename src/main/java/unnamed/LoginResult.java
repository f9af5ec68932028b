/*
 * Models each login outcome as a subtype with value semantics. Cancelled and LoginSuccess carry no
 * data and expose shared instances. Error wraps a required AuthFailure. RequireProfile carries a
 * name and an email, and either can be null. Each subtype defines equals, hashCode and toString so
 * outcomes can be compared and logged by value.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public abstract class LoginResult
{
    public static final class Cancelled extends LoginResult
    {
        /**
         * The constructor is not private, so equality is decided by type, not by identity with
         * this instance.
         */
        public static final Cancelled instance = new Cancelled();

        @Override
        public final boolean equals(final Object o) {
            if (this == o) {
                return true;
            }
            // Cancelled has no state, so any two instances are equal.
            if (!(o instanceof Cancelled)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // A fixed hash is consistent with equals because all instances compare equal.
            return 1161116957;
        }

        @Override
        public final String toString() {
            return "Cancelled";
        }
    }

    public static final class Error extends LoginResult
    {
        public final AuthFailure error;

        public Error(final AuthFailure error) {
            // A null error throws here, so hashCode can call error.hashCode() without a null
            // check.
            Intrinsics.checkNotNullParameter(error, "error");
            this.error = error;
        }

        @Override
        public final boolean equals(final Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Error)) {
                return false;
            }
            final Error error = (Error) o;
            // Equal when the wrapped failures are equal by their own equals.
            return Intrinsics.areEqual((Object) this.error, (Object) error.error);
        }

        @Override
        public final int hashCode() {
            return this.error.hashCode();
        }

        @Override
        public final String toString() {
            final StringBuilder sb = new StringBuilder("Error(error=");
            sb.append(this.error);
            sb.append(")");
            return sb.toString();
        }
    }

    public static final class LoginSuccess extends LoginResult
    {
        /**
         * Assigned in the static initializer below. LoginSuccess, like Cancelled, compares equal
         * by type alone.
         */
        public static final LoginSuccess instance;

        @Override
        public final boolean equals(final Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof LoginSuccess)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Fixed value that matches the type-only equality.
            return -1887749874;
        }

        @Override
        public final String toString() {
            return "LoginSuccess";
        }

        static {
            instance = new LoginSuccess();
        }
    }

    public static final class RequireProfile extends LoginResult
    {
        public final String name;
        public final String email;

        public RequireProfile(final String name, final String email) {
            this.name = name;
            this.email = email;
        }

        @Override
        public final boolean equals(final Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof RequireProfile)) {
                return false;
            }
            final RequireProfile other = (RequireProfile) o;
            // Both fields are compared with null tolerance, so two profiles with null emails and
            // equal names are equal.
            return Intrinsics.areEqual((Object) this.name, (Object) other.name) && Intrinsics.areEqual((Object) this.email, (Object) other.email);
        }

        @Override
        public final int hashCode() {
            final String name = this.name;
            int hashCode = 0;
            int hashCode2;
            // Null fields contribute 0. For example, name "a" (hash 97) with a null email gives 97
            // * 31 + 0 = 3007.
            if (name == null) {
                hashCode2 = 0;
            }
            else {
                hashCode2 = name.hashCode();
            }
            final String email = this.email;
            if (email != null) {
                hashCode = email.hashCode();
            }
            return hashCode2 * 31 + hashCode;
        }

        @Override
        public final String toString() {
            return FacebookInitializer.concatStrings("RequireProfile(name=", this.name, ", email=", this.email, ")");
        }
    }
}
