package com.zentevia.asiaplay.cloud.model3.type;

/**
 * When a grant binding applies.
 */
public enum GqlGrantBindingConditionType {
    NEW_ACCOUNT,
    PROFILE_INCOMPLETE
}
