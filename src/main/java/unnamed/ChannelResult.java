/*
 * Two-case result for a channel lookup: Failure carries a PlaybackErrorType, and Success carries
 * the chosen channel plus an optional list of all channels.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import com.zentevia.asiaplay.model.livetv.ChannelProgramDataModel;

public interface ChannelResult {

    /**
     * Two failures are equal only when their kinds are the same enum constant, so hashCode and
     * equals both depend on kind alone.
     */
    final class Failure implements ChannelResult {
        public final PlaybackErrorType kind;

        public Failure(PlaybackErrorType failureKind) {
            // A null kind is rejected here with NullPointerException, which lets hashCode call
            // kind.hashCode() without a null check.
            Intrinsics.checkNotNullParameter(failureKind, "kind");
            this.kind = failureKind;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Failure)) {
                return false;
            }
            return this.kind == ((Failure) obj).kind;
        }

        @Override
        public final int hashCode() {
            return this.kind.hashCode();
        }

        @Override
        public final String toString() {
            return "Failure(kind=" + this.kind + ")";
        }
    }

    /**
     * Success equality compares channel and allChannels with null-safe Intrinsics.areEqual, so two
     * Successes with null lists are equal.
     */
    final class Success implements ChannelResult {
        public final ChannelProgramDataModel channel;
        public final List<ChannelProgramDataModel> allChannels;

        public Success(ChannelProgramDataModel channelProgramDataModel, List<ChannelProgramDataModel> list) {
            this.channel = channelProgramDataModel;
            this.allChannels = list;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Success)) {
                return false;
            }
            Success success = (Success) obj;
            return Intrinsics.areEqual(this.channel, success.channel) && Intrinsics.areEqual(this.allChannels, success.allChannels);
        }

        /**
         * For example, with a channel hash of 7 and a null list the result is 7 * 31 + 0 = 217.
         */
        @Override
        public final int hashCode() {
            // channel is dereferenced without a check, so a Success built with a null channel
            // throws NullPointerException here even though equals accepts it.
            int hashCode = this.channel.hashCode() * 31;
            List<ChannelProgramDataModel> list = this.allChannels;
            // A null allChannels contributes 0.
            return hashCode + (list == null ? 0 : list.hashCode());
        }

        @Override
        public final String toString() {
            return "Success(channel=" + this.channel + ", allChannels=" + this.allChannels + ")";
        }
    }
}
