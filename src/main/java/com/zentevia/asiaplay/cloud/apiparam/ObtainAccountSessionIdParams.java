package com.zentevia.asiaplay.cloud.apiparam;

/**
 * Asks for an account session for the given action type (e.g. "LOGIN"), as ValidateAccountSessionIdParams validates one.
 */
public class ObtainAccountSessionIdParams {
    public String actionType;

    public ObtainAccountSessionIdParams(String actionType) {
        this.actionType = actionType;
    }
}
