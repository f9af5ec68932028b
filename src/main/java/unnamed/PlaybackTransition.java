package unnamed;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Value holder for one transition: the new state plus commands, effects and config changes.
 */
public final class PlaybackTransition
{
    public final ChannelPlayerState state;
    public final List<PlaybackAction2> commands;
    public final List<DialogRequest> effects;
    public final IdleConfigUpdate idleConfigUpdate;
    public final TimingOwnershipUpdate timingOwnershipUpdate;

    /**
     * Bits 0x2, 0x4, 0x8 and 0x10 default commands, effects, idleConfigUpdate and
     * timingOwnershipUpdate; state has no default bit. With n = 0x6 both lists become
     * EmptyItems.INSTANCE and the updates are kept as passed.
     */
    public PlaybackTransition(
            final ChannelPlayerState state,
            List list,
            List list2,
            final IdleConfigUpdate.Changed changed,
            TimingOwnershipUpdate timingOwnership,
            final int n                          // bitmask of parameters that take their default value
    ) {
        IdleConfigUpdate idleConfig = changed;
        final EmptyItems none = EmptyItems.INSTANCE;
        if ((n & 0x2) != 0) {
            list = none;
        }
        if ((n & 0x4) != 0) {
            list2 = none;
        }
        if ((n & 0x8) != 0) {
            idleConfig = IdleConfigUpdate.Unchanged.INSTANCE;
        }
        if ((n & 0x10) != 0) {
            timingOwnership = TimingOwnershipUpdate.Unchanged.INSTANCE;
        }
        // Checks run after defaulting, so a null argument whose bit is set is accepted.
        Intrinsics.checkNotNullParameter((Object)state, "state");
        Intrinsics.checkNotNullParameter((Object)list, "commands");
        Intrinsics.checkNotNullParameter((Object)idleConfig, "idleConfigUpdate");
        Intrinsics.checkNotNullParameter((Object)timingOwnership, "timingOwnershipUpdate");
        this.state = state;
        this.commands = (List<PlaybackAction2>)list;
        this.effects = (List<DialogRequest>)list2;
        this.idleConfigUpdate = idleConfig;
        this.timingOwnershipUpdate = timingOwnership;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PlaybackTransition)) {
            return false;
        }
        final PlaybackTransition other = (PlaybackTransition) o;
        return Intrinsics.areEqual((Object) this.state, (Object) other.state) && Intrinsics.areEqual((Object) this.commands, (Object) other.commands) && Intrinsics.areEqual((Object) this.effects, (Object) other.effects) && Intrinsics.areEqual((Object) this.idleConfigUpdate, (Object) other.idleConfigUpdate) && Intrinsics.areEqual((Object) this.timingOwnershipUpdate, (Object) other.timingOwnershipUpdate);
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier combination over all five fields in declaration order; equals
        // compares the same fields.
        int result = this.state.hashCode() * 31;
        result = (this.commands.hashCode() + result) * 31;
        result = (this.effects.hashCode() + result) * 31;
        result = (this.idleConfigUpdate.hashCode() + result) * 31;
        return this.timingOwnershipUpdate.hashCode() + result;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("LiveTvPlaybackTransition(state=");
        sb.append(this.state);
        sb.append(", commands=");
        sb.append(this.commands);
        sb.append(", effects=");
        sb.append(this.effects);
        sb.append(", idleConfigUpdate=");
        sb.append(this.idleConfigUpdate);
        sb.append(", timingOwnershipUpdate=");
        sb.append(this.timingOwnershipUpdate);
        sb.append(")");
        return sb.toString();
    }
}
