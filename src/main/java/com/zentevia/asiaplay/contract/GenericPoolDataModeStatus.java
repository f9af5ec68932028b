package com.zentevia.asiaplay.contract;

/**
 * Whether the user can open a pool card's content: available, unavailable (unpublished, or
 * hidden), or expired (a watch order exists but no longer allows watching).
 */
public enum GenericPoolDataModeStatus {
    AVAILABLE,
    UNAVAILABLE,
    EXPIRED
}
