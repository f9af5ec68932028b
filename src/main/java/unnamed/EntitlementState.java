/*
 * Describes the outcome of checking whether a channel can be played: still checking, unknown,
 * playable with a preview state, device not registered, payment required or sign-in required. Each
 * state is an immutable value type whose equals, hashCode and toString are built from its fields,
 * so two instances with the same fields compare equal and can be used as map keys or to skip
 * repeated updates. Every constructor that takes a channel id rejects null, so field access in the
 * other methods needs no null checks.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public interface EntitlementState {

    public final class Checking implements EntitlementState {
        public final String channelId;

        public Checking(String channelId) {
            // checkNotNullParameter throws on a null id, which is why hashCode can call
            // channelId.hashCode() directly.
            Intrinsics.checkNotNullParameter(channelId, "channelId");
            this.channelId = channelId;
        }

        @Override
        public final int hashCode() {
            return this.channelId.hashCode();
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Equality needs the same class, so Checking("a") and DeviceNotRegistered("a") are not
            // equal even though their hash codes match.
            if (!(obj instanceof Checking)) {
                return false;
            }
            return Intrinsics.areEqual(this.channelId, ((Checking) obj).channelId);
        }

        @Override
        public final String toString() {
            return "Checking(channelId=" + this.channelId + ")";
        }
    }

    public final class Unknown implements EntitlementState {
        /**
         * Shared instance; equals accepts any Unknown rather than only this object, so a second
         * instance made through the implicit constructor still compares equal.
         */
        public static final Unknown INSTANCE = new Unknown();

        @Override
        public final int hashCode() {
            // A constant hash fits equals, since every Unknown is equal to every other.
            return 1653100041;
        }

        @Override
        public final boolean equals(Object obj) {
            return this == obj || (obj instanceof Unknown);
        }

        @Override
        public final String toString() {
            return "Unknown";
        }
    }

    public final class Playable implements EntitlementState {
        public final String channelId;
        public final PreviewState entitlement;

        public Playable(String channelId, PreviewState entitlement) {
            Intrinsics.checkNotNullParameter(channelId, "channelId");
            Intrinsics.checkNotNullParameter(entitlement, "entitlement");
            this.channelId = channelId;
            this.entitlement = entitlement;
        }

        @Override
        public final int hashCode() {
            // Follows the 31-multiplier scheme: a channel hash of 2 and an entitlement hash of 5
            // give 2 * 31 + 5 = 67.
            return this.entitlement.hashCode() + (this.channelId.hashCode() * 31);
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Playable)) {
                return false;
            }
            Playable playable = (Playable) obj;
            // Both the channel and the preview state must match; a different preview state on the
            // same channel is a different state.
            if (!Intrinsics.areEqual(this.channelId, playable.channelId) || !Intrinsics.areEqual(this.entitlement, playable.entitlement)) {
                return false;
            }
            return true;
        }

        @Override
        public final String toString() {
            return "Playable(channelId=" + this.channelId + ", entitlement=" + this.entitlement + ")";
        }
    }

    public final class DeviceNotRegistered implements EntitlementState {
        public final String channelId;

        public DeviceNotRegistered(String channelId) {
            Intrinsics.checkNotNullParameter(channelId, "channelId");
            this.channelId = channelId;
        }

        @Override
        public final int hashCode() {
            return this.channelId.hashCode();
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof DeviceNotRegistered)) {
                return false;
            }
            return Intrinsics.areEqual(this.channelId, ((DeviceNotRegistered) obj).channelId);
        }

        @Override
        public final String toString() {
            return "DeviceNotRegistered(channelId=" + this.channelId + ")";
        }
    }

    public final class PayRequired implements EntitlementState {
        public final String channelId;
        public final boolean previewAvailable;

        public PayRequired(String channelId, boolean previewAvailable) {
            Intrinsics.checkNotNullParameter(channelId, "channelId");
            this.channelId = channelId;
            this.previewAvailable = previewAvailable;
        }

        @Override
        public final int hashCode() {
            // 1231 and 1237 are what Boolean.hashCode returns for true and false, so a channel
            // hash of 1 with a preview gives 31 + 1231 = 1262.
            return (this.channelId.hashCode() * 31) + (this.previewAvailable ? 1231 : 1237);
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PayRequired)) {
                return false;
            }
            PayRequired payRequired = (PayRequired) obj;
            // Channel and preview flag must both match, so the same channel with and without a
            // preview gives two distinct states.
            if (Intrinsics.areEqual(this.channelId, payRequired.channelId) && this.previewAvailable == payRequired.previewAvailable) {
                return true;
            }
            return false;
        }

        @Override
        public final String toString() {
            return "PayRequired(channelId=" + this.channelId + ", previewAvailable=" + this.previewAvailable + ")";
        }
    }

    public final class SignInRequired implements EntitlementState {
        public final String channelId;
        public final boolean previewAvailable;

        public SignInRequired(String channelId, boolean previewAvailable) {
            Intrinsics.checkNotNullParameter(channelId, "channelId");
            this.channelId = channelId;
            this.previewAvailable = previewAvailable;
        }

        @Override
        public final int hashCode() {
            // Uses the same formula as PayRequired, so the two classes with equal fields share a
            // hash code but never compare equal because of the instanceof check.
            return (this.channelId.hashCode() * 31) + (this.previewAvailable ? 1231 : 1237);
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SignInRequired)) {
                return false;
            }
            SignInRequired signInRequired = (SignInRequired) obj;
            if (!Intrinsics.areEqual(this.channelId, signInRequired.channelId) || this.previewAvailable != signInRequired.previewAvailable) {
                return false;
            }
            return true;
        }

        @Override
        public final String toString() {
            return "SignInRequired(channelId=" + this.channelId + ", previewAvailable=" + this.previewAvailable + ")";
        }
    }
}
