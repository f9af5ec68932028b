/*
 * Models the block states a content item can be in as a closed set of subclasses. Five states
 * carry no data and each exposes a shared INSTANCE. ComingSoonBlock holds ComingSoonInfo and
 * compares by that value. Every subclass overrides equals, hashCode and toString, so states behave
 * as values in comparisons and log output.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * Possible block states of a content item.
 */
public abstract class ContentBlock {
    /**
     * The item has no block.
     */
    public static final class None extends ContentBlock {
        public static final ContentBlock.None INSTANCE = new ContentBlock.None();

        /**
         * Equality is by class alone, so any two None objects are equal even if one was built
         * apart from INSTANCE.
         */
        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ContentBlock.None)) {
                return false;
            }
            return true;
        }

        /**
         * A fixed constant keeps the hash the same for all equal instances, as the class-only
         * equals requires.
         */
        @Override
        public final int hashCode() {
            return 1069293489;
        }

        @Override
        public final String toString() {
            return "None";
        }
    }

    /**
     * The item needs sign-in; equality and hashing follow the same class-only pattern as None.
     */
    public static final class SignInBlock extends ContentBlock {
        public static final ContentBlock.SignInBlock INSTANCE = new ContentBlock.SignInBlock();

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ContentBlock.SignInBlock)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return -1998702766;
        }

        @Override
        public final String toString() {
            return "SignInBlock";
        }
    }

    /**
     * The item needs payment; equality and hashing follow the class-only pattern.
     */
    public static final class PayRequiredBlock extends ContentBlock {
        public static final ContentBlock.PayRequiredBlock INSTANCE = new ContentBlock.PayRequiredBlock();

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ContentBlock.PayRequiredBlock)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 760178527;
        }

        @Override
        public final String toString() {
            return "PayRequiredBlock";
        }
    }

    /**
     * The item's type is not supported; equality and hashing follow the class-only pattern.
     */
    public static final class NotSupported extends ContentBlock {
        public static final ContentBlock.NotSupported INSTANCE = new ContentBlock.NotSupported();

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ContentBlock.NotSupported)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 1098559124;
        }

        @Override
        public final String toString() {
            return "NotSupported";
        }
    }

    /**
     * The item is unavailable; equality and hashing follow the class-only pattern.
     */
    public static final class UnavailableBlock extends ContentBlock {
        public static final ContentBlock.UnavailableBlock INSTANCE = new ContentBlock.UnavailableBlock();

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ContentBlock.UnavailableBlock)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 2050502934;
        }

        @Override
        public final String toString() {
            return "UnavailableBlock";
        }
    }

    /**
     * The only state that carries data; comingSoonInfo may be null.
     */
    public static final class ComingSoonBlock extends ContentBlock {
        public final ComingSoonInfo comingSoonInfo;

        public ComingSoonBlock(ComingSoonInfo comingSoonInfo) {
            this.comingSoonInfo = comingSoonInfo;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ContentBlock.ComingSoonBlock)) {
                return false;
            }
            ContentBlock.ComingSoonBlock other = (ContentBlock.ComingSoonBlock) o;
            // The comparison is null-safe: two blocks that both hold null info are equal.
            if (!Intrinsics.areEqual(comingSoonInfo, other.comingSoonInfo)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // A null info hashes to 0, which matches the null-safe equality above.
            ComingSoonInfo info = comingSoonInfo;
            if (info == null) {
                return 0;
            }
            return info.hashCode();
        }

        @Override
        public final String toString() {
            return "ComingSoonBlock(comingSoonInfo=" + comingSoonInfo + ")";
        }
    }
}
