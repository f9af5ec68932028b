package com.zentevia.asiaplay.services;

/**
 * Holds no state; an instance is set as the messaging listener for CleverTap pushes.
 */
public final class CleverTapPushCallback {
}
