/*
 * Three outcomes of a coming-soon request: success, item already exists, or failure.
 */
package com.zentevia.asiaplay.event;

public enum ComingSoonStatusType {
     SUCCESS, ITEM_EXIST, FAILED
}
