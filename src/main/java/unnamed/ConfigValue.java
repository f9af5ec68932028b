/*
 * Immutable upload schedule entry holding a delta, a maximum allowed delay and a flag set, with
 * equality and hashing based on those three values.
 */
package unnamed;

import java.util.Set;

public final class ConfigValue extends UploadSchedule.Entry {
    public final long delta;
    public final long maxAllowedDelay;
    public final Set<UploadSchedule.Flag> flags;

    public ConfigValue(long j, long j2, Set set) {
        this.delta = j;
        this.maxAllowedDelay = j2;
        this.flags = set;
    }

    @Override // unnamed.UploadSchedule.Entry
    public final long getDelta() {
        return this.delta;
    }

    @Override // unnamed.UploadSchedule.Entry
    public final Set<UploadSchedule.Flag> getFlags() {
        return this.flags;
    }

    @Override // unnamed.UploadSchedule.Entry
    public final long getMaxAllowedDelay() {
        return this.maxAllowedDelay;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            // Compares against any UploadSchedule.Entry through its getters, so an entry of
            // another class with the same delta, delay and flags counts as equal.
            return (obj instanceof UploadSchedule.Entry) && this.delta == ((UploadSchedule.Entry) obj).getDelta() && this.maxAllowedDelay == ((UploadSchedule.Entry) obj).getMaxAllowedDelay() && this.flags.equals(((UploadSchedule.Entry) obj).getFlags());
        }
        return true;
    }

    @Override
    public final int hashCode() {
        long j = this.delta;
        long j2 = this.maxAllowedDelay;
        // Folds each long to an int by XORing its high and low halves, then mixes the fields with
        // XOR and multiplication by 1000003. For example, a delta of 0 starts as (0 ^ 1000003) *
        // 1000003 before the delay is XORed in.
        int i = ((((((int) (j ^ (j >>> 32))) ^ 1000003) * 1000003) ^ ((int) (j2 ^ (j2 >>> 32)))) * 1000003) ^ this.flags.hashCode();
        return i;
    }

    @Override
    public final String toString() {
        return "ConfigValue{delta=" + this.delta + ", maxAllowedDelay=" + this.maxAllowedDelay + ", flags=" + this.flags + "}";
    }
}
