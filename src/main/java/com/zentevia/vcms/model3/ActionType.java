package com.zentevia.vcms.model3;

/**
 * The action a v2 watch-log entry reports; sent by its name.
 */
public enum ActionType {
    FAIL
}
