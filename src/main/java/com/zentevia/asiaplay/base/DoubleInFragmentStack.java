package com.zentevia.asiaplay.base;

/**
 * Marker interface; declares no members.
 */
public interface DoubleInFragmentStack {
}
