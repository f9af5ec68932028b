package com.zentevia.asiaplay.cloud.model;

import unnamed.bt7;

/**
 * Holds the single result string from the response, unparsed.
 */
public class ConfirmIndiHomeOrderResult {

    @bt7("result")
    public String result;
}
