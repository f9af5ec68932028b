/*
 * Models each way an authentication attempt can fail as a subclass of one abstract type, so
 * callers branch on the concrete class. Nine cases carry no data. Each of those exposes a shared
 * INSTANCE and decides equality by type alone. SocialSignInFailed and Unknown carry strings and
 * compare by value. All fields are final, so a failure never changes after it is built.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * Declares no members of its own, so a caller matching on failures has to cover the eleven nested
 * subclasses.
 */
public abstract class AuthFailure {
    public static final class PasswordFormatInvalid extends AuthFailure {
        /**
         * The class still has an implicit public constructor, so other instances can exist; equals
         * below makes every one of them equal to INSTANCE.
         */
        public static final PasswordFormatInvalid INSTANCE = new PasswordFormatInvalid();

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Compares by class only: any PasswordFormatInvalid equals any other, even one built
            // separately from INSTANCE.
            return obj instanceof PasswordFormatInvalid;
        }

        @Override
        public int hashCode() {
            // A fixed constant gives every instance the same hash, as equals requires for objects
            // it reports equal.
            return -1279964000;
        }

        @Override
        public String toString() {
            // The simple class name, the same form the data-carrying cases print before their
            // parentheses.
            return "PasswordFormatInvalid";
        }
    }
    /**
     * Follows the same pattern as PasswordFormatInvalid, as do the other cases without fields: one
     * shared INSTANCE, equality by type, a fixed hash and the class name as text.
     */
    public static final class InvalidCredential extends AuthFailure {
        public static final InvalidCredential INSTANCE = new InvalidCredential();

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return obj instanceof InvalidCredential;
        }

        @Override
        public int hashCode() {
            return 728918185;
        }

        @Override
        public String toString() {
            return "InvalidCredential";
        }
    }
    public static final class AccountAlreadyExists extends AuthFailure {
        public static final AccountAlreadyExists INSTANCE = new AccountAlreadyExists();

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return obj instanceof AccountAlreadyExists;
        }

        @Override
        public int hashCode() {
            return 1751885004;
        }

        @Override
        public String toString() {
            return "AccountAlreadyExists";
        }
    }
    public static final class AccountNotFound extends AuthFailure {
        public static final AccountNotFound INSTANCE = new AccountNotFound();

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return obj instanceof AccountNotFound;
        }

        @Override
        public int hashCode() {
            return -687392905;
        }

        @Override
        public String toString() {
            return "AccountNotFound";
        }
    }
    public static final class TooManyRequests extends AuthFailure {
        public static final TooManyRequests INSTANCE = new TooManyRequests();

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return obj instanceof TooManyRequests;
        }

        @Override
        public int hashCode() {
            return 280211570;
        }

        @Override
        public String toString() {
            return "TooManyRequests";
        }
    }
    public static final class NetworkUnavailable extends AuthFailure {
        public static final NetworkUnavailable INSTANCE = new NetworkUnavailable();

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return obj instanceof NetworkUnavailable;
        }

        @Override
        public int hashCode() {
            return 1050640807;
        }

        @Override
        public String toString() {
            return "NetworkUnavailable";
        }
    }
    public static final class SocialSignInFailed extends AuthFailure {
        /**
         * Both strings are stored as given; hashCode dereferences them, so neither may be null
         * once the object is hashed or put in a hash-based collection.
         */
        public final String provider;
        public final String detail;
        public SocialSignInFailed(String provider, String detail) {
            this.provider = provider;
            this.detail = detail;
        }
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SocialSignInFailed)) {
                return false;
            }
            SocialSignInFailed socialSignInFailed = (SocialSignInFailed) obj;
            // Intrinsics.areEqual is Kotlin's null-tolerant equals, so unlike hashCode this
            // comparison accepts null fields.
            if (!Intrinsics.areEqual(this.provider, socialSignInFailed.provider)) {
                return false;
            }
            return Intrinsics.areEqual(this.detail, socialSignInFailed.detail);
        }
        @Override
        public int hashCode() {
            // Provider "a" (hash 97) and detail "b" (hash 98) give 97 * 31 + 98 = 3105; swapping
            // the strings gives 98 * 31 + 97 = 3135, so field order matters.
            return (this.provider.hashCode() * 31) + this.detail.hashCode();
        }
        @Override
        public String toString() {
            // For example SocialSignInFailed(provider=x, detail=y); a null field prints as the
            // word null.
            return "SocialSignInFailed(provider=" + this.provider + ", detail=" + this.detail + ")";
        }
    }
    public static final class OtpExpired extends AuthFailure {
        public static final OtpExpired INSTANCE = new OtpExpired();

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return obj instanceof OtpExpired;
        }

        @Override
        public int hashCode() {
            return -2130160929;
        }

        @Override
        public String toString() {
            return "OtpExpired";
        }
    }
    public static final class InvalidOtp extends AuthFailure {
        public static final InvalidOtp INSTANCE = new InvalidOtp();

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return obj instanceof InvalidOtp;
        }

        @Override
        public int hashCode() {
            return 1900742425;
        }

        @Override
        public String toString() {
            return "InvalidOtp";
        }
    }
    public static final class OtpSendFailed extends AuthFailure {
        public static final OtpSendFailed INSTANCE = new OtpSendFailed();

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return obj instanceof OtpSendFailed;
        }

        @Override
        public int hashCode() {
            return -553088021;
        }

        @Override
        public String toString() {
            return "OtpSendFailed";
        }
    }
    public static final class Unknown extends AuthFailure {
        public final String detail;
        public Unknown() {
            // Delegates with an empty detail, so all instances built this way are equal to one
            // another and share one hash.
            this("");
        }
        public Unknown(String detail) {
            this.detail = detail;
        }
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Unknown)) {
                return false;
            }
            return Intrinsics.areEqual(this.detail, ((Unknown) obj).detail);
        }
        @Override
        public int hashCode() {
            // The hash comes from detail alone, matching equals, which compares only detail; a
            // null detail makes this throw NullPointerException.
            return this.detail.hashCode();
        }
        @Override
        public String toString() {
            return "Unknown(detail=" + this.detail + ")";
        }
    }
}
