/*
 * Value object for the set of configuration keys that changed in one update, with equality,
 * hashing and text derived from that set alone.
 */
package unnamed;

import java.util.HashSet;

public final class ConfigUpdate {

    public final HashSet updatedKeys;

    public ConfigUpdate(HashSet hashSet) {
        this.updatedKeys = hashSet;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        // Only another ConfigUpdate can be equal, and only when the two key sets hold the same
        // elements.
        if (obj instanceof ConfigUpdate) {
            ConfigUpdate configUpdate = (ConfigUpdate) obj;
            return this.updatedKeys.equals(configUpdate.updatedKeys);
        }

        return false;
    }

    public final int hashCode() {
        // XOR with 1000003 keeps the hash consistent with equals, because equal sets give equal
        // results.
        return this.updatedKeys.hashCode() ^ 1000003;
    }

    public final String toString() {
        return "ConfigUpdate{updatedKeys=" + this.updatedKeys + "}";
    }

}
