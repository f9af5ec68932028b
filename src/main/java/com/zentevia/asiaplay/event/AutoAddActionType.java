/*
 * Lists two automatic actions: adding to my list and notifying me.
 */
package com.zentevia.asiaplay.event;

public enum AutoAddActionType {
    ADD_TO_MY_LIST, NOTIFY_ME
}
