// Stand-in for firebase-config's ConfigUpdate (no registry serves firebase-config).
package com.google.firebase.remoteconfig;

import java.util.Collections;
import java.util.Set;

/**
 * Firebase's ConfigUpdate is abstract; this stub is built directly.
 */
public class ConfigUpdate {
    private final Set<String> updatedKeys;

    public ConfigUpdate(Set<String> updatedKeys) {
        this.updatedKeys = Collections.unmodifiableSet(updatedKeys);
    }

    public Set<String> getUpdatedKeys() {
        return updatedKeys;
    }
}
