package com.zentevia.asiaplay.cache;

import java.util.Objects;

/**
 * The key of {@link ProgramCacheManager#keyCache}: a program's id with its type. Two keys are equal
 * when both match.
 */
public class ProgramKey {

    public final String itemId;
    public final String itemType;

    public ProgramKey(String itemId, String itemType) {
        this.itemId = itemId;
        this.itemType = itemType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ProgramKey)) return false;
        ProgramKey other = (ProgramKey) o;
        return Objects.equals(itemId, other.itemId) && Objects.equals(itemType, other.itemType);
    }

    @Override
    public int hashCode() {
        return Objects.hash(itemId, itemType);
    }
}
