package com.zentevia.asiaplay.commonlib.storage

/**
 * Any key whose isStatic is false must implement this, since removeAll casts it.
 */
public interface DynamicStorageKey : StorageKey {
    /**
     * regexForMatch
     */
    public abstract val regexForMatch: Regex;
    /**
     * originalKey
     */
    public abstract val originalKey: StorageKey;
}
