package com.zentevia.asiaplay.cloud.model3.type;

/**
 * What a grant binding asks the user to do.
 */
public enum GrantBindingType {
    SET_PROFILE
}
