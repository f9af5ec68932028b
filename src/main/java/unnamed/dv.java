/*
 * Three time readings taken at startup: epoch millis, elapsed realtime and uptime millis, exposed
 * through the StartupTimeInfo getters. Equality accepts any StartupTimeInfo whose three getters
 * match, not only another dv. The string form has the shape StartupTime{epochMillis=...,
 * elapsedRealtime=..., uptimeMillis=...}.
 */
package unnamed;

public final class dv extends StartupTimeInfo {
    public final long epochMillis;
    public final long elapsedRealtime;
    public final long uptimeMillis;

    public dv(long epochMillis, long elapsedRealtime, long uptimeMillis) {
        this.epochMillis = epochMillis;
        this.elapsedRealtime = elapsedRealtime;
        this.uptimeMillis = uptimeMillis;
    }

    @Override
    public final long getElapsedRealtime() {
        return this.elapsedRealtime;
    }

    @Override
    public final long getEpochMillis() {
        return this.epochMillis;
    }

    @Override
    public final long getUptimeMillis() {
        return this.uptimeMillis;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof StartupTimeInfo) {
            StartupTimeInfo startupTimeInfo = (StartupTimeInfo) obj;
            if (this.epochMillis == startupTimeInfo.getEpochMillis() && this.elapsedRealtime == startupTimeInfo.getElapsedRealtime()) {
                return this.uptimeMillis == startupTimeInfo.getUptimeMillis();
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long epoch = this.epochMillis;
        // Each long is folded to an int by XORing its high and low 32 bits, so 2^32 + 5 folds to 1
        // ^ 5 = 4. The three folded values are then combined as ((1000003 ^ h1) * 1000003 ^ h2) *
        // 1000003 ^ h3, with the multiplications wrapping in int arithmetic.
        int hash = (((int) (epoch ^ (epoch >>> 32))) ^ 1000003) * 1000003;
        long elapsed = this.elapsedRealtime;
        long uptime = this.uptimeMillis;
        return ((hash ^ ((int) ((elapsed >>> 32) ^ elapsed))) * 1000003) ^ ((int) ((uptime >>> 32) ^ uptime));
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("StartupTime{epochMillis=");
        sb.append(this.epochMillis);
        sb.append(", elapsedRealtime=");
        sb.append(this.elapsedRealtime);
        sb.append(", uptimeMillis=");
        return TextUtils2.appendAndBuild(sb, this.uptimeMillis, "}");
    }
}
