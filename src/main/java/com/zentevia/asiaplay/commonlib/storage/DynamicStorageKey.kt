package com.zentevia.asiaplay.commonlib.storage

/**
 * Any key whose isStatic() is false must implement this, since removeAll casts it.
 */
public interface DynamicStorageKey : StorageKey {
    /**
     * keyPattern
     */
    public abstract fun keyPattern(): Regex;
    /**
     * getBaseKey
     */
    public abstract fun getBaseKey(): StorageKey;
}
