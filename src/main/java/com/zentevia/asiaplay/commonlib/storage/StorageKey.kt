/*
 * Names one stored entry; non-static keys are removed by pattern.
 */
package com.zentevia.asiaplay.commonlib.storage

public interface StorageKey {
    /**
     * key
     */
    public abstract val key: String;
    /**
     * isStatic
     */
    public abstract val isStatic: Boolean;
}
